/*
 * Parcelable carrying an enabled flag, an optional app event listener and a raw binder. The
 * constructor turns the listener binder into a typed interface, and writeToParcel writes the three
 * values as numbered fields inside one object header.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AppEventParcel extends ParcelBase {
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new IndexedParcelCreator(22);
    public final boolean enabled;
    public final IAppEventListener appEventListener;
    public final IBinder appEventBinder;

    public AppEventParcel(boolean enabled, IBinder listenerBinder, IBinder appEventBinder) {
        this.enabled = enabled;
        IAppEventListener appEventListener;
        if (listenerBinder != null) {
            // queryLocalInterface yields the implementation itself only when the binder lives in
            // this process and matches the descriptor; otherwise a proxy wraps the binder.
            IInterface queryLocalInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            if (queryLocalInterface instanceof IAppEventListener) {
                appEventListener = (IAppEventListener) queryLocalInterface;
            } else appEventListener = new AppEventListenerProxy(listenerBinder);
        } else {
            // A null listener binder leaves the listener null, and writeToParcel then writes a
            // null binder for field 2.
            appEventListener = null;
        }
        this.appEventListener = appEventListener;
        this.appEventBinder = appEventBinder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = PairFactory.beginObjectHeader(parcel, 20293);
        // Field 1 is declared with a payload size of 4 bytes, matching the int that encodes the
        // boolean as 1 or 0.
        PairFactory.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        IInterface iInterface = this.appEventListener;
        PairFactory.writeIBinder(parcel, 2, iInterface == null ? null : iInterface.asBinder());
        PairFactory.writeIBinder(parcel, 3, this.appEventBinder);
        // Must come after every field write, since it closes the header opened by
        // beginObjectHeader using the start position it returned.
        PairFactory.finishObjectHeader(parcel, headerStart);
    }
}
