/*
 * Collects a receiver, phone, region and street address, checks them and sends them as an
 * AddAddressEntity through DataStore().addAddress off the main thread. initView reads the optional
 * AddressEntity extra that launch puts in the intent and fills the form from it. The region
 * picker's listener stores the chosen province, city and county in fields, and addAddress reads
 * them later to decide which region labels to send. On a successful result the screen posts an
 * Event with code 1 and finishes.
 */
package cn.pelnevik.tea.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.address.entity.CityEntity;
import cn.pelnevik.tea.address.entity.CountyEntity;
import cn.pelnevik.tea.address.entity.ProvinceEntity;
import cn.pelnevik.tea.address.view.AddressPickerDialogFragment;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.ui.view.PowerfulItem;
import cn.pelnevik.tea.base.util.CommonUtil;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.StringUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.base.util.event.EventBusUtil;

import java.sql.SQLException;

/**
 * Form screen for a new delivery address. When launched with an AddressEntity, the fields start
 * pre-filled from it and saving changes that address. Saving posts the form through
 * DataStore.addAddress and closes the screen on success.
 */
public class CreateAddressActivity extends BaseHNXActivity {

    @BindView(R.id.pi_receiver)
    PowerfulItem mPiReceiver;
    @BindView(R.id.pi_phone)
    PowerfulItem mPiPhone;
    @BindView(R.id.pi_location)
    PowerfulItem mPiLocation;
    @BindView(R.id.pi_concrete_address)
    PowerfulItem mPiConcreteAddress;
    @BindView(R.id.pi_set_default_address)
    PowerfulItem mPiSetDefaultAddress;
    /**
     * A new picker is created each time the location row is tapped, so it always opens on its
     * first tab.
     */
    AddressPickerDialogFragment mAddressPickerDialogFragment;
    /**
     * Stays null until the picker reports a choice; addAddress treats null as "keep the edited
     * entry's region".
     */
    private ProvinceEntity mProvinceEntity;
    private CityEntity mCityEntity;
    private CountyEntity mCountyEntity;
    /**
     * Non-null only when the screen was launched with an address; its id is then sent with the
     * save.
     */
    private AddressEntity mAddressEntity;


    public static void launch(Context context) {
        // The null entity is still put in the bundle, so initView reads null and the form starts
        // empty.
        launch(context, null);
    }

