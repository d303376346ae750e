// Stand-in for the Flutter embedding's spell-check handler (SpellCheckMethodHandler): initiateSpellCheck(text, locale, result).
package unnamed;

public interface SpellCheckMethodHandler {
    void initiateSpellCheck(String text, String locale, MethodResult result);
}
