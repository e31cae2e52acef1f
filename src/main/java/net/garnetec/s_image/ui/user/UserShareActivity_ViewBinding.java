/*
 * Binds the views of a user-share layout to fields of a UserShareActivity and wires five of them
 * to the activity's single onClick handler. The constructor looks up each view by id in the given
 * source view and casts it to the field's type. It also keeps the five clickable views in private
 * fields. unbind may run only once: it nulls every bound field on the activity and then detaches
 * the click listeners from those kept views.
 */
package net.garnetec.s_image.ui.user;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.MyScrollView;

public class UserShareActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private UserShareActivity target;

  /**
   * Clickable views are kept here as well as on the activity, so unbind can still reach them to
   * remove their listeners after the activity's fields are cleared.
   */
  private View avatarView;

  private View switchoverView;

  private View headerView;

  private View editView;

  private View infomationView;

  public UserShareActivity_ViewBinding(final UserShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to the activity's
    // shared onClick, which must tell the five views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one step, and nothing extra is kept for
    // them.
    target.tvFuns = Utils.findRequiredViewAsType(source, R.id.tv_funs, "field 'tvFuns'", TextView.class);
    target.tvSharevideocount = Utils.findRequiredViewAsType(source, R.id.tv_sharevideocount, "field 'tvSharevideocount'", TextView.class);
    target.tvReadcount = Utils.findRequiredViewAsType(source, R.id.tv_readcount, "field 'tvReadcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switchover, "field 'ivSwitchover' and method 'onClick'");
    target.ivSwitchover = Utils.castView(view, R.id.iv_switchover, "field 'ivSwitchover'", ImageView.class);
    switchoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.imgTitleBack = Utils.findRequiredViewAsType(source, R.id.img_title_back, "field 'imgTitleBack'", ImageView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.tvToolTight = Utils.findRequiredViewAsType(source, R.id.tv_tool_tight, "field 'tvToolTight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", Toolbar.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootiview = Utils.findRequiredViewAsType(source, R.id.rootiview, "field 'rootiview'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_infomation, "field 'llInfomation' and method 'onClick'");
    target.llInfomation = Utils.castView(view, R.id.ll_infomation, "field 'llInfomation'", LinearLayout.class);
    infomationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserShareActivity target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view hierarchy.
    target.ivAvatar = null;
    target.tvFuns = null;
    target.tvSharevideocount = null;
    target.tvReadcount = null;
    target.ivSwitchover = null;
    target.recyclerview = null;
    target.imgTitleBack = null;
    target.tvTitleToolbar = null;
    target.tvToolTight = null;
    target.ivRight = null;
    target.mainToolbar = null;
    target.scrollview = null;
    target.tvSignature = null;
    target.loadinglayout = null;
    target.ivHeader = null;
    target.ivEdit = null;
    target.rootiview = null;
    target.tvEmpty = null;
    target.llInfomation = null;

    // The anonymous listeners hold the activity, so they are detached before the kept views are
    // released.
    avatarView.setOnClickListener(null);
    avatarView = null;
    switchoverView.setOnClickListener(null);
    switchoverView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    editView.setOnClickListener(null);
    editView = null;
    infomationView.setOnClickListener(null);
    infomationView = null;
  }
}
