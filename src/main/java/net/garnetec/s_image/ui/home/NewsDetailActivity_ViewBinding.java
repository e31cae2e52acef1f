/*
 * Connects each view in the news detail layout to its NewsDetailActivity field. The four clickable
 * views (avatar, follow button, like icon, share icon) send taps to onViewClicked through a
 * debouncing listener. The constructor looks up the views in the given source view. Each lookup is
 * required, so a missing id or wrong type fails at bind time. unbind reverses this: it clears the
 * activity's fields and detaches the click listeners, and it can run only once.
 */
package net.garnetec.s_image.ui.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

/**
 * Holds the target activity and the four clickable views so unbind can remove their listeners
 * later.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  private View viewIvAvatar;

  private View viewBtnLike;

  private View viewIvZan;

  private View viewIvShare;

  /**
   * Each view is found by id and cast to its field type. The string argument names the field in
   * the error raised when the view is missing.
   */
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imgTitleBack = Utils.findRequiredViewAsType(source, R.id.img_title_back, "field 'imgTitleBack'", ImageView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.tvToolTight = Utils.findRequiredViewAsType(source, R.id.tv_tool_tight, "field 'tvToolTight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", Toolbar.class);
    // The view is kept in a local first because it is both cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    // The debouncing listener ignores taps that follow too closely after another one, then
    // forwards the tapped view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onViewClicked'");
    target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", Button.class);
    viewBtnLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onViewClicked'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    viewIvZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.imgTitleBack = null;
    target.tvTitleToolbar = null;
    target.tvToolTight = null;
    target.ivRight = null;
    target.mainToolbar = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.btnLike = null;
    target.webview = null;
    target.ivZan = null;
    target.tvZan = null;
    target.ivShare = null;
    target.loadinglayout = null;
    target.tvTitle = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewBtnLike.setOnClickListener(null);
    viewBtnLike = null;
    viewIvZan.setOnClickListener(null);
    viewIvZan = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
