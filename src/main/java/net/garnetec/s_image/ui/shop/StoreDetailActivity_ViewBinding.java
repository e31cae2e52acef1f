/*
 * Binds StoreDetailActivity's view fields from the inflated source view. It also gives the back,
 * follow and shopcart views click listeners that all call target.onViewClicked. unbind clears
 * those fields and listeners. It can run only once per binding.
 */
package net.garnetec.s_image.ui.shop;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class StoreDetailActivity_ViewBinding implements Unbinder {
    private StoreDetailActivity target;

    /**
     * These keep the three clickable views apart from the target's fields, so unbind can detach
     * their listeners after the target fields have been set to null.
     */
    private View rlBackView;
    private View tvFollowView;
    private View rlShopcartView;

    public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, using the given description, when the id is absent from
        // source or the view has a different type.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // Finding and casting are two steps here because the same View is both stored in the field
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on follow does not
        // send two requests from one label state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivSignboard = Utils.findRequiredViewAsType(source, R.id.iv_signboard, "field 'ivSignboard'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivIsplatform = Utils.findRequiredViewAsType(source, R.id.iv_isplatform, "field 'ivIsplatform'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        tvFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shopcart, "field 'rlShopcart' and method 'onViewClicked'");
        target.rlShopcart = Utils.castView(view, R.id.rl_shopcart, "field 'rlShopcart'", RelativeLayout.class);
        rlShopcartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * The target reference is cleared first. A second unbind then throws instead of clearing the
     * fields twice.
     */
    @Override
    public void unbind() {
        StoreDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
        target.rlBack = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.ivSignboard = null;
        target.ivLogo = null;
        target.tvName = null;
        target.ivIsplatform = null;
        target.tvFollow = null;
        target.rlShopcart = null;

        // Removing the listeners stops the views' anonymous listeners from keeping a reference to
        // the activity after unbinding.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvFollowView.setOnClickListener(null);
        tvFollowView = null;
        rlShopcartView.setOnClickListener(null);
        rlShopcartView = null;
    }
}
