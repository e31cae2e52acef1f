/*
 * Connects SportDetailActivity's annotated view fields to the views under a given root. The
 * constructor looks each view up by its resource id and casts it to the field's type, and unbind
 * sets the same fields back to null. findRequiredViewAsType fails with an exception naming the
 * field when a view is missing or has another type, so every listed id must exist in the layout.
 * Binding happens once in the constructor, and unbind may then be called once.
 */
package net.garnetec.s_image.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.MyLayout;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class SportDetailActivity_ViewBinding implements Unbinder {
  private SportDetailActivity target;

  /**
   * All 21 view fields are assigned before the constructor returns, so the activity can use any of
   * them right after binding.
   */
  public SportDetailActivity_ViewBinding(SportDetailActivity target, View source) {
    this.target = target;

    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", Toolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvCalorie'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.rankResult = Utils.findRequiredViewAsType(source, R.id.rank_result, "field 'rankResult'", LinearLayout.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    target.llSelectRank = Utils.findRequiredViewAsType(source, R.id.ll_select_rank, "field 'llSelectRank'", LinearLayout.class);
    target.ivRank1 = Utils.findRequiredViewAsType(source, R.id.iv_rank1, "field 'ivRank1'", ImageView.class);
    target.ivRank2 = Utils.findRequiredViewAsType(source, R.id.iv_rank2, "field 'ivRank2'", ImageView.class);
    target.ivRank3 = Utils.findRequiredViewAsType(source, R.id.iv_rank3, "field 'ivRank3'", ImageView.class);
    target.ivRank4 = Utils.findRequiredViewAsType(source, R.id.iv_rank4, "field 'ivRank4'", ImageView.class);
    target.ivRank5 = Utils.findRequiredViewAsType(source, R.id.iv_rank5, "field 'ivRank5'", ImageView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    target.rlMylayout = Utils.findRequiredViewAsType(source, R.id.rl_mylayout, "field 'rlMylayout'", MyLayout.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call cleared target before
   * nulling the activity's view fields.
   */
  @Override
  public void unbind() {
    SportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainToolbar = null;
    target.mMapView = null;
    target.tvDuration = null;
    target.tvCalorie = null;
    target.tvMileage = null;
    target.tvSpeed = null;
    target.rankResult = null;
    target.llRank = null;
    target.llSelectRank = null;
    target.ivRank1 = null;
    target.ivRank2 = null;
    target.ivRank3 = null;
    target.ivRank4 = null;
    target.ivRank5 = null;
    target.loadinglayout = null;
    target.ivRank = null;
    target.tvRank = null;
    target.tvTime = null;
    target.scrollview = null;
    target.ivMap = null;
    target.rlMylayout = null;
  }
}
