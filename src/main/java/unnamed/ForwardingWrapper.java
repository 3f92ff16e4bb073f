/*
 * Adds no behavior to ChannelBase; it only passes the ChannelSource to the superclass constructor.
 */
package unnamed;

public final class ForwardingWrapper extends ChannelBase {
    public ForwardingWrapper(ChannelSource channelSource) {
        super(channelSource);
    }
}
