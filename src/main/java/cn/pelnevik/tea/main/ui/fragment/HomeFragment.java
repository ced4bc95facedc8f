/*
 * Drives the home tab, which is a two-column grid of tea items loaded page by page through the
 * BaseListFragment hooks, with a HeaderOfHome on top that shows banners, notices, ads and category
 * shortcuts. The header is built in addHeaderView and kept in mHeaderOfHome, so getBanner can bind
 * server data into it on first load and on every refresh. Toolbar taps open messages, search or a
 * QR scanner. The scanner needs storage, internet and camera permissions, requested through
 * EasyPermissions. Its result comes back in onActivityResult, where the scanned text is looked up
 * as a goods id before the detail screen opens.
 */
package cn.pelnevik.tea.main.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseListFragment;
import cn.pelnevik.tea.base.ui.WebviewActivity;
import cn.pelnevik.tea.base.ui.decoration.SpacesItemDecoration;
import cn.pelnevik.tea.base.util.AppContextUtils;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.category.CategoryActivity;
import cn.pelnevik.tea.main.data.AllBannerEntity;
import cn.pelnevik.tea.main.data.GoodsInfo;
import cn.pelnevik.tea.main.data.TeaEntity;
import cn.pelnevik.tea.main.ui.adapter.TeaAdapter;
import cn.pelnevik.tea.main.ui.view.HeaderOfHome;
import cn.pelnevik.tea.news.ui.NewsDetailActivity;
import cn.pelnevik.tea.news.ui.NewsHomeActivity;
import cn.pelnevik.tea.search.ui.activity.SearchActivity;
import cn.pelnevik.tea.teadetail.ui.GoodsDetailActivity;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.sql.SQLException;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;

