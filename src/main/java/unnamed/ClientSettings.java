/*
 * Holds a name string and an optional Info value, with one shared default instance built in the
 * static initializer and registered through sr5.t. Parsing and builder creation both start from
 * that default instance. The v method answers requests keyed by the ordinal from lv.w and creates
 * the parser lazily on first use.
 */
package unnamed;

public final class ClientSettings extends sr5 {
    private static final ClientSettings DEFAULT_INSTANCE;
    private static volatile ss5 parser;
    private int bitField0_;
    private Info info_;
    private String name_ = "";

    static {
        // DEFAULT_INSTANCE must be set before parseFrom, newBuilder or v runs, because each of
        // them reads it.
        ClientSettings defaultInstance = new ClientSettings();
        DEFAULT_INSTANCE = defaultInstance;
        sr5.t(ClientSettings.class, defaultInstance);
    }

    public static ClientSettings parseFrom(cr5 source, ir5 options) {
        return (ClientSettings) sr5.m(DEFAULT_INSTANCE, source, options);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.q();
    }

    public static ClientSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return this.name_;
    }

    public final void setName(String value) {
        // getClass on null throws NullPointerException, so a null name is rejected and name_ keeps
        // its old value.
        value.getClass();
        this.name_ = value;
    }

    public final Info getInfo() {
        Info info = this.info_;
        // An unset info_ reads as Info's default instance, so this never returns null.
        return info == null ? Info.getDefaultInstance() : info;
    }

    public final void setInfo(Info value) {
        value.getClass();
        this.info_ = value;
        // Bit 0 marks info as explicitly set, whereas setName sets no bit.
        this.bitField0_ |= 1;
    }

    // Dispatches the protobuf-lite runtime's requests by method ordinal.
    @Override
    public final Object v(int method, sr5 arg1) {
        ss5 lockedParser;
        int ordinal;
        ordinal = lv.w(method);
        if (ordinal != 0) {
            switch (ordinal) {
                case 2:
                    return new at5(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
                case 3:
                    return new ClientSettings();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // The volatile field makes a published parser visible to every thread, and
                    // re-reading it under the lock stops two threads from each creating one.
                    ss5 currentParser = parser;
                    if (currentParser == null) {
                        synchronized (ClientSettings.class) {
                            lockedParser = parser;
                            if (lockedParser == null) {
                                or5 newParser = new or5(DEFAULT_INSTANCE);
                                parser = newParser;
                                lockedParser = newParser;
                            }
                        }
                        currentParser = lockedParser;
                    }
                    return currentParser;
                default:
                    // throw null raises NullPointerException for any other ordinal, including 1.
                    throw null;
            }
        }
        return (byte) 1;
    }
}
