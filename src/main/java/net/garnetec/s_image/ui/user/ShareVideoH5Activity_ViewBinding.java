/*
 * Binds ShareVideoH5Activity's WebView to its field from the source view and clears it on unbind;
 * a missing or wrongly typed view throws, as does a second unbind.
 */
package net.garnetec.s_image.ui.user;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class ShareVideoH5Activity_ViewBinding implements Unbinder {
  private ShareVideoH5Activity target;

  public ShareVideoH5Activity_ViewBinding(ShareVideoH5Activity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ShareVideoH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
