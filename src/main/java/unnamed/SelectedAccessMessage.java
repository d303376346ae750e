/*
 * Defines a message with two string fields, origin and userId, both starting empty, plus a shared
 * default instance that is registered when the class loads. dynamicMethod answers framework
 * requests by ordinal. It returns a new instance, message info, a constant byte 1, a builder, the
 * default instance, or the lazily built parser.
 */
package unnamed;

public final class SelectedAccessMessage extends GeneratedMessageLite {
  private static volatile MessageParser PARSER;
  private static final SelectedAccessMessage DEFAULT_INSTANCE;
  private int bitField0;
  private String origin;
  private String userId;
  
  public SelectedAccessMessage() {
    super();

    this.origin = "";
    this.userId = "";
  }

  static {
    DEFAULT_INSTANCE = new SelectedAccessMessage();
    registerDefaultInstance(SelectedAccessMessage.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int n, GeneratedMessageLite generatedMessageLite) {
    switch (SizeUtils.ordinalOf(n)) {
      case 3: {
          return new SelectedAccessMessage();
      }

      case 2: {
        Object[] objArray = new Object[]{"", "", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objArray);
      }

      case 0: {
          return (byte)1;
      }

      case 4: {
          return new TimedQueue(DEFAULT_INSTANCE);
      }

      case 5: {
          return DEFAULT_INSTANCE;
      }

      case 6: {
          // Double-checked locking: PARSER is volatile, so the parser is built at most once and
          // other threads see it fully constructed.
          MessageParser messageParser = PARSER;
          if (messageParser == null) {
            synchronized (SelectedAccessMessage.class) {
              messageParser = PARSER;
              if (messageParser == null) {
                messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                PARSER = messageParser;
              }
            }
          }

          return messageParser;
      }
    }

    throw null;
  }
}
