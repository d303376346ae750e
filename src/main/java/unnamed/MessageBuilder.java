package unnamed;

public final class MessageBuilder
    extends gk5
{

    public MessageBuilder(ProtoLiteMessage generatedMessage)
    {
        super(generatedMessage);
    }
}
