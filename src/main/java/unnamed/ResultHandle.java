/*
 * A builder subclass that passes its message straight to LiteBuilder.
 */
package unnamed;

public final class ResultHandle extends LiteBuilder {
    public ResultHandle(LiteMessage generatedMessageLite) {
        super(generatedMessageLite);
    }
}
