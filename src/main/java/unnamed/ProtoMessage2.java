/*
 * Holds an int and two byte-string fields behind a bit-field word, and answers runtime requests by
 * index through dynamicMethod: a new instance, a builder, the shared default instance, schema info
 * or a lazily built parser. The static block creates and registers the default instance when the
 * class loads.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessageLite2 {
  /**
   * Built on the first index-6 request; volatile so a thread that skips the lock still sees a
   * fully published parser.
   */
  private static volatile ProtoParser PARSER;
  private static final ProtoMessage2 DEFAULT_INSTANCE;
  private int bitField0;
  private int intValue;
  private ImmutableBytes firstBytes = ImmutableBytes.EMPTY;
  private ImmutableBytes secondBytes = firstBytes;

  /** Answers the runtime's per-message requests, selected by method index. */
  @Override
  public final Object dynamicMethod(int variant, GeneratedMessageLite2 protoMessage) {
    // Only 0, 2, 3, 4, 5 and 6 get a reply; any other index reaches throw null, which raises
    // NullPointerException.
    int method = OrdinalMapper.toIndex(variant);
    if (method == 0) {
      return (byte) 1;
    } else if (method == 2) {
      Object[] objects = {"", "", "", ""};
      return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
    } else {
      if (method == 3) {
        return new ProtoMessage2();
      } else {
        if (method == 4) {
          return new MessageBuilder(DEFAULT_INSTANCE);
        } else {
          if (method == 5) {
            return DEFAULT_INSTANCE;
          }
          if (method != 6) {
            throw null;
          }
          ProtoParser protoParser = PARSER;
          if (protoParser == null) {
            synchronized (ProtoMessage2.class) {
              // Read again under the class lock so two threads racing past the first null check
              // create just one parser.
              protoParser = PARSER;
              if (protoParser == null) {
                protoParser = new DefaultProtoParser(DEFAULT_INSTANCE);
                PARSER = protoParser;
              }
            }
          }
          return protoParser;
        }
      }
    }
  }

  static {
    // Must exist before any dynamicMethod call, since indexes 2, 4, 5 and 6 all hand out or wrap
    // it.
    DEFAULT_INSTANCE = new ProtoMessage2();
    GeneratedMessageLite2.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
  }
}
