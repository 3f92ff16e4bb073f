/*
 * Builder type for a lite message; its constructor only passes the given message instance to
 * ChannelBase.
 */
package unnamed;

public final class ConfigMessageBuilder extends ChannelBase {
    public ConfigMessageBuilder(GeneratedMessageLite2 instance) {
        super(instance);
    }
}
