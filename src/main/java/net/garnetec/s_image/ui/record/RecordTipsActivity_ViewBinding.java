/*
 * Wires the btn_iknow button to RecordTipsActivity.OnClick and removes that wiring again in
 * unbind.
 */
package net.garnetec.s_image.ui.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class RecordTipsActivity_ViewBinding implements Unbinder {
  private RecordTipsActivity target;

  private View btnIknow;

  public RecordTipsActivity_ViewBinding(final RecordTipsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_iknow, "method 'OnClick'");
    btnIknow = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // cannot start the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; otherwise the listener is removed so the button no longer calls into
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnIknow.setOnClickListener(null);
    btnIknow = null;
  }
}
