// Stand-in for the remote native ad image (INativeAdImage), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.os.RemoteException;

public interface RemoteAdImage {
    Object drawableHandle() throws RemoteException;

    Object imageUri() throws RemoteException;

    double imageScale() throws RemoteException;

    int imageWidth() throws RemoteException;

    int imageHeight() throws RemoteException;

    Object imageExtras() throws RemoteException;
}
