/*
 * A Parcelable base that carries a parent's saved state, with EMPTY_STATE standing for none.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedState implements Parcelable {
 public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
 public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(0);
 public final Parcelable superState;

 public SavedState(Parcelable superState) {
  if (superState == null) {
   Checks.nullPointer("superState must not be null");
   throw null;
  }
  // Passing EMPTY_STATE stores null, so writeToParcel writes a null parcelable.
  this.superState = superState == EMPTY_STATE ? null : superState;
 }

 public SavedState() {
  this.superState = null;
 }

 public SavedState(Parcel source, ClassLoader loader) {
  Parcelable superState = source.readParcelable(loader);
  // A null read from the parcel turns back into EMPTY_STATE, never null.
  this.superState = superState == null ? EMPTY_STATE : superState;
 }

 public final int describeContents() {
  return 0;
 }

 public void writeToParcel(Parcel dest, int flags) {
  dest.writeParcelable(this.superState, flags);
 }
}
