/*
 * Looks up each view of OrderSubmitDetailActivity by resource id inside the given source view and
 * stores it in the target's field, and sends clicks on the submit view to target.onViewClicked
 * through a debouncing listener. Construction does all the binding at once, and unbind undoes it,
 * so the two calls must come in that order and unbind only once.
 */
package net.garnetec.s_image.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class OrderSubmitDetailActivity_ViewBinding  implements Unbinder {
    private OrderSubmitDetailActivity target;

    /**
     * Kept here so that unbind can detach the click listener after the target's field has already
     * been set to null.
     */
    private View tvSubmitView;

    public OrderSubmitDetailActivity_ViewBinding(final OrderSubmitDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llDefult = Utils.findRequiredViewAsType(source, R.id.ll_defult, "field 'llDefult'", LinearLayout.class);
        target.llAddNewaddress = Utils.findRequiredViewAsType(source, R.id.ll_add_newaddress, "field 'llAddNewaddress'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // A single lookup serves both the field and the click handler, so the failure description
        // names both.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps on submit reaches
        // onViewClicked only once.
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
        OrderSubmitDetailActivity target = this.target;
        // A second unbind, or unbind after the target was cleared, fails here instead of touching
        // null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.llDefult = null;
        target.llAddNewaddress = null;
        target.recyclerView = null;
        target.scrollview = null;
        target.tvPrice = null;
        target.tvSubmit = null;
        target.loadinglayout = null;

        // Uses the saved view because target.tvSubmit was cleared just above.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
