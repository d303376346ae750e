/*
 * Lite protobuf message with a label string and a byte-string payload. Its static block creates
 * the single default instance and hands it to ProtoLiteMessage.t. Depending on the requested kind,
 * v returns a byte 1, objects built around the default instance, a new instance, the default
 * instance itself or a lazily created parser.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class ProtoMessage
    extends ProtoLiteMessage
{

    private static volatile jl5 PARSER;
    private static final ProtoMessage DEFAULT_INSTANCE;

    static
    {
        ProtoMessage protobufMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protobufMessage;
        ProtoLiteMessage.t(ProtoMessage.class, protobufMessage);
    }

    private int bitField;
    /**
     * Both fields start as the empty string and ByteString.EMPTY rather than null.
     */
    private String label_ = "";
    private ByteString data_ = ByteString.EMPTY;

    @Override
    public final Object v(int methodToInvoke, ProtoLiteMessage arg1)
    {
        Object returnValue = null;
        switch (MethodKind.fromNumber(methodToInvoke))
        {
            case 0:
                returnValue = (byte) 1;
                break;
            case 2:
                ProtoMessage defaultInstance = ProtoMessage.DEFAULT_INSTANCE;
                returnValue = new nl5(defaultInstance, "", new Object[] {"", "", ""});
                break;
            case 3:
                returnValue = new ProtoMessage();
                break;
            case 4:
                returnValue = new oi5(ProtoMessage.DEFAULT_INSTANCE);
                break;
            case 5:
                returnValue = ProtoMessage.DEFAULT_INSTANCE;
                break;
            case 6:
                jl5 parser = ProtoMessage.PARSER;
                if (parser == null)
                {

                    // Double-checked locking: the volatile PARSER is read again under the class
                    // lock, so concurrent first calls create only one hk5 and later calls skip the
                    // lock.
                    synchronized (ProtoMessage.class)
                    {
                        parser = ProtoMessage.PARSER;
                        if (parser == null)
                        {
                            parser = new hk5(ProtoMessage.DEFAULT_INSTANCE);
                            ProtoMessage.PARSER = parser;
                        }
                    }
                }
                returnValue = parser;
                break;
            // Kinds with no case here reach throw null, which raises NullPointerException.
            default:
                throw null;
        }
        return returnValue;
    }

}
