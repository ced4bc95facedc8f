/*
 * getItemOffsets reserves space around each cell from its span index, and onDraw paints exactly
 * those reserved strips with one Paint on every frame. Both read the spacing fields fixed at
 * construction.
 */
package cn.pelnevik.tea.base.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid: edgeSpace on the outer sides and top, betweenSpace between columns and
 * under each row. The first headerCount adapter positions and full-span rows (headers, footers)
 * get none. The gaps are filled with color.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mEdgeSpace;
    private final int mBetweenSpace;
    private final int mHeaderCount;
    private final Paint mPaint = new Paint();

    public SpacesItemDecoration(int edgeSpace, int betweenSpace, int color) {
        this(edgeSpace, betweenSpace, color, 0);
    }

    public SpacesItemDecoration(int edgeSpace, int betweenSpace, int color, int headerCount) {
        mEdgeSpace = edgeSpace;
        mBetweenSpace = betweenSpace;
        mHeaderCount = headerCount;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Also returns for NO_POSITION (-1), which a view being removed can report, so such a view
        // gets no offsets.
        if (position < mHeaderCount) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            spanIndex = lp.getSpanIndex();
            // With one column every item spans the whole row, so full-span rows are skipped only
            // when there is more than one column.
            if (spanCount > 1 && lp.getSpanSize() == spanCount) {
                return;
            }
        }
        // Each cell takes an equal share of the row's spacing, e.g. two columns: edge | between/2,
        // between/2 | edge.
        int share = (2 * mEdgeSpace + (spanCount - 1) * mBetweenSpace) / spanCount;
        // Two columns, edge 8, between 20: share is (16 + 20) / 2 = 18; column 0 gets left 8,
        // right 10; column 1 gets left 8 + (20 - 18) = 10, right 8, so the gap between them is 20
        // and each cell loses 18.
        outRect.left = mEdgeSpace + spanIndex * (mBetweenSpace - share);
        outRect.right = share - outRect.left;
        // Only the first row after the headers gets the top edge, e.g. headerCount 1 and spanCount
        // 2 give it to positions 1 and 2.
        if (position - mHeaderCount < spanCount) {
            outRect.top = mEdgeSpace;
        }
        outRect.bottom = mBetweenSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A fully transparent color skips the loop, since drawing would change nothing.
        if (mPaint.getAlpha() == 0) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // These bounds are the child plus its decoration offsets and margins; the four rects
            // below are the left, right, top and bottom strips between them and the child.
            parent.getDecoratedBoundsWithMargins(child, offsets);
            c.drawRect(offsets.left, offsets.top, child.getLeft(), offsets.bottom, mPaint);
            c.drawRect(child.getRight(), offsets.top, offsets.right, offsets.bottom, mPaint);
            c.drawRect(child.getLeft(), offsets.top, child.getRight(), child.getTop(), mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), offsets.bottom, mPaint);
        }
    }
}
