/*
 * Fills FindMorePlaceActivity's annotated fields with views found by id in source, and sends
 * ll_fixed and iv_record clicks to target.OnClick through DebouncingOnClickListener, which drops
 * rapid repeat clicks. unbind undoes this by nulling the fields and removing both listeners, and
 * calling it a second time throws.
 */
package net.garnetec.s_image.ui.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class FindMorePlaceActivity_ViewBinding implements Unbinder {
    private FindMorePlaceActivity target;
    private View llFixedView;
    private View ivRecordView;

    public FindMorePlaceActivity_ViewBinding(FindMorePlaceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted text names the field in that error.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
        target.tv_placename = Utils.findRequiredViewAsType(source, R.id.tv_placename, "field 'tv_placename'", TextView.class);
        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        // ll_fixed is looked up once and serves as both a field and a click target. It is kept in
        // llFixedView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.ll_fixed, "field 'llFixed' and method 'OnClick'");
        target.llFixed = Utils.castView(view, R.id.ll_fixed, "field 'llFixed'", LinearLayout.class);
        llFixedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivFixed = Utils.findRequiredViewAsType(source, R.id.iv_fixed, "field 'ivFixed'", ImageView.class);
        target.llFixedRoot = Utils.findRequiredViewAsType(source, R.id.ll_fixed_root, "field 'llFixedRoot'", LinearLayout.class);
        target.llScroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'llScroll'", RelativeLayout.class);
        // iv_record has no field, only the click binding, and it is kept so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.iv_record, "method 'OnClick'");
        ivRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FindMorePlaceActivity target = this.target;
        // target is cleared first, so a second unbind fails here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.tv_placename = null;
        target.loadinglayout = null;
        target.llTop = null;
        target.llFixed = null;
        target.recyclerView = null;
        target.ivFixed = null;
        target.llFixedRoot = null;
        target.llScroll = null;

        llFixedView.setOnClickListener(null);
        llFixedView = null;

        ivRecordView.setOnClickListener(null);
        ivRecordView = null;
    }
}
