/*
 * Screen with a fixed row of tabs above a ViewPager, driven by the CommonPagerAdapter a subclass
 * supplies. initView sets the adapter and uses the adapter's title list for the tab labels and the
 * off-screen page limit. It builds the MagicIndicator strip only when both the title and fragment
 * lists exist, then moves to the chosen start page. Tapping a tab moves the pager, and
 * ViewPagerHelper feeds pager scrolling back into the strip, so the two stay in step.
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

/**
 * 使用 ButterKnife 绑定
 *   ViewPager mViewPager 和 MagicIndicator magicIndicator
 * 重写 getPagerAdapter方法，传入 CommonPagerAdapter
 * 可以重写 isAdjustMode() 方法，设置是否平分宽度
 * 可以重写 getViewpagerInitPosition() 方法，设置ViewPager初始位置
 */
public abstract class BaseFixTabActivity extends BaseHNXActivity {

    /**
     * The layout must contain both ids, since these fields are filled by ButterKnife and used
     * directly in initView.
     */
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private CommonPagerAdapter mCommonPaggerAdapter;
    private List<String> mDataList;
    private CommonNavigator mCommonNavigator;
    private List<Fragment> mFragmentList;

    @Override
    protected void initView() {
        super.initView();

        // The subclass adapter is requested once and stored; both the title list and the fragment
        // list are read from it.
        mCommonPaggerAdapter = getPagerAdapter();
        mViewPager.setAdapter(mCommonPaggerAdapter);

        // The off-screen limit equals the tab count, so every page is kept alive. Example: 4
        // titles keep all 4 fragments created. Without titles the limit falls back to 3.
        mDataList = Arrays.asList(mCommonPaggerAdapter.getTitleList());
        mFragmentList = mCommonPaggerAdapter.getFragmentList();
        if (mDataList == null || mDataList.isEmpty()) {
            mViewPager.setOffscreenPageLimit(3);
        } else {
            mViewPager.setOffscreenPageLimit(mDataList.size());
        }

        if (mDataList != null && mFragmentList != null) {
            initMagicIndicator();
        }

        // Start-page override runs after the indicator is bound, so the strip follows the jump;
        // negative positions are ignored.
        if (getViewpagerInitPosition() >= 0
                && mDataList != null
                && getViewpagerInitPosition() <= mDataList.size()) {
            mViewPager.setCurrentItem(getViewpagerInitPosition());
        }
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        mCommonNavigator = new CommonNavigator(this);
        // In adjust mode the tabs split the strip's width equally instead of scrolling.
        mCommonNavigator.setAdjustMode(isAdjustMode());
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab is a scaling title view in fake-bold 14sp text; a tap sets the pager to
                // that tab's fixed index.
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(mDataList.get(index));
                titleView.setTextSize(14);
                titleView.setPadding(0, 0, 0, 0);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setNormalColor(getResources().getColor(R.color.common_text_color));
                titleView.setSelectedColor(getResources().getColor(R.color.common_primary_color));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at a fixed 24dp width and 3dp height under the
                // selected tab. Its start edge accelerates and its end edge decelerates, so the
                // line stretches and then catches up while moving.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.common_primary_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A default ColorDrawable is transparent; its reported 24dp width becomes an empty 24dp
        // gap between adjacent tabs only.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(AppContextUtils.getContext(), 24);
            }
        });
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Default start page is the first one.
     */
    protected int getViewpagerInitPosition() {
        return 0;
    }

    protected boolean isAdjustMode() {
        return true;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public MagicIndicator getMagicIndicator() {
        return magicIndicator;
    }

    protected abstract CommonPagerAdapter getPagerAdapter();
}
