/*
 * Runs a goods search screen with a search box and three tabbed result pages, one per sort type:
 * comprehensive, sales and new arrival. A keyword from the search view's search action or
 * right-hand button goes to doSearchLogic. That method reveals the tab strip, the divider lines
 * and the pager, then passes the keyword to each of the three fragments. An empty keyword shows a
 * prompt toast instead. Searches reach the fragments only after getPagerAdapter has filled
 * mFragments and the three fragment fields.
 */
package cn.pelnevik.tea.search.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseFixTabActivity;
import cn.pelnevik.tea.base.ui.adpter.CommonPagerAdapter;
import cn.pelnevik.tea.base.util.KeyBoardUtils;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.main.ui.view.CommonSearchView;
import cn.pelnevik.tea.search.ui.fragment.CommonTeaSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseFixTabActivity implements CommonSearchView.CommonSearchViewListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.search_view)
    CommonSearchView mSearchView;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.line2)
    View mLine2;

    /**
     * Pages in tab order, in the same order their titles are handed to the adapter.
     */
    List<Fragment> mFragments = new ArrayList<>();

    /**
     * Kept as fields so a keyword can be pushed to each page without looking it up in mFragments.
     */
    private CommonTeaSearchFragment mComprehensiveSearchFragment;
    private CommonTeaSearchFragment mSalesSearchFragment;
    private CommonTeaSearchFragment mNewArrivalSearchFragment;

    CommonPagerAdapter mCommonPagerAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected CommonPagerAdapter getPagerAdapter() {
        String[] titles = getResources().getStringArray(R.array.goods_search_sort);
        // Cleared first so that a second call to getPagerAdapter does not add a second set of
        // pages to the list.
        mFragments.clear();
        // Each assignment stores the fragment in its field and adds it to the list in one step, so
        // the field and the list always refer to the same instance.
        mFragments.add(mComprehensiveSearchFragment = CommonTeaSearchFragment.getInstance(CommonTeaSearchFragment.SEARCH_TYPE_COMPREHENSIVE));
        mFragments.add(mSalesSearchFragment = CommonTeaSearchFragment.getInstance(CommonTeaSearchFragment.SEARCH_TYPE_SALES));
        mFragments.add(mNewArrivalSearchFragment = CommonTeaSearchFragment.getInstance(CommonTeaSearchFragment.SEARCH_TYPE_NEW_ARRIVAL));

        mCommonPagerAdapter = new CommonPagerAdapter<>(getSupportFragmentManager(), titles, mFragments);
        return mCommonPagerAdapter;
    }

    @Override
    protected void initEvent() {
        // The base class setup runs before the listeners below are attached.
        super.initEvent();
        mSearchView.setOnCommonSearchViewListener(this);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The soft keyboard belongs to the search box's text field, so it is hidden before
                // finishing so it does not stay on screen.
                KeyBoardUtils.closeKeybord(mSearchView.getEditText(), mActivityContext);
                finish();
            }
        });
    }

    @Override
    public void onSearch(String keyword) {
        doSearchLogic(keyword);
    }

    @Override
    public void onSearchContentClear() {

    }

    @Override
    public void onClickRight(String text) {
        doSearchLogic(text);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only ever shows the content: passing false changes nothing, so results stay visible after an
     * earlier non-empty search.
     */
    public void setContentViewVisible(boolean visible) {
        if (visible) {
            getMagicIndicator().setVisibility(View.VISIBLE);
            mLine1.setVisibility(View.VISIBLE);
            mLine2.setVisibility(View.VISIBLE);
            getViewPager().setVisibility(View.VISIBLE);
        }
    }

    private void doSearchLogic(String text) {
        // For an empty keyword this is a no-op, and the toast below handles that case.
        setContentViewVisible(!TextUtils.isEmpty(text));

        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(R.string.search_goods_name);
            return;
        }

        // Guards against a search that arrives before the pages exist.
        if (mFragments == null || mFragments.isEmpty()) {
            return;
        }

        // All three tabs get the same keyword, so whichever tab is selected shows results for it.
        if (mComprehensiveSearchFragment != null) {
            mComprehensiveSearchFragment.onSearch(text);
        }

        if (mSalesSearchFragment != null) {
            mSalesSearchFragment.onSearch(text);
        }

        if (mNewArrivalSearchFragment != null) {
            mNewArrivalSearchFragment.onSearch(text);
        }

    }

    @Override
    protected boolean hasActionBar() {
        // The layout supplies its own back button and search bar.
        return false;
    }

    @Override
    protected boolean isAdjustMode() {
        return false;
    }
}
