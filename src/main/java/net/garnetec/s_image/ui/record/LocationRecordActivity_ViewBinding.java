/*
 * Binds LocationRecordActivity's annotated views to a source layout and routes rl_back clicks to
 * target.onViewClicked. The constructor looks up seven views by type, plus rl_back, which serves
 * both as a field and as a click source. unbind nulls every bound field, removes the rl_back
 * listener and clears the target, so the activity's views are unusable after it.
 */
package net.garnetec.s_image.ui.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansosdk.box.ViewLayerRelativeLayout;
import com.lansosdk.videoeditor.DrawPadCameraView;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.FocusImageView;
import net.garnetec.s_image.widget.TakePhotoButton;

public class LocationRecordActivity_ViewBinding implements Unbinder {
  private LocationRecordActivity target;

  /**
   * The rl_back view is kept only so unbind can detach its click listener.
   */
  private View viewRlBack;

  public LocationRecordActivity_ViewBinding(final LocationRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // so a layout without any of these views fails during binding.
    target.drawpadview = Utils.findRequiredViewAsType(source, R.id.drawpadview, "field 'drawpadview'", DrawPadCameraView.class);
    target.viewlayer = Utils.findRequiredViewAsType(source, R.id.viewlayer, "field 'viewlayer'", ViewLayerRelativeLayout.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", FocusImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivClublogo = Utils.findRequiredViewAsType(source, R.id.iv_clublogo, "field 'ivClublogo'", ImageView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", TakePhotoButton.class);
    // One lookup of rl_back serves both the rlBack field and the click wiring; castView checks
    // that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener ignores quick repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LocationRecordActivity target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; code run after unbind sees null views.
    target.drawpadview = null;
    target.viewlayer = null;
    target.focus = null;
    target.ivLogo = null;
    target.tvNickname = null;
    target.ivClublogo = null;
    target.record = null;
    target.rlBack = null;

    // The listener is detached so the view no longer refers to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
