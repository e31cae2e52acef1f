/*
 * Binds CurrentPlaceActivity's view fields to views found by id in a root view, and sends clicks
 * on five views to the activity's single OnClick method. The constructor finds each view, casts it
 * to the field's type and stores it on the target. The five clickable views are also kept in this
 * binder's own fields. unbind must follow construction exactly once and reverses both steps: it
 * clears the activity's fields and detaches the listeners kept here.
 */
package net.garnetec.s_image.ui.record;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.xlhratingbar_lib.XLHRatingBar;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.RecordGuideLayout;

public class CurrentPlaceActivity_ViewBinding implements Unbinder {
  private CurrentPlaceActivity target;

  /**
   * These fields keep each click-bound view so unbind can remove its listener. That includes
   * goto_camerainfo and btn_myyun, which have no field on the activity.
   */
  private View viewBtnSmartRecord;

  private View viewBtnMobileRecord;

  private View viewBtnMyyun;

  private View viewIvFlex;

  private View viewGotoCameraInfo;

  public CurrentPlaceActivity_ViewBinding(final CurrentPlaceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted description, if the id is absent from the
    // layout or the view has another type, so the layout and these ids must stay in step.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, then
    // remembered here and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_flex, "field 'iv_flex' and method 'OnClick'");
    target.iv_flex = Utils.castView(view, R.id.iv_flex, "field 'iv_flex'", ImageView.class);
    viewIvFlex = view;
    // The debouncing listener drops clicks that arrive in quick succession and passes the clicked
    // view on. OnClick therefore receives the view itself and has to tell the five clickable views
    // apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.btn_record = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btn_record'", Button.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.imgTitleBack = Utils.findRequiredViewAsType(source, R.id.img_title_back, "field 'imgTitleBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_smart_reocrd, "field 'btnSmartReocrd' and method 'OnClick'");
    target.btnSmartReocrd = Utils.castView(view, R.id.btn_smart_reocrd, "field 'btnSmartReocrd'", Button.class);
    viewBtnSmartRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mobile_reocrd, "field 'btnMobileReocrd' and method 'OnClick'");
    target.btnMobileReocrd = Utils.castView(view, R.id.btn_mobile_reocrd, "field 'btnMobileReocrd'", Button.class);
    viewBtnMobileRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.stars = Utils.findRequiredViewAsType(source, R.id.stars, "field 'stars'", XLHRatingBar.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", Button.class);
    target.llNearPlace = Utils.findRequiredViewAsType(source, R.id.ll_near_place, "field 'llNearPlace'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvPlacename = Utils.findRequiredViewAsType(source, R.id.tv_placename, "field 'tvPlacename'", TextView.class);
    target.btnMoreplace = Utils.findRequiredViewAsType(source, R.id.btn_moreplace, "field 'btnMoreplace'", Button.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llPlaceinfo = Utils.findRequiredViewAsType(source, R.id.ll_placeinfo, "field 'llPlaceinfo'", LinearLayout.class);
    target.guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide'", RecordGuideLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // This view is only a click target: nothing is assigned on the activity, so it is reachable
    // solely through the binder field.
    view = Utils.findRequiredView(source, R.id.goto_camerainfo, "method 'OnClick'");
    viewGotoCameraInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myyun, "method 'OnClick'");
    viewBtnMyyun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurrentPlaceActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, any activity code that reads these fields sees null.
    target.mMapView = null;
    target.ll_record = null;
    target.iv_flex = null;
    target.tv_time = null;
    target.btn_record = null;
    target.loadinglayout = null;
    target.imgTitleBack = null;
    target.btnSmartReocrd = null;
    target.btnMobileReocrd = null;
    target.stars = null;
    target.tvDistance = null;
    target.btnDetail = null;
    target.llNearPlace = null;
    target.rlTop = null;
    target.tvPlacename = null;
    target.btnMoreplace = null;
    target.llEmpty = null;
    target.llPlaceinfo = null;
    target.guide = null;
    target.tvName = null;

    // setOnClickListener(null) drops each anonymous listener and with it the captured target. It
    // relies on the constructor having assigned all five view fields.
    viewIvFlex.setOnClickListener(null);
    viewIvFlex = null;
    viewBtnSmartRecord.setOnClickListener(null);
    viewBtnSmartRecord = null;
    viewBtnMobileRecord.setOnClickListener(null);
    viewBtnMobileRecord = null;
    viewGotoCameraInfo.setOnClickListener(null);
    viewGotoCameraInfo = null;
    viewBtnMyyun.setOnClickListener(null);
    viewBtnMyyun = null;
  }
}
