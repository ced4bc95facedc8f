/*
 * Lists coupons in two modes keyed on a -1.00f sentinel price: browsing, or picking a coupon for
 * an order of a given total. getServerApi reads the price from the arguments into mTotalPrice and,
 * when it is real, sends it so the server filters usable coupons. onItemClick then uses that same
 * field to decide whether a tap selects a coupon.
 */
package cn.pelnevik.tea.coupon;

import android.os.Bundle;
import android.view.View;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseListFragment;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.base.util.event.EventBusUtil;
import cn.pelnevik.tea.coupon.adapter.CounponAdapter;
import cn.pelnevik.tea.coupon.data.CounponEntity;

import java.util.Map;

import rx.Observable;

public class CounponListFragment extends BaseListFragment<CounponEntity, CounponAdapter> {

    /**
     * -1.00f means there is no order total. The exact float comparisons below hold because the
     * sentinel is stored in and read back from the Bundle unchanged.
     */
    private float mTotalPrice = -1.00f;

    public static CounponListFragment getInstance(float totalPrice) {
        CounponListFragment fragment = new CounponListFragment();
        Bundle bundle = new Bundle();
        bundle.putFloat("totalPrice", totalPrice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected CounponAdapter getCustomAdapter() {
        return new CounponAdapter();
    }

    @Override
    protected Observable<HttpResult<PageResults<CounponEntity>>> getServerApi() {
        mTotalPrice = getArguments().getFloat("totalPrice", -1.00f);
        Map<String, Object> queryMap = getQueryMap();
        if (mTotalPrice != -1.00f) {
            //下单时查询可用优惠券
            queryMap.put("totalPrice", mTotalPrice);
        }
        return new DataStore().getCounponList(queryMap);
    }

    @Override
    protected void onItemClick(CounponAdapter adapter, View view, int position, CounponEntity item) {
        super.onItemClick(adapter, view, position, item);
        // In browsing mode a tap does nothing beyond the base handling.
        if (mTotalPrice == -1.00f) {
            return;
        }
        if (item.isOutDate()) {
            ToastUtils.showToast(getString(R.string.counpon_cant_user));
            return;
        }
        if (mTotalPrice != -1.00f) {
            // Posts the chosen coupon with event code 4 and then closes the picker. For example,
            // with a total of 58.5, a valid coupon is posted and the screen exits, while an
            // expired one only shows a toast.
            EventBusUtil.post(new Event<>(4, item));
            onActivityBackPressed();
        }
    }

}
