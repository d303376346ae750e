/*
 * Dismiss listener that keeps its DialogHost owner but does nothing when the dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final DialogHost owner;

    public DismissListener (DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss (DialogInterface dialog) {
    }

}
