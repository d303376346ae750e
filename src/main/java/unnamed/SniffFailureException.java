/*
 * A media parse exception that keeps FrozenCollection.copyOf of the sniff failures and appends
 * them to its message when there are any.
 */
package unnamed;

public final class SniffFailureException extends MediaParseException {
   public final FrozenCollection failures;
   public SniffFailureException(String message, SourceCollection failures) {
      super(message, null, false, 1);
      this.failures = FrozenCollection.copyOf(failures);
   }

   public final String getMessage() {
      String message = super.getMessage();
      if (failures.isEmpty()) {
         return message;
      } else {
         int length = message.length();
         String failuresText = String.valueOf(failures);
         // 17 is the length of the newline-plus-label separator, used to presize the builder.
         return StringUtil.concat(new StringBuilder(length + 17 + failuresText.length()), message, "\nsniff failures: ", failuresText);
      }
   }
}
