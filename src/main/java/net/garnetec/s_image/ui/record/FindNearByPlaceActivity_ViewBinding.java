/*
 * Attaches FindNearByPlaceActivity's annotated views to a source layout and routes clicks on
 * ll_top and btn_findplace to target.OnClick. unbind reverses this by clearing the fields,
 * removing the listeners and dropping the target.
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

public class FindNearByPlaceActivity_ViewBinding implements Unbinder {
  private FindNearByPlaceActivity target;

  private View viewBtnFindplace;

  private View viewLlTop;

  public FindNearByPlaceActivity_ViewBinding(final FindNearByPlaceActivity target, View source) {
    this.target = target;

    View view;
    // A single required lookup gives ll_top both as a field and as a click source; a missing id
    // throws here.
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top' and method 'OnClick'");
    target.ll_top = Utils.castView(view, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    viewLlTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // tv_placename is bound to R.id.tv_placename here.
    target.tv_placename = Utils.findRequiredViewAsType(source, R.id.tv_placename, "field 'tv_placename'", TextView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    // btn_findplace gets no field; the view is stored only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_findplace, "method 'OnClick'");
    viewBtnFindplace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindNearByPlaceActivity target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.tv_placename = null;
    target.loadinglayout = null;

    viewLlTop.setOnClickListener(null);
    viewLlTop = null;
    viewBtnFindplace.setOnClickListener(null);
    viewBtnFindplace = null;
  }
}
