/*
 * Forwards an ad adapter's open and close callbacks to the remote listener held by an
 * AdapterListenerBridge, on the main thread.
 */
package unnamed;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdListenerForwarder extends AdEventListener {
    public final AdapterEventListener listener;

    public AdListenerForwarder(AbstractAdViewAdapter adapter, AdapterEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClosed() {
        // listener must be an AdapterListenerBridge or the cast throws. The getClass call throws
        // NullPointerException when it is null.
        AdapterListenerBridge bridge = (AdapterListenerBridge) this.listener;
        bridge.getClass();
        // The main-thread check runs before any logging or remote call.
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdClosed.");
        // A RemoteException is logged with code #007 and not rethrown, so the callback always
        // returns normally.
        try {
            ((RemoteAdListener) bridge.remote).onAdClosed();
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdOpened() {
        AdapterListenerBridge bridge = (AdapterListenerBridge) this.listener;
        bridge.getClass();
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        AdLog.debug("Adapter called onAdOpened.");
        try {
            ((RemoteAdListener) bridge.remote).onAdOpened();
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }
}
