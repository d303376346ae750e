package unnamed;

/**
 * AppUpdateManager's install-state listener: pushes playState {status, bytes, total} to the Dart
 * side while the manager is not disposed.
 */
public final class PlayCoreListener implements InstallStateListener {
    public final AppUpdateManager manager;

    public PlayCoreListener(AppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onStateUpdate(int installStatus, long bytesDownloaded, long totalBytesToDownload) {
        if (manager.disposed) {
            return;
        }
        manager.channel.invokeMethod("playState",
                AppUpdateManager.buildStatusMap(installStatus, bytesDownloaded, totalBytesToDownload), null);
    }
}
