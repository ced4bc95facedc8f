/*
 * Binds ShoppingCartFragment's views and click handlers on top of the base list binding. The
 * superclass constructor runs first, then seven fields are filled and four views are wired to
 * onViewClicked. Select-all and checkout have fields, while collect and delete are kept only in
 * view7f… fields so their listeners can be removed. unbind clears this class's fields and
 * listeners before calling super.unbind(), and it throws if called twice.
 */
package cn.pelnevik.tea.main.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseListFragment_ViewBinding;
import cn.pelnevik.tea.base.ui.view.TitleView;

import com.allen.library.SuperTextView;

public class ShoppingCartFragment_ViewBinding extends BaseListFragment_ViewBinding {
    /**
     * Kept separately from the superclass's reference. Nulling it marks this level as unbound.
     */
    private ShoppingCartFragment target;

    private View view7f090341;
    private View view7f09027c;
    private View view7f0902cc;
    private View view7f0902ea;

    @UiThread
    public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
        // Binds the base views first, so BaseListFragment's list views are set before this class's
        // own fields.
        super(target, source);

        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onViewClicked'");
        target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
        view7f090341 = view;
        // Debounced like the other listeners. Each click reaches onViewClicked, which switches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
        target.mLlTotalprice = Utils.findRequiredViewAsType(source, R.id.ll_totalprice, "field 'mLlTotalprice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.stv_cleaning, "field 'mStvCleaning' and method 'onViewClicked'");
        target.mStvCleaning = Utils.castView(view, R.id.stv_cleaning, "field 'mStvCleaning'", SuperTextView.class);
        view7f09027c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
        target.mLlBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'mLlBottomContainer'", LinearLayout.class);
        // These two buttons have no field. The view7f… field is the only reference kept, so that
        // unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.tv_add_to_collection, "method 'onViewClicked'");
        view7f0902cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        view7f0902ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears this class's fields and listeners, then super.unbind() clears the base ones. A second
     * call throws before anything is touched.
     */
    @Override
    public void unbind() {
        ShoppingCartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mTvSelectAll = null;
        target.mLlEdit = null;
        target.mLlTotalprice = null;
        target.mStvCleaning = null;
        target.mTvTotalPrice = null;
        target.mLlBottomContainer = null;

        view7f090341.setOnClickListener(null);
        view7f090341 = null;
        view7f09027c.setOnClickListener(null);
        view7f09027c = null;
        view7f0902cc.setOnClickListener(null);
        view7f0902cc = null;
        view7f0902ea.setOnClickListener(null);
        view7f0902ea = null;

        super.unbind();
    }
}
