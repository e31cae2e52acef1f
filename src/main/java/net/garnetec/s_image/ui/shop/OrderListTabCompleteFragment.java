/*
 * Shows a paged list of sub-orders with status ship_received and lets the user delete one after
 * confirming in a dialog. onViewInflated wires pull-to-refresh and load-more to loadOrders.
 * loadOrders sets pageIndex, requests that page through ShopApi and hands the result to
 * showOrders, which either rebuilds the adapter for page 1 or appends to the shared orders list.
 * pageIndex and orders are shared by all these paths, so a failed or retried load-more rolls
 * pageIndex back. Views are bound in onCreateView and released in onDestroyView.
 */
package net.garnetec.s_image.ui.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.OrderListTabCompleteAda;
import net.garnetec.s_image.adapter.OrderListTabPayAda;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.SubOrderEntity;
import net.garnetec.s_image.net.BaseSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 已完成
 */

public class OrderListTabCompleteFragment extends BaseFragment {
    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it, and unbinding the same
     * binding twice throws.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * One-based number of the last requested page; loadOrders resets it to 1 on refresh and raises
     * it by one on load-more.
     */
    private int pageIndex = 1;
    /**
     * Backing list of all loaded pages; a non-empty refresh clears and refills it, and load-more
     * appends to it.
     */
    private List<SubOrderEntity.DataBeanX> orders = new ArrayList<>();
    /**
     * Null until the first non-empty first page arrives; each later non-empty refresh replaces it
     * with a new instance.
     */
    private OrderListTabCompleteAda adapter;

    /**
     * 删除子订单
     */
    private void deleteOrder(int subOrderId, int p) {
        // Added to compositeSubscription so the request is held with the fragment's other
        // subscriptions.
        compositeSubscription.add(
                ShopApi.deleteSubOrder2(subOrderId + "")
                        .subscribe(new BaseSubscriber<String>() {
                            @Override
                            public void onSuccess(String o) {
                                // p is the adapter position reported by the row's listener; the
                                // row is removed locally only after the server accepts the delete,
                                // and the list is not reloaded.
                                adapter.remove(p);
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                ToastUtils.showToast(context, e.getMessage());
                            }
                        })
        );
    }

    /**
     * 装订订单
     */
    private void showOrders(SubOrderEntity entity, boolean loadMore) {
        // A null data list leaves the screen and the scroll position untouched.
        if (null != entity.getData()) {
            if (loadMore) {
                orders.addAll(entity.getData());
                // After an empty first page no adapter exists, so appended pages go into orders
                // without being shown until a refresh builds one.
                if (null != adapter) {
                    if (null != orders) {
                        adapter.setNewData(orders);
                    }
                }
            } else {
                // Non-empty first page: swap the empty label for the list, refill orders and
                // attach a fresh adapter and layout manager, so rows from earlier pages are
                // dropped.
                if (entity.getData().size() > 0) {
                    tvEmpty.setVisibility(View.INVISIBLE);
                    refresh.setVisibility(View.VISIBLE);
                    orders.clear();
                    orders.addAll(entity.getData());
                    adapter = new OrderListTabCompleteAda(R.layout.item_orderlist_tab_complete, orders, context);
                    recyclerview.setLayoutManager(new LinearLayoutManager(context));
                    recyclerview.setAdapter(adapter);
                    // Only onConfirm acts: it opens a confirmation dialog whose positive button
                    // calls deleteOrder with the reported id and position, while the negative
                    // button just closes it.
                    adapter.setActionListener(new OrderListTabPayAda.OnPayActionListener() {
                        @Override
                        public void onConfirm(int subOrderId, int p) {
                            new AlertDialog.Builder(context)
                                    .setTitle("确认删除订单")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            deleteOrder(subOrderId, p);
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        }

                        @Override
                        public void onCancel(int subOrderId, int p) {

                        }
                    });
                } else {
                    // Empty first page: orders and the adapter keep their previous contents; only
                    // visibility changes.
                    tvEmpty.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.INVISIBLE);
                }
            }
            // Reached in both branches whenever the data list is non-null.
            recyclerview.scrollTo(0, 0);
        }
    }

    /**
     * loadMore true requests pageIndex + 1, false requests page 1. Example: after pages 1 and 2
     * are loaded pageIndex is 2, so load-more asks for page 3.
     */
    private void loadOrders(final boolean loadMore) {
        if (loadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        // include names the related records to embed, status selects this tab's orders, and page
        // is the number just computed.
        Map map = new HashMap();
        map.put("include", "order,office.decoration,user,items.productSku,items.product");
        map.put("status", "ship_received");
        map.put("page", pageIndex);
        compositeSubscription.add(
                ShopApi.getSubOrderList(map)
                        .subscribe(new BaseSubscriber<SubOrderEntity>() {
                            @Override
                            public void onCheck(SubOrderEntity entity) {
                                // code 21: reload the same page
                                if (null != entity && entity.getCode() == HttpResult.TOKEN_REFRESHED) {
                                    // Undo this call's increment so the retry, which increments
                                    // again, asks for the same page: 2 becomes 3, drops back to 2
                                    // here, then returns to 3 in the retried call. A refresh needs
                                    // no undo because the retry resets to 1.
                                    if (loadMore) {
                                        pageIndex--;
                                    }
                                    loadOrders(loadMore);
                                } else {
                                    // Any other response goes through BaseSubscriber's own check.
                                    super.onCheck(entity);
                                }
                            }

                            @Override
                            public void onSuccess(SubOrderEntity entity) {
                                // Posts a MessageEvent with code 888 and no payload on the default
                                // EventBus after every successful page load.
                                EventBus.getDefault().post(new MessageEvent(888, null));
                                // Both finish calls run so that whichever indicator is active,
                                // refresh or load-more, stops.
                                refresh.finishRefresh(true);
                                refresh.finishLoadMore(true);
                                if (null != entity) {
                                    showOrders(entity, loadMore);
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                ToastUtils.showToast(context, e.getMessage());
                                refresh.finishRefresh(true);
                                refresh.finishLoadMore(true);
                                // Roll back a failed load-more so the next pull asks for the same
                                // page: page 3 fails, pageIndex returns to 2, and the next
                                // load-more requests 3 again.
                                if (loadMore) {
                                    pageIndex--;
                                }
                            }
                        })
        );
    }

    @Override
    public void onViewInflated(View view) {
        super.onViewInflated(view);
        // The listener is registered before the first load. onLoadMore requests the next page and
        // onRefresh reloads from page 1.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadOrders(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadOrders(false);
            }
        });
        // Initial load of page 1, issued after the refresh listener is in place.
        loadOrders(false);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        // Layout shared by the order tabs; it must contain recyclerview, refresh and tv_empty, or
        // binding fails.
        return R.layout.fragment_tab_pay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view the base class inflated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so they must not be touched after this point.
        unbinder.unbind();
    }
}
