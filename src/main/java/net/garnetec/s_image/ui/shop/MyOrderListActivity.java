/*
 * Shows the user's orders as four swipeable fragment pages, with a TabLayout mirroring the
 * ViewPager. initData builds the fragment list, hands it to OrderStatusPagerAdapter and then links
 * the tabs to the pager. A loading overlay is driven from outside through update, which reacts to
 * MessageEvent flags.
 */
package net.garnetec.s_image.ui.shop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.OrderStatusPagerAdapter;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.widget.LoadingLayout;

public class MyOrderListActivity extends BaseActivity {


    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithText("我的订单",
                context.getResources().getColor(R.color.colorWhite),
                context.getResources().getColor(R.color.colorBlack),
                context.getResources().getDrawable(R.mipmap.ic_left_gray), "",
                context.getResources().getColor(R.color.colorWhite)
        );

    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    public void initData() {
        super.initData();
        // The list order fixes the page order: index 0 is OrderListTabUnpaidFragment and index 3
        // is OrderListTabCompleteFragment.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OrderListTabUnpaidFragment());
        fragments.add(new OrderListTabPendingFragment());
        fragments.add(new OrderListTabDeliveredFragment());
        fragments.add(new OrderListTabCompleteFragment());
        viewpager.setAdapter(new OrderStatusPagerAdapter(getSupportFragmentManager(), fragments));
        // Called after setAdapter so the tabs can be built from the adapter's pages, taking their
        // titles from the adapter's page titles.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 根据事件显示或隐藏加载
     *
     * @param event (666 的时候显示加载 888 隐藏加载)
     */
    @Override
    public void update(MessageEvent event) {
        super.update(event);
        // The two flags are checked independently; any other flag leaves the overlay unchanged,
        // and super.update runs first in every case.
        if (event.getFlag() == 666) {
            loadinglayout.show();
        }
        if (event.getFlag() == 888) {
            loadinglayout.hide();
        }
    }
}
