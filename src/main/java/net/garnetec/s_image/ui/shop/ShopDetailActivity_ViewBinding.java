/*
 * Connects ShopDetailActivity's annotated fields and its click handler to a view tree. The
 * constructor looks up each id in source, casts it to the field's type and assigns it into the
 * target. Six clickable views get a listener that forwards to onViewClicked. unbind reverses this
 * by clearing every field and listener, and it may run only once.
 */
package net.garnetec.s_image.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.PullUpToLoadMore;
import net.garnetec.s_image.widget.ShopScrollView;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null value marks bindings that are already
   * released.
   */
  private ShopDetailActivity target;
  /**
   * These references are kept only so unbind can detach the click listeners after the activity's
   * fields are cleared.
   */
  private View rlBackView;
  private View tvAddshopcarView;
  private View tvGotoshopingView;
  private View tvStoreView;
  private View llShopcartView;
  private View tvGotostoreView;

  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;
    // The lookup fails with an error naming the field when the id is missing from source or the
    // view has another type. The quoted text exists only for that message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.scrollviewTop = Utils.findRequiredViewAsType(source, R.id.scrollview_top, "field 'scrollviewTop'", ShopScrollView.class);
    target.scrollviewRoot = Utils.findRequiredViewAsType(source, R.id.scrollview_root, "field 'scrollviewRoot'", PullUpToLoadMore.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's debouncing ignores further debounced clicks until the main thread re-enables
    // them, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addshopcar, "field 'tvAddshopcar' and method 'onViewClicked'");
    target.tvAddshopcar = Utils.castView(view, R.id.tv_addshopcar, "field 'tvAddshopcar'", TextView.class);
    tvAddshopcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gotoshoping, "field 'tvGotoshoping' and method 'onViewClicked'");
    target.tvGotoshoping = Utils.castView(view, R.id.tv_gotoshoping, "field 'tvGotoshoping'", TextView.class);
    tvGotoshopingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onViewClicked'");
    target.tvStore = Utils.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    tvStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivOfficeImage = Utils.findRequiredViewAsType(source, R.id.iv_office_image, "field 'ivOfficeImage'", ImageView.class);
    target.tvOfficename = Utils.findRequiredViewAsType(source, R.id.tv_officename, "field 'tvOfficename'", TextView.class);
    target.ivIsplatform = Utils.findRequiredViewAsType(source, R.id.iv_isplatform, "field 'ivIsplatform'", ImageView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", LinearLayout.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.tvCartnum = Utils.findRequiredViewAsType(source, R.id.tv_cartnum, "field 'tvCartnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopcart, "field 'llShopcart' and method 'onViewClicked'");
    target.llShopcart = Utils.castView(view, R.id.ll_shopcart, "field 'llShopcart'", LinearLayout.class);
    llShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDecoration = Utils.findRequiredViewAsType(source, R.id.ll_decoration, "field 'llDecoration'", LinearLayout.class);
    // tv_gotostore has no field in the activity, so only its view is looked up and wired to the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_gotostore, "method 'onViewClicked'");
    tvGotostoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.scrollviewTop = null;
    target.scrollviewRoot = null;
    target.llTitle = null;
    target.rlBack = null;
    target.tvAddshopcar = null;
    target.tvGotoshoping = null;
    target.tvStore = null;
    target.tvPrice = null;
    target.tvDescription = null;
    target.ivOfficeImage = null;
    target.tvOfficename = null;
    target.ivIsplatform = null;
    target.rootview = null;
    target.loadinglayout = null;
    target.tvCartnum = null;
    target.llShopcart = null;
    target.llDecoration = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the forwarding callbacks.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAddshopcarView.setOnClickListener(null);
    tvAddshopcarView = null;
    tvGotoshopingView.setOnClickListener(null);
    tvGotoshopingView = null;
    tvStoreView.setOnClickListener(null);
    tvStoreView = null;
    llShopcartView.setOnClickListener(null);
    llShopcartView = null;
    tvGotostoreView.setOnClickListener(null);
    tvGotostoreView = null;
  }
}
