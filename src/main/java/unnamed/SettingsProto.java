/*
 * Message class holding a flags word and three submessages; its default instance is registered
 * with LiteMessage when the class loads.
 */
package unnamed;

public final class SettingsProto extends LiteMessage {
   private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
   private int flags;
   private HeaderMessage header;
   private BodyMessage body;
   private FooterMessage footer;

   static {
      LiteMessage.registerDefault(SettingsProto.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicOperation(int operation) {
      // The operation code is shifted down by one and dispatched. Code 1 yields 1, code 3 the
      // schema info built on the default instance, code 4 a new empty message, code 5 a builder,
      // and code 6 the shared default instance.
      int op = operation - 1;
      if (op != 0) {
         if (op != 2) {
            if (op != 3) {
               if (op != 4) {
                  if (op != 5) {
                     throw null;
                  }

                  return SettingsProto.DEFAULT_INSTANCE;
               }

               return new MessageBuilder(SettingsProto.DEFAULT_INSTANCE);
            }

            return new SettingsProto();
         }

         Object[] fieldInfo = {"", "", "", ""};
         SettingsProto defaultInstance = SettingsProto.DEFAULT_INSTANCE;
         return new MessageSchemaInfo(defaultInstance,
               "",
               fieldInfo);
      }

      return (byte) 1;
   }
}
