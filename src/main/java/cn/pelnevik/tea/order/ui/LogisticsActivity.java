/*
 * Shows shipment tracking for one order. launch packs the order code, shipper code and logistic
 * code into the Intent, and initView reads them back. If either of the last two is empty, initView
 * shows a toast and closes the screen; otherwise it sets up the list with a timeline decoration
 * and adapter, then calls getDataFromNet. A successful response fills the header views (goods
 * image, state, carrier id, waybill number) and the adapter's trace list. A failed request
 * switches the adapter to its empty or error view, so the adapter must exist before the request is
 * made.
 */
package cn.pelnevik.tea.order.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.base.util.image.ImageUtil;
import cn.pelnevik.tea.order.adapter.LogisticsAdapter;
import cn.pelnevik.tea.order.data.LogisticsEntity;

import java.sql.SQLException;

public class LogisticsActivity extends BaseHNXActivity {
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_logistics_state)
    TextView mTvLogisticsState;
    @BindView(R.id.tv_logistics_name)
    TextView mTvLogisticsName;
    @BindView(R.id.tv_waybill_number)
    TextView mTvWaybillNumber;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private LogisticsAdapter mLogisticsAdapter;
    private TimelineDecoration mTimelineDecoration;

    private String mOrderCode;
    private String mShipperCode;
    private String mLogisticCode;

    /**
     * The extra keys must match the ones initView reads. Only shipperCode and logisticCode are
     * checked there; orderCode may be null and is passed on to the request as it is.
     */
    public static void launch(Context context, String orderCode, String shipperCode, String logisticCode) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("shipperCode", shipperCode);
        intent.putExtra("logisticCode", logisticCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_logistics_info;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.logistics_info);
    }

    @Override
    protected void initView() {
        mOrderCode = getIntent().getStringExtra("orderCode");
        mShipperCode = getIntent().getStringExtra("shipperCode");
        mLogisticCode = getIntent().getStringExtra("logisticCode");
        // TextUtils.isEmpty treats null and "" alike, so a launch without either key closes the
        // screen. The return stops the list setup and keeps getDataFromNet from running with
        // missing keys.
        if (TextUtils.isEmpty(mShipperCode) || TextUtils.isEmpty(mLogisticCode)) {
            ToastUtils.showToast("暂时无法查看该物流");
            finish();
            return;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivityContext));

        mLogisticsAdapter = new LogisticsAdapter();
        // Each dimension resource is resolved to pixels as a float and truncated by the int cast,
        // so 20.7px becomes 20.
        mTimelineDecoration = new TimelineDecoration((int) getResources().getDimension(R.dimen.common_dp_60),
                (int) getResources().getDimension(R.dimen.common_dp_20),
                ContextCompat.getDrawable(this, R.drawable.icon_wlxi_muqian),
                (int) getResources().getDimension(R.dimen.common_dp_20), 1);
        mRecyclerView.addItemDecoration(mTimelineDecoration);
        mLogisticsAdapter.bindToRecyclerView(mRecyclerView);

        // The request starts only after the adapter is bound, because every callback below writes
        // to mLogisticsAdapter.
        getDataFromNet();
    }

    protected void getDataFromNet() {
        // compose(bindToLifecycle()) ties the subscription to this activity's lifecycle, so the
        // request ends with the activity.
        RxUtil.doAsync(new DataStore().getLogisticsInfo(mOrderCode, mShipperCode, mLogisticCode).compose(bindToLifecycle()), new HttpSubscriber<LogisticsEntity>() {
            @Override
            public void onResultNext(LogisticsEntity logisticsEntity) throws SQLException {
                ImageUtil.loadImg(mActivityContext, logisticsEntity.getImage(), mIvGoods);
                mTvLogisticsState.setText(logisticsEntity.getState());
                // The carrier line formats getEBusinessID into logistics_name_ps, and the waybill
                // line formats the logistic code from the response rather than the one passed in
                // the Intent.
                mTvLogisticsName.setText(getString(R.string.logistics_name_ps, logisticsEntity.getEBusinessID()));
                mTvWaybillNumber.setText(getString(R.string.logistics_code_ps, logisticsEntity.getLogisticCode()));
                // The adapter's data is replaced only when the response holds at least one trace;
                // a null or empty trace list leaves the adapter as it was.
                if (logisticsEntity != null && logisticsEntity.getTraces() != null && !logisticsEntity.getTraces().isEmpty()) {
                    mLogisticsAdapter.setNewData(logisticsEntity.getTraces());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<LogisticsEntity> result) {
                ToastUtils.showToast(result.getMessage());
                // Both branches first toast the server message. Code 3028 then shows the adapter's
                // empty view; every other code shows its error view.
                if (result.getCode() == 3028) {
                    mLogisticsAdapter.showEmptyView();
                } else {
                    mLogisticsAdapter.showErrorView();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first, then the list shows the error view. This path
                // covers failures that arrive through onError instead of onNetRequestException.
                super.onError(e);
                mLogisticsAdapter.showErrorView();
            }
        });
    }
}
