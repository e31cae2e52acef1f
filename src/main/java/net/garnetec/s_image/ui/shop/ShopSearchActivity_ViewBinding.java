/*
 * Binds ShopSearchActivity's five view fields from the given view and sends clicks on the root
 * layout to onViewClicked. unbind nulls the fields and removes that click listener, holding the
 * activity only until then.
 */
package net.garnetec.s_image.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.SearchView;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  /**
   * Kept so unbind can remove the listener from the same view that was found for rootiview.
   */
  private View rootiviewClickView;

  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The root layout is looked up once and used for both the field and the click handler, so the
    // message names both.
    view = Utils.findRequiredView(source, R.id.rootiview, "field 'rootiview' and method 'onViewClicked'");
    target.rootiview = Utils.castView(view, R.id.rootiview, "field 'rootiview'", LinearLayout.class);
    rootiviewClickView = view;
    // DebouncingOnClickListener drops a click that follows right after another one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopSearchActivity target = this.target;
    // With target already null, unbind ran before, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchview = null;
    target.recyclerview = null;
    target.rootiview = null;
    target.refresh = null;
    target.tvEmpty = null;

    rootiviewClickView.setOnClickListener(null);
    rootiviewClickView = null;
  }
}
