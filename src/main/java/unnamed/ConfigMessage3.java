/*
 * A message type holding a flags word, two sub-messages and a status value, with all behavior
 * reached through the dispatcher v. The static block registers one shared default instance with
 * sr5 before v can return it; v hands out that instance, new empty instances, wrappers around it,
 * a field table, or a lazily created parser.
 */
package unnamed;

public final class ConfigMessage3 extends sr5 {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private static volatile ss5 PARSER;
    private int flags;
    private ConfigSubMessage first;
    private ConfigSubMessage second;
    private int status;

    static {
        ConfigMessage3 instance = new ConfigMessage3();
        DEFAULT_INSTANCE = instance;
        sr5.t(ConfigMessage3.class, instance);
    }

    // Dispatches the message operation selected by the method ordinal.
    @Override
    public final Object v(int method, sr5 other) {
        // Ordinals without a case, such as 1, reach the default branch, where throw null raises a
        // NullPointerException.
        switch(HelperMethods.ordinalOf(method)) {
            case 0: {
                return Byte.valueOf(((byte)1));
            }
            case 2: {
                Object[] objects = {"", "", StatusVerifier.INSTANCE, "", ""};
                return new at5(ConfigMessage3.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ConfigMessage3();
            }
            case 4: {
                return new wt5(ConfigMessage3.DEFAULT_INSTANCE);
            }
            case 5: {
                return ConfigMessage3.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read under the lock keeps two threads from each storing a different
                // parser.
                ss5 parser = ConfigMessage3.PARSER;
                if(parser == null) {
                    synchronized(ConfigMessage3.class) {
                        parser = ConfigMessage3.PARSER;
                        if(parser == null) {
                            parser = new or5(ConfigMessage3.DEFAULT_INSTANCE);
                            ConfigMessage3.PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            default: {
                throw null;
            }
        }
    }
}
