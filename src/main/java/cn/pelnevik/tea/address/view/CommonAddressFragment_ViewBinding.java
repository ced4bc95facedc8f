/*
 * Looks up R.id.recycler_view in the given source view and stores it in the fragment's
 * mRecyclerView, then clears that field again on unbind. The target reference is set to null on
 * the first unbind, so it also records whether unbinding has already happened.
 */
package cn.pelnevik.tea.address.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

/**
 * Also binds ProvinceFragment, CityFragment and CountyFragment, which have no binding of their
 * own.
 */
public class CommonAddressFragment_ViewBinding implements Unbinder {
    private CommonAddressFragment target;

    @UiThread
    public CommonAddressFragment_ViewBinding(CommonAddressFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time when the id is missing or is not a
        // RecyclerView, instead of leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonAddressFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
