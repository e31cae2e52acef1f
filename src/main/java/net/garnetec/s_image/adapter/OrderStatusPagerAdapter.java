/*
 * Pages order-status fragments in a ViewPager, returning list entries as pages and one of four
 * fixed tab titles per position.
 */
package net.garnetec.s_image.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class OrderStatusPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    /**
     * Titles pair with fragments by index; the fragment list must hold at most four entries, since
     * getPageTitle indexes this array directly.
     */
    private  String[] titles={"待付款","待发货","待收货","已完成"};

    public OrderStatusPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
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
