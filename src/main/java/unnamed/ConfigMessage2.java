/*
 * A lite protocol-buffer message holding a version, an optional options submessage and a byte
 * payload. A single DEFAULT_INSTANCE is registered when the class loads and serves as the template
 * for parsing, for new builders and for the parser. dynamicMethod picks its action from
 * Dispatch.kind(method), and the parser it returns is built on first request and then reused.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessageLite2 {
    private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
    private int bitField0;
    private int version_;
    private ConfigOptions options_;
    /**
     * Starts as PayloadBytes.EMPTY, and setPayload refuses null, so the setters never leave this
     * field null.
     */
    private PayloadBytes payload_ = PayloadBytes.EMPTY;
    private static volatile ProtoParser PARSER;

    static {
        GeneratedMessageLite2.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    /**
     * Parsing uses DEFAULT_INSTANCE as the template and passes extensionRegistry through
     * unchanged.
     */
    public static ConfigMessage2 parseFrom(PayloadBytes data, ExtensionRegistry extensionRegistry) {
        return (ConfigMessage2) GeneratedMessageLite2.parsePartialFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigMessage2Builder newBuilder() {
        return (ConfigMessage2Builder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public final PayloadBytes getPayload() {
        return this.payload_;
    }

    public final ConfigOptions getOptions() {
        ConfigOptions configOptions = this.options_;
        // While options_ is null the shared default ConfigOptions is returned, so callers get a
        // message rather than null.
        return configOptions == null ? ConfigOptions.getDefaultInstance() : configOptions;
    }

    public final void setPayload(PayloadBytes value) {
        // Calling getClass() on a null argument throws NullPointerException, so a null payload is
        // rejected before the field changes.
        value.getClass();
        this.payload_ = value;
    }

    public final void setOptions(ConfigOptions value) {
        this.options_ = value;
        // Bit 1 of bitField0 records that options were set; nothing in this class clears it.
        this.bitField0 |= 1;
    }

    public static ProtoParser getParserForType() {
        return DEFAULT_INSTANCE.createParser();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite2 other) {
        // Kind 0 answers byte 1, kind 2 returns the message info, kind 3 a new empty message, kind
        // 4 a builder around the default, kind 5 the default itself and kind 6 the shared parser.
        // Any other kind reaches throw null, which raises NullPointerException.
        switch (Dispatch.kind(method)) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ConfigMessage2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking on the volatile PARSER: the unlocked read is cheap once
                // the parser exists, and the second read under the class lock keeps two threads
                // from both building a ReflectionParser.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ReflectionParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }

    public final int getVersion() {
        return this.version_;
    }
}
