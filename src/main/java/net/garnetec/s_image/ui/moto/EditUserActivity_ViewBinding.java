/*
 * Binds EditUserActivity's views from a root view and sends clicks from eight of them to the
 * activity's single onViewClicked. The constructor finds each view by id, stores it in the
 * activity field, and for clickable views attaches a debouncing listener that passes the clicked
 * view on. unbind clears the activity's fields and detaches those listeners once; a second call
 * throws.
 */
package net.garnetec.s_image.ui.moto;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

/**
 * target stays set until unbind; the View fields below exist only so their click listeners can be
 * detached later.
 */
public class EditUserActivity_ViewBinding implements Unbinder {
  private EditUserActivity target;

  /**
   * One field per clickable view, including ll_back, which has no field in the activity and is
   * reachable only here.
   */
  private View tvSubmitView;

  private View ivAvaterView;

  private View etNicknameView;

  private View llGotocamareView;

  private View llGotophotoView;

  private View rootviewView;

  private View ivClublogoView;

  private View llBackView;

  /**
   * Views are bound in a fixed order; if any required id is missing, the constructor throws and
   * the views after it stay unbound.
   */
  public EditUserActivity_ViewBinding(final EditUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message includes the given field and
    // method text; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can tell the eight sources apart by getId.
        target.onViewClicked(p0);
      }
    });
    // This view is wired to onViewClicked even though that method has no case for it.
    view = Utils.findRequiredView(source, R.id.iv_avater, "field 'ivAvater' and method 'onViewClicked'");
    target.ivAvater = Utils.castView(view, R.id.iv_avater, "field 'ivAvater'", ImageView.class);
    ivAvaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname field is clickable too and reaches the same handler.
    view = Utils.findRequiredView(source, R.id.et_nickname, "field 'etNickname' and method 'onViewClicked'");
    target.etNickname = Utils.castView(view, R.id.et_nickname, "field 'etNickname'", EditText.class);
    etNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gotocamare, "field 'llGotocamare' and method 'onViewClicked'");
    target.llGotocamare = Utils.castView(view, R.id.ll_gotocamare, "field 'llGotocamare'", LinearLayout.class);
    llGotocamareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gotophoto, "field 'llGotophoto' and method 'onViewClicked'");
    target.llGotophoto = Utils.castView(view, R.id.ll_gotophoto, "field 'llGotophoto'", LinearLayout.class);
    llGotophotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout's click is what lets onViewClicked hide the keyboard on a background tap.
    view = Utils.findRequiredView(source, R.id.rootview, "field 'rootview' and method 'onViewClicked'");
    target.rootview = Utils.castView(view, R.id.rootview, "field 'rootview'", LinearLayout.class);
    rootviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The loading layout gets a field but no click listener.
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clublogo, "field 'ivClublogo' and method 'onViewClicked'");
    target.ivClublogo = Utils.castView(view, R.id.iv_clublogo, "field 'ivClublogo'", ImageView.class);
    ivClublogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The club name is a plain field, hidden by the activity once a logo loads.
    target.tvClubname = Utils.findRequiredViewAsType(source, R.id.tv_clubname, "field 'tvClubname'", TextView.class);
    // ll_back is bound only to the method, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserActivity target = this.target;
    // target is nulled below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets it drop its view references after unbind.
    target.tvSubmit = null;
    target.ivAvater = null;
    target.etNickname = null;
    target.llGotocamare = null;
    target.llGotophoto = null;
    target.rootview = null;
    target.loadinglayout = null;
    target.ivClublogo = null;
    target.tvClubname = null;

    // Each listener captures target, so detaching them stops the views from holding the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivAvaterView.setOnClickListener(null);
    ivAvaterView = null;
    etNicknameView.setOnClickListener(null);
    etNicknameView = null;
    llGotocamareView.setOnClickListener(null);
    llGotocamareView = null;
    llGotophotoView.setOnClickListener(null);
    llGotophotoView = null;
    rootviewView.setOnClickListener(null);
    rootviewView = null;
    ivClublogoView.setOnClickListener(null);
    ivClublogoView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
