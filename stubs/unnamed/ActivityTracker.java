// Stand-in for the ads SDK's activity lifecycle tracker (TraceRecorder.registerLifecycle/addListener): keeps the current activity and foreground flag.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final Object lock = new Object();
    public final List listeners = new ArrayList();
    public final AtomicBoolean inForeground = new AtomicBoolean();
    public boolean registered;
    public Application application;
    public Long configuredDelay;
    public Activity currentActivity;

    public final void setActivity(Activity activity) {
        synchronized (this.lock) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        setActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setActivity(activity);
        this.inForeground.set(true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.inForeground.set(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (this.lock) {
            if (this.currentActivity == activity) {
                this.currentActivity = null;
            }
        }
    }
}
