/*
 * Pages shop-info fragments in a ViewPager, returning list entries as pages and one of five fixed
 * tab titles per position.
 */
package net.garnetec.s_image.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ShopInfoPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    /**
     * Titles pair with fragments by index; the fragment list must hold at most five entries, since
     * getPageTitle indexes this array directly.
     */
    private String[] titles={"资讯","商城","简介","摄影设备","地图"};

    public ShopInfoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
