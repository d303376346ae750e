/*
 * Supplies a message type with no fields whose behaviour is reached through dynamicMethod, which
 * switches on the kind from MethodKinds.ordinal to return the byte 1, schema info, a new instance,
 * a builder, the shared default instance or a shared parser. The static block registers the
 * default instance with LiteMessage after defaultInstance is assigned, since static initializers
 * run in source order.
 */
package unnamed;

public final class FlagMessage
extends LiteMessage {
    /**
     * volatile so that a parser published inside the lock is fully visible to threads that read it
     * without locking.
     */
    private static volatile MessageParser defaultParser;
    private static final FlagMessage defaultInstance = new FlagMessage();
    private boolean initialized;

    static {
        LiteMessage.registerDefault(FlagMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int n10, LiteMessage liteMessage) {
        switch (MethodKinds.ordinal(n10)) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objectArray = new Object[]{""};
                FlagMessage instance = FlagMessage.defaultInstance;
                return new MessageInfo(instance, "", objectArray);
            }
            case 3: {
                return new FlagMessage();
            }
            case 4: {
                return new FlagMessageBuilder(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                MessageParser parser = defaultParser;
                // Double-checked creation: the second read inside the lock stops two threads from
                // each building a parser.
                if (parser == null) {
                    synchronized (FlagMessage.class) {
                        parser = defaultParser;
                        if (parser == null) {
                            parser = new DefaultParser(defaultInstance);
                            defaultParser = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Any kind not handled above, such as 1, ends here; throw null raises a
        // NullPointerException.
        throw null;
    }
}
