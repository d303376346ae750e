// Stand-in for the ads mediation listener, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.os.RemoteException;

public interface MediationListener {
    void notifyLoaded() throws RemoteException;

    void notifyFailed(Object failure) throws RemoteException;

    void notifyFailedWithMessage(int code, String message) throws RemoteException;

    void notifyFailedWithCode(int code) throws RemoteException;
}
