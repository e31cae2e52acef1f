/*
 * Connects HomeSettingActivity to its layout. The constructor finds three required views under
 * source, casts each one into the matching activity field and keeps its own reference to it. It
 * also attaches a debouncing click listener that forwards to onViewClicked. unbind undoes both
 * steps and may run only once: it clears target first, so a second call throws.
 */
package net.garnetec.s_image.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class HomeSettingActivity_ViewBinding implements Unbinder {
  private HomeSettingActivity target;

  private View llAddressView;
  private View btnLogoutView;
  private View tvVersionView;

  public HomeSettingActivity_ViewBinding(final HomeSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string naming
    // the field and method is used in that error.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
    // thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the null check above is what detects a
    // repeated unbind.
    this.target = null;

    target.llAddress = null;
    target.btnLogout = null;
    target.tvVersion = null;

    // The listeners capture the activity as target, so they are removed along with the view
    // references and the views keep no path back to the activity.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
  }
}
