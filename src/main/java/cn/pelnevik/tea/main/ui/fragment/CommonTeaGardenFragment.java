/*
 * Shows a paged list of tea gardens of one type and starts video playback for a garden when its
 * play icon is tapped. The type comes from the fragment arguments set by getInstance and is added
 * to the shared query map on each list request. Playback needs an app key and an access token, so
 * onRefresh first fetches the token entity when none is held, and only then runs the normal list
 * refresh; later refreshes reuse the stored token. Until the token arrives, play taps only show a
 * try-later toast.
 */
package cn.pelnevik.tea.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseListFragment;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.view.ColorDividerItemDecoration;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.main.data.TeaGardenEntity;
import cn.pelnevik.tea.main.data.YingshiTokenEntity;
import cn.pelnevik.tea.main.ui.activity.TeaGardenDetailActivity;
import cn.pelnevik.tea.main.ui.adapter.TeaGardenAdapter;

import java.sql.SQLException;
import java.util.Map;

import rx.Observable;

/**
 * 公用茶园fragment
 */
public class CommonTeaGardenFragment extends BaseListFragment<TeaGardenEntity, TeaGardenAdapter> {

    /**
     * Use this factory instead of the constructor so the type is kept in the arguments bundle and
     * is still there when the fragment is recreated.
     */
    public static CommonTeaGardenFragment getInstance(int type) {
        CommonTeaGardenFragment fragment = new CommonTeaGardenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    //企业茶园
    public static int TYPE_COMPANY = 1;

    //个人茶园
    public static int TYPE_PERSONAL = 2;
    private TeaGardenAdapter mTeaGardenAdapter;


    @Override
    protected TeaGardenAdapter getCustomAdapter() {
        // Kept in a field so the token request in onRefresh can hand the same adapter to its
        // subscriber.
        mTeaGardenAdapter = new TeaGardenAdapter();
        return mTeaGardenAdapter;
    }

    @Override
    protected Observable<HttpResult<PageResults<TeaGardenEntity>>> getServerApi() {
        Map<String, Object> map = getQueryMap();
        // When the type argument is missing, the request falls back to the company type, 1.
        map.put("type", getArguments().getInt("type", TYPE_COMPANY));
        return new DataStore().getTeaGardenList(map);
    }

    private YingshiTokenEntity mYingshiTokenEntity;

    @Override
    protected void onItemChildClick(TeaGardenAdapter adapter, View view, int position, TeaGardenEntity item) {
        super.onItemChildClick(adapter, view, position, item);
        // The adapter registers only the play icon for child clicks, so any child click that
        // reaches this method means play.
        if (mYingshiTokenEntity != null) {
            TeaGardenDetailActivity.startPlayActivity(mActivityContext, item.getTitle(), mYingshiTokenEntity.getAppKey(), mYingshiTokenEntity.getAccessToken(), item.getEzopen());
        } else {
            ToastUtils.showToast(getString(R.string.try_later));
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new ColorDividerItemDecoration(mActivityContext, 0, getResources().getDimension(R.dimen.common_dp_16), R.color.common_background, false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_recyclerview;
    }


    @Override
    public void onRefresh() {
        if (mYingshiTokenEntity != null) {
            super.onRefresh();
        } else {
            Observable<HttpResult<YingshiTokenEntity>> observable = new DataStore().getYingshiToken();
            RxUtil.doAsync(observable.compose(mActivityContext.<HttpResult<YingshiTokenEntity>>bindToLifecycle()), new HttpSubscriber<YingshiTokenEntity>() {
                @Override
                public void onResultNext(YingshiTokenEntity result) throws SQLException {
                    mYingshiTokenEntity = result;
                }

                @Override
                public BaseAdapter bindAdapter() {
                    return mTeaGardenAdapter;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed token request ends the refresh indicator without loading the list,
                    // so the token stays null and the next refresh tries again.
                    finishFreshAndLoad();
                }

                @Override
                public void onCompleted() {
                    // Stops the token request's indicator, then runs the base refresh that loads
                    // the first page now that the token is stored.
                    finishFreshAndLoad();
                    CommonTeaGardenFragment.super.onRefresh();
                }

                @Override
                public void onNetRequestException(HttpResult<YingshiTokenEntity> result) {

                }
            });
        }
    }
}
