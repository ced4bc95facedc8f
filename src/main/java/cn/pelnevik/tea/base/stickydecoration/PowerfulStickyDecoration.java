/*
 * Reserves and paints group headers and dividers for a RecyclerView. getItemOffsets leaves
 * mGroupHeight of space above the first row of each group and mDivideHeight above the other rows
 * of the group, and rows whose group name is null get no space. onDrawOver goes through the
 * visible children, draws a divider in each divider gap, and draws a header for each group-first
 * row and for the top child. It records every header rect in mHeaderRects, and the touch listener
 * added on the first draw uses those rects to report taps on a header. Builder writes its settings
 * straight into the single decoration that build returns.
 */
package cn.pelnevik.tea.base.stickydecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a header view above the first row of each group, keeps the current group's header
 * pinned at the top (pushed up by the next one), and draws dividers between rows of a group.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener mGroupListener;
    /**
     * Header height in pixels. It is 0 unless setGroupHeight is called, and then headers take no
     * space.
     */
    private int mGroupHeight;
    private boolean mAlignLeft = true;
    private int mDivideHeight;
    private int mDivideMargin;
    private OnGroupClickListener mOnGroupClickListener;
    private final Paint mGroupPaint = new Paint();
    private final Paint mDividePaint = new Paint();
    /**
     * Header bounds drawn in the last frame, keyed by the first position of their group.
     */
    private final SparseArray<Rect> mHeaderRects = new SparseArray<>();
    /**
     * Set once a listener exists and the first onDrawOver has run, so the RecyclerView gets one
     * touch listener, not one per frame.
     */
    private boolean mTouchListenerAdded;

    private PowerfulStickyDecoration(PowerGroupListener groupListener) {
        mGroupListener = groupListener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows without an adapter position, such as those being removed, and ungrouped rows keep a
        // zero offset.
        if (position == RecyclerView.NO_POSITION || mGroupListener.getGroupName(position) == null) {
            return;
        }
        // For names A, A, B at positions 0, 1 and 2, the tops are mGroupHeight, mDivideHeight and
        // mGroupHeight.
        outRect.top = isFirstInGroup(position) ? mGroupHeight : mDivideHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The listener is added here because this is the first callback that has the RecyclerView
        // at hand.
        addTouchListener(parent);
        // Cleared every frame, so taps only hit headers that were drawn in the latest frame.
        mHeaderRects.clear();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String groupName = mGroupListener.getGroupName(position);
            if (groupName == null) {
                continue;
            }
            boolean firstInGroup = isFirstInGroup(position);
            // A non-first row below the top draws its divider in the gap that getItemOffsets left
            // above child.getTop(). A non-first top row goes on instead to get the pinned header
            // of its group.
            if (!firstInGroup && i != 0) {
                c.drawRect(left + mDivideMargin, child.getTop() - mDivideHeight, right - mDivideMargin, child.getTop(), mDividePaint);
                continue;
            }
            // The top row's header stays pinned; the next group's header pushes it up.
            int bottom = Math.max(mGroupHeight, child.getTop());
            // Only the top child can be pushed. If the next position starts another group and this
            // child ends above the header's bottom, the header moves up with it. With mGroupHeight
            // 100 and the child spanning -60 to 40, bottom becomes 40 and the header is drawn from
            // -60 to 40.
            if (i == 0) {
                // When the top child is the last row, position + 1 equals the item count, so
                // getGroupName must handle a position past the end.
                String nextName = mGroupListener.getGroupName(position + 1);
                if (nextName != null && !TextUtils.equals(groupName, nextName) && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
            }
            // A top child in the middle of a group walks back to the group's first position, so
            // both the header view and the click report belong to that group.
            int groupPosition = getGroupFirstPosition(position);
            drawGroupView(c, groupPosition, left, bottom - mGroupHeight, right, bottom);
        }
    }

    private void drawGroupView(Canvas c, int groupPosition, int left, int top, int right, int bottom) {
        // The background is painted and the rect recorded even when getGroupView returns null, so
        // the header is still clickable.
        c.drawRect(left, top, right, bottom, mGroupPaint);
        mHeaderRects.put(groupPosition, new Rect(left, top, right, bottom));
        View groupView = mGroupListener.getGroupView(groupPosition);
        if (groupView == null) {
            return;
        }
        int width = right - left;
        // The width is capped at the header width, while the height is forced to exactly
        // mGroupHeight.
        groupView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(mGroupHeight, View.MeasureSpec.EXACTLY));
        // Right alignment example: with right 1080 and a measured width of 200, the view starts at
        // 880.
        int viewLeft = mAlignLeft ? left : right - groupView.getMeasuredWidth();
        // The view is laid out at its own origin and placed by translating the canvas. It is never
        // attached to a parent.
        groupView.layout(0, 0, groupView.getMeasuredWidth(), mGroupHeight);
        // save and restore keep the translation from affecting later drawing in this pass.
        c.save();
        c.translate(viewLeft, top);
        groupView.draw(c);
        c.restore();
    }

    private boolean isFirstInGroup(int position) {
        // TextUtils.equals handles null, so a row that comes after an ungrouped row counts as the
        // first row of its group.
        return position == 0 || !TextUtils.equals(mGroupListener.getGroupName(position - 1), mGroupListener.getGroupName(position));
    }

    private int getGroupFirstPosition(int position) {
        // The loop stops at position 0 at the latest, since isFirstInGroup(0) is true. Its cost
        // grows with how far the row sits into its group.
        while (!isFirstInGroup(position)) {
            position--;
        }
        return position;
    }

    private void addTouchListener(RecyclerView parent) {
        if (mTouchListenerAdded || mOnGroupClickListener == null) {
            return;
        }
        mTouchListenerAdded = true;
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private int mDownGroup = RecyclerView.NO_POSITION;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // The touch is hit-tested against the rects of the last drawn frame.
                int group = findGroup((int) e.getX(), (int) e.getY());
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    mDownGroup = group;
                } else if (e.getAction() == MotionEvent.ACTION_UP && group != RecyclerView.NO_POSITION && group == mDownGroup) {
                    mDownGroup = RecyclerView.NO_POSITION;
                    mOnGroupClickListener.onClick(group);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Returns the key, the first position of the group, of the first rect that contains the point,
     * or NO_POSITION when no header is hit.
     */
    private int findGroup(int x, int y) {
        for (int i = 0; i < mHeaderRects.size(); i++) {
            if (mHeaderRects.valueAt(i).contains(x, y)) {
                return mHeaderRects.keyAt(i);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Every setter changes the one decoration directly, so calling a setter even after build still
     * changes the decoration that build returned.
     */
    public static class Builder {
        private final PowerfulStickyDecoration mDecoration;

        private Builder(PowerGroupListener groupListener) {
            mDecoration = new PowerfulStickyDecoration(groupListener);
        }

        public static Builder init(PowerGroupListener groupListener) {
            return new Builder(groupListener);
        }

        public Builder setGroupHeight(int groupHeight) {
            mDecoration.mGroupHeight = groupHeight;
            return this;
        }

        /**
         * false puts the group view at the right end of the header.
         */
        public Builder isAlignLeft(boolean alignLeft) {
            mDecoration.mAlignLeft = alignLeft;
            return this;
        }

        public Builder setGroupBackground(int color) {
            mDecoration.mGroupPaint.setColor(color);
            return this;
        }

        public Builder setDivideColor(int color) {
            mDecoration.mDividePaint.setColor(color);
            return this;
        }

        public Builder setDivideHeight(int divideHeight) {
            mDecoration.mDivideHeight = divideHeight;
            return this;
        }

        public Builder setDivideMargin(int divideMargin) {
            mDecoration.mDivideMargin = divideMargin;
            return this;
        }

        public Builder setOnClickListener(OnGroupClickListener listener) {
            mDecoration.mOnGroupClickListener = listener;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return mDecoration;
        }
    }
}
