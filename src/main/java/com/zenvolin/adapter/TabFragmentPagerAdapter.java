/*
 * Feeds a ViewPager from fragments and tab titles kept in two parallel lists. addFragment appends
 * to both in step, so a single position indexes a fragment and its title alike. Fragments must be
 * added in display order.
 */
package com.zenvolin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();

    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Adding after the pager is attached requires notifyDataSetChanged, or the pager keeps the old
     * count.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        tabList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance each time, so the pager reuses the fragments given to
        // addFragment rather than creating new ones.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position);
    }

    /**
     * Returns the fragment the caller added at that index; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public Fragment getFragmentAtPosition(int position) {
        if (mFragmentList != null) {
            return mFragmentList.get(position);
        }
        return null;
    }
}
