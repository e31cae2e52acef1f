/*
 * Connects HomeTabNearByFragment to its inflated layout. The constructor receives the fragment and
 * the root view, looks up each annotated view and stores it in the matching fragment field. It
 * also attaches click listeners for tv_follow and rl_shopcart that forward to onViewClicked.
 * unbind reverses all of this, nulling every field and detaching both listeners, and may run only
 * once.
 */
package net.garnetec.s_image.ui.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.NoScrollViewPager;

public class HomeTabNearByFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null here marks that unbind has already run.
     */
    private HomeTabNearByFragment target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View viewTvFollow;
    private View viewRlShopcart;

    public HomeTabNearByFragment_ViewBinding(final HomeTabNearByFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.ivSignboard = Utils.findRequiredViewAsType(source, R.id.iv_signboard, "field 'ivSignboard'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivIsplatform = Utils.findRequiredViewAsType(source, R.id.iv_isplatform, "field 'ivIsplatform'", ImageView.class);
        // tv_follow is both a field and a click target, so it is found once, cast for the field
        // and kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        viewTvFollow = view;
        // The debouncing listener filters rapid repeat taps before calling doClick, which passes
        // the clicked view on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.rootiview = Utils.findRequiredViewAsType(source, R.id.rootiview, "field 'rootiview'", CoordinatorLayout.class);
        // rl_shopcart has no field in the fragment; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.rl_shopcart, "method 'onViewClicked'");
        viewRlShopcart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is copied and then nulled before the fields are cleared, so a second call fails
        // with IllegalStateException instead of clearing twice.
        HomeTabNearByFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSignboard = null;
        target.ivLogo = null;
        target.tvName = null;
        target.ivIsplatform = null;
        target.tvFollow = null;
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.tablayout = null;
        target.appBarLayout = null;
        target.viewpager = null;
        target.nsv = null;
        target.rootiview = null;

        // The anonymous listeners capture the fragment, so removing them drops the views'
        // reference to it.
        viewTvFollow.setOnClickListener(null);
        viewTvFollow = null;
        viewRlShopcart.setOnClickListener(null);
        viewRlShopcart = null;
    }
}
