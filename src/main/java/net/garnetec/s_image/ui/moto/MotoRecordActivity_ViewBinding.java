/*
 * Binds the activity's annotated fields to the views in the inflated layout and routes clicks on
 * the three buttons to onViewClicked. The constructor looks each view up by id and fails if it is
 * absent or has the wrong type. It keeps the button views so unbind can remove their listeners and
 * clear every field.
 */
package net.garnetec.s_image.ui.moto;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansosdk.box.ViewLayerRelativeLayout;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.FocusImageView;

public class MotoRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which makes a second unbind throw.
   */
  private MotoRecordActivity target;

  /**
   * Button views are kept only so unbind can detach their click listeners.
   */
  private View btnRecordModeView;
  private View btnRecordView;
  private View btnSettingView;

  public MotoRecordActivity_ViewBinding(MotoRecordActivity activity,
      View source) {
    this.target = activity;

    activity.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    activity.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    activity.viewlayer = Utils.findRequiredViewAsType(source, R.id.viewlayer, "field 'viewlayer'", ViewLayerRelativeLayout.class);
    activity.idFullrecordFocusview = Utils.findRequiredViewAsType(source, R.id.id_fullrecord_focusview, "field 'idFullrecordFocusview'", FocusImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_record_mode, "field 'btnRecordMode' and method 'onViewClicked'");
    activity.btnRecordMode = Utils.castView(view, R.id.btn_record_mode, "field 'btnRecordMode'", Button.class);
    btnRecordModeView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap reaches onViewClicked
    // once; all three buttons share that handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    activity.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", Button.class);
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onViewClicked'");
    activity.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", Button.class);
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
  }

  @Override
  public void unbind() {
    MotoRecordActivity activity = this.target;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    activity.ivLogo = null;
    activity.tvTime = null;
    activity.viewlayer = null;
    activity.idFullrecordFocusview = null;
    activity.btnRecordMode = null;
    activity.btnRecord = null;
    activity.btnSetting = null;
    activity.tvNickname = null;

    btnRecordModeView.setOnClickListener(null);
    btnRecordModeView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }
}
