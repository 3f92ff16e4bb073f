/*
 * A ChannelBase that adds nothing and passes its ChannelSource straight to the superclass.
 */
package unnamed;

public final class ProxyWrapper extends ChannelBase {
    public ProxyWrapper(ChannelSource source) {
        super(source);
    }
}
