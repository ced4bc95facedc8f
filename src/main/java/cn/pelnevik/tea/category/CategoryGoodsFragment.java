/*
 * Paged two-column grid of the goods in one category, built on BaseListFragment. The category id
 * travels in the fragment arguments. It is added to the base query map on every page request, and
 * a tap opens the goods detail for that item.
 */
package cn.pelnevik.tea.category;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseListFragment;
import cn.pelnevik.tea.category.adapter.SecondCategotyAdapter;
import cn.pelnevik.tea.category.data.SecondCategoryEntity;
import cn.pelnevik.tea.teadetail.ui.GoodsDetailActivity;

import java.util.Map;

import rx.Observable;

/**
 * 一级分类下的商品列表
 */
public class CategoryGoodsFragment extends BaseListFragment<SecondCategoryEntity, SecondCategotyAdapter> {

    /**
     * The id goes in the arguments bundle so the fragment can be recreated by the system with the
     * same category.
     */
    public static CategoryGoodsFragment getInstance(long typeId) {
        CategoryGoodsFragment fragment = new CategoryGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected SecondCategotyAdapter getCustomAdapter() {
        return new SecondCategotyAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns per row.
        return new GridLayoutManager(mActivityContext, 2);
    }

    @Override
    protected Observable<HttpResult<PageResults<SecondCategoryEntity>>> getServerApi() {
        Map<String, Object> map = getQueryMap();
        // Needs the arguments set by getInstance; a fragment created any other way has no
        // "typeId".
        map.put("typeId", getArguments().getLong("typeId"));
        return new DataStore().getSecondCategory(map);
    }

    @Override
    protected void onItemClick(SecondCategotyAdapter adapter, View view, int position, SecondCategoryEntity item) {
        // Opens the detail by goodsId, not by list position.
        GoodsDetailActivity.launch(mActivityContext, item.getGoodsId());
    }
}
