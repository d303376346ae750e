/*
 * A lite protocol buffer message with a presence bit field, an optional sub-message and a bytes
 * field, plus the dynamicMethod dispatch the lite runtime calls to build, describe and parse it.
 * One default instance is created and registered in the static block. The parser is created lazily
 * on first request and then shared.
 */
package unnamed;

public final class ProtobufMessage extends GeneratedMessageLite {

    private static final ProtobufMessage DEFAULT_INSTANCE;

    /**
     * Bit 1 is tested by hasFlag and bit 2 by hasSubMessage. The field starts at 0, so a new
     * message reports neither.
     */
    private int bitField0;

    private SubMessage subMessage;

    /**
     * A fresh message returns ByteString.EMPTY from getBytes rather than null.
     */
    private ByteString bytes = ByteString.EMPTY;

    public static ProtobufMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final SubMessage getSubMessage() {
        SubMessage result = subMessage;
        // An unset sub-message reads as the sub-message type's default instance rather than null.
        return result == null ? SubMessage.getDefaultInstance() : result;
    }

    public final boolean hasSubMessage() {
        return (bitField0 & 2) != 0;
    }

    public final ByteString getBytes() {
        return bytes;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLite arg1) {
        // The method code is first mapped to an ordinal. Ordinals 0 and 2 to 6 are handled, and
        // any other ordinal reaches the default branch, which throws a NullPointerException.
        switch (SizeUtils.ordinalOf(methodToInvoke)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                int fieldCount = 3;
                Object[] fieldNames = new Object[fieldCount];
                fieldNames[0] = "";
                fieldNames[1] = "";
                fieldNames[2] = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
            }
            case 3: {
                return new ProtobufMessage();
            }

            case 4: {
                return new ProtobufMessageBuilder(DEFAULT_INSTANCE);
            }

            case 5: {
                return DEFAULT_INSTANCE;
            }

            default: {
                throw null;
            }

            case 6: {
                MessageParser parser;
                // Double-checked locking on the class. The volatile PARSER field publishes the
                // parser to other threads, and the second read inside the lock keeps two threads
                // from each creating one.
                parser = PARSER;
                if (parser == null) {
                    synchronized (ProtobufMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }


        }
    }

    private static volatile MessageParser PARSER;

    public final boolean hasFlag() {
        return (bitField0 & 1) != 0;
    }

    static {
        ProtobufMessage instance;
        instance = new ProtobufMessage();
        // The same object is stored as DEFAULT_INSTANCE and registered, so every default returned
        // by this class is that one instance.
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ProtobufMessage.class, instance);
    }
}
