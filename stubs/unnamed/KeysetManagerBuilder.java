// Stand-in for the crypto library's Android keyset manager builder (AndroidKeysetManager.Builder): where the keyset is kept and its reader.
package unnamed;

import android.content.Context;

public final class KeysetManagerBuilder {
    public Context context;
    public String keysetName;
    public String prefFileName;
    public KeysetReaderHolder channel;
}
