/*
 * Builder subclass that only forwards its message to MessageBuilderBase.
 */
package unnamed;

public final class PageCacheConfigBuilder extends MessageBuilderBase {

    public PageCacheConfigBuilder(GeneratedMessageLite2 message) {
        super(message);
    }

}
