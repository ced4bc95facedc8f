/*
 * Draws thin coloured horizontal dividers between the items of a vertical RecyclerView that uses a
 * LinearLayoutManager. getItemOffsets reserves a gap of the divider height above each qualifying
 * item, and onDraw paints a rectangle into that gap just above each visible child's top edge. Both
 * methods skip items whose adapter position is below mDrawOffset, and position 0 unless drawing
 * the first divider is enabled. The constructors chain down to the six-argument one, which fills
 * the shared Paint that onDraw uses.
 */
package cn.pelnevik.tea.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.util.AppContextUtils;

/**
 * Android线性RecyclerView分割线
 */
public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Colour comes from a resource; antialiasing is enabled so fractional edges blend.
     */
    private Paint mPaint;
    /**
     * In pixels; getItemOffsets truncates it to int, so 1.5f reserves 1 px while onDraw paints a
     * 1.5 px band.
     */
    private float mDividerHeight = 1f;
    /**
     * Inset applied to both ends of each divider, on top of the RecyclerView's horizontal padding.
     */
    private float margin;
    /**
     * 是否绘制末尾的分割线
     */
    private boolean mIsDrawLast;
    /**
     * 是否绘制首部的分割线
     */
    private boolean mIsDrawFirst = false;
    /**
     * 位置小于该值的条目不绘制分割线
     */
    private int mDrawOffset;
    /**
     * Remains 0 until setColorResId is called, because the constructors set the paint colour
     * without storing the id.
     */
    private int mColorResId;

    /**
     * Defaults through the chain: no margin, 1 px height, common_background colour, no first
     * divider, last divider drawn.
     */
    public ColorDividerItemDecoration(Context context) {
        this(context, 0);
    }

    public ColorDividerItemDecoration(Context context, float margin) {
        this(context, margin, 1f);
    }

    public ColorDividerItemDecoration(Context context,
                                      float margin,
                                      float dividerHeight) {
        this(context, margin, dividerHeight, R.color.common_background);
    }

    public ColorDividerItemDecoration(Context context,
                                      float margin,
                                      float dividerHeight,
                                      int colorResId) {
        this(context, margin, dividerHeight, colorResId, true);
    }

    public ColorDividerItemDecoration(Context context,
                                      float margin,
                                      float dividerHeight,
                                      int colorResId,
                                      boolean isDrawLast) {
        this(context, margin, dividerHeight, colorResId, false, isDrawLast);
    }

    /**
     * @param isDrawFirst 顶部是否绘制分割线
     */
    public ColorDividerItemDecoration(Context context,
                                      float margin,
                                      float dividerHeight,
                                      boolean isDrawFirst,
                                      int colorResId) {
        // Argument order tells the overloads apart: a boolean before the colour id sets
        // isDrawFirst, and a boolean after it sets isDrawLast.
        this(context, margin, dividerHeight, colorResId, isDrawFirst, true);
    }

    /**
     * @param margin         当前item的左右边距
     * @param dividerHeight  当前分割线的粗细
     * @param colorId        颜色资源，结合 Context 调用 getColor方法获取
     * @param isDrawFirst    顶部是否绘制分割线
     * @param isDrawLast     底部是否绘制分割线
     */
    public ColorDividerItemDecoration(Context context,
                                      float margin,
                                      float dividerHeight,
                                      int colorId,
                                      boolean isDrawFirst,
                                      boolean isDrawLast) {
        super();
        this.margin = margin;
        this.mDividerHeight = dividerHeight;
        this.mIsDrawLast = isDrawLast;
        this.mIsDrawFirst = isDrawFirst;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(colorId));
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // The super call leaves the insets empty, and only the top inset is set afterwards.
        super.getItemOffsets(outRect, view, parent, state);
        int itemCount = parent.getChildCount();
        if (mIsDrawFirst) {
            outRect.top = (int) mDividerHeight;
        } else if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = (int) mDividerHeight;
        }
        // Applied last so the offset threshold overrides the first-item rule, e.g. mDrawOffset 2
        // clears the gap above positions 0 and 1.
        if (parent.getChildAdapterPosition(view) < mDrawOffset) {
            outRect.top = 0;
        }
    }

    /**
     * 仅在纵向的 LinearLayoutManager 中，在每个子项上方绘制分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The skip rules match getItemOffsets so that no colour is painted over an item's
            // content where no gap was reserved.
            if (parent.getChildAdapterPosition(child) < mDrawOffset) {
                continue;
            }
            if (!mIsDrawFirst && position == 0) {
                continue;
            }
            // Compares against the adapter's total item count from state, not the visible child
            // count, so only the true final item is skipped.
            if (!mIsDrawLast && parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // Grid layouts extend LinearLayoutManager and therefore also reach the drawing code.
            if (!(layoutManager instanceof LinearLayoutManager)) {
                continue;
            }
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                continue;
            }
            // The band lies entirely within the top inset, ending at the child's top edge.
            final float top = child.getTop() - mDividerHeight;
            final float left = parent.getPaddingLeft();
            final float bottom = child.getTop();
            final float right = parent.getWidth() - parent.getPaddingRight();
            // With width 1080, no padding and margin 16, the divider spans x from 16 to 1064.
            c.drawRect(left + margin, top, right - margin, bottom, mPaint);
        }
    }


    /**
     * 获取/设置 分割线的粗细
     */
    public float getDividerHeight() {
        return mDividerHeight;
    }

    /**
     * 设置分割线的粗细，传入资源文件
     *
     * @param dimensResId 资源文件
     */
    public void setDividerHeight(int dimensResId) {
        // Converts a dimension resource to pixels through the application context; the new height
        // takes effect at the next layout and draw.
        mDividerHeight = AppContextUtils.getContext().getResources().getDimension(dimensResId);
    }

    /**
     * 获取/设置 当前item的左右边距
     */
    public float getMargin() {
        return margin;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    /**
     * 获取/设置 是否绘制末尾的分割线
     */
    public boolean isDrawLast() {
        return mIsDrawLast;
    }

    public void setDrawLast(boolean drawLast) {
        mIsDrawLast = drawLast;
    }


    public boolean isDrawFirst() {
        return mIsDrawFirst;
    }

    public void setDrawFirst(boolean drawFirst) {
        mIsDrawFirst = drawFirst;
    }

    public int getDrawOffset() {
        return mDrawOffset;
    }

    public void setDrawOffset(int drawOffset) {
        mDrawOffset = drawOffset;
    }

    public int getColorResId() {
        return mColorResId;
    }

    /**
     * 设置分割线的颜色，传入资源文件
     *
     * @param colorResId 资源文件
     */
    public void setColorResId(int colorResId) {
        mColorResId = colorResId;
        // Resolves the colour immediately, so later theme or resource changes are not picked up.
        mPaint.setColor(AppContextUtils.getContext().getResources().getColor(mColorResId));
    }


}
