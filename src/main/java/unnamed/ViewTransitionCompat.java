/*
 * Implements the ViewTransitionBase hooks by calling the matching View and ViewGroup methods
 * directly, one call per hook with no extra logic.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class ViewTransitionCompat extends ViewTransitionBase {
    public ViewTransitionCompat(int n) {
        super(n);
    }

    @Override
    public final void setViewBounds(View view, int n, int n2, int n3, int n4) {
        view.setLeftTopRightBottom(n, n2, n3, n4);
    }

    @Override
    public final void setViewTransitionVisibility(View view, int n) {
        view.setTransitionVisibility(n);
    }

    @Override
    public final void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformToLocal(ViewGroup viewGroup, Matrix matrix) {
        viewGroup.transformMatrixToLocal(matrix);
    }

    /**
     * Uses transition alpha, which is kept apart from the view's ordinary alpha, so fades applied
     * here leave getAlpha() unchanged.
     */
    @Override
    public final float getViewAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setViewAlpha(View view, float f) {
        view.setTransitionAlpha(f);
    }
}
