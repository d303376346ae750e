// Stand-in for emoji2's EmojiCompat: this build has no emoji font, so the load state is 2 (failed) and process returns the text unchanged.
package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EmojiProcessor {
    private static final EmojiProcessor INSTANCE = new EmojiProcessor();
    public final Set<EmojiWatcher> watchers = new CopyOnWriteArraySet<>();

    public static EmojiProcessor getInstance() {
        return INSTANCE;
    }

    public int getLoadState() {
        return 2;
    }

    public CharSequence process(CharSequence text, int start, int end) {
        return text;
    }

    public void registerWatcher(EmojiWatcher watcher) {
        this.watchers.add(watcher);
    }
}
