/*
 * Pages a list of fragments for a two-tab ViewPager, returning list entries as pages and a fixed
 * title per position for the tab strip.
 */
package net.garnetec.s_image.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class LatestHotPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    /**
     * Titles pair with fragments by index, so the fragment list must hold at most two entries for
     * every page to have a title.
     */
    private String[] titles={"最新","最热"};

    public LatestHotPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
