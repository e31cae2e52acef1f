/*
 * Wires MotoSettingActivity's five bound views. The constructor finds each view by id in the given
 * source view, casts it into the activity's field, and attaches a click listener that forwards to
 * onViewClicked. The views are also kept here so that unbind can later detach those listeners and
 * clear every field; after that the binding cannot be reused.
 */
package net.garnetec.s_image.ui.moto;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class MotoSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private MotoSettingActivity target;

  private View viewBtnInstruction;

  private View viewBtnDevicestate;

  private View viewBtnEdituser;

  private View viewIvStart;

  private View viewRlBack;

  public MotoSettingActivity_ViewBinding(final MotoSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description string when the layout lacks
    // this id, so each of the five ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    viewIvStart = view;
    // DebouncingOnClickListener filters rapid repeat clicks before handing the click to
    // onViewClicked, which then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_instruction, "field 'btnInstruction' and method 'onViewClicked'");
    target.btnInstruction = Utils.castView(view, R.id.btn_instruction, "field 'btnInstruction'", Button.class);
    viewBtnInstruction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_devicestate, "field 'btnDevicestate' and method 'onViewClicked'");
    target.btnDevicestate = Utils.castView(view, R.id.btn_devicestate, "field 'btnDevicestate'", Button.class);
    viewBtnDevicestate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edituser, "field 'btnEdituser' and method 'onViewClicked'");
    target.btnEdituser = Utils.castView(view, R.id.btn_edituser, "field 'btnEdituser'", Button.class);
    viewBtnEdituser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MotoSettingActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStart = null;
    target.btnInstruction = null;
    target.btnDevicestate = null;
    target.btnEdituser = null;
    target.rlBack = null;

    // Each listener captures the activity, so listeners are removed before the view references are
    // dropped; this leaves the views with no path back to the activity.
    viewIvStart.setOnClickListener(null);
    viewIvStart = null;
    viewBtnInstruction.setOnClickListener(null);
    viewBtnInstruction = null;
    viewBtnDevicestate.setOnClickListener(null);
    viewBtnDevicestate = null;
    viewBtnEdituser.setOnClickListener(null);
    viewBtnEdituser = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
