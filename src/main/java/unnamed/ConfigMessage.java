/*
 * A protocol buffer lite message with settings and details submessages, three limits, a mode, a
 * name and a level; setters mark presence in bitField0. The runtime reaches everything else
 * through v, which returns by method index an initialized marker, schema info, a new instance, a
 * builder, the default instance or a lazily created parser. One default instance is created and
 * registered when the class loads.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageLite {
    public static final int FIELD_NUMBER_1 = 1;
    public static final int FIELD_NUMBER_2 = 2;
    public static final int FIELD_NUMBER_3 = 3;
    public static final int FIELD_NUMBER_4 = 4;
    public static final int FIELD_NUMBER_5 = 5;
    public static final int FIELD_NUMBER_6 = 6;
    public static final int FIELD_NUMBER_7 = 7;
    public static final int FIELD_NUMBER_8 = 8;
    private static final ConfigMessage DEFAULT_INSTANCE;
    /**
     * setName sets bit 0x1 and setDetails sets bit 0x8.
     */
    private int bitField0;
    private ScalarMessage settings;
    private int limitA;
    private int limitB;
    private int limitC;
    private int mode;
    private String name;
    private int level;
    private DetailsMessage details;
    /**
     * Volatile so a parser published by one thread is fully visible to others reading it without
     * the lock.
     */
    private static volatile ProtoParser PARSER;

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setName(String str) {
        this.bitField0 |= 1;

        this.name = str;

    }

    public final void setDetails(DetailsMessage messageB) {
        details = messageB;

        bitField0 |= 0x8;
    }

    /**
     * Index 1 and any index outside 0 and 2 through 6 reach the throw at the end.
     */
    @Override
    public final Object v(int method, GeneratedMessageLite message) {
        switch (Ordinals.indexOf(method)) {
            case 0:

                return (byte)1;
            case 2:

                Object[] objArr = new Object[]{"", "", "", "", "", "", "", ValueVerifier.INSTANCE, "", ValueVerifier.INSTANCE, "", ValueVerifier.INSTANCE};
                String str = "";
                return new MessageSchemaInfo(DEFAULT_INSTANCE, str, objArr);

            case 3:

                return new ConfigMessage();
            case 4:

                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:


                return DEFAULT_INSTANCE;
            case 6:
                // The unlocked read skips synchronization once a parser exists. The second read
                // inside the lock stops two racing threads from each creating one.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }

    static {
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        // Registration lets the runtime look up the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, instance);
    }

    /**
     * The name starts empty rather than null and the three limits start at 1000. The remaining
     * ints stay 0 and the submessages null.
     */
    ConfigMessage() {

        this.name = "";

        this.limitA = 1000;

        this.limitB = 1000;

        this.limitC = 1000;

    }
}
