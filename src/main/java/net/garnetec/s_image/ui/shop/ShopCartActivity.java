/*
 * Shows the user's shopping cart as a list grouped by office and lets them check items or whole
 * offices, change amounts, delete items, and submit the checked items to reach an order screen.
 * ShopApi fetches the cart into cartEntity on every onStart and on every pull-to-refresh. Each
 * adapter callback edits cartEntity in place and then calls refreshCartView, which rebuilds the
 * adapter and recomputes the total price and the check-all box from that same model. Deleting
 * reloads the cart once the server call succeeds. Submitting sends only the checked sku ids with
 * their amounts as JSON and then opens OrderDetailActivity. Each network callback that sees a
 * token signal repeats its own request.
 */
package net.garnetec.s_image.ui.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.ShopCartAda;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.entity.ShopCartChangeEntity;
import net.garnetec.s_image.entity.ShopCartEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.LoadingLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopCartActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.cb_checkall)
    CheckBox cbCheckall;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Replaced by every refreshCartView call that has both lists. It stays null until a load
     * returns offices and items, and while it is null no cart listener is registered.
     */
    private ShopCartAda cartAdapter;
    /**
     * Last cart returned by the server. The adapter callbacks, toggleCheckAll and the price total
     * all read and mutate this one object, and a later successful load replaces it with the
     * server's copy.
     */
    private ShopCartEntity cartEntity;

    /**
     * Fetches the cart and, on a non-null result, stores it and redraws. Whatever the outcome, the
     * loading overlay is hidden and both refresh indicators are closed, so a pull gesture does not
     * keep spinning.
     */
    private void loadCart() {
        compositeSubscription.add(
                ShopApi.getCartList2()
                        .subscribe(new BaseSubscriber<ShopCartEntity>() {
                            
                            @Override
                            public void onCheck(ShopCartEntity entity) {
                                // Only this code bypasses super.onCheck; every other result,
                                // including null, goes through the base handling.
                                if (entity != null && entity.getCode() == HttpResult.TOKEN_REFRESHED) {
                                    //返回码21时重新请求
                                    loadCart();
                                } else {
                                    super.onCheck(entity);
                                }
                            }
                            
                            @Override
                            public void onSuccess(ShopCartEntity entity) {
                                // A null body leaves the previous cartEntity and the list as they
                                // were.
                                if (entity != null) {
                                    cartEntity = entity;
                                    refreshCartView();
                                }
                                loadinglayout.hide();
                                refresh.finishLoadMore(true);
                                refresh.finishRefresh(true);
                            }
                            
                            @Override
                            public void onFailed(Throwable e) {
                                ToastUtils.showToast(context, e.getMessage());
                                loadinglayout.hide();
                                refresh.finishLoadMore(true);
                                refresh.finishRefresh(true);
                            }
                        })
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithText("购物车", context.getResources().getColor(R.color.colorWhite), context.getResources().getColor(R.color.colorBlack), context.getResources().getDrawable(R.mipmap.ic_left_gray), "", context.getResources().getColor(R.color.colorWhite));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode(this, true);
    }

    /**
     * Pulling down reloads the whole cart. Loading more fetches nothing and only calls
     * finishLoadMore() on the layout.
     */
    @Override
    public void initListener() {
        super.initListener();
        // Turns off the cross-fade that RecyclerView plays when an item changes in place.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        
        refresh.setOnRefreshListener(new OnRefreshListener() {
            
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadCart();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh.finishLoadMore();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills the @BindView fields and connects the onViewClicked handler through
        // ShopCartActivity_ViewBinding.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning from the product, store or order screens reloads the
        // cart.
        loadCart();
    }

    /**
     * Builds a fresh ShopCartAda from the current lists each time and then recomputes the total
     * and the check-all box. If either list is null, the old adapter stays and only its listener
     * is reset. With no adapter at all, nothing is wired.
     */
    private void refreshCartView() {
        List<ShopCartEntity.OfficesBean> offices = cartEntity.getOffices();
        List<ShopCartEntity.ItemsBean> items = cartEntity.getItems();
        if (offices != null && items != null) {
            cartAdapter = new ShopCartAda(R.layout.item_shopcart, offices, context, items);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(cartAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            updateTotalPrice();
            updateCheckAllState();
        }
        
        if (cartAdapter == null) return;
        // Each callback edits cartEntity in place and calls refreshCartView again, which builds a
        // new adapter and registers this listener on it once more.
        cartAdapter.setCartListener(new ShopCartAda.CartListener() {
            @Override
            public void onItemClick(int id) {
                Intent intent = new Intent(ShopCartActivity.this, ShopDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
            
            @Override
            public void onAmountChange(int skuid, int amout) {
                
                // Matches on the nested sku object's id. For example, skuid 7 with amount 3 sets
                // amount 3 on every item whose sku id is 7, and the total is then recomputed from
                // these amounts.
                for (int i = 0; i < cartEntity.getItems().size(); i++) {
                    if (cartEntity.getItems().get(i).getProduct_sku().getId() == skuid) {
                        cartEntity.getItems().get(i).setAmount(amout);
                    }
                }
                refreshCartView();
                
            }
            
            @Override
            public void onOfficeCheckChange(int groupPos, boolean checked) {
                // groupPos indexes the offices list. Every item whose office id equals that
                // office's id takes the same checked state, so checking an office checks all of
                // its items.
                cartEntity.getOffices().get(groupPos).setIschecked(checked);
                if (cartEntity.getItems() != null) {
                    for (int i = 0; i < cartEntity.getItems().size(); i++) {
                        if (cartEntity.getItems().get(i).getOffice().getId() == cartEntity.getOffices().get(groupPos).getId()) {
                            cartEntity.getItems().get(i).setIs_checked(checked);
                        }
                    }
                    
                }
                refreshCartView();
            }
            
            @Override
            public void onItemCheckChange(int skuId,int groupPos, boolean checked) {
                // Matches on the item's product_sku_id field rather than on the nested sku object
                // that onAmountChange uses.
                for (int i = 0; i < cartEntity.getItems().size(); i++) {
                    if (cartEntity.getItems().get(i).getProduct_sku_id() == skuId) {
                        cartEntity.getItems().get(i).setIs_checked(checked);
                    }
                }
                cartEntity.getOffices().get(groupPos).setIschecked(true);
                refreshCartView();
            }
            
            @Override
            public void onOfficeClick(int id) {
                
                Intent intent = new Intent(ShopCartActivity.this, StoreDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
            
            
            @Override
            public void onItemLongClick(final int id) {
                // Deletion happens only on the positive button; the negative button has no
                // listener and just closes the dialog.
                new AlertDialog.Builder(ShopCartActivity.this).setTitle("是否从购物车删除商品").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteItem(id);
                    }
                }).setNegativeButton("取消", null).show();
            }
        });
        
    }
    
    /**
     * Shows the overlay, removes the cart entry by id, and on success reloads the whole cart.
     * loadCart's callbacks then hide the overlay, while a failure hides it here.
     */
    private void deleteItem(final int id){
        loadinglayout.show();
        compositeSubscription.add(
                ShopApi.removeProductFromCart2(id+"")
                        .subscribe(new BaseSubscriber<String>() {
                            
                            @Override
                            public void onCheck(String result) {
                                // Results that are empty or lack "token" go to super.onCheck.
                                if (!TextUtils.isEmpty(result)&&result.contains("token")){
                                    //结果含token时重新请求
                                    deleteItem(id);
                                }else {
                                    super.onCheck(result);
                                }
                            }
                            
                            @Override
                            public void onSuccess(String result) {
                                loadCart();
                            }
                            
                            @Override
                            public void onFailed(Throwable e) {
                                ToastUtils.showToast(context,e.getMessage());
                                loadinglayout.hide();
                            }
                        })
        );
    }

    
    @OnClick({R.id.cb_checkall, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Android flips the check-all box's checked state before delivering the click, so
        // toggleCheckAll reads the new state.
        switch (view.getId()) {
            case R.id.cb_checkall:
                toggleCheckAll();
                break;
            case R.id.tv_submit:
                submitOrder(getCheckedItems());
                break;
        }
    }

    /**
     * Copies the check-all box state onto every item and every office, then redraws. It does
     * nothing until a cart with both lists has loaded.
     */
    private void toggleCheckAll() {
        if (cartEntity == null || cartEntity.getItems() == null || cartEntity.getOffices() == null) {
            return;
        }
        for (int i = 0; i < cartEntity.getItems().size(); i++) {
            cartEntity.getItems().get(i).setIs_checked(cbCheckall.isChecked());
        }
        for (int i = 0; i < cartEntity.getOffices().size(); i++) {
            cartEntity.getOffices().get(i).setIschecked(cbCheckall.isChecked());
        }
        refreshCartView();
        
    }

    /**
     * The box is checked only when the count of checked items equals the item count. For example,
     * 2 of 3 checked leaves it unchecked, and an empty item list gives 0 == 0, so the box shows
     * checked.
     */
    private void updateCheckAllState() {
        int check = 0;
        for (int i = 0; i < cartEntity.getItems().size(); i++) {
            if (cartEntity.getItems().get(i).isIs_checked()) {
                check++;
            }
        }
        
        
        if (check == cartEntity.getItems().size()) {
            cbCheckall.setChecked(true);
        } else {
            cbCheckall.setChecked(false);
        }
    }

    private void updateTotalPrice() {
        double sum = 0;
        // Only checked items add price times amount. The price is a string, so a non-numeric value
        // makes Double.parseDouble throw NumberFormatException.
        for (int j = 0; j < cartEntity.getItems().size(); j++) {
            if (cartEntity.getItems().get(j).isIs_checked()) {
                sum += Double.parseDouble(cartEntity.getItems().get(j).getProduct_sku().getPrice()) * cartEntity.getItems().get(j).getAmount();
            }
        }
        
        // "0.00" prints 25 as "25.00" (price "12.5", amount 2), and 0 as "0.00", so zero shows as
        // "¥0.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        tvPrice.setText("¥" + decimalFormat.format(sum));
    }

    /**
     * Returns null when no cart or no items are loaded, and an empty list when items exist but
     * none is checked. Each entry carries only the sku id and the amount.
     */
    private ArrayList<ShopCartChangeEntity.ItemsBean> getCheckedItems() {
        ArrayList<ShopCartChangeEntity.ItemsBean> listChanges = new ArrayList<>();
        if (cartEntity == null || cartEntity.getItems() == null || cartEntity.getItems().size() <= 0)
            return null;
        for (int i = 0; i < cartEntity.getItems().size(); i++) {
            if (cartEntity.getItems().get(i).isIs_checked()) {
                listChanges.add(
                        new ShopCartChangeEntity.ItemsBean(
                                cartEntity.getItems().get(i).getProduct_sku_id(),
                                cartEntity.getItems().get(i).getAmount()
                        )
                );
            }
        }
        return listChanges;
    }

    private void submitOrder(final ArrayList<ShopCartChangeEntity.ItemsBean> items) {
        // A null result and an empty list both stop here with a toast, before any request is
        // built. The check recomputes the checked list, while the items parameter is what gets
        // sent.
        if (getCheckedItems() == null||getCheckedItems().size()<=0){
            ToastUtils.showToast(context,"请至少选中一件商品");
            return;
        }
        
        ShopCartChangeEntity changeEntity = new ShopCartChangeEntity();
        changeEntity.setItems(items);
        // fastjson serialises the change entity holding the checked sku ids and amounts, which is
        // then sent as a UTF-8 JSON body.
        String json = JSON.toJSONString(changeEntity);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        compositeSubscription.add(
                ShopApi.putCartInfo2(body)
                        .subscribe(new BaseSubscriber<String>() {
                            
                            @Override
                            public void onCheck(String result) {
                                // On a token result the same items list is sent again; other
                                // results go to super.onCheck.
                                if (!TextUtils.isEmpty(result)&&result.contains("token")){
                                    //结果含token时重新请求
                                    submitOrder(items);
                                }else {
                                    super.onCheck(result);
                                }
                            }
                            
                            @Override
                            public void onSuccess(String result) {
                                // The order screen receives the whole cartEntity under the
                                // "object" extra, not just the submitted items.
                                Intent intent = new Intent(ShopCartActivity.this, OrderDetailActivity.class);
                                intent.putExtra("object", cartEntity);
                                startActivity(intent);
                            }
                            
                            @Override
                            public void onFailed(Throwable e) {
                                // Submit shows no loading overlay, so a failure only shows the
                                // message.
                                ToastUtils.showToast(context,e.getMessage());
                            }
                        })
        );
    }
}
