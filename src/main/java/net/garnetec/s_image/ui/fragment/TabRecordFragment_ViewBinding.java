/*
 * Wires the record tab fragment's views from its inflated layout into the fragment's fields, and
 * routes clicks on the top and fixed rows to the fragment's OnClick. The constructor looks up
 * every view at once and keeps the two clickable views so that unbind can detach their listeners.
 * unbind may be called only once, after which the fragment's view fields are null.
 */
package net.garnetec.s_image.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class TabRecordFragment_ViewBinding implements Unbinder {
  private TabRecordFragment target;

  /**
   * Held only so that unbind can remove the click listener; the fragment's llTop field is cleared
   * separately.
   */
  private View viewLlTop;

  private View viewLlFixed;

  public TabRecordFragment_ViewBinding(final TabRecordFragment target, View source) {
    this.target = target;

    View view;
    target.tv_placename = Utils.findRequiredViewAsType(source, R.id.tv_placename, "field 'tv_placename'", TextView.class);
    // Each required lookup throws if the id is missing from the source layout and names the field
    // in the message, so a layout edit that drops a view fails here rather than later.
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'OnClick'");
    target.llTop = Utils.castView(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    viewLlTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.ivFixed = Utils.findRequiredViewAsType(source, R.id.iv_fixed, "field 'ivFixed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fixed, "field 'llFixed' and method 'OnClick'");
    target.llFixed = Utils.castView(view, R.id.ll_fixed, "field 'llFixed'", LinearLayout.class);
    viewLlFixed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llFixedRoot = Utils.findRequiredViewAsType(source, R.id.ll_fixed_root, "field 'llFixedRoot'", LinearLayout.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.llScroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'llScroll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabRecordFragment target = this.target;
    // A second call lands here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_placename = null;
    target.llTop = null;
    target.ivFixed = null;
    target.llFixed = null;
    target.recyclerView = null;
    target.llFixedRoot = null;
    target.loadinglayout = null;
    target.llScroll = null;

    // Removing the listeners drops their references to the fragment, which they hold through the
    // captured target.
    viewLlTop.setOnClickListener(null);
    viewLlTop = null;
    viewLlFixed.setOnClickListener(null);
    viewLlFixed = null;
  }
}
