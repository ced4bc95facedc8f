/*
 * Shows first-level categories in a list and the goods of the selected one beside it. initView
 * sets up the list and its click handling. initData fetches the categories once, bound to this
 * activity's lifecycle, fills the adapter and picks the start position from the "index" extra.
 * Every selection, from a click or the initial pick, goes through selectCategory. It marks the row
 * in the adapter and swaps in a CategoryGoodsFragment for that category's id.
 */
package cn.pelnevik.tea.category;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.category.adapter.FirstCategotyAdapter;
import cn.pelnevik.tea.category.data.FirstCategoryEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.sql.SQLException;
import java.util.List;

/**
 * 分类：左边一级分类，右边所选分类的商品
 */
public class CategoryActivity extends BaseHNXActivity {

    /**
     * Holds the loaded categories; selectCategory reads its data list to map a position to a
     * category id.
     */
    private FirstCategotyAdapter mFirstCategotyAdapter;

    /**
     * @param index 默认选中的一级分类位置
     */
    public static void launch(Context context, int index) {
        // The "index" extra is read back in initData under the same key; both must match.
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.category);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_category;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = findViewById(R.id.rv_first_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFirstCategotyAdapter = new FirstCategotyAdapter();
        mFirstCategotyAdapter.bindToRecyclerView(recyclerView);
        mFirstCategotyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the cl_root child select a category; clicks on other child views
                // are ignored.
                if (view.getId() == R.id.cl_root) {
                    selectCategory(position);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // bindToLifecycle ends the subscription with the activity's lifecycle, so a late response
        // is not delivered to a finished screen.
        RxUtil.doAsync(new DataStore().getFirstCategory().compose(this.<HttpResult<FirstCategoryEntity>>bindToLifecycle()),
                new HttpSubscriber<FirstCategoryEntity>() {
                    @Override
                    public void onResultNext(FirstCategoryEntity entity) throws SQLException {
                        mFirstCategotyAdapter.setNewData(entity.getSubMenu());
                        int index = getIntent().getIntExtra("index", 0);
                        // An index past the end falls back to 0, e.g. index 5 with 3 categories
                        // selects position 0. A negative index passes this check, e.g. -1 with 3
                        // categories, and selectCategory's guard then selects nothing.
                        selectCategory(index < mFirstCategotyAdapter.getData().size() ? index : 0);
                    }

                    @Override
                    public void onNetRequestException(HttpResult<FirstCategoryEntity> result) {
                        // Error responses go to the base activity's handleResponseCode.
                        handleResponseCode(result);
                    }

                    @Override
                    public BaseAdapter bindAdapter() {
                        return mFirstCategotyAdapter;
                    }
                });
    }

    private void selectCategory(int position) {
        List<FirstCategoryEntity.SubMenuBean> list = mFirstCategotyAdapter.getData();
        // Out-of-range positions, including any position while the list is empty, leave the
        // current selection untouched.
        if (position < 0 || position >= list.size()) {
            return;
        }
        mFirstCategotyAdapter.setSelectedPosition(position);
        // replace keeps one goods fragment in fl_goods; a new fragment is made even when the same
        // position is chosen again, and commit applies it asynchronously.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_goods, CategoryGoodsFragment.getInstance(list.get(position).getId()))
                .commit();
    }
}
