package net.garnetec.s_image.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.j;
import android.support.v4.app.m;

import java.util.List;

/**
 * Pages are the given fragments in list order. The count follows the list's current size.
 */
public class FragmentListPagerAdapter extends m {

    private final List<Fragment> fragments;


    public FragmentListPagerAdapter(j fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;


    }


    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
