/*
 * Connects ModifyNicknameActivity's annotated fields to views found by id and wires the delete and
 * confirm views to its onViewClicked handler through ButterKnife's debouncing click listener. The
 * binding keeps both clicked views so unbind can remove their listeners. unbind must run only
 * once, after binding, and clears every field it set.
 */
package cn.pelnevik.tea.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

import com.allen.library.SuperTextView;

public class ModifyNicknameActivity_ViewBinding implements Unbinder {
    private ModifyNicknameActivity target;

    private View ivDeleteView;
    private View stvConfirmModifyView;

    @UiThread
    public ModifyNicknameActivity_ViewBinding(ModifyNicknameActivity target) {
        // With no root given, it searches the window's decor view, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyNicknameActivity_ViewBinding(final ModifyNicknameActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type throws, and the message names the field.
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        // Kept so unbind can detach this listener later.
        ivDeleteView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap on confirm does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stv_confirm_modify, "field 'mStvConfirmModify' and method 'onViewClicked'");
        target.mStvConfirmModify = Utils.castView(view, R.id.stv_confirm_modify, "field 'mStvConfirmModify'", SuperTextView.class);
        stvConfirmModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyNicknameActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtName = null;
        target.mIvDelete = null;
        target.mTvHint = null;
        target.mStvConfirmModify = null;

        // Listeners are removed so the views no longer reference the activity through them.
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        stvConfirmModifyView.setOnClickListener(null);
        stvConfirmModifyView = null;
    }
}
