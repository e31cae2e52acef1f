/*
 * Binds UseHandBoKActivity's image view and back view by id and routes back-view clicks to
 * onViewClicked. unbind clears both fields and detaches the click listener, and throws if it is
 * called twice.
 */
package net.garnetec.s_image.ui.moto;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.largeimage.LargeImageView;

import net.garnetec.s_image.R;

public class UseHandBoKActivity_ViewBinding implements Unbinder {
  private UseHandBoKActivity target;

  private View viewRlBack;

  public UseHandBoKActivity_ViewBinding(final UseHandBoKActivity target, View source) {
    this.target = target;

    View view;
    // The image view has no click handler, so it is looked up and cast in one step and is not kept
    // for unbind.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView1'", LargeImageView.class);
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
    UseHandBoKActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.rlBack = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
