// Stand-in for the Flutter embedding's spell-check handler (SpellCheckMethodHandler) under its shrunk name: a(text, locale, result).
package unnamed;

public interface rn1 {
    void a(String text, String locale, MethodResult result);
}
