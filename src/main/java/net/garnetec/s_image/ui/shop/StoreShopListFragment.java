/*
 * Shows a store's products in a two-column grid, loading them page by page from
 * ShopApi.getStoreDetail with include set to "products". initParams reads the store id from the
 * arguments. initListener disables change animations, requests page 1 and adds a scroll listener
 * that asks for the next page near the end. A fresh load rebuilds the adapter over the shared
 * products list, while a load-more appends to that list and passes it back through setNewData.
 * page and loadingMore are shared by the request, its callbacks and the scroll listener, which
 * does not start a load while loadingMore is set.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.ShopTabListAda;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.entity.ProductsBean;
import net.garnetec.s_image.entity.StoreDetailEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.ui.common.CommonWebViewActivity;

/*
 * 商品列表
 * */
@SuppressLint("ValidFragment")

public class StoreShopListFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Created in showProducts on a fresh load; the scroll listener reads it to find the last
     * visible position.
     */
    private GridLayoutManager layoutManager;
    private int page = 1;
    /**
     * Set when a load-more starts; it is cleared on failure, or when onCheck sees any code other
     * than a token refresh.
     */
    private boolean loadingMore;
    private ShopTabListAda adapter;
    /**
     * A single list owned by the fragment and shared with the adapter; it is cleared and refilled
     * in place, never replaced.
     */
    private List<ProductsBean> products = new ArrayList<>();
    private int storeId;

    public StoreShopListFragment() {
    }

    /*构造方法*/
    public StoreShopListFragment(int storeId) {
        Bundle args = new Bundle();
        args.putInt("storeId", storeId);
        setArguments(args);
    }

    @Override
    public void initParams() {
        super.initParams();
        if (getArguments() != null) {
            this.storeId = getArguments().getInt("storeId");
        }
    }

    /*显示数据*/
    private void showProducts(StoreDetailEntity shopDetailEntity, boolean isLoadMore) {
        if (shopDetailEntity != null && shopDetailEntity.getProducts() != null
                && shopDetailEntity.getProducts().getData() != null
                && shopDetailEntity.getProducts().getData().size() > 0) {
            // A load-more appends the new page only if an adapter already exists from a fresh
            // load; otherwise the page is dropped.
            if (isLoadMore) {
                if (adapter != null) {
                    products.addAll(shopDetailEntity.getProducts().getData());
                    // setNewData gets the same products list after the append, so the adapter
                    // shows every page loaded so far.
                    adapter.setNewData(products);
                }
            } else {
                // A fresh load empties the list before adding page 1, so rows from earlier pages
                // do not remain.
                products.clear();
                products.addAll(shopDetailEntity.getProducts().getData());
                adapter = new ShopTabListAda(R.layout.item_shoplist, products, context);
                // Two columns; the manager is kept in a field because the scroll listener needs
                // it.
                layoutManager = new GridLayoutManager(context, 2);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent;
                        // Items with a non-empty external link open that URL in
                        // CommonWebViewActivity, and the rest open ShopDetailActivity with the
                        // product id. The item is read by position from the fragment's own
                        // adapter, not from the callback parameter.
                        if (!TextUtils.isEmpty(StoreShopListFragment.this.adapter.getData().get(position).getExternal_link())) {
                            intent = new Intent(context, CommonWebViewActivity.class);
                            intent.putExtra("url", StoreShopListFragment.this.adapter.getData().get(position).getExternal_link());
                        } else {
                            intent = new Intent(context, ShopDetailActivity.class);
                            intent.putExtra("id", StoreShopListFragment.this.adapter.getData().get(position).getId());
                        }
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /*加载商品*/
    private void loadProducts(boolean isLoadMore) {
        if (isLoadMore) {
            page++;
            // page advances before the request is built; for example, after page 2 a load-more
            // asks for page 3.
            loadingMore = true;
        } else {
            page = 1;
            loadingMore = false;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("include", "products");
        params.put("page", page);
        compositeSubscription.add(ShopApi.getStoreDetail(storeId + "", params).subscribe(new BaseSubscriber() {
            //返回码为21时重新请求
            public void onRetryAfterLogin(StoreDetailEntity shopDetailEntity) {
                // Before retrying a load-more, page is stepped back so that loadProducts advances
                // it to the same value: 3 becomes 2 and then 3 again, so the same page is
                // requested.
                if (shopDetailEntity != null && shopDetailEntity.getCode() == HttpResult.TOKEN_REFRESHED) {
                    if (isLoadMore) {
                        page--;
                    }
                    loadProducts(isLoadMore);
                } else {
                    // Any other code ends the load-more here so the scroll listener can fire
                    // again, and BaseSubscriber's own check then handles the response.
                    if (isLoadMore) {
                        loadingMore = false;
                    }
                    super.onCheck(shopDetailEntity);
                }
            }

            public void onDataLoaded(StoreDetailEntity shopDetailEntity) {
                if (shopDetailEntity != null) {
                    showProducts(shopDetailEntity, isLoadMore);
                }
            }

            @Override
            public void onCheck(Object o) {
                onRetryAfterLogin((StoreDetailEntity) o);
            }

            @Override
            public void onFailed(Throwable e) {
                // A failed load-more returns page to the last loaded value and clears loadingMore;
                // for example, 3 goes back to 2, so the next scroll asks for page 3 again.
                if (isLoadMore) {
                    page--;
                    loadingMore = false;
                }
                ToastUtils.showToast(context, e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                onDataLoaded((StoreDetailEntity) o);
            }
        }));
    }

    @Override
    public void initListener() {
        super.initListener();
        //解决刷新时候闪烁的问题
        RecyclerView.ItemAnimator itemAni = recyclerView.getItemAnimator();
        if (itemAni instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAni).setSupportsChangeAnimations(false);
        }
        // The first page is requested before the scroll listener is attached, so the grid always
        // starts from page 1.
        loadProducts(false);
        // When scrolling stops within three items of the end, the next page loads. With 20 items,
        // a lastPosition of 17 or more triggers it, once the previous load-more has finished.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //只在滚动停止时判断
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                //获取最后一条的位置：
                int lastPosition = layoutManager.findLastVisibleItemPosition();

                //获取数据的总量
                int totalCount = layoutManager.getItemCount();
                //接近底部时加载更多
                if (lastPosition >= totalCount - 3 && !loadingMore) {
                    //加载更多数据
                    loadProducts(true);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newshop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release the bound RecyclerView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, recyclerView is null, so neither a late response nor the scroll
        // listener can use it.
        unbinder.unbind();
    }
}
