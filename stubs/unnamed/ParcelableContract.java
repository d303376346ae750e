// Stand-in for Play services' SafeParcelable: a Parcelable; ParcelableBase answers describeContents.
package unnamed;

import android.os.Parcelable;

public interface ParcelableContract extends Parcelable {
}
