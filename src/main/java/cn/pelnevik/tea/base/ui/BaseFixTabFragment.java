/*
 * Builds a tabbed page where a ViewPager is paired with a MagicIndicator tab strip. initView takes
 * a CommonPagerAdapter from the subclass, sets it on the pager and reads the adapter's titles and
 * fragments. When both are non-null, it builds the tab strip and binds it to the pager. Each tab
 * is a scaling title that selects its page on click, shown above a fixed-size line indicator, with
 * fixed-width gaps between tabs. Subclasses choose the adapter, whether the tabs fill the width,
 * and the starting page. The bound views magicIndicator and mViewPager must exist before initView
 * runs.
 */
package cn.pelnevik.tea.base.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.CommonPagerAdapter;
import cn.pelnevik.tea.base.ui.view.ScaleTransitionPagerTitleView;
import cn.pelnevik.tea.base.util.AppContextUtils;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class BaseFixTabFragment extends BaseHNXFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private CommonNavigator mCommonNavigator;
    private CommonPagerAdapter mCommonPaggerAdapter;

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public MagicIndicator getMagicIndicator() {
        return magicIndicator;
    }

    private List<String> mDataList;
    private List<Fragment> mFragmentList;


    //如果要设置自定义adapter、请继承CommonPagerAdapter，否则报错
    protected abstract CommonPagerAdapter getPagerAdapter();

    /**
     * Passed to CommonNavigator.setAdjustMode; the default true lets the tabs share the strip's
     * width instead of scrolling.
     */
    protected boolean isAdjustMode() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mCommonPaggerAdapter = getPagerAdapter();
        mViewPager.setAdapter(mCommonPaggerAdapter);
        // The title list is a fixed-size view of the adapter's title array, and its size drives
        // both the offscreen limit and the tab count.
        mDataList = Arrays.asList(mCommonPaggerAdapter.getTitleList());
        mFragmentList = mCommonPaggerAdapter.getFragmentList();
        if (mDataList != null && !mDataList.isEmpty()) {
            // An offscreen limit equal to the title count keeps every page's fragment alive once
            // it is created: with 4 titles the limit is 4. With no titles the limit falls back to
            // 3.
            mViewPager.setOffscreenPageLimit(mDataList.size());
        } else {
            mViewPager.setOffscreenPageLimit(3);
        }
        // Tabs are built only when both titles and fragments are present; otherwise the pager
        // still works, but with no indicator attached.
        if (mDataList != null && mFragmentList != null) {
            initMagicIndicator();
        }
        // Only a non-negative start position no greater than the title count is passed to
        // setCurrentItem; any other value leaves the pager on its default page.
        if (getViewpagerInitPosition() >= 0 && mDataList != null
                && getViewpagerInitPosition() <= mDataList.size()) {
            mViewPager.setCurrentItem(getViewpagerInitPosition());
        }
    }

    /**
     * Override to open the pager on another page; the default 0 shows the first.
     */
    protected int getViewpagerInitPosition() {
        return 0;
    }

    /**
     * Makes a CommonNavigator whose adapter creates one title view per entry of mDataList and one
     * line indicator. It then attaches the navigator to the MagicIndicator and ties it to
     * mViewPager.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        mCommonNavigator = new CommonNavigator(mActivityContext);
        mCommonNavigator.setAdjustMode(isAdjustMode());
        CommonNavigatorAdapter mCommonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return null == mDataList ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles are 14sp bold with no padding, drawn in common_text_color when unselected
                // and common_primary_color when selected.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);

                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.common_text_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.common_primary_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is captured per tab, so each title jumps to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 24dp width rather than the title's
                // width; a 3dp height with a 1.5dp radius gives fully rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                // The start edge accelerates and the end edge decelerates, so the line stretches
                // and then shrinks as it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.common_primary_color));
                return indicator;
            }
        };
        mCommonNavigator.setAdapter(mCommonNavigatorAdapter);

        magicIndicator.setNavigator(mCommonNavigator);
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer(); // must after setNavigator
        // SHOW_DIVIDER_MIDDLE puts a divider only between adjacent titles, not before the first or
        // after the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set is transparent, so only its overridden 24dp intrinsic
        // width matters and the divider acts as spacing.
        titleContainer.setDividerDrawable(new ColorDrawable() {

            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(AppContextUtils.getContext(), 24);
            }
        });
        // Forwards the pager's scroll and selection events to the indicator so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

}
