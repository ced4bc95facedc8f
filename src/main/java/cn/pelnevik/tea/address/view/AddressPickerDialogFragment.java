/*
 * A bottom dialog for choosing a province, then a city, then a county from the bundled region.json
 * asset. A MagicIndicator tab strip is bound to a ViewPager, and both are driven by two parallel
 * lists: mTitleList for the tab titles and mFragmentList for the pages. Each selection callback
 * rebuilds both lists for the levels chosen so far, adds a placeholder tab for the next level, and
 * calls update to attach a new adapter. Picking a county, or a city that has no counties, passes
 * the result to OnAddressSelectListener through callbackToAc and closes the dialog.
 */
package cn.pelnevik.tea.address.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.address.entity.CityEntity;
import cn.pelnevik.tea.address.entity.CountyEntity;
import cn.pelnevik.tea.address.entity.ProvinceEntity;
import cn.pelnevik.tea.base.ui.adpter.CommonPagerAdapter;
import cn.pelnevik.tea.base.ui.view.ScaleTransitionPagerTitleView;
import cn.pelnevik.tea.base.util.AppContextUtils;
import cn.pelnevik.tea.base.util.ScreenUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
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

public class AddressPickerDialogFragment extends DialogFragment {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Reads mTitleList again on each notifyDataSetChanged. It is created in initMagicIndicator, so
     * update can run only after onCreateView.
     */
    CommonNavigatorAdapter mTitleAdapter;
    OnAddressSelectListener mOnAddressSelectListener;
    private CommonNavigator mCommonNavigator;
    /**
     * Entry i holds the title of page i in mFragmentList; the last entry is a placeholder while
     * the next level is still unchosen.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<ProvinceEntity> mProvinceList;
    /**
     * Set to the first province in onCreateView. City and county are reset to null whenever a
     * higher level is re-picked.
     */
    private ProvinceEntity mCurrentSelectProvince;
    private CityEntity mCurrentSelectCity;
    private CountyEntity mCurrentSelectCounty;
    /**
     * The province page is created once and reused. The city and county pages are rebuilt on every
     * call to their getters.
     */
    ProvinceFragment mProvinceFragment;
    CountyFragment mCountyFragment;
    CityFragment mCityFragment;

