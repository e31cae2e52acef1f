/*
 * Connects a TabHomeFragment to its layout's views and later disconnects it. The constructor finds
 * each id in source, casts it and stores it on the target. The place, search and shop views get
 * click listeners that forward to target.onViewClicked. unbind, allowed once, nulls those fields
 * and removes the three listeners.
 */
package net.garnetec.s_image.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class TabHomeFragment_ViewBinding implements Unbinder {
  private TabHomeFragment target;

  /**
   * These hold the clickable views so that unbind can remove their listeners after the target
   * fields are nulled.
   */
  private View viewPlace;

  private View viewSearch;

  private View viewShop;

  public TabHomeFragment_ViewBinding(final TabHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has another class, so the layout must
    // contain all of these ids with matching types.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_place, "field 'ivPlace' and method 'onViewClicked'");
    target.ivPlace = Utils.castView(view, R.id.iv_place, "field 'ivPlace'", ImageView.class);
    viewPlace = view;
    // The debouncing listener drops rapid repeat clicks. The three clickable views share
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'onViewClicked'");
    target.ll_shop = Utils.castView(view, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    viewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TabHomeFragment target = this.target;
    // Nulling this.target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.llSearch = null;
    target.ivPlace = null;
    target.tablayout = null;
    target.viewpager = null;
    target.loadinglayout = null;
    target.tvSearch = null;
    target.ll_shop = null;

    // Clearing the listeners releases the anonymous classes that capture target.
    viewPlace.setOnClickListener(null);
    viewPlace = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewShop.setOnClickListener(null);
    viewShop = null;
  }
}
