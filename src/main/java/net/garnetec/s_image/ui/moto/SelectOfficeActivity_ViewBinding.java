/*
 * Fills SelectOfficeActivity's RecyclerView and SmartRefreshLayout fields from the source view by
 * id, and clears both fields on unbind. Each lookup fails if its id is missing or the view has
 * another type.
 */
package net.garnetec.s_image.ui.moto;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.garnetec.s_image.R;

public class SelectOfficeActivity_ViewBinding implements Unbinder {
  private SelectOfficeActivity target;

  public SelectOfficeActivity_ViewBinding(SelectOfficeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectOfficeActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
  }
}
