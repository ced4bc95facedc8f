/*
 * Base screen for one order's details. initData reads the order id from the intent and fetches the
 * detail asynchronously; fillData then inflates one row per ware and fills the receiver, order and
 * price sections. Subclasses turn on logistics by overriding hasLogisticsInfo, which starts a
 * second request whose first trace is shown, with its area opening the full logistics screen.
 * mOrderDetailEntity is set only by the detail callback, and fillData, the logistics click handler
 * and getOrderDetailEntity all read it, so they depend on that fetch having returned.
 */
package cn.pelnevik.tea.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.base.util.image.ImageUtil;
import cn.pelnevik.tea.order.data.LogisticsEntity;
import cn.pelnevik.tea.order.data.OrderDetailEntity;

import java.sql.SQLException;
import java.util.List;

public abstract class CommonOrderDetailActivity extends BaseHNXActivity {


    /**
     * Intent extra key for the order id, stored as a long; when the extra is missing the read
     * yields -1 and the screen closes.
     */
    public static final String ORDER_ID = "order_id";
    @BindView(R.id.ll_goods)
    LinearLayout mLlGoodsContainer;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.default_info)
    ImageView mIvDefault;
    @BindView(R.id.arrow)
    ImageView mArrow;
    @BindView(R.id.location)
    ImageView mLocation;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.cl_address)
    ConstraintLayout mClAddress;
    @BindView(R.id.order_icon)
    ImageView mOrderIcon;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_paper_receipt)
    TextView mTvPaperReceipt;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.customer_message)
    TextView mCustomerMessage;
    @BindView(R.id.tv_customer_message)
    TextView mTvCustomerMessage;
    @BindView(R.id.tv_all_real_price)
    TextView mTvAllRealPrice;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    /**
     * Running sum of goods quantities, added to in fillData; it starts at 0 and nothing here
     * resets it.
     */
    private int mTotalGoodsCount;

    /**
     * Null until the detail request returns, and stays null if the response itself is null.
     */
    private OrderDetailEntity mOrderDetailEntity;

    @Override
    protected void initData() {
        super.initData();
        // -1 marks an absent id, so an order whose id really is -1 is also treated as missing.
        long orderId = getIntent().getLongExtra(ORDER_ID, -1);
        if (orderId == -1) {
            ToastUtils.showToast(getString(R.string.find_no_order));
            finish();
            return;
        }

        DataStore dataStore = new DataStore();

        // The detail request is bound to this activity's lifecycle before it is subscribed.
        RxUtil.doAsync(dataStore.getOrderDetail(orderId).compose(bindToLifecycle()), new HttpSubscriber<OrderDetailEntity>() {
            @Override
            public void onResultNext(OrderDetailEntity orderDetailEntity) throws SQLException {
                // The response is stored before the null check, so a null response leaves the
                // field null and the screen unfilled.
                CommonOrderDetailActivity.this.mOrderDetailEntity = orderDetailEntity;
                if (mOrderDetailEntity == null) {
                    return;
                }

                fillData();
                // Logistics are fetched only after the detail is shown, because that request needs
                // the order, shipper and logistic codes from it.
                if (hasLogisticsInfo()) {
                    getLogisticsInfo(mOrderDetailEntity.getOrderCode(), mOrderDetailEntity.getShipperCode(), mOrderDetailEntity.getLogisticCode());
                }
            }

            @Override
            public void onNetRequestException(HttpResult<OrderDetailEntity> result) {
                // Only result code 2001 shows the server message and closes the screen; other
                // failure codes get no handling here.
                if (result.getCode() == 2001) {
                    ToastUtils.showToast(result.getMessage());
                    CommonOrderDetailActivity.this.finish();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Adds one inflated row per ware to mLlGoodsContainer and sums the quantities; for example,
     * wares with quantities 2 and 3 give a goods count of 5. The receiver, order and price texts
     * are set even when the ware list is null or empty, and then the count shows 0.
     */
    protected void fillData() {
        if (mOrderDetailEntity.getWares() != null && !mOrderDetailEntity.getWares().isEmpty()) {
            for (OrderDetailEntity.WaresBean goodsEntity : mOrderDetailEntity.getWares()) {
                // Inflated without a parent, so the XML root's layout attributes are ignored and
                // addView supplies default layout params.
                View goodsView = View.inflate(this, R.layout.layout_goods, null);
                ImageView iv_goods = goodsView.findViewById(R.id.iv_goods);
                TextView tv_goods_name = goodsView.findViewById(R.id.tv_goods_name);
                TextView tv_goods_desc = goodsView.findViewById(R.id.tv_goods_desc);
                TextView tv_real_price = goodsView.findViewById(R.id.tv_real_price);
                TextView tv_original_price = goodsView.findViewById(R.id.tv_original_price);
                TextView tv_gift_box_price = goodsView.findViewById(R.id.tv_gift_box_price);
                TextView tv_count = goodsView.findViewById(R.id.tv_count);
                TextView tv_goods_total_price = goodsView.findViewById(R.id.tv_goods_total_price);


                ImageUtil.loadImg(this, goodsEntity.getGoodsImage(), iv_goods);
                tv_goods_name.setText(goodsEntity.getGoodsName());
                tv_original_price.setText(getResources().getString(R.string.original_price_ps, goodsEntity.getOriginalPrice()));
                tv_count.setText(getResources().getString(R.string.x_pd, goodsEntity.getGoodsNum()));
                tv_real_price.setText(getResources().getString(R.string.rmb_ps, goodsEntity.getActualPrice()));
                tv_goods_desc.setText(goodsEntity.getGoodsPacking());
                tv_goods_total_price.setText(getResources().getString(R.string.total_price_ps, goodsEntity.getSummary()));

                mLlGoodsContainer.addView(goodsView);
                // This sum is what mTvGoodsCount shows below.
                mTotalGoodsCount += goodsEntity.getGoodsNum();
            }
        }


        mTvName.setText(mOrderDetailEntity.getReceiver()); // 收货人
        mTvPhone.setText(mOrderDetailEntity.getMobile());
        mTvAddress.setText(mOrderDetailEntity.getAddress());// 地址

        // INVISIBLE hides the arrow but keeps the space it takes in the layout.
        mArrow.setVisibility(View.INVISIBLE);

        ///////////////////////////////////////////////////////////////////////////
        // 订单信息
        ///////////////////////////////////////////////////////////////////////////
        mTvOrderStatus.setText(mOrderDetailEntity.getStatus());
        mTvOrderNumber.setText(getString(R.string.order_number_ps, mOrderDetailEntity.getOrderCode()));
        mTvOrderTime.setText(getString(R.string.order_time, mOrderDetailEntity.getCreateTime()));
        mTvCustomerMessage.setText(mOrderDetailEntity.getRemark());


        ///////////////////////////////////////////////////////////////////////////
        // 价格信息
        ///////////////////////////////////////////////////////////////////////////
        mTvAllRealPrice.setText(getResources().getString(R.string.rmb_ps, mOrderDetailEntity.getActualPay()));
        // Joining with "" turns the int into text; passing the bare int to setText would be read
        // as a string resource id.
        mTvGoodsCount.setText(mTotalGoodsCount + "");
        mTvAllPrice.setText(getResources().getString(R.string.rmb_ps, mOrderDetailEntity.getTotalFee()));
        mTvDiscount.setText(getResources().getString(R.string.minus_rmb_ps, mOrderDetailEntity.getCouponReduction()));
        mTvFreight.setText(getResources().getString(R.string.add_rmb_ps, mOrderDetailEntity.getFreight()));


    }

    /**
     * Returns null before the detail response arrives, and after a null response.
     */
    public OrderDetailEntity getOrderDetailEntity() {
        return mOrderDetailEntity;
    }

    /**
     * Callers pass the order code, shipper code and logistic code, in that order.
     */
    protected void getLogisticsInfo(String orderCode, String shipperCode, String logisticCode) {
        DataStore dataStore = new DataStore();
        RxUtil.doAsync(dataStore.getLogisticsInfo(orderCode, shipperCode, logisticCode).compose(bindToLifecycle()), new HttpSubscriber<LogisticsEntity>() {
            @Override
            public void onResultNext(LogisticsEntity entity) throws SQLException {
                if (entity == null) {
                    return;
                }
                // A null entity or a null or empty trace list leaves the logistics views
                // untouched; request failures are not shown to the user either.
                List<LogisticsEntity.TracesBean> tracesBeans = entity.getTraces();
                if (tracesBeans == null || tracesBeans.isEmpty()) {
                    return;
                }
                // Only the first trace in the list is passed on.
                CommonOrderDetailActivity.this.onReturnlatestLogisticsInfo(tracesBeans.get(0));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<LogisticsEntity> result) {

            }
        });


    }

    /**
     * Sets the status and time texts only if the layout has those views, then makes the freight
     * area open LogisticsActivity with the same three codes used for the request. Unlike the two
     * text views, ll_freight is not null-checked, so any layout that enables logistics must
     * contain it.
     */
    protected void onReturnlatestLogisticsInfo(LogisticsEntity.TracesBean latestInfo) {
        TextView vStatus = findViewById(R.id.tv_fregiht_status);
        TextView vTime = findViewById(R.id.tv_freight_time);
        if (vStatus != null) {
            vStatus.setText(latestInfo.getAcceptStation());
        }
        if (vTime != null) {
            vTime.setText(latestInfo.getAcceptTime());
        }
        View vFreight = findViewById(R.id.ll_freight);
        vFreight.setOnClickListener(v -> {
            LogisticsActivity.launch(mActivityContext, mOrderDetailEntity.getOrderCode(),
                    mOrderDetailEntity.getShipperCode(),mOrderDetailEntity.getLogisticCode());
        });
    }

    /**
     * 是否要展示物流信息
     */
    protected boolean hasLogisticsInfo() {
        // Defaults to false, so the base screen never requests logistics; subclasses return true
        // to start the second request.
        return false;
    }
}
