/*
 * Screen for the user's collected goods, built on BaseFragmentActivity. It supplies a
 * CollectionListFragment and a right-hand text action in the action bar. That action asks the same
 * fragment instance to delete the invalid entries.
 */
package cn.pelnevik.tea.collection.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseFragmentActivity;

/**
 * 我的收藏
 */
public class CollectionActivity extends BaseFragmentActivity {

    /**
     * Created lazily by getFragment and reused for the activity's lifetime.
     */
    private CollectionListFragment mFragment;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CollectionActivity.class));
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.my_collection);
    }

    @Override
    public Fragment getFragment() {
        // getFragment is called twice by the base class; one instance serves both calls.
        if (mFragment == null) {
            mFragment = new CollectionListFragment();
        }
        return mFragment;
    }

    @Override
    protected boolean hasRightArea() {
        return true;
    }

    @Override
    protected void initRightArea(LinearLayout llRight, TextView tvRight) {
        super.initRightArea(llRight, tvRight);
        // The right-hand text is the "clear invalid" label.
        tvRight.setText(R.string.clear_invalid);
        // The click reaches the cached fragment through getFragment, so it acts on the list the
        // user sees.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CollectionListFragment) getFragment()).clearInvalid();
            }
        });
    }
}
