/*
 * Searches products by keyword and shows the results in a two-column grid with pull-to-refresh and
 * load-more paging. Each change in the SearchView goes into a subject, is debounced by 300 ms, and
 * a non-empty keyword starts a page-1 fetch; refresh repeats page 1 and load-more asks for the
 * next page. All fetches share the page counter and requestSeq, so a newer page-1 request makes
 * older replies drop out. showProducts either builds a new adapter or appends to the current list,
 * and switches between the grid and the empty-text view.
 */
package net.garnetec.s_image.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.ShopTabListAda;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.KeyboardUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.ProductsBean;
import net.garnetec.s_image.entity.ShopSearchEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.ui.common.CommonWebViewActivity;
import net.garnetec.s_image.widget.SearchView;

public class ShopSearchActivity extends BaseActivity {
    @BindView(R.id.searchview)
    SearchView searchview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rootiview)
    LinearLayout rootiview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Page number sent as "page": set to 1 for a new fetch, raised before load-more, and stepped
     * back on a failed load-more or before a token retry.
     */
    private int page = 1;
    // Raised by every page-1 request; responses started under an older value are ignored.
    private int requestSeq;
    private ShopTabListAda adapter;
    /**
     * Last non-empty text from the search box; refresh and load-more reuse it, so before the first
     * search the request carries null.
     */
    private String keyword;

    /**
     * The list the adapter shows: replaced by the response list on a new search and extended on
     * load-more.
     */
    private List<ProductsBean> products = new ArrayList<>();
    private Disposable searchDisposable;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Each text change pushes the whole current text, not the edit, so the debounce downstream
     * keeps only the text left when typing pauses.
     */
    private PublishSubject<String> createSearchSubject() {

        PublishSubject<String> subject = PublishSubject.create();
        searchview.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onTextChange(Editable editable) {
                subject.onNext(editable.toString());
            }
        });

        return subject;
    }


    /**
     * A null list changes nothing. Load-more appends and hands the list to the existing adapter
     * with setNewData; otherwise a non-empty list becomes the backing list with a fresh adapter,
     * and an empty list hides the grid behind the empty text. Example: a first page of 10 and a
     * load-more of 10 leave 20 items.
     */
    private void showProducts(List<ProductsBean> products, boolean loadmore) {
        if (products != null) {
            if (loadmore) {
                this.products.addAll(products);
                // Without an adapter, because no non-empty page 1 arrived yet, appended items are
                // stored but not shown.
                if (this.products != null && this.products.size() > 0 && adapter != null) {
                    adapter.setNewData(this.products);
                }
            } else {
                if (products.size() > 0) {
                    tvEmpty.setVisibility(View.INVISIBLE);
                    refresh.setVisibility(View.VISIBLE);
                    page = 1;
                    // The old list is emptied and dropped; from here the response list itself is
                    // the backing list that load-more appends to.
                    this.products.clear();
                    this.products = products;

                    // A new adapter and layout manager are set on every non-empty page-1 result,
                    // so the grid is rebuilt rather than updated.
                    adapter = new ShopTabListAda(R.layout.item_shoplist, this.products, context);
                    GridLayoutManager manager = new GridLayoutManager(context, 2);
                    recyclerview.setLayoutManager(manager);
                    recyclerview.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            Intent intent;
                            // A product with a non-empty external link opens in
                            // CommonWebViewActivity as "url"; any other opens ShopDetailActivity
                            // with its id as "id".
                            if (!TextUtils.isEmpty(ShopSearchActivity.this.adapter.getData().get(position).getExternal_link())) {
                                intent = new Intent(context, CommonWebViewActivity.class);
                                intent.putExtra("url", ShopSearchActivity.this.adapter.getData().get(position).getExternal_link());
                            } else {
                                intent = new Intent(context, ShopDetailActivity.class);
                                intent.putExtra("id", ShopSearchActivity.this.adapter.getData().get(position).getId());
                            }
                            startActivity(intent);
                        }
                    });
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.INVISIBLE);
                }


            }
        }
    }

    /**
     * Load-more steps page forward; any other fetch restarts at page 1 and raises requestSeq, and
     * load-more keeps the current value. Each callback compares the seq captured here. Example:
     * typing "ab" then "abc" sends requests with seq 1 and 2; if the seq-1 reply arrives last, it
     * changes neither the list, the page nor the indicators.
     */
    private void fetchProducts(final boolean loadmore) {
        if (loadmore) {
            page++;
        } else {
            page = 1;
            requestSeq++;
        }
        final int seq = requestSeq;
        Map map = new HashMap<>();
        // The token is read again on every call, so a retry sends whatever token is stored at that
        // moment.
        map.put("token", App.getApplication().getEncryptConfig("token"));
        map.put("search", keyword);
        map.put("page", page);
        compositeSubscription.add(ShopApi.getProductList2(map).subscribe(new BaseSubscriber<ShopSearchEntity>() {
            @Override
            public void onSuccess(ShopSearchEntity data) {
                if (seq != requestSeq) return;
                // Both indicators are closed whichever of refresh or load-more started the
                // request.
                refresh.finishLoadMore(true);
                refresh.finishRefresh(true);
                if (data != null) {
                    showProducts(data.getData(), loadmore);
                }
            }

            @Override
            public void onCheck(ShopSearchEntity data) {
                // Code 21: undo the page step and send the same request again
                if (data != null && data.getCode() == HttpResult.TOKEN_REFRESHED) {
                    // A stale request is not retried, so an older keyword is not sent again.
                    if (seq != requestSeq) return;
                    // Stepping page back first makes the page++ in fetchProducts request the same
                    // page again; a page-1 retry raises requestSeq once more, and the new request
                    // captures that value.
                    if (loadmore) {
                        page--;
                    }
                    fetchProducts(loadmore);
                    return;
                }
                // Every other result goes to the BaseSubscriber check.
                super.onCheck(data);
            }

            @Override
            public void onFailed(Throwable e) {
                if (seq != requestSeq) return;
                ToastUtils.showToast(context, e.getMessage());
                refresh.finishRefresh(true);
                refresh.finishLoadMore(true);
                // A failed load-more gives its page back. Example: page 3 fails, page returns to
                // 2, and the next load-more asks for 3 again.
                if (loadmore) {
                    page--;
                }
            }


        }));
    }

    @Override
    public void initListener() {
        super.initListener();
        // Change animations are turned off so rebound items redraw in place without a cross-fade.
        RecyclerView.ItemAnimator itemAnimator = recyclerview.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        KeyboardUtils.hideSoftInput(this);
        // debounce passes a value on only after 300 ms with no newer text, and emits on RxJava's
        // computation scheduler, so observeOn moves it to the main thread before views and fetch
        // state are touched.
        createSearchSubject()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can end the text stream.
                        searchDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                        // Empty text is skipped, so clearing the box keeps the last keyword and
                        // results on screen.
                        if (!TextUtils.isEmpty(s)) {

                            keyword = s;
                            fetchProducts(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        super.initData();
        // Pull-to-refresh reruns the current keyword from page 1 and load-more fetches the next
        // page; fetchProducts closes both indicators when a reply or error arrives.
        refresh.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                fetchProducts(false);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                fetchProducts(true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and links a tap on rootiview to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops text still waiting in the debounce from starting a fetch after the
        // activity is gone.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }


    /**
     * Tapping the background layout hides the keyboard opened for the search field.
     */
    @OnClick(R.id.rootiview)
    public void onViewClicked() {
        KeyboardUtils.hideKeyboard(context, searchview.getEtSearch());
    }
}
