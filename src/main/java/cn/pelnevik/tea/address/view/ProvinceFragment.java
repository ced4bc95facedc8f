/*
 * Lists the provinces passed in through the fragment arguments and reports the tapped province to
 * a callback. newInstance stores the list under "list". During view setup the base class calls
 * getCustomAdapter, which reads that list back into mProvinceList so that onItemClick can turn a
 * row position into its entity.
 */
package cn.pelnevik.tea.address.view;

import android.os.Bundle;
import android.view.View;

import cn.pelnevik.tea.address.entity.ProvinceEntity;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class ProvinceFragment extends CommonAddressFragment {
    OnProvinceSelectCallback mOnProvinceSelectCallback;
    private List<ProvinceEntity> mProvinceList;

    public void setOnProvinceSelectCallback(OnProvinceSelectCallback onProvinceSelectCallback) {
        mOnProvinceSelectCallback = onProvinceSelectCallback;
    }

    public static final ProvinceFragment newInstance(List<ProvinceEntity> list) {
        ProvinceFragment fragment = new ProvinceFragment();
        Bundle bundle = new Bundle();
        // The cast needs a Serializable list implementation such as ArrayList; any other type
        // throws ClassCastException.
        bundle.putSerializable("list", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected BaseAdapter getCustomAdapter() {
        // This must run before any tap, because onItemClick indexes mProvinceList.
        mProvinceList = (List<ProvinceEntity>) getArguments().getSerializable("list");
        return  new ProvinceAdapter(mProvinceList);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored until a callback is set.
        if (mOnProvinceSelectCallback != null) {
            mOnProvinceSelectCallback.onProvinceSelect(mProvinceList.get(position));
        }
    }

    public interface OnProvinceSelectCallback {
        void onProvinceSelect(ProvinceEntity provinceEntity);
    }
}
