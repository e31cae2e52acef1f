/*
 * Shows the user's saved shipping addresses in a swipeable list, lets the user delete or edit
 * them, and returns the tapped address to the caller when the activity is opened with the int
 * extra "flag" set to 1. Every onStart and every pull-to-refresh calls loadAddresses. Its success
 * handler stores the response in userAddresses and rebuilds the adapter through showAddresses. A
 * swipe delete looks up the id by adapter position in userAddresses, and once the server confirms
 * it reloads the list, so the stored response and the visible rows are refreshed together.
 * selectMode is read in initData and is checked only by the row click listener built in
 * showAddresses.
 */
package net.garnetec.s_image.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.HashMap;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.ShopAddtressAda;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.entity.AddressesBean;
import net.garnetec.s_image.entity.UserAddresses;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.LoadingLayout;

public class OrderAddressActivity extends BaseActivity {


    @BindView(R.id.ll_add_newaddress)
    LinearLayout llAddNewaddress;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.img_title_back)
    ImageView imgTitleBack;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.tv_tool_tight)
    TextView tvToolTight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.main_toolbar)
    Toolbar mainToolbar;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Last address list received from the server. deleteAddress reads ids from it by adapter
     * position, so it must describe the same rows the adapter shows.
     */
    private UserAddresses userAddresses;






    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar is white with a black title and a gray back arrow, and the last argument is
        // null, so no further drawable is passed.
        setupToolbarWithIcon("收货地址", getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.colorBlack),
                getResources().getDrawable(R.mipmap.ic_left_gray), null);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Every row gets one right-side delete button, 74dp wide and 76dp tall, converted to
        // pixels for the current screen density.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                int width = DensityUtil.dp2px(context, 74);
                int height = DensityUtil.dp2px(context, 76);
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.colorRed_dc3));
                deleteItem.setText("删除");
                deleteItem.setTextSize(16);
                deleteItem.setTextColor(getResources().getColor(R.color.colorWhite));
                deleteItem.setWidth(width);
                deleteItem.setHeight(height);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        // The swiped row's adapter position indexes userAddresses' data to find the id to delete.
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge closeable) {
                // The menu is closed before the delete starts, so the swiped row is not left open
                // while the list is reloaded and rebuilt.
                closeable.closeMenu();
                closeable.getDirection();
                int adapterPosition = closeable.getAdapterPosition();
                closeable.getPosition();
                deleteAddress(adapterPosition);
            }
        };
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);

        // Pull-to-refresh reloads the whole list, and the spinner is stopped in loadAddresses'
        // success and failure handlers.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadAddresses();
            }
        });
        // loadAddresses sends no paging parameters, so load-more has nothing further to fetch and
        // is ended at once.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh.finishLoadMore();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_address;
    }

    /**
     * 1 when started as an address picker, as OrderDetailActivity does with flag 1. Otherwise 0,
     * which is also the default when the extra is missing, and a row tap then does nothing.
     */
    private int selectMode;

    @Override
    public void initData() {
        super.initData();
        selectMode = getIntent().getIntExtra("flag", 0);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks onViewClicked through
        // OrderAddressActivity_ViewBinding, and those fields stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the list loads on every onStart, coming back from CreatAddressActivity after
        // adding or editing an address shows the updated list.
        loadAddresses();
    }

    /**
     * 网路请求刷新地址列表
     */
    private void loadAddresses() {
        // The map is empty, so the request carries no filters or paging.
        HashMap<String, String> params = new HashMap<>();
        compositeSubscription.add(ShopApi.getUserAddresses(params)
                .subscribe(new BaseSubscriber<UserAddresses>() {
                    @Override
                    public void onCheck(UserAddresses obj) {
                        reloadIfTokenInvalid(obj);
                    }

                    public void reloadIfTokenInvalid(UserAddresses obj) {
                        // A TOKEN_REFRESHED code repeats the whole request instead of passing the
                        // response to the base check. Any other response, including null, goes to
                        // BaseSubscriber.onCheck.
                        if (obj != null && obj.getCode() == HttpResult.TOKEN_REFRESHED) {
                            loadAddresses();
                        } else {
                            super.onCheck(obj);
                        }
                    }

                    @Override
                    public void onSuccess(UserAddresses userAddresses) {
                        onAddressesLoaded(userAddresses);
                    }

                    public void onAddressesLoaded(UserAddresses userAddresses) {
                        loadinglayout.hideLoading();
                        // Both the refresh and the load-more indicators are stopped, because this
                        // handler serves the first load, pull-to-refresh and the reload after a
                        // delete.
                        refresh.finishLoadMore(true);
                        refresh.finishRefresh(true);

                        // The field is only replaced when a list arrives, so it keeps matching the
                        // rows shown.
                        if (userAddresses != null) {
                            OrderAddressActivity.this.userAddresses = userAddresses;
                            showAddresses(userAddresses.getData());
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // The indicators stop as on success, but userAddresses and the shown rows
                        // stay as they were, and the exception message is shown as a toast.
                        loadinglayout.hideLoading();
                        refresh.finishLoadMore(true);
                        refresh.finishRefresh(true);
                        ToastUtils.showToast(OrderAddressActivity.this.context, throwable.getMessage());
                    }
                }));
    }

    /**
     * 删除地址
     *
     * @param position
     */
    private void deleteAddress(final int position) {
        // Id 0 is sent when no list has loaded or the list is empty. Otherwise position must lie
        // inside the list, which holds while the adapter is built from the same data.
        int addressID = 0;
        if (userAddresses != null && userAddresses.getData() != null && userAddresses.getData().size() > 0) {
            addressID = userAddresses.getData().get(position).getId();
        }
        // The loading view stays up until onFailed hides it, or until the loadAddresses started on
        // success hides it.
        loadinglayout.showLoading();
        compositeSubscription.add(ShopApi.deleteAddress(addressID + "").subscribe(new BaseSubscriber<String>() {
            @Override
            public void onCheck(String obj) {
                retryIfTokenInvalid(obj);
            }

            public void retryIfTokenInvalid(String obj) {
                // Any non-empty body that contains "token" reruns the delete for the same
                // position, and other bodies go to the base check.
                if (!TextUtils.isEmpty(obj) && obj.contains("token")) {
                    deleteAddress(position);
                } else {
                    super.onCheck(obj);
                }
            }

            @Override
            public void onSuccess(String ob) {
                onDeleteSucceeded(ob);
            }

            public void onDeleteSucceeded(String ob) {
                // The row is not removed locally. The list is fetched again instead, which also
                // replaces userAddresses so that positions stay aligned with the rows.
                loadAddresses();
            }

            @Override
            public void onFailed(Throwable throwable) {
                loadinglayout.hideLoading();
                ToastUtils.showToast(OrderAddressActivity.this.context, throwable.getMessage());
            }
        }));
    }


    /**
     * 更新地址列表
     *
     * @param datasBeans
     */
    private void showAddresses(final List<AddressesBean> datasBeans) {
        // With at least one address, the large add-new panel is hidden and the small add button is
        // shown. A null or empty list shows the panel instead.
        if (datasBeans != null && datasBeans.size() > 0) {
            llAddNewaddress.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            llAddNewaddress.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
        }

        // A new adapter and layout manager are set on every load, so the listeners below always
        // index the current datasBeans list.
        ShopAddtressAda ada = new ShopAddtressAda(R.layout.item_shopaddress, datasBeans, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(ada);
        ada.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only picker mode returns a result.
                if (selectMode == 1) {
                    Intent intent = new Intent();
                    // The tapped AddressesBean goes back as the extra "object", which
                    // OrderDetailActivity reads with getParcelableExtra in onActivityResult.
                    intent.putExtra("object", datasBeans.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        //编辑监听
        ada.setEditListener(new ShopAddtressAda.AddressEditListener() {
            @Override
            public void onEditClick(int position) {
                Intent intent = new Intent(OrderAddressActivity.this, CreatAddressActivity.class);
                // Only the address id is passed, as the extra "id". When the user comes back,
                // onStart reloads the list.
                intent.putExtra("id", datasBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }


    /**
     * Both the empty-state panel and the add button open CreatAddressActivity with no extras.
     */
    @OnClick({R.id.ll_add_newaddress, R.id.tv_add})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_add:
                intent = new Intent(this, CreatAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_add_newaddress:
                intent = new Intent(this, CreatAddressActivity.class);
                startActivity(intent);
                break;
        }
    }
}
