/*
 * Pager adapter that serves a fixed list of fragments, with one title per page. Position n maps to
 * the nth fragment and the nth title, so the titles list must be at least as long as the fragment
 * list.
 */
package com.gt.planet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GoodSaleAdapter extends FragmentPagerAdapter {
    private List<Fragment> mDates;
    private List<String> mTitles;


    /**
     * Leaves both lists null, and every override reads them.
     */
    public GoodSaleAdapter(FragmentManager fm) {
        super(fm);
    }

    public GoodSaleAdapter(FragmentManager fragmentManager, List<Fragment> data, List<String> title) {
        this(fragmentManager);
        mDates = data;
        mTitles = title;
    }

    @Override
    public Fragment getItem(int position) {
        return mDates.get(position);
    }

    @Override
    public int getCount() {
        return mDates.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same position as the fragment list.
        return mTitles.get(position);
    }
}
