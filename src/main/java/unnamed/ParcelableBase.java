/*
 * Base class whose describeContents returns 0 for every subclass, so no subclass can report
 * special contents.
 */
package unnamed;

public abstract class ParcelableBase implements ParcelableContract {
    @Override
    public final int describeContents() {
        return 0;
    }
}
