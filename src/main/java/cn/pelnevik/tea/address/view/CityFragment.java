/*
 * Lists the cities passed in through the fragment arguments and reports the tapped city to a
 * callback. newInstance stores the list under "list". During view setup the base class calls
 * getCustomAdapter, which reads that list back into mCityList so that onItemClick can map a row
 * position to its entity.
 */
package cn.pelnevik.tea.address.view;

import android.os.Bundle;
import android.view.View;

import cn.pelnevik.tea.address.entity.CityEntity;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class CityFragment extends CommonAddressFragment {
    List<CityEntity> mCityList;
    private CityAdapter mCityAdapter;
    OnCitySelectCallback mOnCitySelectCallback;

    public void setOnCitySelectCallback(OnCitySelectCallback onCitySelectCallback) {
        mOnCitySelectCallback = onCitySelectCallback;
    }

    public static final CityFragment newInstance(List<CityEntity> list) {
        CityFragment fragment = new CityFragment();
        Bundle bundle = new Bundle();
        // The cast needs a Serializable list implementation, for example ArrayList; any other list
        // type throws ClassCastException here.
        bundle.putSerializable("list", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected BaseAdapter getCustomAdapter() {
        // This must run before any tap, because onItemClick indexes mCityList.
        mCityList = (List<CityEntity>) getArguments().getSerializable("list");
        mCityAdapter = new CityAdapter(mCityList);
        return mCityAdapter;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored until a callback is set.
        if (mOnCitySelectCallback != null) {
            mOnCitySelectCallback.onCitySelect(mCityList.get(position));
        }
    }

    public interface OnCitySelectCallback {
        void onCitySelect(CityEntity city);
    }
}
