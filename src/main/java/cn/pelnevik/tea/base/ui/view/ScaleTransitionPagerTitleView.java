/*
 * Extends the MagicIndicator color-transition tab title so that it also scales. onEnter grows the
 * title from mMinScale to 1 as enterPercent goes from 0 to 1, and onLeave shrinks it from 1 back
 * to mMinScale. With the 0.875 default, halfway in either direction gives 0.9375.
 */
package cn.pelnevik.tea.base.ui.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView{

    private float mMinScale = 0.875F;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        setScaleX(mMinScale + (1.0F - mMinScale) * enterPercent);
        setScaleY(mMinScale+ (1.0F - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setScaleX((mMinScale - 1.0F) * leavePercent + 1.0F);
        setScaleY((mMinScale - 1.0F) * leavePercent + 1.0F);
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * The new value takes effect at the next onEnter or onLeave call.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
