/*
 * Binds the views of MySportActivity's layout to that activity's fields, and later releases them.
 * The constructor looks up each view id under the given source view and assigns it to the target,
 * cast to the field's type. unbind then sets the same fields back to null. The binder keeps the
 * target only between these two calls, so each binding can be unbound once.
 */
package net.garnetec.s_image.ui.user;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class MySportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind, and is set to null by unbind so a second unbind
   * can be detected.
   */
  private MySportActivity target;

  public MySportActivity_ViewBinding(MySportActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing under source or
    // the view has another type, and the quoted field name appears in that error.
    target.imgTitleBack = Utils.findRequiredViewAsType(source, R.id.img_title_back, "field 'imgTitleBack'", ImageView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.tvToolTight = Utils.findRequiredViewAsType(source, R.id.tv_tool_tight, "field 'tvToolTight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", Toolbar.class);
    target.tvToalTime = Utils.findRequiredViewAsType(source, R.id.tv_toal_time, "field 'tvToalTime'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvCalorie'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MySportActivity target = this.target;
    // A second unbind finds the target already cleared and fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer keeps the
    // activity reachable.
    this.target = null;

    target.imgTitleBack = null;
    target.tvTitleToolbar = null;
    target.tvToolTight = null;
    target.ivRight = null;
    target.mainToolbar = null;
    target.tvToalTime = null;
    target.tvMileage = null;
    target.tvSpeed = null;
    target.tvCalorie = null;
    target.recyclerview = null;
    target.tvTime = null;
    target.loadinglayout = null;
    target.tvEmpty = null;
  }
}
