/*
 * Draws one vertical divider line for each visible RecyclerView child, beneath the items. The
 * paint takes its width and color from the common line resources.
 */
package cn.pelnevik.tea.order.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;

public class RVItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private Paint mPaint;

    public RVItemDecoration(Context mContext) {
        this.mContext = mContext;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.common_line_height));
        mPaint.setColor(mContext.getResources().getColor(R.color.common_line_color));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Lines sit 24dp from the parent's left edge and start 15dp below the parent's top, in
            // parent coordinates. Each line runs down to its child's bottom, so the lines for
            // lower children overlap those above.
            float startX = dip2px(mContext, 24);
            float startY = dip2px(mContext, 15);
            float stopY = child.getBottom();
            c.drawLine(startX, startY, startX, stopY, mPaint);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 15dp at density
     * 1.5 gives 22.5 + 0.5 = 23.0, so 23 pixels, while 24dp at density 3.0 gives 72.5, which
     * truncates to 72.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
