/*
 * Connects MobileRecordActivity's fields to the views in its layout. Taps on the flex icon and on
 * the record button go through debouncing listeners to the activity's single OnClick handler,
 * which tells them apart by view id. unbind clears every bound field and detaches both click
 * listeners.
 */
package net.garnetec.s_image.ui.record;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class MobileRecordActivity_ViewBinding implements Unbinder {
    private MobileRecordActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners; the first is the
     * flex icon and the second is the record button.
     */
    private View view2131296536;
    private View view2131296348;

    public MobileRecordActivity_ViewBinding(final MobileRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws when its id is missing from the layout, so binding fails
        // at once rather than leaving a field null.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
        target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_flex, "field 'iv_flex' and method 'OnClick'");
        target.iv_flex = Utils.castView(view, R.id.iv_flex, "field 'iv_flex'", ImageView.class);
        view2131296536 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap on the record button sends one push command, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_record, "field 'btn_record' and method 'OnClick'");
        target.btn_record = Utils.castView(view, R.id.btn_record, "field 'btn_record'", Button.class);
        view2131296348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.lodinglayout = Utils.findRequiredViewAsType(source, R.id.lodinglayout, "field 'lodinglayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        MobileRecordActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.ll_record = null;
        target.iv_flex = null;
        target.tv_time = null;
        target.btn_record = null;
        target.lodinglayout = null;

        view2131296536.setOnClickListener(null);
        view2131296536 = null;
        view2131296348.setOnClickListener(null);
        view2131296348 = null;
    }
}
