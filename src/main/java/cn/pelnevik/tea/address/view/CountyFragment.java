/*
 * Lists the counties passed in through the fragment arguments and reports the tapped county to a
 * callback. newInstance stores the list under "list". When the base class builds the adapter,
 * getCustomAdapter reads it back into mCountyList so that onItemClick can map a row position to
 * its entity.
 */
package cn.pelnevik.tea.address.view;

import android.os.Bundle;
import android.view.View;

import cn.pelnevik.tea.address.entity.CountyEntity;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class CountyFragment extends CommonAddressFragment {
    List<CountyEntity> mCountyList;
  
    OnCountySelectCallback mOnCountySelectCallback;

    public void setOnCountySelectCallback(OnCountySelectCallback onCountySelectCallback) {
        mOnCountySelectCallback = onCountySelectCallback;
    }

    public static final CountyFragment newInstance(List<CountyEntity> list) {
        CountyFragment fragment = new CountyFragment();
        Bundle bundle = new Bundle();
        // The cast needs a Serializable list implementation; any other type throws
        // ClassCastException.
        bundle.putSerializable("list", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected BaseAdapter getCustomAdapter() {
        // This must run before any tap, because onItemClick indexes mCountyList.
        mCountyList = (List<CountyEntity>) getArguments().getSerializable("list");
        return new CountyAdapter(mCountyList);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored until a callback is set.
        if (mOnCountySelectCallback != null) {
            mOnCountySelectCallback.onCountySelect(mCountyList.get(position));
        }
    }


    public interface OnCountySelectCallback {
        void onCountySelect(CountyEntity county);
    }
}
