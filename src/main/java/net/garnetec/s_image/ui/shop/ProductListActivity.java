/*
 * Shows a two-column grid of products for the category id passed in the intent, loaded page by
 * page from ShopApi with a sort order picked through the sort headers. initData loads page 1,
 * pull-to-refresh reloads page 1, load-more asks for the next page, and a sort tap recolours the
 * headers and reloads page 1. Each page-1 request raises requestSeq, and every response checks the
 * number it started with, so replies to superseded requests change nothing. pageNum goes up before
 * a load-more and back down when that request fails or is retried. Tapping a product opens its
 * external link in a web view, or else its detail screen.
 */
package net.garnetec.s_image.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.ShopTabListAda;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.ProductsBean;
import net.garnetec.s_image.entity.ShopSearchEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.ui.common.CommonWebViewActivity;
import net.garnetec.s_image.widget.LoadingLayout;

public class ProductListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_sort_count)
    TextView tvSortCount;
    @BindView(R.id.tv_sort_new)
    TextView tvSortNew;
    @BindView(R.id.tv_sort_price)
    TextView tvSortPrice;
    @BindView(R.id.iv_sort_price)
    ImageView ivSortPrice;
    @BindView(R.id.iv_sort_count)
    ImageView ivSortCount;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_data)
    LinearLayout llData;

    /**
     * Page number of the latest request: reset to 1 for refresh or sort, raised by one for each
     * load-more.
     */
    private int pageNum = 1;
    // Raised by every page-1 request; responses started under an older value are ignored.
    private int requestSeq;
    private int categoryId;
    /**
     * After the first non-empty page-1 response this is the same list the adapter holds, so
     * load-more appends go straight into the adapter's data.
     */
    private List<ProductsBean> productList = new ArrayList<>();
    /**
     * Null until the first non-empty page 1 arrives; replaced by a new adapter on every later
     * non-empty page 1.
     */
    private ShopTabListAda shopAdapter;

    // 默認:0  銷量:1  新品:2  價格:3
    private int sortType = 0;
    // 为 true 时价格降序
    private boolean priceDescending = true;
    // 为 true 时销量降序
    private boolean countDescending = true;

    /**
     * Both arrows always follow their direction flags, even for an inactive header, so a
     * remembered direction stays visible. Only the active header turns dark; sortType 0 and 2 both
     * fall to the default case and light the "new" header.
     */
    private void updateSortViews() {
        // 重置按钮
        tvSortCount.setTextColor(context.getResources().getColor(R.color.colorGray_999));
        tvSortNew.setTextColor(context.getResources().getColor(R.color.colorGray_999));
        tvSortPrice.setTextColor(context.getResources().getColor(R.color.colorGray_999));

        if (priceDescending) ivSortPrice.setImageResource(R.mipmap.ic_sort_down);
        else ivSortPrice.setImageResource(R.mipmap.ic_sort_up);
        if (countDescending) ivSortCount.setImageResource(R.mipmap.ic_sort_down);
        else ivSortCount.setImageResource(R.mipmap.ic_sort_up);

        // 设置当前按钮
        switch (sortType) {
            case 1:
                tvSortCount.setTextColor(context.getResources().getColor(R.color.colorBlack_333));
                break;
            case 3:
                tvSortPrice.setTextColor(context.getResources().getColor(R.color.colorBlack_333));
                break;
            default:
                tvSortNew.setTextColor(context.getResources().getColor(R.color.colorBlack_333));
                break;
        }
        // Sends page 1 with a new sequence number, so a reply still pending under the old sort is
        // dropped.
        requestProducts(false);
    }

    /**
     * A null list changes nothing. Load-more appends the rows and refreshes the adapter, while an
     * empty load-more page leaves the grid as it is. A non-empty page 1 replaces the list, adapter
     * and layout manager, and an empty page 1 swaps the grid for the empty text.
     */
    private void showProducts(List<ProductsBean> list, boolean isLoadmore) {
        if (null != list) {
            if (isLoadmore) {
                productList.addAll(list);
                if (null != productList && productList.size() > 0) {
                    if (null != shopAdapter) {
                        shopAdapter.setNewData(productList);
                    }
                }
            } else {
                if (list.size() > 0) {
                    tvEmpty.setVisibility(View.INVISIBLE);
                    llData.setVisibility(View.VISIBLE);
                    pageNum = 1;
                    // The old list is emptied before the field is pointed at the response list,
                    // which also empties the previous adapter's data.
                    productList.clear();
                    productList = list;
                    shopAdapter = new ShopTabListAda(R.layout.item_shoplist, productList, context);
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(shopAdapter);
                    shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent;
                            // Reads the item from the adapter's current data at the tapped
                            // position: a non-empty external link opens the web view with extra
                            // "url", otherwise ShopDetailActivity gets the product id as extra
                            // "id".
                            if (!TextUtils.isEmpty(shopAdapter.getData().get(position).getExternal_link())) {
                                intent = new Intent(context, CommonWebViewActivity.class);
                                intent.putExtra("url", shopAdapter.getData().get(position).getExternal_link());
                            } else {
                                intent = new Intent(context, ShopDetailActivity.class);
                                intent.putExtra("id", shopAdapter.getData().get(position).getId());
                            }
                            startActivity(intent);
                        }
                    });
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    llData.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Defaults to 0 when the extra is absent, which gives the generic title. For example id 2
        // gives "摩托" and id 7 gives "商品".
        categoryId = getIntent().getIntExtra("id", 0);
        String title;
        switch (categoryId) {
            case 1:title = "滑雪";break;
            case 2:title = "摩托";break;
            case 3:title = "户外";break;
            default:title = "商品";break;
        }
        setupToolbarWithIcon(title, getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colorBlack), getResources().getDrawable(R.mipmap.ic_left_gray), null);
    }

    @Override
    public void initListener() {
        super.initListener();
        // onLoadMore asks for the next page and onRefresh reloads page 1.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestProducts(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestProducts(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initData() {
        super.initData();
        requestProducts(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Load-more only raises pageNum and keeps the current sequence number, so a later refresh or
     * sort change also makes that load-more stale. For example, a load-more of page 2 under seq 3,
     * then a sort tap that makes seq 4, means the page-2 reply sees 3 != 4 and is ignored.
     */
    private void requestProducts(final boolean isLoadmore) {
        if (isLoadmore) {
            pageNum++;
        } else {
            pageNum = 1;
            requestSeq++;
        }
        final int seq = requestSeq;
        Map map = new HashMap();
        // The stored token, page, category and optional order make up the whole request.
        map.put("token", App.getApplication().getEncryptConfig("token"));
        map.put("page", pageNum);
        map.put("category_id", categoryId);
        // The order key is sent only for sort types 1 and 3; default and "new" send none.
        if (!TextUtils.isEmpty(getSortOrder())) {
            map.put("order", getSortOrder());
        }
        compositeSubscription.add(ShopApi.getProductList2(map).subscribe(new BaseSubscriber<ShopSearchEntity>() {
            @Override
            public void onSuccess(ShopSearchEntity shopSearchEntity) {
                handleData(shopSearchEntity);
            }

            // On TOKEN_REFRESHED the same request is sent again, unless a newer page-1 request has
            // made it stale. A load-more first undoes its own increment so the retry asks for the
            // same page: pageNum 3 goes to 2, and requestProducts(true) takes it back to 3.
            public void onCheck(ShopSearchEntity shopSearchEntity) {
                // code 21 时重新请求同一页
                if (null != shopSearchEntity && shopSearchEntity.getCode() == HttpResult.TOKEN_REFRESHED) {
                    if (seq != requestSeq) return;
                    if (isLoadmore) {
                        pageNum--;
                    }
                    requestProducts(isLoadmore);
                } else {
                    super.onCheck(shopSearchEntity);
                }
            }
            public void handleData(ShopSearchEntity data) {
                // A stale reply leaves the loading overlay and the refresh indicators alone; the
                // newer request finishes them.
                if (seq != requestSeq) return;
                loadinglayout.hide();
                // Both indicators are finished whichever gesture started the request, since
                // finishing one that is not running does no harm to the other.
                refresh.finishLoadMore(true);
                refresh.finishRefresh(true);
                // A null body only ends the loading state and keeps the current list on screen.
                if (null != data) {
                    showProducts(data.getData(), isLoadmore);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // The failure is shown as a toast. Taking back the load-more increment means the
                // next load-more asks for the same page again.
                if (seq != requestSeq) return;
                ToastUtils.showToast(context, e.getMessage());
                loadinglayout.hide();
                refresh.finishRefresh(true);
                refresh.finishLoadMore(true);
                if (isLoadmore) {
                    pageNum--;
                }
            }

        }));
    }

    /**
     * Tapping the count or price header while it is already active reverses its direction.
     * Switching to it from another header keeps the direction it had before. For example, with
     * sortType 3 and priceDescending true, a price tap sends price_asc.
     */
    @OnClick({R.id.ll_sort_count, R.id.tv_sort_new, R.id.ll_sort_price, R.id.iv_sort_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 点击销量
            case R.id.ll_sort_count:
                if (sortType == 1) {
                    countDescending = !countDescending;
                }
                sortType = 1;
                break;
            case R.id.tv_sort_new:
                sortType = 2;
                break;
            // 点击价格
            case R.id.ll_sort_price:
                if (sortType == 3) {
                    priceDescending = !priceDescending;
                }
                sortType = 3;
                break;
            default:
                // Unmatched ids return here, before the loading overlay is shown or a request is
                // made.
                return;
        }
        // The overlay is shown before the reload; handleData or onFailed hides it when the current
        // request ends.
        loadinglayout.show();
        updateSortViews();
    }

    /**
     * Returns an empty string for sort types 0 and 2. A true flag maps to the descending key, e.g.
     * priceDescending == true sends price_desc.
     */
    private String getSortOrder() {
        String order = "";
        switch (sortType) {
            case 3:
                order = priceDescending ? "price_desc" : "price_asc";
                break;
            case 1:
                order = countDescending ? "sold_count_desc" : "sold_count_asc";
                break;
        }
        return order;
    }
}
