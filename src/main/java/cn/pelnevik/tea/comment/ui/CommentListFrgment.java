/*
 * Shows a paged comment list in one of two modes chosen by the goodsId argument. A nonzero goods
 * id selects that item's comments, while a missing or zero id selects the user's own comments.
 * initView fixes the mode from the arguments. getCustomAdapter then picks the matching row layout,
 * and getServerApi adds the matching key to the base class's paging map before fetching through
 * DataStore.
 */
package cn.pelnevik.tea.comment.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseListFragment;
import cn.pelnevik.tea.base.ui.view.ColorDividerItemDecoration;
import cn.pelnevik.tea.comment.adapter.CommentAdapter;
import cn.pelnevik.tea.comment.adapter.MyCommentAdapter;
import cn.pelnevik.tea.comment.data.CommentEntity;

import java.util.Map;

import rx.Observable;

/**
 * description：评论列表
 */

public class CommentListFrgment extends BaseListFragment<CommentEntity, CommentAdapter> {

    private long goodsId;
    //是否是我的评论：true：查询我的评论列表；false：商品下的评论列表
    private boolean isMyCommentList;

    public static CommentListFrgment getInstance(long goodsId) {
        CommentListFrgment frgment = new CommentListFrgment();
        Bundle bundle = new Bundle();
        bundle.putLong("goodsId", goodsId);
        frgment.setArguments(bundle);
        return frgment;
    }

    public static CommentListFrgment getInstance() {
        CommentListFrgment frgment = new CommentListFrgment();
        Bundle bundle = new Bundle();
        frgment.setArguments(bundle);
        return frgment;
    }

    @Override
    protected CommentAdapter getCustomAdapter() {
        if(isMyCommentList){
            return new MyCommentAdapter(R.layout.item_my_comment);
        }else{
            return new CommentAdapter(R.layout.item_comment);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected void initView() {
        // getInstance() stores no goodsId, so getLong returns its default 0 here.
        goodsId = getArguments().getLong("goodsId");
        isMyCommentList = goodsId==0;
        // The mode is set before super.initView() runs, so setup done there sees the final goodsId
        // and isMyCommentList.
        super.initView();
    }

    @Override
    protected Observable<HttpResult<PageResults<CommentEntity>>> getServerApi() {
        // Example: goodsId 35 sends goodsId=35, while goodsId 0 sends type=2 instead; the map
        // never gets both keys.
        Map<String, Object> queryMap = getQueryMap();
        if(isMyCommentList){
            queryMap.put("type", 2);// 2：我的评价
        }else{
            queryMap.put("goodsId", goodsId);
        }
        return new DataStore().getCommentList(queryMap);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Separates items with a gap of common_dp_10 drawn in the common background colour.
        return new ColorDividerItemDecoration(mActivityContext, 0,
                getResources().getDimension(R.dimen.common_dp_10), R.color
                .common_background);
    }

}
