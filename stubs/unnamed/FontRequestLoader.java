// Stand-in for the emoji font loader config (androidx emoji2 FontRequestEmojiCompatConfig loader), as DispatchTask kind 5 reads it.
package unnamed;

import android.content.Context;

public final class FontRequestLoader {
    public Context context;
}
