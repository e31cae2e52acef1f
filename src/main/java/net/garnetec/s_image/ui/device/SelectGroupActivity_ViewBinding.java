/*
 * Binds SelectGroupActivity's submit button and group id field, sends submit taps to the
 * activity's OnClick, and undoes both in unbind.
 */
package net.garnetec.s_image.ui.device;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class SelectGroupActivity_ViewBinding implements Unbinder {
  private SelectGroupActivity target;

  private View viewSubmit;

  public SelectGroupActivity_ViewBinding(final SelectGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'OnClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewSubmit = view;
    // The listener is debounced, so a rapid double tap on submit sends one join request rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Looked up after the button; a missing view, or one that is not an EditText, throws with this
    // field named in the error.
    target.et_groupid = Utils.findRequiredViewAsType(source, R.id.et_groupid, "field 'et_groupid'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_submit = null;
    target.et_groupid = null;

    // Clearing the listener drops the reference it holds to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