    public static AddressPickerDialogFragment newInstance() {
        return new AddressPickerDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog sits at the bottom at full width and 75% of screen height; on a 1920 px
        // screen that is 1440 px.
        params.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.75);
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.dialogSlideAnim);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.MyDialogFramgment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(R.layout.fragment_address_picker, null);
        unbinder = ButterKnife.bind(this, view);
        // The first tab is the placeholder title, paired with the province page added just below.
        mTitleList.add("请选择");

        // region.json is read and parsed synchronously here. It must yield at least one province,
        // because get(0) reads the first one.
        mProvinceList = getProvinceList();
        mCurrentSelectProvince = mProvinceList.get(0);
        mFragmentList.add(getProvinceFragment());
        initMagicIndicator();
        return view;
    }

    @OnClick(R.id.iv_close)
    public void onViewClick(View view) {
        dismiss();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the views are bound and the indicator is set up, and shows the province page.
        update(0);
    }

    /**
     * Builds a new adapter from the current titles and pages on every call, then selects
     * currentItem and refreshes the tab strip. After a city that has counties there are 3 pages,
     * and currentItem 2 shows the county page.
     */
    private void update(int currentItem) {
        String[] titles = new String[mTitleList.size()];
        mTitleList.toArray(titles);
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), titles, mFragmentList);
        pagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(currentItem);
        mTitleAdapter.notifyDataSetChanged();
    }

    private ProvinceFragment getProvinceFragment() {
        if (mProvinceFragment == null) {
            mProvinceFragment = ProvinceFragment.newInstance(mProvinceList);
            mProvinceFragment.setOnProvinceSelectCallback(new ProvinceFragment.OnProvinceSelectCallback() {
                @Override
                public void onProvinceSelect(ProvinceEntity provinceEntity) {
                    // Choosing a province drops any city or county and cuts the flow back to two
                    // pages: the province and a new city list.
                    mCurrentSelectProvince = provinceEntity;
                    mCurrentSelectCity = null;
                    mCurrentSelectCounty = null;
                    mTitleList.clear();
                    mTitleList.add(mCurrentSelectProvince.getLabel());
                    mTitleList.add("请选择");
                    mFragmentList.clear();
                    mFragmentList.add(getProvinceFragment());
                    mFragmentList.add(getCityFragment());
                    update(1);
                }
            });
        }
        return mProvinceFragment;
    }

    private CityFragment getCityFragment() {

        // Builds the city list from the currently selected province's children.
        mCityFragment = CityFragment.newInstance(mCurrentSelectProvince.getChildren());

        mCityFragment.setOnCitySelectCallback(new CityFragment.OnCitySelectCallback() {
            @Override
            public void onCitySelect(CityEntity cityEntity) {
                mCurrentSelectCity = cityEntity;
                mCurrentSelectCounty = null;
                mTitleList.clear();
                mTitleList.add(mCurrentSelectProvince.getLabel());
                mTitleList.add(mCurrentSelectCity.getLabel());
                mFragmentList.clear();
                mFragmentList.add(getProvinceFragment());
                mFragmentList.add(getCityFragment());
                // A city with no counties completes the pick here, leaving the county null.
                // Otherwise a placeholder tab and a county page are added.
                if (mCurrentSelectCity.getChildren() == null || mCurrentSelectCity.getChildren().isEmpty()) {
                    callbackToAc();
                }else {
                    mTitleList.add("请选择");
                    mFragmentList.add(getCountyFragment());
                }
                update(2);
            }
        });
        return mCityFragment;
    }

    /**
     * Does nothing unless a listener is set. The labels are concatenated with no separator, so
     * "A", "B" and "C" become "ABC". The dialog is dismissed after the listener runs.
     */
    private void callbackToAc() {
        if (mOnAddressSelectListener != null){
            StringBuilder stringBuilder = new StringBuilder();
            if (mCurrentSelectProvince != null) {
                stringBuilder.append(mCurrentSelectProvince.getLabel());
            }

            if (mCurrentSelectCity != null) {
                stringBuilder.append(mCurrentSelectCity.getLabel());
            }

            if (mCurrentSelectCounty != null) {
                stringBuilder.append(mCurrentSelectCounty.getLabel());
            }

            mOnAddressSelectListener.onAddressSelectListener(mCurrentSelectProvince,mCurrentSelectCity,mCurrentSelectCounty,stringBuilder.toString());
            dismiss();
        }
    }

    private CountyFragment getCountyFragment() {

        // Builds the county list from the currently selected city's children.
        mCountyFragment = CountyFragment.newInstance(mCurrentSelectCity.getChildren());

        mCountyFragment.setOnCountySelectCallback(new CountyFragment.OnCountySelectCallback() {
            @Override
            public void onCountySelect(CountyEntity countyEntity) {
                mCurrentSelectCounty = countyEntity;
                mTitleList.clear();
                mTitleList.add(mCurrentSelectProvince.getLabel());
                mTitleList.add(mCurrentSelectCity.getLabel());
                mTitleList.add(mCurrentSelectCounty.getLabel());
                mFragmentList.clear();
                mFragmentList.add(getProvinceFragment());
                mFragmentList.add(getCityFragment());
                mFragmentList.add(getCountyFragment());
                // Shows the county's label on the third tab before callbackToAc reports the result
                // and dismisses.
                update(2);
                callbackToAc();
            }
        });
        return mCountyFragment;
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        mCommonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their own widths instead of being stretched across the
        // strip.
        mCommonNavigator.setAdjustMode(false);
        mTitleAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Because the count comes from mTitleList, that list must mirror mFragmentList for
                // tab taps to reach the matching page.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setPadding(6, 0, 6, 0);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.common_text_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.common_primary_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab tap jumps the pager to the page with the same index.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the 24 dp line width set below, so the underline has a fixed
                // width under each title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.common_primary_color));
                return indicator;
            }
        };
        mCommonNavigator.setAdapter(mTitleAdapter);

        magicIndicator.setNavigator(mCommonNavigator);
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A transparent ColorDrawable that reports a 24 dp width acts as the gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(AppContextUtils.getContext(), 24);
            }
        });
        // Connects pager scrolling and page changes to the indicator.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    /**
     * Reads the whole asset line by line into one string, dropping the line breaks, and parses it
     * with Gson into a province list. An IOException is only printed, and parsing then runs on
     * whatever was read.
     */
    private List<ProvinceEntity> getProvinceList() {
        StringBuilder stringBuilder = new StringBuilder();

        AssetManager assetManager = getContext().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open("region.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        return gson.fromJson(stringBuilder.toString(), new TypeToken<List<ProvinceEntity>>() {
        }.getType());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * If no listener is set when a pick completes, callbackToAc neither reports nor dismisses.
     */
    public void setOnAddressSelectListener(OnAddressSelectListener onAddressSelectListener) {
        this.mOnAddressSelectListener = onAddressSelectListener;
    }

    /**
     * countyEntity is null when the chosen city has no counties.
     */
    public interface OnAddressSelectListener {
        void onAddressSelectListener(ProvinceEntity provinceEntity, CityEntity cityEntity, CountyEntity countyEntity, String address);
    }
}
