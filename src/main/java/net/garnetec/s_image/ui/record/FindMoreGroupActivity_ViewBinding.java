/*
 * Binds FindMoreGroupActivity's seven view fields to views looked up by id in a root view, and
 * forwards clicks on the join button to the activity's OnClick. The button is also held here so
 * that unbind can detach its listener after clearing the activity's fields. unbind must follow
 * construction exactly once.
 */
package net.garnetec.s_image.ui.record;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.xlhratingbar_lib.XLHRatingBar;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class FindMoreGroupActivity_ViewBinding implements Unbinder {
  private FindMoreGroupActivity target;

  private View viewBtnJoinGroup;

  public FindMoreGroupActivity_ViewBinding(final FindMoreGroupActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view type makes the lookup throw with the quoted field
    // description, so the layout must define all seven ids.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.tv_groupname = Utils.findRequiredViewAsType(source, R.id.tv_groupname, "field 'tv_groupname'", TextView.class);
    target.tv_grouptype = Utils.findRequiredViewAsType(source, R.id.tv_grouptype, "field 'tv_grouptype'", TextView.class);
    target.tv_groupaddr = Utils.findRequiredViewAsType(source, R.id.tv_groupaddr, "field 'tv_groupaddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_joingroup, "field 'btn_joingroup' and method 'OnClick'");
    target.btn_joingroup = Utils.castView(view, R.id.btn_joingroup, "field 'btn_joingroup'", Button.class);
    viewBtnJoinGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.stars = Utils.findRequiredViewAsType(source, R.id.stars, "field 'stars'", XLHRatingBar.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    FindMoreGroupActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tv_groupname = null;
    target.tv_grouptype = null;
    target.tv_groupaddr = null;
    target.btn_joingroup = null;
    target.stars = null;
    target.loadinglayout = null;

    // Removing the listener drops the view's reference to the activity, which the listener
    // captured.
    viewBtnJoinGroup.setOnClickListener(null);
    viewBtnJoinGroup = null;
  }
}
