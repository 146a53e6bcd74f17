/*
 * Supplies two order tabs to a fragment pager: an in-process list at index 0 and a history list at
 * index 1, each with a matching title. getCount fixes the count at 2, so the pager asks getItem
 * and getPageTitle only for those two indexes.
 */
package com.zenvolin.ninja.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvolin.ninja.fragment.HistoryFragment;
import com.zenvolin.ninja.fragment.ProcessFragment;

public class MyOrderAdpater extends FragmentPagerAdapter {

    public MyOrderAdpater(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call; FragmentPagerAdapter calls this only when no
        // fragment is attached yet for the position.
        switch (position){
            case 0:
                return new ProcessFragment();
            case 1:
                return new HistoryFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position){
        if(position==0)
            return  "In Process";
        else if(position==1)
            return "History";
        else
            return null;
    }
}
