/*
 * Defines a message type whose dispatch answers operation codes, mapped through MethodOrdinals,
 * with a fixed byte, schema info, a new instance, a builder, the shared default instance or a
 * lazily created parser. The static block builds the default instance and registers it with the
 * base class under this class.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessageLite2 {

    private static final ProtoMessage3 DEFAULT_INSTANCE;

    static {
        ProtoMessage3 message3 = new ProtoMessage3();
        DEFAULT_INSTANCE = message3;
        GeneratedMessageLite2.registerDefaultInstance(ProtoMessage3.class, message3);
    }

    /**
     * Starts as the shared empty instance, not null.
     */
    private ProtoList unknownFields = EmptyProtoList.INSTANCE;

    @Override
    public final Object dispatch(int operation, GeneratedMessageLite2 instance) {

        switch (MethodOrdinals.ordinal(operation)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawSchemaInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", EntryMessage.class});
            case 3:
                return new ProtoMessage3();
            case 4:
                // The builder starts from the shared default instance.
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily create the shared parser (double-checked locking)
                ProtoParser parser;
                // The outer check skips the lock once a parser exists. The inner check stops two
                // threads that both saw null from creating two parsers.
                if ((parser = PARSER) == null) {
                    synchronized (ProtoMessage3.class) {
                        if ((parser = PARSER) == null) {
                            PARSER = parser = new DefaultParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    /**
     * Volatile makes a parser stored by one thread fully visible to threads that read it without
     * the lock.
     */
    private static volatile ProtoParser PARSER;

}
