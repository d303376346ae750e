// Stand-in for the transition library's view-utility base that ViewTransitionCompat implements: the hooks it overrides.
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewTransitionBase {
    public ViewTransitionBase(int kind) {
    }

    public abstract void setViewBounds(View view, int left, int top, int right, int bottom);

    public abstract void setViewTransitionVisibility(View view, int visibility);

    public abstract void transformToGlobal(View view, Matrix matrix);

    public abstract void transformToLocal(ViewGroup viewGroup, Matrix matrix);

    public abstract float getViewAlpha(View view);

    public abstract void setViewAlpha(View view, float alpha);
}
