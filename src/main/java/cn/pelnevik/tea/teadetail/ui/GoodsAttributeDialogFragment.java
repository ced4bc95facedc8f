/*
 * Shows the wares of a product as single-select tags in a dialog docked to the bottom of the
 * screen, updates the price labels and image for the chosen ware, and passes that ware's id and a
 * count to a listener. The ware list goes into the fragment arguments in newInstance and is read
 * back in initData, after ButterKnife binds the views in onViewCreated. When the list is
 * non-empty, the first tag is clicked automatically, so a ware is current as soon as the dialog
 * opens. The add-to-cart and purchase buttons report the current ware's id and the NumberView
 * count to the registered callback and then dismiss the dialog. The callback must be set with
 * setOnGoodsAttributeDialogFragmentClick before a button is tapped, or the taps are ignored.
 */
package cn.pelnevik.tea.teadetail.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.NumberView;
import cn.pelnevik.tea.base.util.AppContextUtils;
import cn.pelnevik.tea.base.util.image.ImageUtil;
import cn.pelnevik.tea.teadetail.data.GoodsDetailEntity;

import com.allen.library.SuperTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.io.Serializable;
import java.util.List;

/**
 * 选择商品属性，并根据选择的属性添加数量
 */
public class GoodsAttributeDialogFragment extends DialogFragment {

    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_real_price)
    TextView mTvRealPrice;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.tfl)
    TagFlowLayout mTfl;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.number_view)
    NumberView mNumberView;
    @BindView(R.id.stv_add_to_shopping_card)
    SuperTextView mStvAddToShoppingCard;
    @BindView(R.id.stv_purchase)
    SuperTextView mStvPurchase;
    /**
     * Set in onViewCreated and released in onDestroyView, and the bound view fields are only valid
     * between those two calls.
     */
    Unbinder unbinder;
    private TagAdapter<GoodsDetailEntity.WaresBean> mGoodsAttributeAdapter;
    /**
     * Tag positions index into this list, so it must keep the order the adapter was given.
     */
    private List<GoodsDetailEntity.WaresBean> mWaresBeanList;
    private GoodsDetailEntity mGoodsDetailEntity;
    /**
     * Stays null until the first tag click, and while it is null both action buttons do nothing.
     */
    private GoodsDetailEntity.WaresBean mCurrentWaresBean;
    /**
     * When this is null, button taps are dropped without dismissing the dialog.
     */
    OnGoodsAttributeDialogFragmentClick mOnGoodsAttributeDialogFragmentClick;


    /**
     * The cast requires the list's actual class to be Serializable (for example ArrayList),
     * otherwise a ClassCastException is thrown here.
     */
    public static GoodsAttributeDialogFragment newInstance(List<GoodsDetailEntity.WaresBean> waresBeanList) {
        GoodsAttributeDialogFragment goodsAttributeDialogFragment = new GoodsAttributeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("waresBeanList", (Serializable) waresBeanList);
        goodsAttributeDialogFragment.setArguments(bundle);
        return goodsAttributeDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window layout is applied in onStart, once the dialog exists: BOTTOM gravity with
        // MATCH_PARENT width and WRAP_CONTENT height docks the content to the bottom edge across
        // the full screen width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // A transparent background replaces the window's default one, so only the inflated
        // layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.dialogSlideAnim);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, hence onCreate.
        setStyle(STYLE_NORMAL, R.style.MyDialogFramgment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() can be null here, hence the check; when it is present, both back and touches
        // outside the content close the dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        // With a null parent the root's layout params are dropped, so the window size set in
        // onStart decides the dialog's size.
        return inflater.inflate(R.layout.fragment_goods_arrtibute, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initData, which reads mTfl, the price views and the image
        // view.
        unbinder = ButterKnife.bind(this, view);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the button listeners; calling this a second time makes the
        // binder throw IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.stv_add_to_shopping_card, R.id.stv_purchase})
    public void onViewClicked(View view) {
        // Either guard makes a tap do nothing, without dismissing, for example with an empty ware
        // list where no ware is ever chosen.
        if (mOnGoodsAttributeDialogFragmentClick == null) return;
        if (mCurrentWaresBean == null) return;
        switch (view.getId()) {
            case R.id.stv_add_to_shopping_card:
                // The count is read from the NumberView at tap time, so changes made after
                // choosing the ware are included.
                mOnGoodsAttributeDialogFragmentClick.onAddToShoppingcartClick(mCurrentWaresBean.getWaresId(), mNumberView.getNumber());
                dismiss();
                break;
            case R.id.stv_purchase:
                mOnGoodsAttributeDialogFragmentClick.onPurchaseClick(mCurrentWaresBean.getWaresId(), mNumberView.getNumber());
                dismiss();
                break;
        }
    }

    public void initData() {
        // An absent or empty list returns before the adapter is set, which leaves the tag layout
        // empty and mCurrentWaresBean null.
        mWaresBeanList = (List<GoodsDetailEntity.WaresBean>) getArguments().getSerializable("waresBeanList");
        if (mWaresBeanList == null || mWaresBeanList.isEmpty()) return;
        mGoodsAttributeAdapter = new TagAdapter<GoodsDetailEntity.WaresBean>(mWaresBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsDetailEntity.WaresBean waresBean) {
                // The tag is inflated against mTfl only for its layout params and is not attached,
                // because the flow layout adds it to its own container.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_goods_attribute, mTfl, false);
                tv.setText(waresBean.getWaresName());
                return tv;
            }
        };
        // The adapter must be set first, because it creates the child tag views that the listener
        // loop and getChildAt(0) rely on.
        mTfl.setAdapter(mGoodsAttributeAdapter);
        mTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only the clicked index is marked selected and drawn white, and every other tag
                // is reset to black. For position 2 in four tags, index 2 turns white and 0, 1 and
                // 3 turn black.
                for (int index = 0; index < mTfl.getChildCount(); index++) {
                    TagView tagView = (TagView) mTfl.getChildAt(index);
                    tagView.setSelected(index == position);
                    ((TextView) tagView.getTagView()).setTextColor(getResources().getColor(index == position ? R.color.white : R.color.black));
                }
                //单选布局中被选中的商品
                mCurrentWaresBean = mWaresBeanList.get(position);
                // The real price is formatted from accountPrice and the original price from price,
                // both with the application context's resources.
                mTvRealPrice.setText(AppContextUtils.getContext().getResources().getString(R.string.rmb_ps, mCurrentWaresBean.getAccountPrice()));
                mTvOriginalPrice.setText(AppContextUtils.getContext().getResources().getString(R.string.original_price_ps, mCurrentWaresBean.getPrice()));
                ImageUtil.loadImg(getActivity(), mCurrentWaresBean.getPic(), mIvGoods);
                return false;
            }
        });
        // The click on child 0 that follows must come after the listener is set, so that
        // mCurrentWaresBean, the prices and the image are filled in when the dialog opens; the
        // empty-list return above guarantees that child 0 exists.
        mTfl.setMaxSelectCount(1);
        //默认选中第一个
        mTfl.getChildAt(0).performClick();
    }

    /**
     * A fixed tag lets the fragment be found again by this name in the FragmentManager.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "GoodsAttributeDialogFragment");
    }

    public void setOnGoodsAttributeDialogFragmentClick(OnGoodsAttributeDialogFragmentClick onGoodsAttributeDialogFragmentClick) {
        mOnGoodsAttributeDialogFragmentClick = onGoodsAttributeDialogFragmentClick;
    }

    /**
     * Each callback receives the chosen ware's id and the NumberView count, and the dialog
     * dismisses right after either call.
     */
    public interface OnGoodsAttributeDialogFragmentClick {
        void onAddToShoppingcartClick(long wareId, int count);

        void onPurchaseClick(long wareId, int count);
    }
}
