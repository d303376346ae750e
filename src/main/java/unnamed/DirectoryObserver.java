/*
 * The FileObserver of a DirectoryWatcher: runs its callback whenever the rewarded-pause file is
 * written, replaced or deleted.
 */
package unnamed;

import android.os.FileObserver;

public final class DirectoryObserver extends FileObserver {
    public final DirectoryWatcher watcher;

    public DirectoryObserver(DirectoryWatcher watcher, String path) {
        super(path, FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO | FileObserver.DELETE);
        this.watcher = watcher;
    }

    @Override
    public void onEvent(int event, String path) {
        if (DirectoryWatcher.FILE_NAME.equals(path)) {
            this.watcher.callback.invoke();
        }
    }
}
