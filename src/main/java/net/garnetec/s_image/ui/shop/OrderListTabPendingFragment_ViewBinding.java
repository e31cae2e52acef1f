/*
 * Binds the pending-orders fragment's recyclerview, refresh and tvEmpty fields to views found by
 * id, and unbind nulls them again.
 */
package net.garnetec.s_image.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.garnetec.s_image.R;

public class OrderListTabPendingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws IllegalStateException.
   */
  private OrderListTabPendingFragment target;

  public OrderListTabPendingFragment_ViewBinding(OrderListTabPendingFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListTabPendingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails fast.
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
    target.tvEmpty = null;
  }
}
