package net.garnetec.s_image.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.j;
import android.support.v4.app.m;

import java.util.ArrayList;

/**
 * Pages are the given fragments in list order. The count follows the list's current size.
 */
public class FragmentArrayPagerAdapter extends m {
    private ArrayList<Fragment> fragments;

    public FragmentArrayPagerAdapter(j fm, ArrayList<Fragment> fragments ) {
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
