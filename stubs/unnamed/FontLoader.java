// Stand-in for the emoji font loader (androidx emoji2 FontRequestMetadataLoader): FontProviders.create finds no provider, so none is made and load does nothing; the executor is set under lock before load.
package unnamed;

import java.util.concurrent.Executor;

public class FontLoader {
    public final Object lock = new Object();
    public Executor executor;

    public void load(FontLoadCallback callback) {
    }
}
