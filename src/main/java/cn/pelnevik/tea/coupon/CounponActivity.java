/*
 * Opens the coupon list in one of two modes. The totalPrice overload is for picking a coupon while
 * placing an order, and the plain overload is for browsing.
 */
package cn.pelnevik.tea.coupon;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseFragmentActivity;

public class CounponActivity extends BaseFragmentActivity {

    public static void launch(Context context, float totalPrice) {
        Intent intent = new Intent(context, CounponActivity.class);
        intent.putExtra("totalPrice", totalPrice);
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CounponActivity.class));
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.counpon);
    }

    @Override
    public Fragment getFragment() {
        // With no totalPrice extra, the default -1.00f reaches the fragment, which treats it as
        // browse-only mode.
        return CounponListFragment.getInstance(getIntent().getFloatExtra("totalPrice", -1.00f));
    }
}
