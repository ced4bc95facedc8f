/*
 * Binds the five view fields of LogisticsActivity and clears them again. Each field is looked up
 * by id under a root view and cast to its field type. Utils.findRequiredViewAsType throws when an
 * id is missing, and the description string names the field in that error. unbind nulls the same
 * five fields.
 */
package cn.pelnevik.tea.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

/**
 * 物流信息界面 绑定一下
 */
public class LogisticsActivity_ViewBinding implements Unbinder {
    private LogisticsActivity target;

    @UiThread
    public LogisticsActivity_ViewBinding(LogisticsActivity target) {
        // The one-argument form uses the window's decor view as the root, so it can find any view
        // in the activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
        this.target = target;

        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
        target.mTvLogisticsState = Utils.findRequiredViewAsType(source, R.id.tv_logistics_state, "field 'mTvLogisticsState'", TextView.class);
        target.mTvLogisticsName = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'mTvLogisticsName'", TextView.class);
        target.mTvWaybillNumber = Utils.findRequiredViewAsType(source, R.id.tv_waybill_number, "field 'mTvWaybillNumber'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogisticsActivity target = this.target;
        // Bindings can be cleared only once: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fields drops the activity's references to its views after unbinding.
        target.mIvGoods = null;
        target.mTvLogisticsState = null;
        target.mTvLogisticsName = null;
        target.mTvWaybillNumber = null;
        target.mRecyclerView = null;
    }
}
