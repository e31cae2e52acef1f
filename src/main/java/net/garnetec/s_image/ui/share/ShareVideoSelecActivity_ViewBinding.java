/*
 * Connects a ShareVideoSelecActivity to its layout. The constructor looks up seven views by id
 * inside source, casts each one to the type of the matching target field and stores it there. Four
 * of them (ivPulldown, llLocation, llYun, ivClose) also get a debounced click listener that
 * forwards to target.onViewClicked. Those four views are kept in this object as well, so unbind
 * can detach their listeners after nulling the target's fields; unbind is meant to run once.
 */
package net.garnetec.s_image.ui.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.ScrollFinishLayout;

public class ShareVideoSelecActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ShareVideoSelecActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three View fields below
   * serve the same role.
   */
  private View viewIvPulldown;

  private View viewLlLocation;

  private View viewLlYun;

  private View viewIvClose;

  public ShareVideoSelecActivity_ViewBinding(final ShareVideoSelecActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming this field and method if the id is absent from
    // source, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_pulldown, "field 'ivPulldown' and method 'onViewClicked'");
    target.ivPulldown = Utils.castView(view, R.id.iv_pulldown, "field 'ivPulldown'", ImageView.class);
    viewIvPulldown = view;
    // All four listeners call the same onViewClicked, so the activity has to tell the views apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootiview = Utils.findRequiredViewAsType(source, R.id.rootiview, "field 'rootiview'", ScrollFinishLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yun, "field 'llYun' and method 'onViewClicked'");
    target.llYun = Utils.castView(view, R.id.ll_yun, "field 'llYun'", LinearLayout.class);
    viewLlYun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShareVideoSelecActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPulldown = null;
    target.rootiview = null;
    target.llLocation = null;
    target.llYun = null;
    target.progress = null;
    target.ivClose = null;
    target.rlUpdate = null;

    // Listeners are detached after the fields are nulled; this works because the views are read
    // from this object's own fields, not from target.
    viewIvPulldown.setOnClickListener(null);
    viewIvPulldown = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewLlYun.setOnClickListener(null);
    viewLlYun = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
