/*
 * Fills ProductListActivity's view fields by resource id from the given source view, and sends
 * clicks from four views to target.onViewClicked through debouncing listeners. Two of those views
 * also fill fields. The count and price containers have no field and are kept here only so their
 * listeners can be removed. unbind clears every field and listener, and it throws if called again.
 */
package net.garnetec.s_image.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.garnetec.s_image.R;
import net.garnetec.s_image.widget.LoadingLayout;

public class ProductListActivity_ViewBinding  implements Unbinder {
    private ProductListActivity target;

    /**
     * The four clicked views are kept here because unbind must reach them after the target's
     * fields are cleared, and two of them have no field on the target.
     */
    private View tvSortNewView;
    private View ivSortPriceView;
    private View llSortCountView;
    private View llSortPriceView;

    public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
        target.tvSortCount = Utils.findRequiredViewAsType(source, R.id.tv_sort_count, "field 'tvSortCount'", TextView.class);
        // One lookup both fills tvSortNew and attaches the click listener, so the failure
        // description names the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_sort_new, "field 'tvSortNew' and method 'onViewClicked'");
        target.tvSortNew = Utils.castView(view, R.id.tv_sort_new, "field 'tvSortNew'", TextView.class);
        tvSortNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSortPrice = Utils.findRequiredViewAsType(source, R.id.tv_sort_price, "field 'tvSortPrice'", TextView.class);
        // The price arrow gets its own listener as well as filling ivSortPrice, so taps on it
        // reach onViewClicked with id iv_sort_price.
        view = Utils.findRequiredView(source, R.id.iv_sort_price, "field 'ivSortPrice' and method 'onViewClicked'");
        target.ivSortPrice = Utils.castView(view, R.id.iv_sort_price, "field 'ivSortPrice'", ImageView.class);
        ivSortPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSortCount = Utils.findRequiredViewAsType(source, R.id.iv_sort_count, "field 'ivSortCount'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        // The count container has no field on the target; its clicks reach onViewClicked's count
        // case, the one that reverses the sales direction.
        view = Utils.findRequiredView(source, R.id.ll_sort_count, "method 'onViewClicked'");
        llSortCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The price container likewise only carries a listener, and its clicks reach the price
        // case.
        view = Utils.findRequiredView(source, R.id.ll_sort_price, "method 'onViewClicked'");
        llSortPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProductListActivity target = this.target;
        // Clearing target before anything else makes any second unbind throw here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;
        target.loadinglayout = null;
        target.tvSortCount = null;
        target.tvSortNew = null;
        target.tvSortPrice = null;
        target.ivSortPrice = null;
        target.ivSortCount = null;
        target.tvEmpty = null;
        target.llData = null;

        // Listeners are removed through the saved views, since the target's matching fields were
        // nulled above or never existed.
        tvSortNewView.setOnClickListener(null);
        tvSortNewView = null;
        ivSortPriceView.setOnClickListener(null);
        ivSortPriceView = null;
        llSortCountView.setOnClickListener(null);
        llSortCountView = null;
        llSortPriceView.setOnClickListener(null);
        llSortPriceView = null;
    }
}
