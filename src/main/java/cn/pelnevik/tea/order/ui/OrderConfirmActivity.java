/*
 * Checkout screen for a list of goods. launch passes GoodsCommitEntity items, initData reads them,
 * and previewOrder asks the server for a priced preview using the current coupon id. fillData
 * renders the goods rows, the receiver and the price summary, and rebuilds mGoodsCommitList from
 * the wares the server returned. Event-bus events either change the receiver (code 3) or set a
 * coupon and preview again (code 4). The checkout button sends the rebuilt list, contact id,
 * remark, invoice fields and an optional coupon to the server, then opens the payment screen.
 * orderPreviewEntity stays null until the first successful preview, and the coupon and checkout
 * actions check it before use.
 */
package cn.pelnevik.tea.order.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.address.AddressActivity;
import cn.pelnevik.tea.address.AddressEntity;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.dialog.DialogClickInterface;
import cn.pelnevik.tea.base.dialog.TwoBtnDialog;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.CommonUtil;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.base.util.event.EventBusUtil;
import cn.pelnevik.tea.base.util.image.ImageUtil;
import cn.pelnevik.tea.coupon.CounponActivity;
import cn.pelnevik.tea.coupon.data.CounponEntity;
import cn.pelnevik.tea.order.data.GoodsCommitEntity;
import cn.pelnevik.tea.order.data.OrderPreviewEntity;
import cn.pelnevik.tea.teadetail.data.GenerateOrderEntity;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 结算界面
 */
