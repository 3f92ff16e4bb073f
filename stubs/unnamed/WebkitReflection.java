// Declaration of a WebView-support internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import java.lang.reflect.InvocationHandler;

public final class WebkitReflection {
    public static Object cast(Class type, InvocationHandler handler) {
        return null;
    }
}
