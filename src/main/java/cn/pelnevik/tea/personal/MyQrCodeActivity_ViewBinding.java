/*
 * Looks up MyQrCodeActivity's four display views by id and assigns them to its fields. There are
 * no click handlers, so unbind only clears those fields, after checking that it has not already
 * run.
 */
package cn.pelnevik.tea.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
    private MyQrCodeActivity target;


    @UiThread
    public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
        // Binds against the window's decor view, which needs the activity's layout already
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, and the message
        // names the field.
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        target.mTvMyQrCode = Utils.findRequiredViewAsType(source, R.id.tv_my_qrcode, "field 'mTvMyQrCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyQrCodeActivity target = this.target;
        // The guard makes a second unbind fail instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHead = null;
        target.mTvName = null;
        target.mIvQrCode = null;
        target.mTvMyQrCode = null;

    }
}
