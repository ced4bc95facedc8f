/*
 * Pager adapter for order fragments that hands the fragment manager, tab titles and fragments
 * straight to CommonPagerAdapter and adds no behavior.
 */
package cn.pelnevik.tea.order.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.pelnevik.tea.base.ui.adpter.CommonPagerAdapter;

import java.util.List;

public class OrderPagerAdapter extends CommonPagerAdapter<Fragment> {

    public OrderPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm, titles, fragments);
    }
}
