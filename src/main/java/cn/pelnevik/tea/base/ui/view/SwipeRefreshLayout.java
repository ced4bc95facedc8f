/*
 * Extends the AndroidX SwipeRefreshLayout to tint the progress spinner with the app's primary
 * color in both constructors, and lets an optional listener decide touch interception.
 */
package cn.pelnevik.tea.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.pelnevik.tea.R;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    OnInterceptTouchEvent monInterceptTouchEvent;


    public SwipeRefreshLayout(Context context) {
        super(context);
        init();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setColorSchemeColors(getResources().getColor(R.color.common_primary_color));
    }

    /**
     * Super's decision is computed first on every event, so its own drag tracking still runs, and
     * is passed to the listener, whose return value replaces it; with no listener, super's answer
     * is returned unchanged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (monInterceptTouchEvent != null) {
            return monInterceptTouchEvent.onInterceptTouchEvent(event,super.onInterceptTouchEvent(event));
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setonInterceptTouchEvent(OnInterceptTouchEvent event){
        this.monInterceptTouchEvent = event;
    }

    public interface OnInterceptTouchEvent {
        boolean onInterceptTouchEvent(MotionEvent event,boolean isIntercept);
    }

}
