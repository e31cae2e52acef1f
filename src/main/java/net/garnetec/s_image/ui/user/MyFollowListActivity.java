/*
 * Two-tab screen of what the user follows, with followed users and followed stores each in its own
 * fragment. The view pager pages between them, and the tab strip is linked to the pager.
 */
package net.garnetec.s_image.ui.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.UserShopPagerAdapter;
import net.garnetec.s_image.base.BaseActivity;

public class MyFollowListActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("我的关注", getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh), null);

    }

    @Override
    public void initListener() {
        super.initListener();
        List<Fragment> list = new ArrayList<>();
        // List order fixes tab order: users first, stores second.
        list.add(new FollowTabUserFragment());
        list.add(new FollowTabStoreFragment());

        viewpager.setAdapter(new UserShopPagerAdapter(getSupportFragmentManager(), list));
        // Linking after the adapter is set builds one tab per page of the adapter.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_follow_list;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the annotated tab strip and pager fields, which stay null until this call
        // returns.
        ButterKnife.bind(this);
    }
}