    public static void launch(Context context, AddressEntity addressEntity) {
        Intent intent = new Intent(context, CreateAddressActivity.class);
        Bundle bundle = new Bundle();
        // The "addressEntity" key must match the one read in initView.
        bundle.putSerializable("addressEntity", addressEntity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected String getActionBarTitle() {
        return getString(R.string.create_address);
    }

    @Override
    protected void initView() {
        super.initView();
        mAddressEntity = (AddressEntity) getIntent().getSerializableExtra("addressEntity");
        if (mAddressEntity != null) {
            mPiReceiver.getEditTextRight().setText(mAddressEntity.getName());
            mPiPhone.getEditTextRight().setText(mAddressEntity.getMobile());
            // Only the existing entry's province is shown here; its city and county are carried
            // over unchanged by addAddress unless a new region is picked.
            mPiLocation.getRightTextView().setText(mAddressEntity.getProvince());
            mPiConcreteAddress.getEditTextRight().setText(mAddressEntity.getAddress());
            mPiSetDefaultAddress.getSbRight().setChecked(mAddressEntity.isAddressDefault());
        }
        mPiLocation.setRightTextMaxLength(15);
        mPiPhone.getEditTextRight().setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter drops any characters typed past the 11th.
        mPiPhone.getEditTextRight().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_address;
    }

    @OnClick({R.id.pi_location, R.id.stv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pi_location:
                showAddressPickerDialogFragment();
                break;
            case R.id.stv_save:
                addAddress();
                break;
            default:
                break;
        }
    }

    private void showAddressPickerDialogFragment() {
        // A rapid second tap returns early, so two pickers are not opened on top of each other.
        if (CommonUtil.isFastClick()) {
            return;
        }
        mAddressPickerDialogFragment = AddressPickerDialogFragment.newInstance();
        mAddressPickerDialogFragment.setOnAddressSelectListener(new AddressPickerDialogFragment.OnAddressSelectListener() {
            @Override
            public void onAddressSelectListener(ProvinceEntity province, CityEntity city, CountyEntity county, String address) {
                mProvinceEntity = province;
                mCityEntity = city;
                mCountyEntity = county;
                // The address string is the picked labels joined by the picker with no separator.
                mPiLocation.setRightTextString(address);
            }
        });
        mAddressPickerDialogFragment.show(getSupportFragmentManager(), "addressPickerDialogFragment");
    }

    private void addAddress() {
        // The checks run in order and only the first empty field is reported; with both receiver
        // and phone empty, only the receiver message is shown.
        String msg = null;
        if (StringUtil.isEmpty(mPiReceiver.getEditTextString())) {
            msg = getString(R.string.please_input_receiver);
        } else if (StringUtil.isEmpty(mPiPhone.getEditTextString())) {
            msg = getString(R.string.please_input_phone);
        } else if (StringUtil.isEmpty(mPiLocation.getRightTextString())) {
            msg = getString(R.string.please_select_location);
        } else if (StringUtil.isEmpty(mPiConcreteAddress.getEditTextString())) {
            msg = getString(R.string.please_input_concrete_address);
        }
        if (!StringUtil.isEmpty(msg)) {
            ToastUtils.showToast(msg);
            return;
        }
        AddAddressEntity addAddressEntity = new AddAddressEntity();
        addAddressEntity.setName(mPiReceiver.getEditTextString());
        addAddressEntity.setMobile(mPiPhone.getEditTextString());
        // An edited entry keeps its id, and its province, city and county unless the picker sets
        // new ones (the picked county may be null).
        if (mAddressEntity != null) {
            addAddressEntity.setId(mAddressEntity.getId());
            if (mProvinceEntity == null) {
                addAddressEntity.setProvince(mAddressEntity.getProvince());
                addAddressEntity.setCity(mAddressEntity.getCity());
                addAddressEntity.setCounty(mAddressEntity.getCounty());
            }
        }
        // A fresh pick overrides the stored labels; if the picked city had no counties,
        // mCountyEntity is null and the county is left unset.
        if (mProvinceEntity != null) {
            addAddressEntity.setProvince(mProvinceEntity.getLabel());
        }
        if (mCityEntity != null) {
            addAddressEntity.setCity(mCityEntity.getLabel());
        }
        if (mCountyEntity != null) {
            addAddressEntity.setCounty(mCountyEntity.getLabel());
        }
        addAddressEntity.setAddress(mPiConcreteAddress.getEditTextString());
        addAddressEntity.setIsdefault(mPiSetDefaultAddress.getSbRight().isChecked());
        // The loading dialog is dismissed in onCompleted, or in onError.
        showLoadingDialog(getString(R.string.create_addressing));
        // The request is composed with the base activity's bindToLifecycle before RxUtil.doAsync
        // subscribes the HttpSubscriber below.
        RxUtil.doAsync(new DataStore().addAddress(addAddressEntity)
                        .compose(bindToLifecycle()),
                new HttpSubscriber<String>() {


                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResultNext(String result) throws SQLException {
                        // The event goes out before finish(), while this screen is still alive.
                        EventBusUtil.post(new Event<String>(1));
                        finish();
                    }

                    @Override
                    public void onNetRequestException(HttpResult<String> httpResult) {
                        ToastUtils.showToast(httpResult.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the error text is shown and the
                        // loading dialog is closed.
                        super.onError(e);
                        ToastUtils.showToast(e.getLocalizedMessage());
                        dismissLoadingDialog();
                    }
                });
    }
}
