// Stand-in for the UI toolkit's API 26/27 ActionMode callback wrapper (TextViewCompat.OreoCallback; field wrappedCallback = the wrapped callback).
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Forwards each call unchanged, ignoring the view; AndroidX's class also rebuilds process-text
 * menu items when preparing.
 */
public class TextViewCompatOreoCallback implements ActionMode.Callback {
    public final ActionMode.Callback wrappedCallback;

    public TextViewCompatOreoCallback(ActionMode.Callback callback, TextView view) {
        this.wrappedCallback = callback;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return wrappedCallback.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return wrappedCallback.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return wrappedCallback.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        wrappedCallback.onDestroyActionMode(mode);
    }
}
