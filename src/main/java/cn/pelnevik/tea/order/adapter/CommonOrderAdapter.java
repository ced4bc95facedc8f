/*
 * Renders each order as a card whose layout is picked by an integer type key, with the order's
 * goods in a nested list. convert sets the status text and creates a new GoodsAdapter for each
 * card, bound to that card's inner RecyclerView. It then registers the action buttons for the
 * order's status as child-click targets, so the hosting screen handles them through this adapter's
 * child-click listener. Tapping a goods row's comment button opens the comment screen for that
 * order and ware.
 */
package cn.pelnevik.tea.order.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseMultiItemAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.comment.WriteCommentActivity;
import cn.pelnevik.tea.order.data.OrderEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CommonOrderAdapter extends BaseMultiItemAdapter<OrderEntity, BaseVH> {

    public CommonOrderAdapter(List<OrderEntity> data) {
        super(data);
        // Keys -1 and 0 share the to-pay layout, so both render with the same view ids.
        addItemType(-1, R.layout.item_order_to_pay);
        addItemType(0, R.layout.item_order_to_pay);
        addItemType(1, R.layout.item_order_to_mail);
        addItemType(2, R.layout.item_order_to_receive);
        addItemType(3, R.layout.item_order_to_comment);
        addItemType(4, R.layout.item_order_to_done);
    }

    @Override
    protected void convert(BaseVH helper, OrderEntity item) {

        helper.setText(R.id.tv_status_string, item.getStatus());

        RecyclerView recyclerView = helper.getView(R.id.rv_child);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The comment button in each goods row is shown only when the order status is 3.
        GoodsAdapter adapter = new GoodsAdapter(item.getOrderStatus() == 3);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(item.getWares());
        // position is the row within this card's goods list, so it indexes item.getWares()
        // directly; any exception from the lookup or the launch is caught and the tap then does
        // nothing.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            try {
                OrderEntity.WaresBean waresBean = item.getWares().get(position);
                WriteCommentActivity.launch(mContext,item.getId(), waresBean.getWaresId(), waresBean.getGoodsImage());
            }catch (Exception e) {
                // ignored
            }
        });


        // Each status registers only the buttons its layout holds; any status outside 0 to 4,
        // including -1, registers none.
        switch (item.getOrderStatus()) {
            case 0:
                helper.setText(R.id.tv_left_time, mContext.getString(R.string.left_time, item.getOrderLeftString()));
                helper.addOnClickListener(R.id.tv_pay);
                break;
            case 1:
                helper.addOnClickListener(R.id.tv_remind_shipment);
                break;
            case 2:
                helper.addOnClickListener(R.id.tv_browse_logistics)
                        .addOnClickListener(R.id.tv_confirm_receive);
                break;
            case 3:
                helper.addOnClickListener(R.id.tv_one_more_order)
                        .addOnClickListener(R.id.tv_comment);
                break;
            case 4:
                helper.addOnClickListener(R.id.tv_single_one_more_oder);
                break;
            default:
                break;
        }
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.layout_empty_order;
    }
}
