/*
 * Holds a protocol-buffer lite message with five int fields, whose defaults are 14, 11, 60, 13 and
 * 11, plus a bit field. A static block creates the shared default instance and passes it to
 * GeneratedMessageLite. Depending on its argument, t then returns that instance, a new instance,
 * message info or a lazily built parser.
 */
package unnamed;

public final class ReminderSettings extends GeneratedMessageLite {
    private static final ReminderSettings DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0;
    private int sleepStartHour_ = 14;
    private int sleepEndHour_ = 11;
    private int durationMinutes_ = 60;
    private int brightness_ = 13;
    private int volume_ = 11;

    static {
        ReminderSettings reminderSettings = new ReminderSettings();
        DEFAULT_INSTANCE = reminderSettings;
        GeneratedMessageLite.p(ReminderSettings.class, reminderSettings);
    }

    // Protobuf-lite dispatch on the requested method kind
    @Override
    public final Object t(int i) {
        // Kinds are shifted down by one, so t(1) returns the byte 1 and t(7) returns the parser;
        // t(2) and any unlisted value throw NullPointerException from throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(
                        DEFAULT_INSTANCE, "",
                        new Object[]{"", "", "", "", "", ""});
            case 3:
                return new ReminderSettings();
            case 4:
                return new DefaultInstanceProvider(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read under the class lock keeps two threads from each building a
                // parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ReminderSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
