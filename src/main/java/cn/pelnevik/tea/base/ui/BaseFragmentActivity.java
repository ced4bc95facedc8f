/*
 * Hosts a single fragment supplied by the subclass in a fixed layout with a back button: initView
 * puts that fragment into root_framelayout under the activity's tag.
 */
package cn.pelnevik.tea.base.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.pelnevik.tea.R;

/**
 * 容器单Fragment Activity 基类，非必要无需继承
 *
 */

public abstract class BaseFragmentActivity extends BaseHNXActivity {
    public abstract Fragment getFragment();

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected final int getLayoutRes() {
        return R.layout.activity_base_fragment_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        // A null fragment leaves the container empty; replace removes any fragment already in
        // root_framelayout.
        if (getFragment() != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.root_framelayout, getFragment(), getTAG());
            transaction.commit();
        }
    }
}
