/*
 * Draws a timeline in a RecyclerView's left gutter. getItemOffsets shifts every row right by the
 * gutter, and onDraw draws each attached child's gray line segment at the gutter's centre, plus a
 * node at a fixed offset below the row's top. Adapter position 0 gets the currentNode drawable
 * when one is given, and its segment starts at its node. The last position's segment stops at its
 * node, and every other node is a small gray dot.
 */
package cn.pelnevik.tea.order.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 物流时间轴：左侧留出 leftGutter，画一条竖线，每行一个节点（最新一条用 currentNode，其余为灰点）
 */
public class TimelineDecoration extends RecyclerView.ItemDecoration {
    /**
     * Width reserved on the left of each row; the line and the nodes are centred in it at x =
     * mLeftGutter / 2.
     */
    private final int mLeftGutter;
    private final int mNodeSize;
    private final Drawable mCurrentNode;
    /**
     * Distance from a row's top to its node centre, e.g. a child top of 100 and mNodeTop 20 put
     * the node at y = 120.
     */
    private final int mNodeTop;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimelineDecoration(int leftGutter, int nodeSize, Drawable currentNode, int nodeTop, int lineWidth) {
        mLeftGutter = leftGutter;
        mNodeSize = nodeSize;
        mCurrentNode = currentNode;
        mNodeTop = nodeTop;
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(lineWidth);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the left side is inset, so rows keep their own top, right and bottom spacing.
        outRect.set(mLeftGutter, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float x = mLeftGutter / 2f;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            float nodeY = child.getTop() + mNodeTop;
            float top = position == 0 ? nodeY : child.getTop();
            // With one item, position 0 is also the last, so top and bottom both equal nodeY and
            // the line has zero length.
            float bottom = position == parent.getAdapter().getItemCount() - 1 ? nodeY : child.getBottom();
            c.drawLine(x, top, x, bottom, mPaint);
            if (position == 0 && mCurrentNode != null) {
                int half = mNodeSize / 2;
                // Square of nodeSize centred on the node; integer halving loses a pixel on odd
                // sizes, e.g. 15 gives half 7 and a 14-pixel box.
                mCurrentNode.setBounds((int) x - half, (int) nodeY - half, (int) x + half, (int) nodeY + half);
                mCurrentNode.draw(c);
            } else {
                // Radius is a quarter of nodeSize in the line's gray paint; position 0 also lands
                // here when mCurrentNode is null.
                c.drawCircle(x, nodeY, mNodeSize / 4f, mPaint);
            }
        }
    }
}
