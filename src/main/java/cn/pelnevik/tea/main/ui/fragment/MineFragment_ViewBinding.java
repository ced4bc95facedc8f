/*
 * Connects MineFragment to its layout: the constructor finds thirteen views in the source view,
 * stores them in the fragment's fields, and wires each clickable view to the fragment's single
 * onClick(View) handler. unbind() undoes all of this. The view7f… fields keep a second reference
 * to each clickable view so that unbind can remove its listener. Five of these views have no field
 * on the fragment, so this is the only reference to them. The constructor must run before unbind,
 * and unbind may run only once.
 */
package cn.pelnevik.tea.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.view.TitleView;

import com.allen.library.SuperTextView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private MineFragment target;

    /**
     * Each of these holds one clickable view from the constructor until unbind, which detaches the
     * view's listener and then clears the field.
     */
    private View view7f090150;
    private View view7f090282;
    private View view7f09027a;
    private View view7f09032a;
    private View view7f0902cd;
    private View view7f0902e1;
    private View view7f0902d9;
    private View view7f0902dc;
    private View view7f090352;
    private View view7f090353;
    private View view7f090351;
    private View view7f09033a;
    private View view7f0901a2;

    /**
     * Must run on the UI thread because it touches views. If a required view is missing from
     * source or has the wrong type, Utils throws at once and names the field or method from the
     * description string. A layout change that drops one of these ids therefore fails when the
     * fragment is bound, not on the first click.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Scratch reference reused for every clickable view: each view is found once, cast into
        // its field if it has one, saved, then given a listener.
        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        // findRequiredView returns the untyped view so the same reference can be cast into the
        // field and also kept for the listener. castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        view7f090150 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // pending, so a quick double tap calls onClick once. Every listener here forwards to the
        // same onClick, which must tell views apart by the View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views only display data. They get a field but no listener, so unbind has
        // nothing to detach for them.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvVerifyMember = Utils.findRequiredViewAsType(source, R.id.tv_verify_member, "field 'tvVerifyMember'", SuperTextView.class);
        target.tvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stv_member_state, "field 'stvMemberState' and method 'onClick'");
        target.stvMemberState = Utils.castView(view, R.id.stv_member_state, "field 'stvMemberState'", SuperTextView.class);
        view7f090282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_all_order, "field 'stvAllOrder' and method 'onClick'");
        target.stvAllOrder = Utils.castView(view, R.id.stv_all_order, "field 'stvAllOrder'", SuperTextView.class);
        view7f09027a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_to_pay, "field 'tvOrderToPay' and method 'onClick'");
        target.tvOrderToPay = Utils.castView(view, R.id.tv_order_to_pay, "field 'tvOrderToPay'", TextView.class);
        view7f09032a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view7f0902cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_counpon, "field 'tvCounpon' and method 'onClick'");
        target.tvCounpon = Utils.castView(view, R.id.tv_counpon, "field 'tvCounpon'", TextView.class);
        view7f0902e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        view7f0902d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        view7f0902dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the views only trigger onClick and have no field on the fragment. The
        // view7f… field is the only reference kept to each, and unbind uses it to remove the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_to_mail, "method 'onClick'");
        view7f090352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_receive, "method 'onClick'");
        view7f090353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_comment, "method 'onClick'");
        view7f090351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qr_code, "method 'onClick'");
        view7f09033a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qrcode, "method 'onClick'");
        view7f0901a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared, so the fields below can still be
        // reached.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields lets the old view hierarchy be collected while the
        // fragment lives on. Fragment code that reads these fields after unbind sees null.
        target.titleView = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvVerifyMember = null;
        target.tvLoginRegister = null;
        target.stvMemberState = null;
        target.stvAllOrder = null;
        target.tvOrderToPay = null;
        target.tvAddress = null;
        target.tvCounpon = null;
        target.tvCollection = null;
        target.tvComment = null;

        // Each listener is an anonymous class holding target. Detaching it stops the views from
        // keeping the fragment reachable, and then the view reference is dropped too.
        view7f090150.setOnClickListener(null);
        view7f090150 = null;
        view7f090282.setOnClickListener(null);
        view7f090282 = null;
        view7f09027a.setOnClickListener(null);
        view7f09027a = null;
        view7f09032a.setOnClickListener(null);
        view7f09032a = null;
        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
        view7f0902e1.setOnClickListener(null);
        view7f0902e1 = null;
        view7f0902d9.setOnClickListener(null);
        view7f0902d9 = null;
        view7f0902dc.setOnClickListener(null);
        view7f0902dc = null;
        view7f090352.setOnClickListener(null);
        view7f090352 = null;
        view7f090353.setOnClickListener(null);
        view7f090353 = null;
        view7f090351.setOnClickListener(null);
        view7f090351 = null;
        view7f09033a.setOnClickListener(null);
        view7f09033a = null;
        view7f0901a2.setOnClickListener(null);
        view7f0901a2 = null;
    }
}
