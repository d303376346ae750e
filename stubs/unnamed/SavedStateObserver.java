// Stand-in for androidx's lifecycle observer (kind 4: SavedStateHandleAttacher) that MessagingUtils.initSavedStateHandles adds.
package unnamed;

public final class SavedStateObserver {
    public SavedStateObserver(int kind, SavedStateHandlesProvider provider) {
    }
}
