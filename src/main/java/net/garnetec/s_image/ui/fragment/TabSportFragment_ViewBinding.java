/*
 * Looks up the sport tab's ski and moto buttons, stores them on the fragment, and routes debounced
 * clicks on both to the same onViewClicked, which tells them apart by id. unbind sets the
 * fragment's fields to null, removes both listeners and may be called only once.
 */
package net.garnetec.s_image.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class TabSportFragment_ViewBinding implements Unbinder {
  private TabSportFragment target;

  private View viewBtnSki;

  private View viewBtnMoto;

  public TabSportFragment_ViewBinding(final TabSportFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ski, "field 'btnSki' and method 'onViewClicked'");
    target.btnSki = Utils.castView(view, R.id.btn_ski, "field 'btnSki'", Button.class);
    viewBtnSki = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_moto, "field 'btnMoto' and method 'onViewClicked'");
    target.btnMoto = Utils.castView(view, R.id.btn_moto, "field 'btnMoto'", Button.class);
    viewBtnMoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TabSportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSki = null;
    target.btnMoto = null;

    viewBtnSki.setOnClickListener(null);
    viewBtnSki = null;
    viewBtnMoto.setOnClickListener(null);
    viewBtnMoto = null;
  }
}
