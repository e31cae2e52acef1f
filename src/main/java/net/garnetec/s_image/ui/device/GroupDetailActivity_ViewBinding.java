/*
 * Connects GroupDetailActivity to its layout. The constructor looks up seventeen views in source
 * and writes them into the activity's fields. Five of those views get a debounced click listener
 * that forwards to the activity's single OnClick method. unbind reverses all of this by nulling
 * the fields and listeners, and it may run only once per instance. The activity must expose each
 * bound field and OnClick to this class, because both are set and called directly.
 */
package net.garnetec.s_image.ui.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.SwitchButton;

public class GroupDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how unbind detects a second call.
     */
    private GroupDetailActivity target;
    /**
     * Clickable views are kept in their own fields, so unbind can still remove their listeners
     * after the activity's fields are nulled.
     */
    private View viewIvQr;
    private View viewBtnDropout;
    private View viewIvAddDevice;
    private View viewIvRefresh;
    private View viewBtnRecord;

    /**
     * Each Butter Knife lookup throws if the id is absent from source or the view is not of the
     * stated type, and the quoted description names the field in that error. Lookups run in order,
     * so the first failing one is the one reported.
     */
    public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tv_groupname = Utils.findRequiredViewAsType(source, R.id.tv_groupname, "field 'tv_groupname'", TextView.class);
        target.tv_groupid = Utils.findRequiredViewAsType(source, R.id.tv_groupid, "field 'tv_groupid'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_group_num = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tv_group_num'", TextView.class);
        target.rv_device = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rv_device'", RecyclerView.class);
        target.rv_group = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rv_group'", RecyclerView.class);
        // Clickable views are first found as a plain View, so the same reference can be cast into
        // the activity field and also receive a listener.
        view = Utils.findRequiredView(source, R.id.iv_qr, "field 'iv_qr' and method 'OnClick'");
        target.iv_qr = Utils.castView(view, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
        viewIvQr = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been re-enabled on the main thread, so a double tap on any of these five views
        // reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same target.OnClick and pass the clicked view, whose
                // id is what distinguishes them.
                target.OnClick(v);
            }
        });
        target.rootiview = Utils.findRequiredViewAsType(source, R.id.rootiview, "field 'rootiview'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_dropout, "field 'btn_dropout' and method 'OnClick'");
        target.btn_dropout = Utils.castView(view, R.id.btn_dropout, "field 'btn_dropout'", Button.class);
        viewBtnDropout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_device, "field 'iv_add_device' and method 'OnClick'");
        target.iv_add_device = Utils.castView(view, R.id.iv_add_device, "field 'iv_add_device'", ImageView.class);
        viewIvAddDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.switchbutton = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'switchbutton'", SwitchButton.class);
        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'OnClick'");
        target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        viewIvRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'OnClick'");
        target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", Button.class);
        viewBtnRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing it, so the fields below can still be nulled; a
        // second unbind finds null and throws.
        GroupDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_groupname = null;
        target.tv_groupid = null;
        target.tv_address = null;
        target.tv_group_num = null;
        target.rv_device = null;
        target.rv_group = null;
        target.iv_qr = null;
        target.rootiview = null;
        target.btn_dropout = null;
        target.iv_add_device = null;
        target.switchbutton = null;
        target.loadinglayout = null;
        target.ivRight = null;
        target.ivGroup = null;
        target.ivRefresh = null;
        target.btnRecord = null;
        target.scrollview = null;
        // Removing the listeners drops the anonymous classes that capture the activity, so these
        // views no longer keep it reachable.
        viewIvQr.setOnClickListener(null);
        viewIvQr = null;
        viewBtnDropout.setOnClickListener(null);
        viewBtnDropout = null;
        viewIvAddDevice.setOnClickListener(null);
        viewIvAddDevice = null;
        viewIvRefresh.setOnClickListener(null);
        viewIvRefresh = null;
        viewBtnRecord.setOnClickListener(null);
        viewBtnRecord = null;
    }
}
