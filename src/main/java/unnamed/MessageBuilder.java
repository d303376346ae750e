/*
 * Concrete ProtoLiteBuilder that adds nothing to the builder it extends.
 */
package unnamed;

public final class MessageBuilder
    extends ProtoLiteBuilder
{

    public MessageBuilder(ProtoLiteMessage generatedMessage)
    {
        super(generatedMessage);
    }
}
