/*
 * Binds MainActivity's three view fields to views found by id under the given root view, and fails
 * when a view is missing or has the wrong type. unbind clears the fields again.
 */
package net.garnetec.s_image.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import net.garnetec.s_image.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainBottomNav = Utils.findRequiredViewAsType(source, R.id.main_bottom_nav, "field 'mainBottomNav'", BottomNavigationViewEx.class);
    target.mainLayoutContent = Utils.findRequiredViewAsType(source, R.id.main_layout_content, "field 'mainLayoutContent'", FrameLayout.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootiview, "field 'rootview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainBottomNav = null;
    target.mainLayoutContent = null;
    target.rootview = null;
  }
}
