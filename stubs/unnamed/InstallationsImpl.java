// Stand-in for Firebase installations: getId() yields the installation id task.
package unnamed;

import com.google.android.gms.tasks.Task;

public abstract class InstallationsImpl implements InstallationsApi {
    public static final Object lockObject = new Object();

    public abstract Task getId();
}
