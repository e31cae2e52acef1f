/*
 * Wires MainRecordActivity's views and click handler for ButterKnife. The constructor looks up the
 * three views in the given source view and routes taps on the pull-down icon through a debouncing
 * listener to onViewClicked; unbind undoes all of it.
 */
package net.garnetec.s_image.ui.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.ScrollFinishLayout;

public class MainRecordActivity_ViewBinding implements Unbinder {
    private MainRecordActivity target;

    /**
     * Keeps the clickable view so that unbind can detach its listener after the activity's fields
     * are cleared.
     */
    private View view2131296556;

    public MainRecordActivity_ViewBinding(final MainRecordActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if an id is absent from the layout, so a layout that
        // drops one of these views fails at bind time.
        target.rootiview = Utils.findRequiredViewAsType(source, R.id.rootiview, "field 'rootiview'", ScrollFinishLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_pulldown, "field 'iv_pulldown' and method 'onViewClicked'");
        target.iv_pulldown = Utils.castView(view, R.id.iv_pulldown, "field 'iv_pulldown'", ImageView.class);
        view2131296556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainRecordActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootiview = null;
        target.iv_pulldown = null;
        target.llList = null;

        view2131296556.setOnClickListener(null);
        view2131296556 = null;
    }
}
