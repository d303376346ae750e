/*
 * Maps orientation-neutral layout queries onto one axis of a RecyclerView LayoutManager.
 * Orientation 0 answers with left, right and width values, and any other value answers with top,
 * bottom and height values. Decorated positions and sizes include the child's margins, padding
 * queries read the manager's padding, and the "Other" methods switch to the cross axis. The
 * view-bound methods fill the inherited tmpRect and read one side of it right away.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerOrientationHelper extends OrientationHelper {
    /**
     * 0 selects the horizontal axis, and every other value, not only 1, selects the vertical axis.
     */
    public final int orientation;

    public RecyclerOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    @Override
    public final int getDecoratedEnd(View view) {
        switch (orientation) {
            case 0: {
                // Casts the child's layout params to RecyclerView.LayoutParams, so any other
                // params type throws ClassCastException.
                final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The end edge extends past the decoration by the trailing margin. For example, a
                // decorated right of 300 with a right margin of 8 gives 308.
                return layoutManager.getDecoratedRight(view) + lp.rightMargin;
            }
            default: {
                final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedBottom(view) + lp.bottomMargin;
            }
        }
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        switch (orientation) {
            case 0: {
                final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Size along the axis is the decorated size plus both margins. For example, a
                // width of 100 with margins of 4 and 6 gives 110.
                return layoutManager.getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            }
            default: {
                final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            }
        }
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        switch (orientation) {
            case 0: {
                // Cross-axis size, so for horizontal orientation this is the decorated height plus
                // the top and bottom margins.
                final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            }
            default: {
                final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            }
        }
    }

    @Override
    public final int getDecoratedStart(View view) {
        switch (orientation) {
            case 0: {
                final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The start edge moves back by the leading margin, mirroring getDecoratedEnd. For
                // example, a decorated left of 20 with a margin of 8 gives 12.
                return layoutManager.getDecoratedLeft(view) - lp.leftMargin;
            }
            default: {
                final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedTop(view) - lp.topMargin;
            }
        }
    }

    @Override
    public final int getTotalSpace() {
        switch (orientation) {
            case 0:
                return layoutManager.getWidth();
            default:
                return layoutManager.getHeight();
        }
    }

    @Override
    public final int getTotalSpaceExceptPadding() {
        switch (orientation) {
            case 0:
                // Marks where the usable area ends, measured from the start. For example, a width
                // of 1080 with right padding of 16 gives 1064. The start padding is not
                // subtracted.
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            default:
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getEndPadding() {
        switch (orientation) {
            case 0:
                return layoutManager.getPaddingRight();
            default:
                return layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getMode() {
        switch (orientation) {
            case 0:
                // Returns the measure-spec mode of the main axis, while getModeOther returns the
                // cross axis's mode.
                return layoutManager.getWidthMode();
            default:
                return layoutManager.getHeightMode();
        }
    }

    @Override
    public final int getModeOther() {
        switch (orientation) {
            case 0:
                return layoutManager.getHeightMode();
            default:
                return layoutManager.getWidthMode();
        }
    }

    @Override
    public final int getStartPadding() {
        switch (orientation) {
            case 0:
                return layoutManager.getPaddingLeft();
            default:
                return layoutManager.getPaddingTop();
        }
    }

    @Override
    public final int getSpaceForLayout() {
        switch (orientation) {
            case 0:
                // The space between both paddings. For example, a width of 1080 with paddings of
                // 16 and 24 gives 1040.
                return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
            default:
                return layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getViewEnd(View view) {
        switch (orientation) {
            case 0:
                // true makes the manager include decoration insets when it writes the view's
                // transformed bounds into tmpRect.
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.right;
            default:
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.bottom;
        }
    }

    @Override
    public final int getViewStart(View view) {
        switch (orientation) {
            case 0:
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.left;
            default:
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.top;
        }
    }

    @Override
    public final void offsetChildren(int amount) {
        switch (orientation) {
            case 0:
                layoutManager.offsetChildrenHorizontal(amount);
                return;
            default:
                layoutManager.offsetChildrenVertical(amount);
        }
    }
}
