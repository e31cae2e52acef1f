/*
 * Wires DeviceDetailActivity's views. The constructor looks up the switch and the unbind button in
 * the source view, failing if either is missing, and routes button clicks to target.OnClick.
 * unbind clears those references and the listener; it works once only, and a second call throws
 * IllegalStateException because target is already null.
 */
package net.garnetec.s_image.ui.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.SwitchButton;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  private DeviceDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View btnRelieveDevice;

  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.sb_record_state = Utils.findRequiredViewAsType(source, R.id.sb_record_state, "field 'sb_record_state'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_relieveDevice, "method 'OnClick'");
    btnRelieveDevice = view;
    // The debouncing listener ignores rapid repeat clicks, which limits duplicate unbind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb_record_state = null;

    btnRelieveDevice.setOnClickListener(null);
    btnRelieveDevice = null;
  }
}
