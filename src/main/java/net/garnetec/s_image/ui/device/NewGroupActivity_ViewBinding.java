/*
 * Binds NewGroupActivity's two rows and sends taps on either row to its OnClick. Each row is kept
 * in its own field so that unbind can detach its listener later.
 */
package net.garnetec.s_image.ui.device;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;

public class NewGroupActivity_ViewBinding implements Unbinder {
  private NewGroupActivity target;

  private View viewFaceGroup;

  private View viewSelectGroup;

  /**
   * target is final because both anonymous listeners capture it; each lookup throws if the row is
   * missing or is not a LinearLayout.
   */
  public NewGroupActivity_ViewBinding(final NewGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_face_group, "field 'll_face_group' and method 'OnClick'");
    target.ll_face_group = Utils.castView(view, R.id.ll_face_group, "field 'll_face_group'", LinearLayout.class);
    viewFaceGroup = view;
    // The listener is debounced: a second tap that arrives before the first is re-enabled on the
    // main thread is dropped, so a double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_group, "field 'll_select_group' and method 'OnClick'");
    target.ll_select_group = Utils.castView(view, R.id.ll_select_group, "field 'll_select_group'", LinearLayout.class);
    viewSelectGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_face_group = null;
    target.ll_select_group = null;

    // Removing the listeners releases the references they hold to the activity.
    viewFaceGroup.setOnClickListener(null);
    viewFaceGroup = null;
    viewSelectGroup.setOnClickListener(null);
    viewSelectGroup = null;
  }
}
