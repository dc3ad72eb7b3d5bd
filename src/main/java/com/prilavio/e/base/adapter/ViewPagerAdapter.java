/*
 * Pairs a fragment pager with a parallel list of titles, so each tab shows the title found at its
 * page's position.
 */
package com.prilavio.e.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alnelin.common.adapter.SimpleFragmentPagerAdapter;

import java.util.List;

/**
 * Pages a list of fragments, each with its title.
 */
public class ViewPagerAdapter extends SimpleFragmentPagerAdapter {

    /**
     * Must line up with the fragment list by index; a shorter list makes getPageTitle throw for
     * the later pages.
     */
    private final List<String> mTitles;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
