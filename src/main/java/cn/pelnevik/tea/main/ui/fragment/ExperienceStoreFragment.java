/*
 * Shows a paged list of experience stores with a search bar, and turns taps inside a row into
 * either a phone call or navigation to the store's coordinates. A call first goes through a
 * confirm dialog and then through the CALL_PHONE permission check. The number is kept in
 * mCurCallPhone so it is still available when the permission result arrives later. Permission
 * results are forwarded to EasyPermissions, which runs callPhone for the matching request code
 * once the permission is granted.
 */
package cn.pelnevik.tea.main.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.dialog.DialogClickInterface;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseListFragment;
import cn.pelnevik.tea.base.ui.view.ColorDividerItemDecoration;
import cn.pelnevik.tea.guide.GuideActivity;
import cn.pelnevik.tea.main.data.ExperienceStoreEntity;
import cn.pelnevik.tea.main.ui.adapter.ExperienceStoreAdapter;
import cn.pelnevik.tea.search.ui.activity.SearchExperienceStoreActivity;

import com.allen.library.SuperTextView;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;

public class ExperienceStoreFragment extends BaseListFragment<ExperienceStoreEntity, ExperienceStoreAdapter> implements EasyPermissions.PermissionCallbacks {

    @Override
    protected ExperienceStoreAdapter getCustomAdapter() {
        return new ExperienceStoreAdapter();
    }

    @Override
    protected Observable<HttpResult<PageResults<ExperienceStoreEntity>>> getServerApi() {
        return new DataStore().getExperienceStore(getQueryMap());
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_experience_store;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new ColorDividerItemDecoration(mActivityContext, 0, getResources().getDimension(R.dimen.common_dp_20), R.color.common_background, false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        SuperTextView superTextView = (SuperTextView) findViewById(R.id.stv_search);
        // The search bar is looked up by id and may not be found, so the click listener is set
        // only when it exists.
        if (superTextView != null) {
            superTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchExperienceStoreActivity.launch(mActivityContext);
                }
            });
        }
    }

    @Override
    protected void onItemChildClick(ExperienceStoreAdapter adapter, View view, int position, ExperienceStoreEntity item) {
        super.onItemChildClick(adapter, view, position, item);
        int id = view.getId();
        // Child taps are dispatched by view id; any other child id gets only the base handling.
        if (id == R.id.stv_name) {
            callAlert(item.getPhone());
        } else if (id == R.id.stv_location) {
            GuideActivity.launch(mActivityContext, item.getLat(), item.getLng());
        }
    }

    private void callAlert(final String phone) {
        showTwoBtnDialog(getString(R.string.call_to_order), getString(R.string.cancel), getString(R.string.call_phone), new DialogClickInterface.OnTwoBtnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Stored before the permission check because callPhone reads this field rather
                // than taking a parameter, whether it runs right away or after the grant.
                mCurCallPhone = phone;
                String[] perms = {Manifest.permission.CALL_PHONE};
                if (EasyPermissions.hasPermissions(mActivityContext, perms)) {
                    callPhone();
                } else {
                    //没有权限，进行权限请求
                    EasyPermissions.requestPermissions(ExperienceStoreFragment.this, getString(R.string.open_permission), REQUEST_CALL_PHONE, perms);
                }
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    private static final int REQUEST_CALL_PHONE = 3333;

    private String mCurCallPhone;

    /**
     * Takes no arguments so the annotation can run it again after a grant; a null or empty number
     * is skipped, and any exception from starting the call activity is caught and dropped.
     */
    @AfterPermissionGranted(REQUEST_CALL_PHONE)
    private void callPhone() {
        try {
            if (!TextUtils.isEmpty(mCurCallPhone)) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mCurCallPhone));
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing extra happens here on a grant; the annotated callPhone places the call.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * A denial is ignored, so the call does not happen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

}
