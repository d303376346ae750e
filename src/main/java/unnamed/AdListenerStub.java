/*
 * Decodes binder transactions for the listener interface whose descriptor goes to the base
 * constructor, and dispatches each transaction code to the matching abstract callback. Codes 2 and
 * 8 read an argument from the parcel first, and code 3 is accepted with no callback. Handled codes
 * write an exception-free reply and return true. Unknown codes return false and write no reply.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdListenerStub extends StubBase implements AdListener {

    public AdListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Transaction codes 1 to 9 are handled. For example, code 4 calls onAdLoaded and code 9
        // calls onAdSwipeGestureClicked.
        switch (code) {
            case 1:
                onAdClosed();
                break;
            case 2:
                {
                    int errorCode = data.readInt();
                    // Runs after the int is read and before the callback is invoked.
                    ParcelUtils.enforceNoDataAvail(data);
                    onAdFailedToLoad(errorCode);
                    break;
                }
            case 3:
                break;
            case 4:
                onAdLoaded();
                break;
            case 5:
                onAdOpened();
                break;
            case 6:
                onAdClicked();
                break;
            case 7:
                onAdImpression();
                break;
            case 8:
                {
                    AdError error = (AdError) ParcelUtils.readTypedObject(data, AdError.CREATOR);
                    ParcelUtils.enforceNoDataAvail(data);
                    onAdFailedToLoadWithError(error);
                    break;
                }
            case 9:
                onAdSwipeGestureClicked();
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
