/*
 * Hosts the system-dynamic list: launch starts it with no extras, getActionBarTitle gives the
 * title, and getFragment returns a new SystemDynamicFragment on each call.
 */
package cn.pelnevik.tea.news.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseFragmentActivity;

/**
 * 系统动态
 */
public class SystemDynamicActivity extends BaseFragmentActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SystemDynamicActivity.class));
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.system_dynamic);
    }

    @Override
    public Fragment getFragment() {
        return SystemDynamicFragment.getInstance();
    }
}
