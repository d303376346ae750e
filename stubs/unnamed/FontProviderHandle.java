// Stand-in for the emoji font config found for a provider (androidx emoji2 FontRequestEmojiCompatConfig): holds its loader.
package unnamed;

public final class FontProviderHandle {
    public FontLoader loader;
}
