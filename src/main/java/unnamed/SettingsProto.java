/*
 * Declares a lite protobuf message with several repeated fields and registers one shared default
 * instance when the class loads. dynamicMethod answers the runtime's numbered requests. It hands
 * out new instances, builders, message info and a lazily created parser, all tied to that default.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessageLite2 {

    private static final SettingsProto DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private long bitField0;
    private ProtoList extraValues;
    private ProtoList extraValues2;
    private ProtoList extraValues3;
    private ProtoField stringFields;
    private ProtoList repeatedValues;

    static {
        // Registered at class load, so every later request sees this same instance.
        SettingsProto defaultInstance = new SettingsProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite2.registerDefaultInstance(SettingsProto.class, defaultInstance);
    }

    public SettingsProto() {
        SettingsProto settingsProto = this;
        // The chain of assignments copies one empty list from field to field, so all four list
        // fields share that single instance.
        settingsProto.stringFields = ProtoFieldArray.EMPTY;
        settingsProto.repeatedValues = EmptyProtoList.INSTANCE;
        ProtoList emptyList1 = settingsProto.repeatedValues;
        settingsProto.extraValues = emptyList1;
        ProtoList emptyList2 = settingsProto.extraValues;
        settingsProto.extraValues2 = emptyList2;
        ProtoList emptyList3 = settingsProto.extraValues2;
        settingsProto.extraValues3 = emptyList3;
    }

    @Override // unnamed.GeneratedMessageLite2
    public final Object dynamicMethod(int op, GeneratedMessageLite2 arg) {
        switch (ProtoMethod.index(op)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objInfoArray = {"", "", "", "", "", ""};
                return new RawProtoMessageInfo(DEFAULT_INSTANCE, "", objInfoArray);
            case 3:
                return new SettingsProto();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: because PARSER is volatile, the unlocked read is
                // rechecked under the class lock, and only one parser is ever created and
                // published.
                ProtoParser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (SettingsProto.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new DefaultProtoParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                // Any other index throws NullPointerException, because throwing null does so.
                throw null;
        }
    }
}
