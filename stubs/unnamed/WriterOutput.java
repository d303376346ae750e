// Stand-in for the Flutter embedding's spell-check channel (SpellCheckChannel): its handler.
package unnamed;

public final class WriterOutput {
    public SpellCheckMethodHandler handler;
}
