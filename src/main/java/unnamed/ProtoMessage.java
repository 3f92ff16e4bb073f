package unnamed;

/**
 * Protocol buffer message holding a single {@link PayloadMessage} field.
 *
 * @see GeneratedMessageBase
 */
public final class ProtoMessage extends GeneratedMessageBase {

    // region Object model

    /** Payload field. */
    private PayloadMessage value;

    /** Presence bits of the message's fields. */
    private int bitField;

    // endregion

    // region Default instance

    /** Default instance, registered with {@link GeneratedMessageBase}. */
    private static final ProtoMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoMessage();
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    // endregion

    // region GeneratedMessageBase

    /**
     * Returns, depending on {@code dispatchKey}, the initialization flag, the message schema info,
     * a new instance, a new builder or the default instance.
     *
     * @param dispatchKey operation key
     * @return the operation's result
     */
    @Override
    public final Object dynamicMethod(int dispatchKey) {
        switch (dispatchKey - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objectArray2 = {
                    "",
                    ""
                };
                return new MessageSchemaInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objectArray2);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(
                        DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    // endregion
}
