/*
 * Connects DustbinActivity's fields to views in a root view and routes clicks on the delete and
 * restore buttons to onViewClicked. The constructor looks up all eight views as required, so a
 * missing id or wrong view type fails right there. It also keeps the two clickable views so unbind
 * can detach their listeners. unbind nulls every field and listener and can run only once, because
 * it clears target first.
 */
package net.garnetec.s_image.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class DustbinActivity_ViewBinding implements Unbinder {
  private DustbinActivity target;

  private View deleteView;
  private View recoverView;

  public DustbinActivity_ViewBinding(DustbinActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvToolTight = Utils.findRequiredViewAsType(source, R.id.tv_tool_tight, "field 'tvToolTight'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // One local variable serves both buttons; each value is stored in its own field before the
    // variable is reused.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread
    // re-enables clicking, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recover, "field 'tvRecover' and method 'onViewClicked'");
    target.tvRecover = Utils.castView(view, R.id.tv_recover, "field 'tvRecover'", TextView.class);
    recoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DustbinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvToolTight = null;
    target.refresh = null;
    target.tvDelete = null;
    target.tvRecover = null;
    target.loadinglayout = null;
    target.tvEmpty = null;
    target.llData = null;

    // Detaching the listeners removes the views' references to the activity held through those
    // listeners.
    deleteView.setOnClickListener(null);
    deleteView = null;
    recoverView.setOnClickListener(null);
    recoverView = null;
  }
}
