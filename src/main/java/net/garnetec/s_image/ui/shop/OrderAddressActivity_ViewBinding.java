/*
 * Wires OrderAddressActivity's view fields and its click handler to a given view tree, and clears
 * them again. The constructor looks up each id in source and casts it to the field type. It hooks
 * the two clickable views, ll_add_newaddress and tv_add, to onViewClicked through
 * DebouncingOnClickListener, and keeps both views so that unbind can detach their listeners.
 * unbind nulls every field the constructor set and may run only once.
 */
package net.garnetec.s_image.ui.shop;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class OrderAddressActivity_ViewBinding implements Unbinder {
  private OrderAddressActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View llAddNewaddressView;

  private View tvAddView;

  public OrderAddressActivity_ViewBinding(final OrderAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source, and the exception message
    // uses the given description naming the field or method that needs the view.
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_newaddress, "field 'llAddNewaddress' and method 'onViewClicked'");
    target.llAddNewaddress = Utils.castView(view, R.id.ll_add_newaddress, "field 'llAddNewaddress'", LinearLayout.class);
    llAddNewaddressView = view;
    // A debounced listener ignores further clicks until ButterKnife's posted reset runs, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.imgTitleBack = Utils.findRequiredViewAsType(source, R.id.img_title_back, "field 'imgTitleBack'", ImageView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.tvToolTight = Utils.findRequiredViewAsType(source, R.id.tv_tool_tight, "field 'tvToolTight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderAddressActivity target = this.target;
    // A second unbind fails with IllegalStateException, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadinglayout = null;
    target.llAddNewaddress = null;
    target.recyclerView = null;
    target.imgTitleBack = null;
    target.tvTitleToolbar = null;
    target.tvToolTight = null;
    target.ivRight = null;
    target.mainToolbar = null;
    target.tvAdd = null;
    target.refresh = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    llAddNewaddressView.setOnClickListener(null);
    llAddNewaddressView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
