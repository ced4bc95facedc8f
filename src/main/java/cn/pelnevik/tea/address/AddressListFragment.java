/*
 * Lists the user's delivery addresses from the server through the base list fragment, and lets the
 * user add, edit, delete or mark a default address, or pick one in choose mode. Row taps, long
 * presses and child taps come in through the base class hooks. Each change request runs
 * asynchronously, tied to the activity lifecycle, and reloads the list on success. An event with
 * code 1 also reloads it.
 */
package cn.pelnevik.tea.address;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.dialog.DialogClickInterface;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseListFragment;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.base.util.event.EventBusUtil;

import java.sql.SQLException;

import rx.Observable;

/**
 * 地址列表
 */
public class AddressListFragment extends BaseListFragment<AddressEntity, AddressAdapter> {

    /**
     * The choose-mode flag travels in the fragment arguments, so it survives recreation and is
     * read back in onItemClick.
     */
    public static AddressListFragment getInstance(boolean isChooseAddress) {
        AddressListFragment fragment = new AddressListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChooseAddress", isChooseAddress);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_address;
    }

    @Override
    protected AddressAdapter getCustomAdapter() {
        return new AddressAdapter();
    }

    @Override
    protected boolean hasLongClickListener() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Supplies the paged address request that the base list loads from.
     */
    @Override
    protected Observable<HttpResult<PageResults<AddressEntity>>> getServerApi() {
        return new DataStore().getAddressList();
    }

    @OnClick(R.id.ll_add_address)
    public void onViewClicked() {
        CreateAddressActivity.launch(mActivityContext);
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getCode() == 1) {
            onRefresh();
        }
    }

    /**
     * Only in choose mode, posts an event with code 3 carrying the tapped address and then leaves
     * the screen; otherwise a tap does nothing.
     */
    @Override
    protected void onItemClick(AddressAdapter adapter, View view, int position, AddressEntity addressEntity) {
        if (getArguments().getBoolean("isChooseAddress", false)) {
            EventBusUtil.post(new Event(3, addressEntity));
            onActivityBackPressed();
        }
    }

    /**
     * The delete runs later, and only if the user confirms; this method returns the base class
     * result without waiting for the dialog.
     */
    @Override
    protected boolean onItemLongClick(AddressAdapter adapter, View view, int position, AddressEntity addressEntity, int x, int y) {
        showTwoBtnDialog(getString(R.string.sure_to_delete_this_address), new DialogClickInterface.OnTwoBtnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                deleteAddress(addressEntity.getId());
            }

            @Override
            public void onNegativeClick() {

            }
        });
        return super.onItemLongClick(adapter, view, position, addressEntity, x, y);
    }

    /**
     * The arrow opens the editor with this address; the set-default button asks the server to make
     * it the default.
     */
    @Override
    protected void onItemChildClick(AddressAdapter adapter, View view, int position, AddressEntity addressEntity) {
        super.onItemChildClick(adapter, view, position, addressEntity);
        switch (view.getId()) {
            case R.id.arrow:
                CreateAddressActivity.launch(mActivityContext, addressEntity);
                break;
            case R.id.tv_set_default:
                setDefaultAddress(addressEntity.getId());
                break;
        }
    }

    private void deleteAddress(long id) {
        // Binding to the activity lifecycle stops the request stream once the activity's lifecycle
        // ends, before the server replies.
        RxUtil.doAsync(new DataStore().deleteAddress(id).compose(mActivityContext.bindToLifecycle()),
                new HttpSubscriber<String>() {
                    @Override
                    public void onResultNext(String data) throws SQLException {
                        ToastUtils.showToast(getString(R.string.delete_address_success));
                        onRefresh();
                    }

                    @Override
                    public void onNetRequestException(HttpResult<String> result) {
                        ToastUtils.showToast(result.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void setDefaultAddress(long id) {
        RxUtil.doAsync(new DataStore().setDefaultAddress(id).compose(mActivityContext.bindToLifecycle()),
                new HttpSubscriber<String>() {
                    @Override
                    public void onResultNext(String data) throws SQLException {
                        // Reloading picks up the new default, so the row markers in the adapter
                        // switch over.
                        onRefresh();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // A failed request shows nothing and leaves the list unchanged.
                    @Override
                    public void onNetRequestException(HttpResult<String> result) {

                    }
                });
    }
}
