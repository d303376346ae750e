// Stand-in for the ads SDK's mediation callback (IMediationCallback-like): failure reports across the binder.
package unnamed;

import android.os.RemoteException;

public interface MediationCallback {
    void reportErrorMessage(String message) throws RemoteException;

    void reportError(Object info) throws RemoteException;
}
