// Stand-in for the emoji font provider lookup (androidx emoji2 DefaultEmojiCompatConfig): no downloadable-font provider is installed here, so there is none.
package unnamed;

import android.content.Context;

public final class FontProviders {
    private FontProviders() {
    }

    public static FontProviderHandle create(Context context) {
        return null;
    }
}
