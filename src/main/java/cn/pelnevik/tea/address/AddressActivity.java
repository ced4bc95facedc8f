/*
 * Screen that hosts the delivery address list; the choose-mode flag arrives as an intent extra and
 * is forwarded to the fragment.
 */
package cn.pelnevik.tea.address;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseFragmentActivity;

/**
 * 收货地址
 */
public class AddressActivity extends BaseFragmentActivity {

    public static void launch(Context context, boolean isChooseAddress) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("isChooseAddress", isChooseAddress);
        context.startActivity(intent);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.address);
    }

    @Override
    public Fragment getFragment() {
        // A missing extra falls back to false, so the list opens in plain browse mode.
        return AddressListFragment.getInstance(getIntent().getBooleanExtra("isChooseAddress", false));
    }
}
