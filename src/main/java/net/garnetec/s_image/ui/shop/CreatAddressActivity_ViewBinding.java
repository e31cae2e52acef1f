/*
 * Binds a CreatAddressActivity to its layout. The constructor finds twelve views by id in source,
 * casts each to its declared type and assigns it to the activity's field. tvSelectaddress and
 * tvSubmit also get a debounced listener that calls target.onViewClicked, which dispatches on the
 * view id to either the region picker or the submit step. Those two clickable views are kept here
 * so unbind can remove their listeners; unbind clears all twelve fields, then the listeners, and
 * throws if run a second time.
 */
package net.garnetec.s_image.ui.shop;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.SwitchView;

public class CreatAddressActivity_ViewBinding implements Unbinder {
  private CreatAddressActivity target;

  private View viewTvSelectaddress;

  private View viewTvSubmit;

  public CreatAddressActivity_ViewBinding(final CreatAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must define all twelve ids with matching view types.
    target.svDefult = Utils.findRequiredViewAsType(source, R.id.sv_defult, "field 'svDefult'", SwitchView.class);
    // Looked up as a plain View first so the same instance can be cast into the field and also be
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_selectaddress, "field 'tvSelectaddress' and method 'onViewClicked'");
    target.tvSelectaddress = Utils.castView(view, R.id.tv_selectaddress, "field 'tvSelectaddress'", TextView.class);
    viewTvSelectaddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgTitleBack = Utils.findRequiredViewAsType(source, R.id.img_title_back, "field 'imgTitleBack'", ImageView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
    target.tvToolTight = Utils.findRequiredViewAsType(source, R.id.tv_tool_tight, "field 'tvToolTight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mainToolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // Routes to onViewClicked, where the tv_submit id leads to submitAddress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    CreatAddressActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svDefult = null;
    target.tvSelectaddress = null;
    target.imgTitleBack = null;
    target.tvTitleToolbar = null;
    target.tvToolTight = null;
    target.ivRight = null;
    target.mainToolbar = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvSubmit = null;
    target.loadinglayout = null;

    // Listeners are removed through this object's own references, since the activity's fields were
    // nulled just above.
    viewTvSelectaddress.setOnClickListener(null);
    viewTvSelectaddress = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
