/*
 * ButterKnife binding for MyHelpActivity: finds the large image view by id and assigns it, and
 * unbind sets it back to null.
 */
package net.garnetec.s_image.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.largeimage.LargeImageView;

import net.garnetec.s_image.R;

public class MyHelpActivity_ViewBinding implements Unbinder {
  private MyHelpActivity target;

  public MyHelpActivity_ViewBinding(MyHelpActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", LargeImageView.class);
  }

  @Override
  public void unbind() {
    MyHelpActivity target = this.target;
    // Throws on a second unbind, when the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