public class OrderConfirmActivity extends BaseHNXActivity {
    @BindView(R.id.arrow)
    ImageView mArrow;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.default_info)
    ImageView mDefaultInfo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.cl_address)
    ConstraintLayout mClAddress;
    @BindView(R.id.fl_goods)
    LinearLayout mLlGoods;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.tv_counpon_price)
    TextView mTvCounponPrice;
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_is_contain_freight)
    TextView mTvIsContainFreight;
    @BindView(R.id.stv_cleaning)
    SuperTextView mStvCleaning;
    @BindView(R.id.tv_all_real_price)
    TextView mTvRealPrice;
    @BindView(R.id.edt_company_name)
    EditText mEdtCompanyName;
    @BindView(R.id.edt_tax_number)
    EditText mEdtTaxNumber;
    @BindView(R.id.tv_write_a_receipt)
    TextView mTvWriteAReceipt;
    @BindView(R.id.edt_message_waiting)
    EditText mEdtMessageWaiting;

    /**
     * Built on first need and then reused, so repeated 3046 responses show the same dialog.
     */
    private TwoBtnDialog mNoAddressDialog;

    /**
     * Starts at 0 and is set from the preview's receiver or from an address chosen later; it is
     * sent as contacterId.
     */
    private long mContacterId;//联系人id
    /**
     * 0 means no coupon. previewOrder sends it as it is, while generateOrder leaves the key out
     * when it is 0.
     */
    private long mCouponId;//优惠券id
    //数量
    private int mTotalGoodsCount;

    //传递过来的商品原始信息
    private List<GoodsCommitEntity> mGoodsCommitList = new ArrayList<>();
    /**
     * Written only by fillData; the null checks in onEventBus, onViewClicked and generateOrder
     * depend on it.
     */
    OrderPreviewEntity orderPreviewEntity;

    public static void launch(Context context, ArrayList<GoodsCommitEntity> goodsCommitEntities) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putParcelableArrayListExtra("goodsCommitEntity", goodsCommitEntities);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true asks the base class to register for events, which is how onEventBus gets
        // address and coupon changes.
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.order_cnofirm);
    }

    @Override
    protected void initData() {
        super.initData();
        mGoodsCommitList = getIntent().getParcelableArrayListExtra("goodsCommitEntity");
        mArrow.setVisibility(View.VISIBLE);
        // The arrow is made visible before the first preview. previewOrder runs again after a
        // coupon change and after an address is added when there is no preview yet.
        previewOrder();
    }

    //下单预览数据获取
    private void previewOrder() {
        // Sends the current goods list as an array together with mCouponId. Every success calls
        // fillData again, so all the views below are redrawn from the newest preview.
        RxUtil.doAsync(new DataStore().orderPreview(mGoodsCommitList.toArray(), mCouponId).compose(bindToLifecycle()), new HttpSubscriber<OrderPreviewEntity>() {
            @Override
            public void onResultNext(OrderPreviewEntity orderPreviewEntity) throws SQLException {
                fillData(orderPreviewEntity);
            }

            @Override
            public void onNetRequestException(HttpResult<OrderPreviewEntity> result) {
                // Only code 3046 is handled here; any other failure code gets no reaction from
                // this subscriber.
                if (result.getCode() == 3046) {
                    //无收货地址
                    showNoAddressDialog();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void showNoAddressDialog() {
        if (mNoAddressDialog == null) {
            // Clicks do not close the dialog and it cannot be cancelled, so the user must either
            // leave the screen with the negative button or add an address. The dialog is dismissed
            // in onEventBus once a code 3 event arrives before any preview has loaded.
            mNoAddressDialog = new TwoBtnDialog.Builder(mActivityContext).setContentText(getString(R.string.no_address_click_confirm_to_add))
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmText(getString(R.string.confirm))
                    .setClickBtnDimissDialog(false)
                    .setCancelable(false)
                    .setOnTwoBtnDialogClickListener(new DialogClickInterface.OnTwoBtnDialogClickListener() {
                        @Override
                        public void onNegativeClick() {
                            finish();
                        }

                        @Override
                        public void onPositiveClick() {
                            // The dialog stays open while the address screen runs; its code 3
                            // event later triggers previewOrder again.
                            AddressActivity.launch(mActivityContext, true);
                        }
                    }).create();
        }
        mNoAddressDialog.show();
    }

    /**
     * Called with each preview result. It replaces orderPreviewEntity, takes the receiver id as
     * the contact id, and rebuilds both the goods views and the list that generateOrder will
     * submit.
     */
    protected void fillData(OrderPreviewEntity orderPreviewEntity) {
        this.orderPreviewEntity = orderPreviewEntity;
        //将地址选中id设置成默认id
        if (this.orderPreviewEntity.getReceiver() != null) {
            mContacterId = this.orderPreviewEntity.getReceiver().getId();
        }
        //数据源
        List<OrderPreviewEntity.WaresBean> data = this.orderPreviewEntity.getWares();
        //显示商品
        mLlGoods.removeAllViews();
        // The list and the count are reset before the loop so that a second preview, such as after
        // a coupon change, does not add its wares on top of the old ones.
        mGoodsCommitList.clear();
        mTotalGoodsCount = 0;
        if (data != null && !data.isEmpty()) {
            for (OrderPreviewEntity.WaresBean waresBean : data) {
                View view = View.inflate(this, R.layout.layout_goods, null);
                ImageView iv_goods = view.findViewById(R.id.iv_goods);
                TextView tv_goods_name = view.findViewById(R.id.tv_goods_name);
                TextView tv_goods_desc = view.findViewById(R.id.tv_goods_desc);
                TextView tv_real_price = view.findViewById(R.id.tv_real_price);
                TextView tv_original_price = view.findViewById(R.id.tv_original_price);
                TextView tvGiftBoxPrice = view.findViewById(R.id.tv_gift_box_price);
                TextView tvCount = view.findViewById(R.id.tv_count);
                TextView tv_goods_total_price = view.findViewById(R.id.tv_goods_total_price);

                ImageUtil.loadImg(this, waresBean.getPic(), iv_goods);
                tv_goods_name.setText(waresBean.getGoodsName());
                tv_original_price.setText(getResources().getString(R.string.original_price_ps, waresBean.getPrice()));
                tvCount.setText(getResources().getString(R.string.x_pd, waresBean.getAmount()));
                tv_real_price.setText(getResources().getString(R.string.rmb_ps, waresBean.getAccountPrice()));
                tv_goods_desc.setText(waresBean.getGoodsPacking());
                tv_goods_total_price.setText(getResources().getString(R.string.total_price_ps, CommonUtil.getFormatPrice(waresBean.getTotal())));

                mLlGoods.addView(view);

                // For example, wares with amounts 2 and 3 give a count of 5, which is shown in
                // tv_goods_count and on the checkout button.
                mTotalGoodsCount += waresBean.getAmount();
                // The entity is rebuilt from the server's wares id, amount and cart id, so
                // checkout submits the goods as the preview priced them.
                GoodsCommitEntity goodsCommitEntity = new GoodsCommitEntity(waresBean.getWaresId(), waresBean.getAmount(), waresBean.getCartId());
                mGoodsCommitList.add(goodsCommitEntity);
            }
        }

        //显示默认地址
        OrderPreviewEntity.ReceiverBean receiver = this.orderPreviewEntity.getReceiver();
        // If the preview has no receiver, the address views keep whatever they showed before.
        if (receiver != null) {
            setReceiverInfo(receiver.getName(), receiver.getMobile(), receiver.getDetail(), receiver.getIsdefault());
        }

        //计算总金额相关
        OrderPreviewEntity.OrderBean order = this.orderPreviewEntity.getOrder();
        //优惠券优惠
        mTvCounponPrice.setText(getResources().getString(R.string.rmb_ps, CommonUtil.getFormatPrice(orderPreviewEntity.getCoupon().getCouponReduce())));
        //折扣后金额
        mTvRealPrice.setText(getResources().getString(R.string.rmb_ps, order.getActualPay()));
        //数量
        mTvGoodsCount.setText("" + mTotalGoodsCount);
        //总价
        mTvAllPrice.setText(getResources().getString(R.string.rmb_ps, order.getTotalFee()));
        //优惠折扣
        mTvDiscount.setText(getResources().getString(R.string.minus_rmb_ps, CommonUtil.getFormatPrice(orderPreviewEntity.getCoupon().getCouponReduce())));
        //运费
        mTvFreight.setText(getResources().getString(R.string.add_rmb_pd, order.getFreight()));
        //总实付
        mTvTotalPrice.setText(getResources().getString(R.string.total_rmb_ps, order.getActualPay()));

        //结合数量
        mStvCleaning.setCenterString(mActivityContext.getString(R.string.cleaning_pd, mTotalGoodsCount));
    }

    /**
     * When the address is not the default, the badge is set to GONE, so it takes no space in the
     * layout.
     */
    private void setReceiverInfo(String name, String mobile, String address, boolean isAddressDefault) {
        mTvName.setText(name);
        mTvPhone.setText(mobile);
        mTvAddress.setText(address);
        mDefaultInfo.setVisibility(isAddressDefault ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEventBus(Event event) {
        super.onEventBus(event);

        // Code 3 carries an address. If no preview has loaded yet, the whole preview is fetched
        // again. Once a preview exists, only the contact id and the address views change, and the
        // prices from the earlier preview are kept.
        if (event.getCode() == 3) {
            if (orderPreviewEntity == null) {
                previewOrder();
                if(mNoAddressDialog != null){
                    mNoAddressDialog.dismiss();
                }
            } else {
                // The payload of a code 3 event must be an AddressEntity, or the cast throws
                // ClassCastException.
                AddressEntity addressEntity = (AddressEntity) event.getData();
                mContacterId = addressEntity.getId();
                setReceiverInfo(addressEntity.getName(), addressEntity.getMobile(), addressEntity.getDetail(), addressEntity.isAddressDefault());
            }
        } else if (event.getCode() == 4) {
            // The payload of a code 4 event must be a CounponEntity. Its id replaces mCouponId,
            // and the new preview recomputes the totals and the discount.
            CounponEntity counponEntity = (CounponEntity) event.getData();
            mCouponId = counponEntity.getId();
            previewOrder();
        }
    }

    @OnClick({R.id.cl_address, R.id.ll_counpon, R.id.stv_cleaning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_address:
                AddressActivity.launch(this, true);
                break;
            case R.id.ll_counpon:
                // The preview's actual pay string is parsed to a float and passed on to the coupon
                // screen; without a preview there is no amount to pass.
                if (orderPreviewEntity == null) {
                    ToastUtils.showToast(getString(R.string.order_error_rebuy));
                    break;
                }
                // parseFloat throws NumberFormatException if actualPay is not numeric text;
                // "128.50", for example, gives 128.5.
                CounponActivity.launch(this, Float.parseFloat(orderPreviewEntity.getOrder().getActualPay()));
                break;
            case R.id.stv_cleaning:
                generateOrder();
                break;
        }
    }

    //生成订单
    private void generateOrder() {
        // Without a preview, there is no server-confirmed goods list or receiver to submit.
        if (orderPreviewEntity == null) {
            ToastUtils.showToast(getString(R.string.order_error_rebuy));
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The orders come from the list fillData rebuilt, not from the original Intent list.
        jsonObject.put("orders", mGoodsCommitList.toArray());
        jsonObject.put("contacterId", mContacterId);
        // Empty text fields are sent as "" rather than left out.
        jsonObject.put("remark", mEdtMessageWaiting.getText().toString());
        jsonObject.put("invoiceCompany", mEdtCompanyName.getText().toString());
        jsonObject.put("invoiceTaxNumber", mEdtTaxNumber.getText().toString());
        if (mCouponId != 0) {
            jsonObject.put("couponId", mCouponId);
        }

        RxUtil.doAsync(new DataStore().generateOrder(jsonObject).compose(bindToLifecycle()), new HttpSubscriber<GenerateOrderEntity>() {
            @Override
            public void onResultNext(GenerateOrderEntity generateOrderEntity) throws SQLException {
                //下单成功
                String orderCode = generateOrderEntity.getOrder().getOrderCode();
                // The actual pay is forwarded as the string the server returned, with no parsing.
                String transactionPrice = generateOrderEntity.getOrder().getActualPay();
                //刷新订单
                EventBusUtil.post(new Event<>(9));
                // Event 9 is posted before the payment screen opens. This activity is not
                // finished, so it stays on the back stack.
                PayOrderActivity.launch(mActivityContext, generateOrderEntity.getOrder().getId(), generateOrderEntity.getOrder().getDeadline(),transactionPrice, orderCode);
            }

            @Override
            public void onNetRequestException(HttpResult<GenerateOrderEntity> result) {
                handleResponseCode(result);
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
