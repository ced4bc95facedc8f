/*
 * Hosts one comment list in a titled screen; launch needs only a Context and passes no extras.
 */
package cn.pelnevik.tea.comment.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseFragmentActivity;

public class CommentActivity  extends BaseFragmentActivity {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CommentActivity.class));
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.comment);
    }

    @Override
    public Fragment getFragment() {
        // No goods id is passed here, so the list reads 0 and shows the current user's own
        // comments.
        return CommentListFrgment.getInstance();
    }
}
