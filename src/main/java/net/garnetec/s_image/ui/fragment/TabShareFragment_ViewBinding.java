/*
 * Binds the share tab fragment's share button, list, empty text and loading layout from its
 * inflated view, and sends debounced clicks on the share button to onViewClicked. unbind clears
 * those fields and the button's listener; it can run only once, and a second call throws.
 */
package net.garnetec.s_image.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class TabShareFragment_ViewBinding implements Unbinder {
  private TabShareFragment target;

  private View viewIvShare;

  public TabShareFragment_ViewBinding(final TabShareFragment target, View source) {
    this.target = target;

    View view;
    // The share view is kept in viewIvShare only so that unbind can detach its listener. A missing
    // id throws, with the field and the method named in the message.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    TabShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShare = null;
    target.recyclerview = null;
    target.tvEmpty = null;
    target.loadinglayout = null;

    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
