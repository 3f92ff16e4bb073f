/*
 * Shared singleton whose get returns the value of a LazyRef wrapping a new CachedState.
 */
package unnamed;

public final class LazyHolder
	implements ValueSource {
	
	public static final LazyHolder INSTANCE = new LazyHolder();
	
	@Override
	public final Object get() {
		return lazy.value;
	}
	
	{
		CachedState ur = new CachedState();
		lazy = new LazyRef(ur);
	}
	
	public final LazyRef lazy;
}
