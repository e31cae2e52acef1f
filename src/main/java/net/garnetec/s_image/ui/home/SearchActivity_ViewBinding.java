/*
 * Binds SearchActivity's five view fields from a source view and connects the root layout's click
 * to onViewClicked through a DebouncingOnClickListener; unbind clears the fields and removes that
 * listener.
 */
package net.garnetec.s_image.ui.home;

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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view object.
   */
  private View viewRootiview;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Fetched as a plain View first so the same object can both be cast into the field and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.rootiview, "field 'rootiview' and method 'onViewClicked'");
    target.rootiview = Utils.castView(view, R.id.rootiview, "field 'rootiview'", LinearLayout.class);
    viewRootiview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchview = null;
    target.recyclerview = null;
    target.rootiview = null;
    target.refresh = null;
    target.tvEmpty = null;

    viewRootiview.setOnClickListener(null);
    viewRootiview = null;
  }
}
