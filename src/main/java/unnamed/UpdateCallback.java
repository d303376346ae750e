package unnamed;

import java.util.Map;

/**
 * Answers one app-updates call at most once. It stays in the manager's pendingCallbacks until it
 * answers, so dispose can fail it with DISPOSED.
 */
public final class UpdateCallback implements Completer {
    public final AppUpdateManager manager;
    public final MethodResult result;
    public volatile boolean active;

    public UpdateCallback(AppUpdateManager manager, MethodResult result) {
        this.manager = manager;
        this.result = result;
        this.active = true;
        synchronized (manager.pendingCallbacks) {
            manager.pendingCallbacks.add(this);
        }
    }

    /**
     * Ends the call without answering; true only the first time.
     */
    public final boolean finish() {
        synchronized (manager.pendingCallbacks) {
            if (!active) {
                return false;
            }
            active = false;
            manager.pendingCallbacks.remove(this);
            return true;
        }
    }

    public final void success(Map value) {
        if (finish()) {
            result.success(value);
        }
    }

    /**
     * A task's plain completion (completeUpdate succeeded: DispatchFunction case 2).
     */
    @Override
    public final boolean complete(Object value) {
        if (!finish()) {
            return false;
        }
        result.success(value);
        return true;
    }

    public final void error(String code) {
        if (finish()) {
            result.error(code, null, null);
        }
    }
}
