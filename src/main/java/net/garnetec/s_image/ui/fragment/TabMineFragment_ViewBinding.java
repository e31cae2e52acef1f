/*
 * Connects a TabMineFragment to the views of its layout and undoes that connection later. The
 * constructor looks up each view by resource id in the given source view and stores it in the
 * fragment's fields. For the avatar and the clickable rows it also installs a debouncing listener
 * that forwards the click to the fragment's single onClick method. Those clickable views are kept
 * in this object's own fields, so unbind can clear the fragment's fields and detach the listeners,
 * and unbind may run only once per binding.
 */
package net.garnetec.s_image.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and call unbind when its
 * view is torn down; target becomes null after unbind, which is how a repeated call is detected.
 */
public class TabMineFragment_ViewBinding implements Unbinder {
  private TabMineFragment target;

  /**
   * Each of these fields holds a view that received a click listener, including two rows that have
   * no matching field on the fragment; unbind reads them to remove the listeners, so all must be
   * set before the constructor returns.
   */
  private View viewAvatar;

  private View viewUsershare;

  private View viewDraft;

  private View viewMysport;

  private View viewMydevice;

  private View viewMyvideo;

  private View viewDownload;

  private View viewSport;

  private View viewDustbin;

  private View viewFollow;

  private View viewMyorder;

  private View viewHelp;

  /**
   * The required lookups throw an IllegalStateException naming the field or method from the
   * description string when the id is absent from source, so the layout must contain every id used
   * here; each clickable view is cast, stored and wired before the local view is reused for the
   * next one.
   */
  public TabMineFragment_ViewBinding(final TabMineFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    viewAvatar = view;
    // DebouncingOnClickListener filters out clicks that follow another too closely and then calls
    // doClick; every clickable view here delegates to the same target.onClick, which has to tell
    // the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_funs = Utils.findRequiredViewAsType(source, R.id.tv_funs, "field 'tv_funs'", TextView.class);
    target.tv_sharevideocount = Utils.findRequiredViewAsType(source, R.id.tv_sharevideocount, "field 'tv_sharevideocount'", TextView.class);
    target.tv_readcount = Utils.findRequiredViewAsType(source, R.id.tv_readcount, "field 'tv_readcount'", TextView.class);
    target.tv_calorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tv_calorie'", TextView.class);
    target.tv_createtime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tv_createtime'", TextView.class);
    target.tv_mileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tv_mileage'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_usershare, "field 'llUsershare' and method 'onClick'");
    target.llUsershare = Utils.castView(view, R.id.ll_usershare, "field 'llUsershare'", LinearLayout.class);
    viewUsershare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_draft, "field 'llDraft' and method 'onClick'");
    target.llDraft = Utils.castView(view, R.id.ll_draft, "field 'llDraft'", LinearLayout.class);
    viewDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mysport, "field 'llMysport' and method 'onClick'");
    target.llMysport = Utils.castView(view, R.id.ll_mysport, "field 'llMysport'", LinearLayout.class);
    viewMysport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mydevice, "field 'llMydevice' and method 'onClick'");
    target.llMydevice = Utils.castView(view, R.id.ll_mydevice, "field 'llMydevice'", LinearLayout.class);
    viewMydevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myvideo, "field 'llMyvideo' and method 'onClick'");
    target.llMyvideo = Utils.castView(view, R.id.ll_myvideo, "field 'llMyvideo'", LinearLayout.class);
    viewMyvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'll_download' and method 'onClick'");
    target.ll_download = Utils.castView(view, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sport, "field 'llSport' and method 'onClick'");
    target.llSport = Utils.castView(view, R.id.ll_sport, "field 'llSport'", LinearLayout.class);
    viewSport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dustbin, "field 'llDustbin' and method 'onClick'");
    target.llDustbin = Utils.castView(view, R.id.ll_dustbin, "field 'llDustbin'", LinearLayout.class);
    viewDustbin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onClick'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The refresh layout and the empty-state row are only stored, with no listener, so unbind
    // clears their fields but has nothing to detach for them.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    // The order and help rows are looked up only to attach the click handler; the fragment has no
    // field for them, so only viewMyorder and viewHelp keep the reference.
    view = Utils.findRequiredView(source, R.id.ll_myorder, "method 'onClick'");
    viewMyorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field first makes a second unbind fail with
    // IllegalStateException instead of clearing the views twice.
    TabMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without holding on to
    // it; fragment code that reads these fields after unbind sees null.
    target.loadingLayout = null;
    target.iv_avatar = null;
    target.tv_nickname = null;
    target.tv_funs = null;
    target.tv_sharevideocount = null;
    target.tv_readcount = null;
    target.tv_calorie = null;
    target.tv_createtime = null;
    target.tv_mileage = null;
    target.tv_duration = null;
    target.tv_speed = null;
    target.llUsershare = null;
    target.llDraft = null;
    target.llMysport = null;
    target.llMydevice = null;
    target.llMyvideo = null;
    target.ll_download = null;
    target.llSport = null;
    target.llDustbin = null;
    target.llFollow = null;
    target.refresh = null;
    target.llNodata = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captures target; without this, a view still referenced elsewhere would keep the fragment
    // reachable.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewUsershare.setOnClickListener(null);
    viewUsershare = null;
    viewDraft.setOnClickListener(null);
    viewDraft = null;
    viewMysport.setOnClickListener(null);
    viewMysport = null;
    viewMydevice.setOnClickListener(null);
    viewMydevice = null;
    viewMyvideo.setOnClickListener(null);
    viewMyvideo = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewSport.setOnClickListener(null);
    viewSport = null;
    viewDustbin.setOnClickListener(null);
    viewDustbin = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewMyorder.setOnClickListener(null);
    viewMyorder = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
