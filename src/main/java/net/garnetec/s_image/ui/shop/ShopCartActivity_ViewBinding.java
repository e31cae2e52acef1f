/*
 * Wires ShopCartActivity's views for ButterKnife. The constructor looks up each bound view by id
 * in the source view and assigns it to the activity's field, throwing an exception that names the
 * field if a view is missing or has the wrong type. Both the check-all box and the submit text
 * forward clicks to onViewClicked. unbind reverses this by nulling the fields and removing both
 * click listeners.
 */
package net.garnetec.s_image.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class ShopCartActivity_ViewBinding implements Unbinder {
  private ShopCartActivity target;

  /**
   * The two clickable views are kept so that unbind can clear their listeners.
   */
  private View cbCheckallView;

  private View tvSubmitView;

  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    // Looked up as a plain View first and then cast, because the same view also receives the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.cb_checkall, "field 'cbCheckall' and method 'onViewClicked'");
    target.cbCheckall = Utils.castView(view, R.id.cb_checkall, "field 'cbCheckall'", CheckBox.class);
    cbCheckallView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's queue runs again, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCartActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadinglayout = null;
    target.cbCheckall = null;
    target.tvPrice = null;
    target.refresh = null;
    target.tvSubmit = null;

    cbCheckallView.setOnClickListener(null);
    cbCheckallView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
