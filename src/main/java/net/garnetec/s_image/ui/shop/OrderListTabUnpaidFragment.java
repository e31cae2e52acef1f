/*
 * Shows the user's unpaid sub-orders as a paged list with pull-to-refresh, and lets each row be
 * cancelled or taken to checkout. loadOrders asks ShopApi for one page with status unpaid and
 * sends the same request again whenever the server reports a refreshed token. It hands the result
 * to showOrders, which either replaces or adds to the shared orders list behind the adapter. A
 * row's cancel action loads close reasons into a picker; confirming the picker closes the
 * sub-order on the server and removes that row. A row's confirm action opens
 * OrderSubmitDetailActivity for the matching order.
 */
package net.garnetec.s_image.ui.shop;

import android.content.Intent;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.OrderListTabPayAda;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.entity.CloseSuborderReasonEntity;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.SubOrderEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/*
 * 未支付订单列表
 */
public class OrderListTabUnpaidFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.refresh) SmartRefreshLayout refresh;
    @BindView(R.id.tv_empty) TextView tvEmpty;


    private OrderListTabPayAda adapter;
    /**
     * Number of the last requested page. A refresh sets it back to 1 and load-more moves it
     * forward. A failed load-more rolls it back, so the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * The adapter is given this same list instance on refresh. Appends on load-more and the id
     * lookup in onConfirm therefore both see what the list shows.
     */
    private List<SubOrderEntity.DataBeanX> orders = new ArrayList<>();
    private SubOrderEntity subOrder;

    /**
     * Fetches the close reasons and, when there is at least one, shows them in a single-column
     * picker. Confirming the picker calls cancelOrder with this id and position. A null or empty
     * list shows nothing, and a failed request shows the error message as a toast.
     */
    private void showCloseReasons(int id, int position) {

        compositeSubscription.add(ShopApi.getCloseReasons2()
                .subscribe(new BaseSubscriber<List<CloseSuborderReasonEntity>>() {
                    @Override
                    public void onCheck(List<CloseSuborderReasonEntity> object) {
                        super.onCheck(object);
                    }

                    @Override
                    public void onSuccess(List<CloseSuborderReasonEntity> list) {

                        if (list!=null && list.size()>0){
                            OptionsPickerView picker = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> cancelOrder(id,position)).build();
                            // Picker entries are the reason texts in the order the server returned
                            // them.
                            List reasons = new ArrayList<>();
                            for (int i=0;i<list.size();i++){
                                reasons.add(list.get(i).getReason());
                            }
                            picker.setPicker(reasons);
                            picker.show();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(context,e.getMessage());
                    }
                }));
    }

    /**
     * 显示未支付的订单
     */
    private void showOrders(SubOrderEntity subOrder,boolean isLoadmore) {
        // A response with null data leaves the list, the empty view and the scroll position
        // untouched.
        if (subOrder.getData() != null) {
            // Load-more appends the new page to the existing rows and pushes the whole list to the
            // adapter. An empty page just pushes the current rows again.
            if (isLoadmore){
                orders.addAll(subOrder.getData());
                if (adapter != null && orders != null) {
                    adapter.setNewData(orders);
                }
            }else {
                // A refresh with rows replaces the list contents and builds a new adapter and
                // layout manager. A refresh with zero rows shows the empty message in place of the
                // list area.
                if (subOrder.getData().size() > 0) {
                    tvEmpty.setVisibility(View.INVISIBLE);
                    refresh.setVisibility(View.VISIBLE);
                    orders.clear();
                    orders.addAll(subOrder.getData());
                    adapter = new OrderListTabPayAda(R.layout.item_orderlist_tab_pay, orders,context);
                    recyclerview.setLayoutManager(new LinearLayoutManager(context));
                    recyclerview.setAdapter(adapter);
                }else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.INVISIBLE);
                }
            }
            // The action listener is set again on every call, including right after the adapter
            // was rebuilt, so each adapter instance has one.
            if (adapter != null) {
                adapter.setActionListener(new OrderListTabPayAda.OnPayActionListener() {
                    @Override
                    public void onCancel(int id, int position) {
                        showCloseReasons(id,position);
                    }

                    @Override
                    public void onConfirm(int id, int position) {
                        // Looks up the order by server id rather than by position, and starts one
                        // detail screen for each order in the list that carries that id.
                        for (int i=0;i<orders.size();i++){
                            if (orders.get(i).getId()==id){
                                Intent intent = new Intent(context,OrderSubmitDetailActivity.class);
                                intent.putExtra("object",orders.get(i));
                                startActivity(intent);
                            }
                        }
                    }
                });
            }

            // Runs after both refresh and load-more.
            recyclerview.scrollTo(0, 0);
        }
    }

    /**
     * Refresh (false) requests page 1 and load-more (true) requests the next page. Example: with
     * pages 1 and 2 loaded, load-more sets page to 3. If the reply says the token was refreshed,
     * page goes back to 2 and the recursive call raises it to 3 again, so the same page is
     * requested again.
     */
    private void loadOrders(boolean isLoadmore) {
        if (isLoadmore) {
            page++;
        } else {
            page = 1;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        // Asks the server to embed the related order, office, user and item data in each
        // sub-order.
        paramsMap.put("include","order,office.decoration,user,items.productSku,items.product");
        paramsMap.put("status", "unpaid");
        paramsMap.put("page", page);
        compositeSubscription.add(ShopApi.getSubOrderList(paramsMap)
                .subscribe(new BaseSubscriber<SubOrderEntity>() {
                    @Override
                    public void onCheck(SubOrderEntity object) {
                        // On a refreshed-token reply the request is repeated instead of being
                        // passed to the base check, so neither onSuccess nor onFailed runs for
                        // that reply.
                        if (object!=null && object.getCode()==HttpResult.TOKEN_REFRESHED){

                            if (isLoadmore) {
                                page--;
                            }
                            loadOrders(isLoadmore);
                        }else {
                            super.onCheck(object);
                        }
                    }

                    @Override
                    public void onSuccess(SubOrderEntity subOrder) {
                        // Posts a MessageEvent with code 888 and no payload on the default
                        // EventBus after every successful load.
                        EventBus.getDefault().post(new MessageEvent(888,null));

                        // Both spinners are stopped because this one callback serves both refresh
                        // and load-more.
                        refresh.finishRefresh(true);
                        refresh.finishLoadMore(true);

                        if (subOrder != null ) {
                            OrderListTabUnpaidFragment.this.subOrder = subOrder;
                            showOrders(subOrder, isLoadmore);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(context, e.getMessage());
                        refresh.finishRefresh(true);
                        refresh.finishLoadMore(true);
                        // Undoes the increment made for this load-more, so the failed page is
                        // requested again next time.
                        if (isLoadmore) {
                            page--;
                        }
                    }
                }));
    }


    /**
     * Closes the sub-order with the given id on the server. On success it removes the row at the
     * position captured when cancel was tapped; on failure it shows the error message.
     */
    private void cancelOrder(int id, int position) {
        compositeSubscription.add(ShopApi.closeSubOrder(""+id)
                .subscribe(new BaseSubscriber<String>() {

                    @Override
                    public void onSuccess(String s) {
                        adapter.remove(position);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(context,e.getMessage());
                    }
                }));

    }


    @Override
    public void onViewInflated(View view) {
        super.onViewInflated(view);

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

        loadOrders(false);
    }

    @Override
    public void initListener() {
        super.initListener();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_pay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
