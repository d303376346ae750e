package unnamed;

public final class MessageBuilder
    extends gk5
{

    public MessageBuilder(ik5 generatedMessage)
    {
        super(generatedMessage);
    }
}
