// Stand-in for the ads banner load callback, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.os.RemoteException;

public interface BannerLoadCallback {
    void reportError(String message) throws RemoteException;

    void reportView(WrappedObject view) throws RemoteException;

    void reportFailure(Object failure) throws RemoteException;
}
