/*
 * Binds LoginActivity's view pager, tab indicators, labels, loading layout and root container from
 * an inflated layout. Click listeners are attached to the root and to two tab containers, and
 * unbind clears them all once. The root forwards clicks to onViewClicked, and both tabs forward to
 * swichFragment.
 */
package net.garnetec.s_image.ui.auth;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View rootView;

  private View loginTabView;

  private View registTabView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has the wrong type, so the activity never
    // receives a null field from a successful bind.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.view_login = Utils.findRequiredView(source, R.id.view_login, "field 'view_login'");
    target.view_regist = Utils.findRequiredView(source, R.id.view_regist, "field 'view_regist'");
    target.tv_regist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tv_regist'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    // The layout id and field are spelled rootiview. Its click calls onViewClicked with no view
    // argument.
    view = Utils.findRequiredView(source, R.id.rootiview, "field 'rootiview' and method 'onViewClicked'");
    target.rootiview = Utils.castView(view, R.id.rootiview, "field 'rootiview'", RelativeLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // ll_login and ll_regist have no fields. Both call swichFragment with the clicked view, so
    // that method must decide which tab was chosen from the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'swichFragment'");
    loginTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.swichFragment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_regist, "method 'swichFragment'");
    registTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.swichFragment(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice. target is nulled first, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.view_login = null;
    target.view_regist = null;
    target.tv_regist = null;
    target.tv_login = null;
    target.loadinglayout = null;
    target.rootiview = null;

    // The three stored views are kept only so their listeners can be removed here.
    rootView.setOnClickListener(null);
    rootView = null;
    loginTabView.setOnClickListener(null);
    loginTabView = null;
    registTabView.setOnClickListener(null);
    registTabView = null;
  }
}