public class HomeFragment extends BaseListFragment<TeaEntity, TeaAdapter> implements HeaderOfHome.OnHomHeaderClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    /**
     * Not bound from the layout; it is created in addHeaderView and stays null until then, which
     * is why getBanner checks it before binding.
     */
    HeaderOfHome mHeaderOfHome;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private int REQUEST_CAMERA = 2222;

    @Override
    protected void addHeaderView(TeaAdapter adapter) {
        mHeaderOfHome = new HeaderOfHome(mActivityContext);
        adapter.setHeaderAndEmpty(true);
        // Registering this fragment as the header's listener is what routes banner, notice,
        // middle-ad and category taps into the callbacks further down.
        mHeaderOfHome.setOnHomHeaderClickListener(this);
        adapter.addHeaderView(mHeaderOfHome);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Edge and inter-item spacing come from dimension resources and are truncated to whole
        // pixels; the divider colour is transparent, so only the gaps show.
        int edge = (int) AppContextUtils.getContext().getResources().getDimension(R.dimen.common_edge);
        int spacing = (int) AppContextUtils.getContext().getResources().getDimension(R.dimen.common_dp_18);
        return new SpacesItemDecoration(edge, spacing, mActivityContext.getResources().getColor(R.color.transparent), 1);
    }

    @Override
    protected TeaAdapter getCustomAdapter() {
        return new TeaAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mActivityContext, 2);
    }

    @Override
    protected void onItemClick(TeaAdapter adapter, View view, int position, TeaEntity teaEntity) {
        super.onItemClick(adapter, view, position, teaEntity);
        // Opens the detail screen using the tapped item's goods id.
        GoodsDetailActivity.launch(mActivityContext, teaEntity.getGoodsId());
    }

    @Override
    protected Observable<HttpResult<PageResults<TeaEntity>>> getServerApi() {
        // A new request is built on every call, using the query map as it stands at that moment.
        return new DataStore().getTeaList(getQueryMap());
    }

    @Override
    protected int getPageSize() {
        // Number of items asked for per page by the list base class.
        return 20;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @OnClick({R.id.tv_msg, R.id.tv_scan_code, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_msg:
                NewsHomeActivity.launch(mActivityContext);
                break;
            case R.id.tv_scan_code:
                String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.CAMERA};
                // hasPermissions is true only when every entry in perms is held. Otherwise the
                // system prompt is shown with REQUEST_CAMERA, and the outcome arrives through
                // onRequestPermissionsResult.
                if (EasyPermissions.hasPermissions(mActivityContext, perms)) {
                    // Already have permission, open the scanner
                    Intent intent = new Intent(mActivityContext, CaptureActivity.class);
                    // Request code 2002 is the one onActivityResult checks for a scan result;
                    // other request codes are ignored there.
                    startActivityForResult(intent, 2002);
                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(this, getString(R.string.open_permission),
                            REQUEST_CAMERA, perms);
                }
                break;
            case R.id.tv_search:
                SearchActivity.launch(mActivityContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request code is handled. A null Intent or a missing extras bundle
        // ends handling without any message.
        if (requestCode == 2002) {
            if (data == null) {
                return;
            }
            /**
             * 处理扫描结果
             * 在新页面中显示内容
             */
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // A result_type of 1 treats the scanned text as a goods id and looks it up. A
            // CodeUtils.RESULT_FAILED type only shows a toast, and any other type is ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                ToastUtils.showToast("扫描成功");
                getGoodsDetail(result);
            } else if (bundle.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                ToastUtils.showToast("解析失败");
            }
        }
    }

    /**
     * Shows a loading dialog and requests goods info by the scanned string. On success it opens
     * GoodsDetailActivity with the id from the response rather than the raw scanned text. The
     * dialog is dismissed in onCompleted, and a failed request shows the server's message as a
     * toast.
     */
    private void getGoodsDetail(String goodsId) {
        showLoadingDialog(getString(R.string.searching_goods_info));
        // bindToLifecycle ties the request to the host activity, so the subscription ends when the
        // activity reaches its matching teardown event.
        Observable observable = new DataStore().getGoodsInfo(goodsId).compose(mActivityContext.bindToLifecycle());
        RxUtil.doAsync(observable, new HttpSubscriber<GoodsInfo>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onResultNext(GoodsInfo goodsInfo) throws SQLException {
                GoodsDetailActivity.launch(mActivityContext, goodsInfo.getId());
            }

            @Override
            public void onNetRequestException(final HttpResult<GoodsInfo> result) {
                ToastUtils.showToast(result.getMessage());
            }
        });
    }

    @Override
    public void onRefresh() {
        // On pull-to-refresh the banner data is reloaded alongside the list; the two requests run
        // independently of each other.
        getBanner();
        super.onRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        // Header content is fetched after the base list setup has run.
        getBanner();
    }

    /**
     * Loads banner, notice and ad data for the header. Completion and network errors are both
     * ignored, so a failed request leaves the header showing whatever it held before.
     */
    private void getBanner() {
        Observable observable = new DataStore().getBanner().compose(mActivityContext.bindToLifecycle());
        RxUtil.doAsync(observable, new HttpSubscriber<AllBannerEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onResultNext(AllBannerEntity bannerEntity) throws SQLException {
                // Skips binding when the header has not been created yet or the response carries
                // no body.
                if (mHeaderOfHome != null && bannerEntity != null) {
                    mHeaderOfHome.bindData(bannerEntity);
                }
            }

            @Override
            public void onNetRequestException(final HttpResult<AllBannerEntity> result) {

            }
        });
    }

    @Override
    public void onBannerItemClick(AllBannerEntity.BannerBean bean) {
        // Banner type 1 opens goods detail and type 2 opens the URL in a web view; other types do
        // nothing. Any exception thrown while launching is caught and discarded.
        try {
            if (bean.getType() == 1) {
                GoodsDetailActivity.launch(getActivity(), bean.getGoodsId());
            } else if (bean.getType() == 2) {
                WebviewActivity.launch(mActivityContext, 0, bean.getUrl());
            }
        } catch (Exception exception) {

        }
    }

    @Override
    public void onOolongTeaClick() {
        CategoryActivity.launch(mActivityContext, 0);
    }

    @Override
    public void onBlackTeaClick() {
        CategoryActivity.launch(mActivityContext, 1);
    }

    @Override
    public void onGreenTeaClick() {
        CategoryActivity.launch(mActivityContext, 2);
    }

    @Override
    public void onWhiteTeaClick() {
        CategoryActivity.launch(mActivityContext, 3);
    }

    @Override
    public void onCategoryClick() {
        // The generic category entry opens the same index as the oolong shortcut, 0.
        CategoryActivity.launch(mActivityContext, 0);
    }

    @Override
    public void onTextAdClick(AllBannerEntity.NoticeBean bean) {
        try {
            // Notice types 0 and 2 both open news detail by notice id, type 1 opens goods detail,
            // and any other type is ignored. Exceptions are caught and discarded.
            if (bean.getType() == 0) {
                NewsDetailActivity.launch(mActivityContext, bean.getNoticeId());
            } else if (bean.getType() == 1) {
                GoodsDetailActivity.launch(getActivity(), bean.getGoodsId());
            } else if (bean.getType() == 2) {
                NewsDetailActivity.launch(mActivityContext, bean.getNoticeId());
            }
        } catch (Exception exception) {

        }
    }

    @Override
    public void onIvAdClick(AllBannerEntity.MiddleBean bean) {
        try {
            // The middle ad uses the same type mapping as banners: 1 goes to goods detail and 2 to
            // the web view.
            if (bean.getType() == 1) {
                GoodsDetailActivity.launch(getActivity(), bean.getGoodsId());
            } else if (bean.getType() == 2) {
                WebviewActivity.launch(mActivityContext, 0, bean.getUrl());
            }
        } catch (Exception exception) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted, onPermissionsDenied
        // and the @AfterPermissionGranted method for this request.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions runs this once every scan permission (REQUEST_CAMERA) is granted.
     */
    @AfterPermissionGranted(2222)
    private void openScanner() {
        // Uses the same request code, 2002, as the toolbar path, so onActivityResult handles the
        // result in the same branch.
        startActivityForResult(new Intent(mActivityContext, CaptureActivity.class), 2002);
    }

    /**
     * Left empty because opening the scanner after a grant is handled by openScanner.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Runs when any of the requested permissions is refused; it shows a toast, and the scanner is
     * not opened.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        ToastUtils.showToast("权限未开启");
    }
}
