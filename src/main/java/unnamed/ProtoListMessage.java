/*
 * Protobuf-lite message holding a single list field. A static default instance is created and
 * registered so that parsing and the runtime can start from it. dynamicMethod answers the
 * runtime's numbered queries.
 */
package unnamed;

import java.util.List;

public final class ProtoListMessage extends GeneratedMessageLite {
   private static final ProtoListMessage DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;
   private ProtoList items;

   static {
      ProtoListMessage defaultInstance = new ProtoListMessage();
      DEFAULT_INSTANCE = defaultInstance;
      // Registration must happen in the static block so that the default exists before parseFrom
      // or dynamicMethod use it.
      GeneratedMessageLite.registerDefaultInstance(ProtoListMessage.class, defaultInstance);
   }

   public ProtoListMessage() {
      // Starting from the empty list means getItemsList never returns null on a new instance.
      this.items = ProtoArrayList.EMPTY;
   }

   public static ProtoListMessage parseFrom(byte[] bytes, ExtensionLookup registry) throws InvalidProtoException {
      return (ProtoListMessage)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Queries are numbered from 1: 1 gives byte 1, 3 gives message info with empty strings, 4 a
      // new instance, 5 a provider, 6 the default, and 7 the parser. Number 2 and any other value
      // throw a NullPointerException.
      int index = method - 1;
      if (index == 0) {
         return (byte) 1;
      }
      if (index != 2) {
         if (index != 3) {
            if (index != 4) {
               if (index != 5) {
                  if (index != 6) {
                     throw new NullPointerException();
                  } else {
                     MessageParser parser = PARSER;
                     if (parser == null) {
                        // Double-checked locking on the volatile PARSER creates one shared parser
                        // lazily.
                        synchronized(ProtoListMessage.class) {
                           parser = PARSER;
                           if (parser == null) {
                              parser = new LazyParser(DEFAULT_INSTANCE);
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
               return new DefaultInstanceProvider(DEFAULT_INSTANCE);
            }
         } else {
            return new ProtoListMessage();
         }
      } else {
         Object[] objects = new Object[]{""};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
   }

   public final List getItemsList() {
      // Returns the stored list itself.
      return this.items;
   }
}
