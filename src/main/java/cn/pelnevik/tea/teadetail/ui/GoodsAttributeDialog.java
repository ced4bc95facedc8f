/*
 * Dialog where the user picks one specification of a goods item, sets a quantity and then adds it
 * to the cart or buys it. The constructor takes the specification list from the goods detail,
 * onCreate inflates the layout and binds the views, and bindData then fills a tag flow with one
 * tag per specification. Selecting a tag makes it the current specification and shows its prices.
 * Either button passes that specification's id and the NumberView quantity to the registered
 * listener and dismisses the dialog.
 */
package cn.pelnevik.tea.teadetail.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.dialog.BaseDialog;
import cn.pelnevik.tea.base.ui.NumberView;
import cn.pelnevik.tea.base.util.AppContextUtils;
import cn.pelnevik.tea.teadetail.data.GoodsDetailEntity;

import com.allen.library.SuperTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class GoodsAttributeDialog extends BaseDialog implements TagFlowLayout.OnTagClickListener {
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_count)
    LinearLayout mLlCount;
    @BindView(R.id.line)
    TextView mLine;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.stv_add_to_shopping_card)
    SuperTextView mStvAddToShoppingCard;
    @BindView(R.id.stv_purchase)
    SuperTextView mStvPurchase;
    Unbinder unbinder;
    @BindView(R.id.tfl)
    TagFlowLayout mTfl;
    @BindView(R.id.tv_real_price)
    TextView mTvRealPrice;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.fl_goods)
    FrameLayout mFlGoods;
    @BindView(R.id.specification)
    TextView mSpecification;
    @BindView(R.id.number_view)
    NumberView mNumberView;
    /**
     * Shared between the tag adapter and onTagClick, so a tag's position is also its index in this
     * list.
     */
    private List<GoodsDetailEntity.WaresBean> nWaresBeanList;
    private TagAdapter<GoodsDetailEntity.WaresBean> mGoodsAttributeAdapter;
    GoodsAttributeDialogFragment.OnGoodsAttributeDialogFragmentClick mOnGoodsAttributeDialogFragmentClick;
    /**
     * The specification the buttons act on, which stays null until bindData or a tag click sets
     * it.
     */
    private GoodsDetailEntity.WaresBean mCurrentWaresBean;

    private GoodsDetailEntity mGoodsDetailEntity;

    public GoodsAttributeDialog(Context context, GoodsDetailEntity goodsDetailEntity) {
        super(context);
        mGoodsDetailEntity = goodsDetailEntity;
        nWaresBeanList = goodsDetailEntity.getWares();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_goods_arrtibute);
        unbinder = ButterKnife.bind(this);

    }

    @OnClick({R.id.stv_add_to_shopping_card, R.id.stv_purchase})
    public void onViewClicked(View view) {
        // With no listener or no selected specification, the click does nothing and the dialog
        // stays open.
        if (mOnGoodsAttributeDialogFragmentClick == null || mCurrentWaresBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.stv_add_to_shopping_card:
                mOnGoodsAttributeDialogFragmentClick.onAddToShoppingcartClick(mCurrentWaresBean.getWaresId(), mNumberView.getNumber());
                dismiss();
                break;
            case R.id.stv_purchase:
                mOnGoodsAttributeDialogFragmentClick.onPurchaseClick(mCurrentWaresBean.getWaresId(), mNumberView.getNumber());
                dismiss();
                break;
        }
    }

    /**
     * Must be called after onCreate, since it uses the bound tag layout. The passed wares becomes
     * the current selection before the list check, so the buttons work even when there are no tags
     * to show.
     */
    public void bindData(GoodsDetailEntity.WaresBean wares) {
        if (wares == null) {
            return;
        }
        mCurrentWaresBean = wares;
        if (nWaresBeanList == null || nWaresBeanList.isEmpty()) {
            return;
        }
        mGoodsAttributeAdapter = new TagAdapter<GoodsDetailEntity.WaresBean>(nWaresBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsDetailEntity.WaresBean goods) {
                // Inflated with attachToRoot false so that the flow layout, not the inflater, adds
                // each tag view.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_goods_attribute, parent, false);
                tv.setText(goods.getWaresName());
                return tv;
            }
        };
        mTfl.setAdapter(mGoodsAttributeAdapter);
        mTfl.setOnTagClickListener(this);
        // select the first specification by default
        mTfl.getChildAt(0).performClick();
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Replaces the selection set by bindData, so from here on the buttons use the tapped
        // specification.
        mCurrentWaresBean = nWaresBeanList.get(position);
        mTvRealPrice.setText(AppContextUtils.getContext().getResources().getString(R.string.rmb_ps,
                mCurrentWaresBean.getAccountPrice()));
        mTvOriginalPrice.setText(AppContextUtils.getContext().getResources().getString(R.string
                .rmb_ps, mCurrentWaresBean.getPrice()));
        return false;
    }


    /**
     * The listener must be set before a button is tapped, otherwise onViewClicked ignores the tap.
     */
    public void setOnGoodsAttributeDialogFragmentClick(GoodsAttributeDialogFragment
                                                               .OnGoodsAttributeDialogFragmentClick onGoodsAttributeDialogFragmentClick) {
        this.mOnGoodsAttributeDialogFragmentClick = onGoodsAttributeDialogFragmentClick;
    }

    /**
     * Callback contract for the two buttons, carrying the selected specification's id and the
     * chosen quantity.
     */
    public interface OnGoodsAttributeDialogFragmentClick {
        void onAddToShoppingcartClick(long waresId,int num);

        void onPurchaseClick(long waresId,int num);
    }
}
