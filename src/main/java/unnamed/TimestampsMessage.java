/*
 * Message with three long time fields and a presence bit field. A static block creates one default
 * instance and registers it with the base class. dynamicMethod maps the requested method to an
 * ordinal and, based on that ordinal, returns an initialization marker, schema info, a new
 * message, a builder, the default instance or a lazily created shared parser.
 */
package unnamed;

public final class TimestampsMessage extends LiteMessageBase {
    private static final TimestampsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private long durationMillis;
    private long endTimeMillis;
    private long startTimeMillis;

    static {
        TimestampsMessage defaultInstance = new TimestampsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessageBase.registerDefault(TimestampsMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessageBase message) {
        // Ordinal 0 returns the byte 1 and 2 returns schema info over the default instance. 3
        // returns a fresh empty message, 4 a builder seeded with the default, 5 the default itself
        // and 6 the parser. Any other value, including 1, throws.
        int switchId = SizeUtils.methodOrdinal(method);
        if (switchId != 0) {
            if (switchId != 2) {
                if (switchId != 3) {
                    if (switchId != 4) {
                        if (switchId != 5) {
                            if (switchId != 6) {
                                throw null;
                            }
                            // Double-checked locking: the volatile read skips the lock once PARSER
                            // is set, and the re-read under the class lock ensures racing threads
                            // create only one parser.
                            MessageParser defaultParser = TimestampsMessage.PARSER;
                            if (defaultParser == null) {
                                synchronized (TimestampsMessage.class) {
                                    defaultParser = TimestampsMessage.PARSER;
                                    if (defaultParser == null) {
                                        defaultParser = new InstanceParser(TimestampsMessage.DEFAULT_INSTANCE);
                                        TimestampsMessage.PARSER = defaultParser;
                                    }
                                }
                            }
                            return defaultParser;
                        }
                        return TimestampsMessage.DEFAULT_INSTANCE;
                    }
                    return new TimestampsBuilder(TimestampsMessage.DEFAULT_INSTANCE);
                }
                return new TimestampsMessage();
            }
            Object[] objectArray0 = {"", "", "", ""};

            return new SchemaInfo(TimestampsMessage.DEFAULT_INSTANCE, "", objectArray0);
        }
        return ((byte) 1);
    }
}
