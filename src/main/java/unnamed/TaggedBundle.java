/*
 * Parcelable pair of a name and a Bundle. It is written as a header-wrapped block with the name
 * under field id 1 and the extras under id 2, and CREATOR rebuilds instances.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class TaggedBundle extends ParcelableBase {
    public static final Parcelable.Creator<TaggedBundle> CREATOR = new BundleCreator(3);
    public final String name;
    public final Bundle extras;

    public TaggedBundle(Bundle bundle, String str) {
        this.name = str;
        this.extras = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeBundle(parcel, 2, this.extras);
        // The value returned by beginHeader is passed back here to close the block opened above.
        ParcelWriter.finishHeader(parcel, header);
    }
}
