/*
 * Serves a ViewPager a fixed list of fragments, one page per list entry in list order, with the
 * page count read from the list size on each call.
 */
package com.alnelin.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments, one page each, in list order.
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's own list, kept by reference, so later changes to it show through getCount.
     */
    private final List<? extends Fragment> mFragments;

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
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
}
