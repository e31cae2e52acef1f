/*
 * Connects ChangePswActivity's view fields and click handling to an inflated layout. The
 * constructor finds each required view by id, assigns it to the matching activity field, and keeps
 * the clickable views so their listeners can be removed later. unbind reverses this once: it
 * clears the fields and listeners and then refuses a second call.
 */
package net.garnetec.s_image.ui.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  private View getVerificationView;

  private View submitView;

  private View rootView;

  private View titleBackView;

  /**
   * Each findRequiredView or findRequiredViewAsType call fails with an exception if the id is
   * missing from source or has the wrong type, so a layout that lacks any of these views cannot
   * bind.
   */
  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
    target.et_paseword = Utils.findRequiredViewAsType(source, R.id.et_paseword, "field 'et_paseword'", EditText.class);
    // The view is looked up once, cast into the activity field, and also kept in
    // getVerificationView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_getverification, "field 'btn_getverification' and method 'onClick'");
    target.btn_getverification = Utils.castView(view, R.id.btn_getverification, "field 'btn_getverification'", Button.class);
    getVerificationView = view;
    // All four listeners forward to the same target.onClick, which tells the sources apart by view
    // id. The debouncing listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rootview, "field 'rootview' and method 'onClick'");
    target.rootview = Utils.castView(view, R.id.rootview, "field 'rootview'", LinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image has no activity field, so titleBackView is the only reference kept for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.img_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePswActivity target = this.target;
    // A second unbind call throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_verification = null;
    target.et_paseword = null;
    target.btn_getverification = null;
    target.btn_submit = null;
    target.rootview = null;

    // Removing the listeners drops their reference to the activity held through target.
    getVerificationView.setOnClickListener(null);
    getVerificationView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
