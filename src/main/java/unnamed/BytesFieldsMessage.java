/*
 * Message type with four byte-data fields, built on the lite message base. It has a registered
 * default instance, a parse entry point, and a dispatchMethod that answers numbered requests with
 * schema info, new instances, builders, the default instance or a shared parser. Each setter
 * rejects null and sets its own bit in bitField0, so an explicitly set field can be told apart
 * from its empty default.
 */
package unnamed;

public final class BytesFieldsMessage extends LiteMessage {
    private static volatile MessageParser PARSER;
    private static final BytesFieldsMessage DEFAULT_INSTANCE = (new BytesFieldsMessage());
    private int bitField0;
    private ByteData firstBytes;
    private ByteData secondBytes;
    private ByteData thirdBytes;
    private ByteData fourthBytes;

    static {
        // Registers the default instance as soon as the class is initialized.
        LiteMessage.registerDefaultInstance(
                BytesFieldsMessage.class, DEFAULT_INSTANCE);
    }

    public BytesFieldsMessage() {
        // All four fields start as the same shared empty value and never as null, which matches
        // the null checks in the setters.
        LiteralByteData empty = ByteData.EMPTY;
        firstBytes = empty;
        secondBytes = empty;
        thirdBytes = empty;
        fourthBytes = empty;
    }

    public static BytesFieldsMessage parseFrom(byte[] data, ExtensionLookup extensionRegistry) throws InvalidMessageException {
        // Parses the whole array starting from the default instance, then runs the initialization
        // check before the result is cast back.
        LiteMessage result = LiteMessage.parsePartialFrom(
                DEFAULT_INSTANCE,
                data,
                data.length,
                extensionRegistry);

        LiteMessage.checkInitialized(result);
        return (BytesFieldsMessage) result;
    }

    public static BytesFieldsMessageBuilder newBuilder() {
        return (BytesFieldsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final ByteData getSecondBytes() {
        return secondBytes;
    }

    public final ByteData getThirdBytes() {
        return thirdBytes;
    }

    public final ByteData getFourthBytes() {
        return fourthBytes;
    }

    public final void setFirstBytes(ByteData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The setters use bits 1, 2, 4 and 8 for the first to fourth fields. Setting all four
        // gives bitField0 the value 15.
        bitField0 |= 1;
        firstBytes = value;
    }

    public final void setSecondBytes(ByteData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 2;
        secondBytes = value;
    }

    public final void setThirdBytes(ByteData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 4;
        thirdBytes = value;
    }

    public final void setFourthBytes(ByteData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 8;
        fourthBytes = value;
    }

    @Override
    public final Object dispatchMethod(
            int icase, LiteMessage arg0) {
        switch (CommonUtils.toMethodIndex(icase)) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", ""};

                String info = "";

                return new MessageSchemaInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3:
                return new BytesFieldsMessage();
            case 4:
                return new BytesFieldsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking on the volatile PARSER creates at most one parser even
                // under concurrent calls. The second read inside the lock picks up a parser that
                // another thread created while this one waited.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (BytesFieldsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultMessageParser(DEFAULT_INSTANCE);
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

    public final ByteData getFirstBytes() {
        return firstBytes;
    }
}
