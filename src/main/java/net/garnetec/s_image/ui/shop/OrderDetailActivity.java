/*
 * Checkout screen that loads the cart items, offices and saved addresses from the server, shows
 * the total price and the default address, and submits the order. loadOrder runs from initData and
 * hands the response to showOrder, which fills orderEntity, offices and defaultAddress.
 * submitOrder depends on those fields, on the remark EditTexts currently laid out in recyclerView,
 * and on defaultAddress, which the address picked in OrderAddressActivity can replace. A
 * successful submit opens OrderPayActivity with the new order's id and closes this screen.
 */
package net.garnetec.s_image.ui.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.OrderListAda;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.entity.AddressesBean;
import net.garnetec.s_image.entity.OrderListEntity;
import net.garnetec.s_image.entity.SubmitOrderEntity;
import net.garnetec.s_image.entity.SubmitOrderResponse;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.LoadingLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_defult)
    LinearLayout llDefult;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    private OrderListAda orderAdapter;
    /**
     * Office list handed to OrderListAda. It is replaced with the server's list only when the cart
     * has items.
     */
    private List<OrderListEntity.OfficesBean> offices = new ArrayList<>();
    /**
     * Address used for the submission. It is set from the address flagged as default in the
     * response, or from the picker result.
     */
    private AddressesBean defaultAddress;
    /**
     * Set only in showOrder, and submitOrder reads the cart items and offices from it.
     */
    private OrderListEntity orderEntity;
    /**
     * Remark text keyed by office id. It is filled from the row EditTexts at submit time and
     * looked up for each cart item by that item's office id.
     */
    private Map<Integer, String> remarks = new HashMap<>();

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithText(
                "订单结算",
                context.getResources().getColor(R.color.colorWhite),
                context.getResources().getColor(R.color.colorBlack),
                context.getResources().getDrawable(R.mipmap.ic_left_gray),
                "",
                context.getResources().getColor(R.color.colorWhite)
        );
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData() {
        super.initData();
        loadOrder();
    }


    /**
     * 更新默认地址
     *
     * @param defaultAddress
     */
    private void showDefaultAddress(AddressesBean defaultAddress) {
        // A null address leaves the add prompt visible and the address block unchanged.
        if (defaultAddress != null) {
            tvAdd.setVisibility(View.GONE);
            llDefult.setVisibility(View.VISIBLE);
            // The text is read from the field this.defaultAddress, not from the parameter. Both
            // callers assign the field just before the call, so the two are the same object.
            tvName.setText("收货人: " + this.defaultAddress.getContact_name());
            tvPhone.setText(this.defaultAddress.getContact_phone());
            tvAddress.setText(this.defaultAddress.getProvince() + " " + this.defaultAddress.getCity() + " " + this.defaultAddress.getDistrict() + " " + this.defaultAddress.getAddress());
        }
    }

    /**
     * 更新订单数据
     *
     * @param orderEntity
     */
    private void showOrder(OrderListEntity orderEntity) {
        if (orderEntity != null) {
            this.orderEntity = orderEntity;
            if (this.orderEntity.getCart_items() != null && this.orderEntity.getCart_items().size() > 0) {
                offices = orderEntity.getOffices();
                List<OrderListEntity.CartItemsBean> data = this.orderEntity.getCart_items();
                // The total is the sum of each item's amount times its SKU price parsed from a
                // string. For example, 2 × "12.50" plus 1 × "3.00" gives 28.0, and a non-numeric
                // price makes parseDouble throw.
                double orderPrice = 0;

                for (int i = 0; i < data.size(); i++) {
                    orderPrice = orderPrice + data.get(i).getAmount() * Double.parseDouble(data.get(i).getProduct_sku().getPrice());
                }
                DecimalFormat df = new DecimalFormat("#.00");
                // "#.00" drops the leading zero below 1
                if (df.format(orderPrice).startsWith(".")) {
                    // For 0.5 the format gives ".50", which is shown as "¥0.50". A total of zero
                    // formats as ".00" and is shown as "¥0.00".
                    tvPrice.setText("¥0" + df.format(orderPrice));
                } else {
                    tvPrice.setText("¥" + df.format(orderPrice));
                }
                orderAdapter = new OrderListAda(R.layout.item_orderlist, offices, context, data);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(orderAdapter);
                //防止RecyclerView与ScrollView滑动冲突
                recyclerView.setNestedScrollingEnabled(false);
            }
            if (orderEntity != null && orderEntity.getAddresses() != null && orderEntity.getAddresses().size() > 0) {
                List<AddressesBean> addresses = orderEntity.getAddresses();

                // Each address flagged as default is applied in turn, so if several are flagged,
                // the last one in the list is kept.
                for (int j = 0; j < addresses.size(); j++) {
                    if (addresses.get(j).isIs_default()) {
                        defaultAddress = addresses.get(j);
                        showDefaultAddress(defaultAddress);
                    }
                }

            }
        }
        // Resets the scroll view to the top once the list and the address have been filled in.
        scrollview.fullScroll(ScrollView.FOCUS_UP);
        scrollview.smoothScrollTo(0, 0);
        scrollview.scrollTo(0, 0);
    }

    /**
     * 加载订单数据
     */
    private void loadOrder() {
        compositeSubscription.add(
                ShopApi.getOrders()
                        .subscribe(new BaseSubscriber<OrderListEntity>() {
                            @Override
                            public void onCheck(OrderListEntity obj) {
                                handleTokenExpired(obj);
                            }

                            public void handleTokenExpired(OrderListEntity obj) {
                                // A TOKEN_REFRESHED code reloads the order instead of passing the
                                // response to the base check.
                                if (obj != null && obj.getCode() == HttpResult.TOKEN_REFRESHED) {
                                    loadOrder();
                                } else {
                                    super.onCheck(obj);
                                }
                            }

                            @Override
                            public void onSuccess(OrderListEntity orderListEntity) {
                                onOrderLoaded(orderListEntity);
                            }

                            public void onOrderLoaded(OrderListEntity orderListEntity) {
                                showOrder(orderListEntity);
                                // The loading view is hidden after showOrder even when the
                                // response is null.
                                loadinglayout.hideLoading();
                            }

                            @Override
                            public void onFailed(Throwable throwable) {
                                loadinglayout.hideLoading();
                                ToastUtils.showToast(context, throwable.getMessage());
                            }
                        }));
    }

    @OnClick({R.id.ll_add_newaddress, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_newaddress:
                // Opens the address list in picker mode with flag 1. The choice comes back to
                // onActivityResult under request code 10086.
                Intent intent = new Intent(this, OrderAddressActivity.class);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 10086);
                break;
            case R.id.tv_submit:
                submitOrder();
                break;
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Without loaded order data, nothing is sent.
        if (orderEntity == null) {
            return;
        }
        // Without an address, the user is prompted to choose one and nothing is sent.
        if (defaultAddress != null) {
            loadinglayout.showLoading();
            SubmitOrderEntity entity = new SubmitOrderEntity();
            entity.setAddress_id(defaultAddress.getId());

            List<SubmitOrderEntity.ItemsBean> itemsBeans = new ArrayList<>();
            // Remarks are read only from row views currently attached to recyclerView, and child i
            // is paired with offices.get(i), so the office list must have at least as many entries
            // as there are attached children.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                //定位对应view的具体位置，并拿到具体editText
                final EditText editText = (EditText) recyclerView.getChildAt(i).findViewById(R.id.et_mark);

                List<OrderListEntity.OfficesBean> offices = orderEntity.getOffices();
                remarks.put(offices.get(i).getId(), editText.getText().toString());
            }


            // One submit item is built per cart item, holding its office id, SKU id, amount and
            // the remark stored for its office. A cart item whose office had no attached row gets
            // a null remark.
            for (int m = 0; m < orderEntity.getCart_items().size(); m++) {
                itemsBeans.add(new SubmitOrderEntity.ItemsBean(orderEntity.getCart_items().get(m).getOffice_id(), orderEntity.getCart_items().get(m).getProduct_sku_id(), orderEntity.getCart_items().get(m).getAmount(), remarks.get(orderEntity.getCart_items().get(m).getOffice_id())));
            }
            entity.setItems(itemsBeans);
            // The entity is serialized with fastjson and sent as a JSON body declared as UTF-8.
            String json = JSON.toJSONString(entity);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            compositeSubscription.add(
                    ShopApi.submitOrder2(body)
                            .subscribe(new BaseSubscriber<SubmitOrderResponse>() {
                                @Override
                                public void onSuccess(SubmitOrderResponse submitOrderResponse) {
                                    onSubmitResponse(submitOrderResponse);
                                }

                                public void onSubmitResponse(SubmitOrderResponse submitOrderResponse) {
                                    loadinglayout.hideLoading();
                                    // A null response only hides the loading view, and the user
                                    // stays on this screen.
                                    if (submitOrderResponse != null) {
                                        Intent intent = new Intent(OrderDetailActivity.this, OrderPayActivity.class);
                                        intent.putExtra("id", submitOrderResponse.getId());
                                        intent.putExtra("flag", 1);
                                        startActivity(intent);
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailed(Throwable throwable) {
                                    loadinglayout.hideLoading();
                                    ToastUtils.showToast(context, throwable.getMessage());
                                }
                            }));
        } else {
            ToastUtils.showToast(context, "请选择收货地址");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OrderAddressActivity sets result data only when a row is tapped in picker mode. Leaving
        // it any other way gives null data, and the current address is kept.
        if (requestCode == 10086) {
            if (data != null) {
                defaultAddress = data.getParcelableExtra("object");
                showDefaultAddress(defaultAddress);
            }

        }
    }
}
