/*
 * Adapts page-change events to one of three behaviours chosen by kind. Kind 0 tracks a PagerHost's
 * current page and refreshes its indicator, kind 1 handles focus when a page is selected, and kind
 * 2, from the no-argument constructor, fans every event out to a list of listeners. The target
 * field holds either the PagerHost or that ArrayList, and each method casts it to match the kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class CallbackDispatcher extends PageChangeListener {

    /**
     * 0 and 1 pair with a PagerHost target and 2 with an ArrayList; each method sends kinds it
     * does not name to its default branch.
     */
    public final int kind;

    public final Object target;

    public CallbackDispatcher() {
        this.kind = 2;
        // The listener list starts empty with room for three entries.
        this.target = new ArrayList(3);
    }

    public CallbackDispatcher(PagerHost pagerHost, int i) {
        this.kind = i;
        this.target = pagerHost;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                // Only state 0 triggers settle; every other state is ignored.
                if (state == 0) {
                    ((PagerHost) target).settle();
                    return;
                }
                return;
            case 1:
                super.onPageScrollStateChanged(state);
                return;
            default:
                try {
                    ArrayList arrayList = (ArrayList) target;
                    // Size is read once before the loop. A ConcurrentModificationException raised
                    // during dispatch is rethrown as IllegalStateException, keeping the cause.
                    int size = arrayList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ((PageChangeListener) arrayList.get(i2)).onPageScrollStateChanged(state);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            // Only the list kind forwards scroll offsets; the other kinds use the superclass
            // behaviour.
            case 2:
                try {
                    ArrayList arrayList = (ArrayList) target;
                    int size = arrayList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ((PageChangeListener) arrayList.get(i2)).onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                PagerHost pagerHost = (PagerHost) target;
                // The indicator refreshes only on an actual page change, so selecting the same
                // position again does nothing.
                if (pagerHost.currentPage != position) {
                    pagerHost.currentPage = position;
                    pagerHost.indicator.refresh();
                    return;
                }
                return;
            case 1:
                PagerHost pagerHost2 = (PagerHost) target;
                // Focus is cleared first. If the host still reports focus afterwards, focusTarget
                // requests focus with argument 2.
                pagerHost2.clearFocus();
                if (pagerHost2.hasFocus()) {
                    pagerHost2.focusTarget.requestFocus(2);
                    return;
                }
                return;
            default:
                try {
                    ArrayList arrayList = (ArrayList) target;
                    int size = arrayList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ((PageChangeListener) arrayList.get(i2)).onPageSelected(position);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }
}
