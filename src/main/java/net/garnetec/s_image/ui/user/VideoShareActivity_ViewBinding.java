/*
 * Connects a VideoShareActivity to the views of its inflated layout. The constructor finds each
 * view in source by its id, checks its class and stores it in the matching field of the activity,
 * and it routes clicks on four of those views to the activity's onClick. unbind reverses this by
 * nulling the fields and removing the click listeners, and it may run once per binding. The
 * activity's view fields are filled only between the two calls.
 */
package net.garnetec.s_image.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class VideoShareActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null once unbind has run, and that null is how a second unbind
   * is detected.
   */
  private VideoShareActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view. The same holds for the three
   * view fields below.
   */
  private View viewIvTopic;

  private View viewTvLocation;

  private View viewIvVisibility;

  private View viewBtnSubmit;

  /**
   * source is the view tree searched for each id. If a view is missing or has the wrong class,
   * construction stops with an error that quotes the string passed with the id, so the message
   * names the field (and method) that could not be bound.
   */
  public VideoShareActivity_ViewBinding(final VideoShareActivity target, View source) {
    this.target = target;

    View view;
    target.imgTitleBack = Utils.findRequiredViewAsType(source, R.id.img_title_back, "field 'imgTitleBack'", ImageView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.tvToolTight = Utils.findRequiredViewAsType(source, R.id.tv_tool_tight, "field 'tvToolTight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", Toolbar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // Clickable views are found and cast in two steps. The lookup error can then name both the
    // field and the onClick method, and the plain View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_topic, "field 'ivTopic' and method 'onClick'");
    target.ivTopic = Utils.castView(view, R.id.iv_topic, "field 'ivTopic'", ImageView.class);
    viewIvTopic = view;
    // Each listener passes the clicked view to the single shared target.onClick, so that method
    // tells the four views apart by the view it receives. The debouncing base class filters rapid
    // repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    viewTvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visibility, "field 'ivVisibility' and method 'onClick'");
    target.ivVisibility = Utils.castView(view, R.id.iv_visibility, "field 'ivVisibility'", ImageView.class);
    viewIvVisibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.ivWeibo = Utils.findRequiredViewAsType(source, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'ivLink'", ImageView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.tvToppic = Utils.findRequiredViewAsType(source, R.id.tv_toppic, "field 'tvToppic'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled before any other work. A repeated
    // call therefore throws instead of running a second time.
    VideoShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTitleBack = null;
    target.tvTitleToolbar = null;
    target.tvToolTight = null;
    target.ivRight = null;
    target.mainToolbar = null;
    target.etTitle = null;
    target.ivVideo = null;
    target.etContent = null;
    target.ivTopic = null;
    target.tvLocation = null;
    target.ivVisibility = null;
    target.btnSubmit = null;
    target.ivWeixin = null;
    target.ivWeibo = null;
    target.ivLink = null;
    target.loadinglayout = null;
    target.tvToppic = null;

    // The anonymous listeners capture the activity. For that reason the listeners are cleared from
    // the views, in addition to dropping the view references.
    viewIvTopic.setOnClickListener(null);
    viewIvTopic = null;
    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;
    viewIvVisibility.setOnClickListener(null);
    viewIvVisibility = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
