/*
 * Connects a TabDeviceFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each id in source, casts the view to the field's type and stores it on the
 * target. Four of the views also get a click listener that forwards to target.OnClick. unbind may
 * be called once after construction: it nulls the target fields and removes those listeners.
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

public class TabDeviceFragment_ViewBinding implements Unbinder {
  private TabDeviceFragment target;

  /**
   * The clickable views are also held here, apart from the target's fields, so that unbind can
   * still reach them after the target fields are nulled.
   */
  private View viewMoreDevice;

  private View viewAddDevice;

  private View viewGroups;

  private View viewAddGroup;

  public TabDeviceFragment_ViewBinding(final TabDeviceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if source lacks the id, and the cast
    // throws on a class mismatch, so the layout must hold every id used here with a matching type.
    target.ll_device = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'll_device'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_moredevice, "field 'll_moredevice' and method 'OnClick'");
    target.ll_moredevice = Utils.castView(view, R.id.ll_moredevice, "field 'll_moredevice'", LinearLayout.class);
    viewMoreDevice = view;
    // The debouncing listener drops rapid repeat clicks. All four clickable views route to the
    // same OnClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_adddevice, "field 'iv_adddevice' and method 'OnClick'");
    target.iv_adddevice = Utils.castView(view, R.id.iv_adddevice, "field 'iv_adddevice'", ImageView.class);
    viewAddDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_empty_device = Utils.findRequiredViewAsType(source, R.id.tv_empty_device, "field 'tv_empty_device'", TextView.class);
    target.tv_empty_group = Utils.findRequiredViewAsType(source, R.id.tv_empty_group, "field 'tv_empty_group'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_groups, "field 'll_groups' and method 'OnClick'");
    target.ll_groups = Utils.castView(view, R.id.ll_groups, "field 'll_groups'", LinearLayout.class);
    viewGroups = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rv_group = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rv_group'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_group, "field 'add_group' and method 'OnClick'");
    // No cast is applied, so add_group takes whatever View the layout has under that id.
    target.add_group = view;
    viewAddGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    TabDeviceFragment target = this.target;
    // this.target is cleared first, so a second unbind throws instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_device = null;
    target.ll_moredevice = null;
    target.iv_adddevice = null;
    target.tv_empty_device = null;
    target.tv_empty_group = null;
    target.ll_groups = null;
    target.rv_group = null;
    target.add_group = null;
    target.loadinglayout = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the fragment.
    viewMoreDevice.setOnClickListener(null);
    viewMoreDevice = null;
    viewAddDevice.setOnClickListener(null);
    viewAddDevice = null;
    viewGroups.setOnClickListener(null);
    viewGroups = null;
    viewAddGroup.setOnClickListener(null);
    viewAddGroup = null;
  }
}
