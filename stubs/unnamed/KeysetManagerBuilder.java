// Stand-in for the crypto library's Android keyset manager builder (AndroidKeysetManager.Builder): where the keyset is kept and its reader.
package unnamed;

import android.content.Context;

public final class KeysetManagerBuilder {
    public final Context context;
    public final String keysetName;
    public final String prefFileName;
    public final KeysetReaderHolder channel;

    public KeysetManagerBuilder(Context context, String keysetName, String prefFileName, KeysetReaderHolder channel) {
        this.context = context;
        this.keysetName = keysetName;
        this.prefFileName = prefFileName;
        this.channel = channel;
    }
}
