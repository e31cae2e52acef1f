/*
 * Shows the product list given to the constructor in a two-column grid and routes item taps to
 * either a web view or the product detail screen. onCreateView binds recyclerView and stores the
 * Unbinder, and onDestroyView releases it. initListener relies on recyclerView, so it must be
 * called between those two. The layout inflated is fragment_newshop.
 */
package net.garnetec.s_image.ui.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.ShopTabListAda;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.entity.ProductsBean;
import net.garnetec.s_image.ui.common.CommonWebViewActivity;

@SuppressLint("ValidFragment")
public class ShopNewFragment extends BaseFragment {

    Unbinder unbinder;
    /**
     * Kept by reference from the constructor; initListener passes this same list object to the
     * adapter.
     */
    private List<ProductsBean> products;
    private ShopTabListAda adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @SuppressLint("ValidFragment")
    public ShopNewFragment(List<ProductsBean> products) {
        this.products = products;

    }

    @Override
    public void initListener() {
        super.initListener();
        // Without change animations, a rebound item is redrawn in place rather than cross-faded,
        // which stops image cells from flickering.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // For a null or empty list the grid gets no adapter or layout manager, so nothing is shown
        // and item taps have no handler.
        if (products != null && products.size() > 0) {
            adapter = new ShopTabListAda(R.layout.item_shoplist, products, context);
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent;
                    // If the tapped product has a non-empty external link it opens in
                    // CommonWebViewActivity under "url"; otherwise ShopDetailActivity is started
                    // with the product id under "id".
                    if (!TextUtils.isEmpty(ShopNewFragment.this.adapter.getData().get(position).getExternal_link())) {
                        intent = new Intent(context, CommonWebViewActivity.class);
                        intent.putExtra("url", ShopNewFragment.this.adapter.getData().get(position).getExternal_link());
                    } else {
                        intent = new Intent(context, ShopDetailActivity.class);
                        intent.putExtra("id", ShopNewFragment.this.adapter.getData().get(position).getId());
                    }
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newshop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bind happens after the base class returns the view, so recyclerView is looked up in
        // that layout; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerView; a second unbind on the same binding throws.
        unbinder.unbind();
    }
}
