/*
 * Connects OrderPayActivity's check boxes, submit text and loading layout to their layout ids, and
 * routes clicks on the three clickable views to onViewClicked. Each view is looked up once, and a
 * missing or wrongly typed view throws with a message naming the field and method. The clickable
 * views are kept in their own fields so unbind can remove their click listeners as well as clear
 * the activity's fields. unbind may run only once; a second call finds target null and throws
 * IllegalStateException.
 */
package net.garnetec.s_image.ui.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the activity's own field is cleared
   * separately.
   */
  private View cbZhifubaoView;

  private View cbWeixinView;

  private View tvSubmitView;

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin' and method 'onViewClicked'");
    target.cbWeixin = Utils.castView(view, R.id.cb_weixin, "field 'cbWeixin'", CheckBox.class);
    cbWeixinView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread has
    // finished handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_zhifubao, "field 'cbZhifubao' and method 'onViewClicked'");
    target.cbZhifubao = Utils.castView(view, R.id.cb_zhifubao, "field 'cbZhifubao'", CheckBox.class);
    cbZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbWeixin = null;
    target.cbZhifubao = null;
    target.tvSubmit = null;
    target.loadinglayout = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    cbWeixinView.setOnClickListener(null);
    cbWeixinView = null;
    cbZhifubaoView.setOnClickListener(null);
    cbZhifubaoView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
