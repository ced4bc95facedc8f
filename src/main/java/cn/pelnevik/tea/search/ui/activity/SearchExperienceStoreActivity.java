/*
 * Opens a standalone experience-store search screen by hosting a new
 * SearchExperienceStoreFragment, without an action bar, since the fragment has its own back
 * button.
 */
package cn.pelnevik.tea.search.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.pelnevik.tea.base.ui.BaseFragmentActivity;

public class SearchExperienceStoreActivity extends BaseFragmentActivity{

    public static void launch(Context context){
        context.startActivity(new Intent(context,SearchExperienceStoreActivity.class));
    }

    @Override
    public Fragment getFragment() {
        return SearchExperienceStoreFragment.getInstance();
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }
}
