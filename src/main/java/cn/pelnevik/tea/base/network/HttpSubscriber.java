/*
 * Sorts each request's outcome into the subscriber's callbacks. onNext sends a 200 result's data
 * to onResultNext and then tells the bound adapter that loading more has finished. Any other code
 * goes to onNetRequestException, which does nothing unless overridden. Transport failures reach
 * onError, which logs them. When bindAdapter returns an adapter, onError shows the no-network or
 * the error view depending on the current network status.
 */
package cn.pelnevik.tea.base.network;

import java.sql.SQLException;

import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.util.AppContextUtils;
import cn.pelnevik.tea.base.util.CommonUtil;
import cn.pelnevik.tea.base.util.HnxLog;
import rx.Subscriber;

/**
 * 网络请求回调：code 200 交给 onResultNext，其他 code 交给 onNetRequestException
 */
public abstract class HttpSubscriber<T> extends Subscriber<HttpResult<T>> {

    private static final String TAG = "HttpSubscriber";

    public static final int SUCCESS_CODE = 200;

    @Override
    public void onNext(HttpResult<T> result) {
        if (result.getCode() == SUCCESS_CODE) {
            try {
                // A SQLException from onResultNext is logged and swallowed, so loadMoreComplete
                // below still runs.
                onResultNext(result.getData());
            } catch (SQLException e) {
                HnxLog.e(TAG, "onResultNext", e);
            }
            // bindAdapter is called twice here, so an override should return the same adapter each
            // time.
            if (bindAdapter() != null) {
                bindAdapter().loadMoreComplete();
            }
        } else {
            onNetRequestException(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        HnxLog.e(TAG, "request error", e);
        BaseAdapter adapter = bindAdapter();
        if (adapter != null) {
            // The network state is checked when the error arrives, to choose between the two
            // views.
            if (!CommonUtil.JudgeNetWorkStatus(AppContextUtils.getContext())) {
                adapter.showNoNetWorkView();
            } else {
                adapter.showErrorView();
            }
        }
    }

    /**
     * 需要显示无网络/错误页面时，返回对应的 adapter
     */
    public BaseAdapter bindAdapter() {
        return null;
    }

    public abstract void onResultNext(T t) throws SQLException;

    public void onNetRequestException(HttpResult<T> result) {
    }

    @Override
    public void onCompleted() {
    }
}
