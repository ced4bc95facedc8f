/*
 * Builds a two-tab pager for the tea garden screen, with tab titles from the tea_garden_type
 * string array and one CommonTeaGardenFragment per tab, created for the company type and the
 * personal type.
 */
package cn.pelnevik.tea.main.ui.fragment.teagarden;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseFixTabFragment;
import cn.pelnevik.tea.base.ui.adpter.CommonPagerAdapter;
import cn.pelnevik.tea.main.ui.fragment.CommonTeaGardenFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：TeaGardenFragment
 */
public class TeaGardenFragment extends BaseFixTabFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tea_garden;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected CommonPagerAdapter getPagerAdapter() {
        // The titles come from the array in resource order and the fragments are added company
        // first, then personal; both go to the adapter side by side.
        String[] tabs = getResources().getStringArray(R.array.tea_garden_type);
        List fragments = new ArrayList<>();
        fragments.add(CommonTeaGardenFragment.getInstance(CommonTeaGardenFragment.TYPE_COMPANY));
        fragments.add(CommonTeaGardenFragment.getInstance(CommonTeaGardenFragment.TYPE_PERSONAL));
        return new CommonPagerAdapter(getChildFragmentManager(), tabs, fragments);
    }

}
