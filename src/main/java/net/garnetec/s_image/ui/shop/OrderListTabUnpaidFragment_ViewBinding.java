/*
 * Connects the three annotated views of OrderListTabUnpaidFragment to their layout ids and clears
 * them again. The constructor looks up each id in the given view and throws an exception naming
 * the field if a view is missing or of the wrong type. unbind nulls the fields and may run only
 * once; a second call throws IllegalStateException.
 */
package net.garnetec.s_image.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.garnetec.s_image.R;

public class OrderListTabUnpaidFragment_ViewBinding implements Unbinder {
  private OrderListTabUnpaidFragment target;

  public OrderListTabUnpaidFragment_ViewBinding(OrderListTabUnpaidFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListTabUnpaidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
    target.tvEmpty = null;
  }
}
