/*
 * Protobuf-lite message with three int fields that answers runtime queries through dynamicMethod.
 * Its registered default instance backs parsing and building.
 */
package unnamed;

public final class ScalarMessage extends LiteMessageBase {
   private static final ScalarMessage DEFAULT_INSTANCE;
   public static final int FIRST_VALUE = 1;
   private static volatile ProtoParser PARSER;
   public static final int SECOND_VALUE = 2;
   private int count;
   private int kind;
   private int mode;

   static {
      ScalarMessage defaultInstance = new ScalarMessage();
      DEFAULT_INSTANCE = defaultInstance;
      LiteMessageBase.registerDefaultInstance(ScalarMessage.class, defaultInstance);
   }

   /**
    * Every field starts at 0.
    */
   public ScalarMessage() {
   }

   @Override
   public final Object dynamicMethod(int method, LiteMessageBase argument) {
      // Dispatch uses the ordinal that IntEnums gives for the query. Ordinal 0 gives byte 1, 2
      // gives message info with three empty strings, 3 a new message, 4 a builder, 5 the default,
      // and 6 the parser. Ordinal 1 and any other value throw a NullPointerException.
      int index = IntEnums.ordinal(method);
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     if (index != 6) {
                        throw new NullPointerException();
                     } else {
                        ProtoParser parser = PARSER;
                        if (parser == null) {
                           // Double-checked locking on the volatile PARSER creates one shared
                           // parser lazily.
                           synchronized(ScalarMessage.class) {
                              parser = PARSER;
                              if (parser == null) {
                                 parser = new DefaultProtoParser(DEFAULT_INSTANCE);
                                 PARSER = parser;
                              }
                           }
                        }

                        return parser;
                     }
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new ScalarMessageBuilder(DEFAULT_INSTANCE);
               }
            } else {
               return new ScalarMessage();
            }
         } else {
            Object[] objects = new Object[]{"", "", ""};
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
         }
      } else {
         return (byte) 1;
      }
   }
}
