/*
 * Receives binder transactions for the ad load callback interface and turns them into onAdLoaded
 * or onAdFailedToLoad calls on the subclass.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdLoadCallbackStub extends BinderStub implements AdLoadListener {
    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply) {
        // Code 1 calls onAdLoaded, and code 2 reads an AdErrorParcel first. Any other code returns
        // false and writes no reply.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            AdErrorParcel adErrorParcel = (AdErrorParcel) ParcelHelper.readTyped(parcel, AdErrorParcel.CREATOR);
            ParcelHelper.checkFullyRead(parcel);
            onAdFailedToLoad(adErrorParcel);
        } else {
            onAdLoaded();
        }
        reply.writeNoException();
        return true;
    }
}
