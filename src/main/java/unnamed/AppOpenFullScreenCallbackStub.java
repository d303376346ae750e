/*
 * Receives app-open full-screen events as binder transactions and passes each to the callback held
 * in a mutable field. dispatchTransaction decodes the operation code and calls the matching event
 * method, which forwards the event only when a callback is set.
 */
package unnamed;

import android.os.Parcel;

public final class AppOpenFullScreenCallbackStub extends StubBase implements AppOpenFullScreenContentCallback {
    public AppOpenCallback callback;

    public AppOpenFullScreenCallbackStub() {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
    }

    @Override
    public final void onAdShowed() {
        // Reading the field once into a local means a concurrent clear between the check and the
        // call cannot cause a null dereference; the other event methods do the same.
        final var callback = this.callback;
        if (callback != null) {
            callback.onAdShowed();
        }
    }

    @Override
    public final void onAdClicked() {
        final var callback = this.callback;
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public final boolean dispatchTransaction(final int opCode, final Parcel data, final Parcel reply) {
        // Codes 1 to 5 map to shown, clicked, failed to show, dismissed and impression; any other
        // code returns false and writes no reply.
        switch (opCode) {
            case 1:
                onAdShowed();
                break;
            case 2:
                onAdClicked();
                break;
            case 3:
                final var adError = (AdError) ParcelUtils.readParcelable(data, AdError.CREATOR);
                ParcelUtils.finishReading(data);
                onAdFailedToShow(adError);
                break;
            case 4:
                onAdDismissed();
                break;
            case 5:
                onAdImpression();
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onAdFailedToShow(final AdError adError) {
        final var callback = this.callback;
        if (callback != null) {
            // Converts the internal error to its public form before handing it on.
            callback.onAdFailedToShow(adError.toPublicError());
        }
    }

    @Override
    public final void onAdDismissed() {
        final var callback = this.callback;
        if (callback != null) {
            callback.onAdDismissed();
        }
    }

    @Override
    public final void onAdImpression() {
        final var callback = this.callback;
        if (callback != null) {
            callback.onAdImpression();
        }
    }
}
