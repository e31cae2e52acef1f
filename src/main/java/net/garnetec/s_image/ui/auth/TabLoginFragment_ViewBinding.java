/*
 * Binds TabLoginFragment's phone and password inputs, submit button and forgot-password text from
 * an inflated view. Both clickable views forward to the fragment's Click method, which tells them
 * apart by the view it receives. unbind clears the fields and listeners and may run only once.
 */
package net.garnetec.s_image.ui.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class TabLoginFragment_ViewBinding implements Unbinder {
  private TabLoginFragment target;

  private View submitView;

  private View forgetPswView;

  public TabLoginFragment_ViewBinding(final TabLoginFragment target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_paseword = Utils.findRequiredViewAsType(source, R.id.et_paseword, "field 'et_paseword'", EditText.class);
    // The submit button is both assigned to a field and kept in submitView for listener removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'Click'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // The forgot-password text shares the Click handler with the submit button, and each click is
    // passed through the debouncing listener first.
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'tv_forget_psw' and method 'Click'");
    target.tv_forget_psw = Utils.castView(view, R.id.tv_forget_psw, "field 'tv_forget_psw'", TextView.class);
    forgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
  }

  @Override
  public void unbind() {
    TabLoginFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_paseword = null;
    target.btn_submit = null;
    target.tv_forget_psw = null;

    // Detaching the listeners releases their reference to the fragment after the fields are
    // cleared.
    submitView.setOnClickListener(null);
    submitView = null;
    forgetPswView.setOnClickListener(null);
    forgetPswView = null;
  }
}
