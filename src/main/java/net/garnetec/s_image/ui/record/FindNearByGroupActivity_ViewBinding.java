/*
 * Connects FindNearByGroupActivity's annotated fields and its OnClick handler to views in a source
 * layout, and undoes that in unbind. The constructor looks up each required id, stores the views
 * on the target and routes clicks on ll_top and btn_findgroup to target.OnClick. unbind clears
 * those fields and removes the listeners.
 */
package net.garnetec.s_image.ui.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class FindNearByGroupActivity_ViewBinding implements Unbinder {
  private FindNearByGroupActivity target;

  private View viewBtnFindgroup;

  private View viewLlTop;

  public FindNearByGroupActivity_ViewBinding(final FindNearByGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; ll_top is both a field and a click source, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top' and method 'OnClick'");
    target.ll_top = Utils.castView(view, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    viewLlTop = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_placename = Utils.findRequiredViewAsType(source, R.id.tv_groupname, "field 'tv_placename'", TextView.class);
    target.lodinglayout = Utils.findRequiredViewAsType(source, R.id.lodinglayout, "field 'lodinglayout'", LoadingLayout.class);
    // btn_findgroup has no field; it is kept in viewBtnFindgroup only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_findgroup, "method 'OnClick'");
    viewBtnFindgroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindNearByGroupActivity target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.tv_placename = null;
    target.lodinglayout = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    viewLlTop.setOnClickListener(null);
    viewLlTop = null;
    viewBtnFindgroup.setOnClickListener(null);
    viewBtnFindgroup = null;
  }
}
