package cn.pelnevik.tea.base.ui.adpter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pages with their tab titles; titles[i] belongs to fragments.get(i).
 */
public class CommonPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final String[] mTitles;
    private final List<T> mFragments;

    public CommonPagerAdapter(FragmentManager fm, String[] titles, List<T> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    /**
     * Ids follow the fragment, not the position, so a new fragment put at an old position is
     * added instead of the old one being reattached.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int position = mFragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    public String[] getTitleList() {
        return mTitles;
    }

    public List<T> getFragmentList() {
        return mFragments;
    }
}
