/*
 * Binds each shopping cart entry to a row that shows its picture, names, struck-through original
 * price, discount price, quantity and total, and lets the row change the entry in place. Tapping
 * the state view flips the entry's selected flag and reports the row position to the listener set
 * through setonShoppingCartChange. Changing the quantity writes it to the entry, refreshes the
 * row's total and posts an event carrying the entry. setSelectedAll and changeEditMode change
 * state for the whole adapter and then redraw every row.
 */
package cn.pelnevik.tea.main.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.NumberView;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.base.util.CommonUtil;
import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.base.util.event.EventBusUtil;
import cn.pelnevik.tea.main.data.ShoppingCarTeaEntity;

public class ShoppingCartAdapter extends BaseAdapter<ShoppingCarTeaEntity, BaseVH> {

    private boolean isEditMode;
    @BindView(R.id.tv_state)
    TextView mTvState;
    /**
     * Receives the layout position of a row whose selection was toggled; it may stay null, in
     * which case a toggle is only written to the entry.
     */
    OnShoppingCartChange mOnShoppingCartChange;

    public ShoppingCartAdapter() {
        super(R.layout.item_shopping_cart);
    }

    @Override
    protected void convert(BaseVH helper, ShoppingCarTeaEntity item) {
        helper.setSelected(R.id.tv_state, item.isSelected());
        helper.getView(R.id.tv_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvState = helper.getView(R.id.tv_state);
                // The view's state is flipped first and then copied into the entry, so the entry
                // follows the view and a later rebind restores it through setSelected.
                tvState.setSelected(!tvState.isSelected());
                item.setSelected(tvState.isSelected());
                if (mOnShoppingCartChange != null) {
                    mOnShoppingCartChange.onShoppingCartChange(helper.getLayoutPosition());
                }
            }
        });
        helper.setImageUrl(R.id.iv_goods, item.getPic());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_guige, item.getWaresName());
        TextView tvOriginalpPrice = helper.getView(R.id.tv_original_price);
        // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing is
        // listed next to strike-through to keep it.
        tvOriginalpPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOriginalpPrice.setText(mContext.getResources().getString(R.string.original_price_ps, CommonUtil.getFormatPrice(item.getPrice())));
        helper.setText(R.id.tv_discount_price, mContext.getResources().getString(R.string.rmb_ps, CommonUtil.getFormatPrice(item.getAccountPrice())));
        NumberView numberView = helper.getView(R.id.number_view);

        numberView.setNumber(item.getNum());
        numberView.setOnNumberChangeListener(new NumberView.OnNumberChangeListener() {
            @Override
            public void onNumberChange(int number) {
                item.setNum(number);
                // The row is looked up again by position because it may have been scrolled away or
                // reused by now; a null result skips only the text update, while the entry and the
                // event are still updated.
                TextView tvPrice = (TextView) getViewByPosition(helper.getLayoutPosition(), R.id.tv_price);
                if (tvPrice != null) {
                    tvPrice.setText(mContext.getResources().getString(R.string.total_price_ps, CommonUtil.getFormatPrice(item.getTotalPrice())));
                }
                EventBusUtil.post(new Event<ShoppingCarTeaEntity>(5, item));
            }
        });
        helper.setText(R.id.tv_price, mContext.getResources().getString(R.string.total_price_ps, CommonUtil.getFormatPrice(item.getTotalPrice())));
    }


    @Override
    public int getEmptyLayoutId() {
        return R.layout.layout_empty_shopping_cart;
    }

    public void changeEditMode() {
        isEditMode = !isEditMode;
        notifyDataSetChanged();
    }

    public void setSelectedAll(boolean isSelectedAll) {
        for (ShoppingCarTeaEntity teaEntity : getData()) {
            teaEntity.setSelected(isSelectedAll);
        }
        // Redraws the rows so each state view picks up the new flag through convert.
        notifyDataSetChanged();
    }

    public void setonShoppingCartChange(OnShoppingCartChange onShoppingCartChange) {
        this.mOnShoppingCartChange = onShoppingCartChange;
    }

    public interface OnShoppingCartChange {
        void onShoppingCartChange(int position);
    }
}
