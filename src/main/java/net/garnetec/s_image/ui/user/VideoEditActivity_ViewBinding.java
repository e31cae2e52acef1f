/*
 * Binds the activity's save button, delete button and loading layout from the given view tree, and
 * sends both buttons' clicks through debounced listeners to onViewClicked. unbind clears the
 * fields and listeners, and it can run only once.
 */
package net.garnetec.s_image.ui.user;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class VideoEditActivity_ViewBinding implements Unbinder {
    private VideoEditActivity target;

    private View viewBtnSave;
    private View viewBtnDelete;

    public VideoEditActivity_ViewBinding(final VideoEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the view is missing, and the message names the field and
        // method that need it.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    }


    @Override
    public void unbind() {
        VideoEditActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSave = null;
        target.btnDelete = null;
        target.loadinglayout = null;

        // Removing the click listeners stops the views from calling back into the activity after
        // unbind.
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
    }
}
