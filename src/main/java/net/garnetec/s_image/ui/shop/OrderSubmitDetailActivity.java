/*
 * Checkout detail for one unpaid sub-order passed in the "object" parcelable extra. initData reads
 * the order, and showOrderInfo fills in the address block, a one-entry list of the order's office
 * with its items, and a total price worked out from item prices and amounts. Tapping submit opens
 * OrderPayActivity with the sub-order id and closes this screen.
 */
package net.garnetec.s_image.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.OrderSubmitAda;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.entity.AddressesBean;
import net.garnetec.s_image.entity.SubOrderEntity;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.widget.LoadingLayout;

public class OrderSubmitDetailActivity extends BaseActivity {
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_defult)
    LinearLayout llDefult;
    @BindView(R.id.ll_add_newaddress)
    LinearLayout llAddNewaddress;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Null if the launching intent had no "object" extra; in that case every display and submit
     * step does nothing.
     */
    private SubOrderEntity.DataBeanX subOrder;
    private OrderSubmitAda adapter;

    /**
     * Once the order exists, getItems() and its data list must be non-null.
     */
    private void showOrderInfo() {
        if (subOrder != null)  {
            if (subOrder.getAddress()!=null){
                showAddress(subOrder.getAddress());
            }

            // The adapter gets a single-element office list, so it shows one group holding all the
            // items.
            List<SubOrderEntity.DataBeanX.OfficeBean> officeBeans = new ArrayList<>();

            List<SubOrderEntity.DataBeanX.ItemsBean.DataBean> items = subOrder.getItems().getData();
            officeBeans.add(subOrder.getOffice());
            adapter = new OrderSubmitAda(R.layout.item_ordersubmitlist, officeBeans,context,items,subOrder);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            // Nested scrolling is turned off so the list scrolls together with the surrounding
            // ScrollView.
            recyclerView.setNestedScrollingEnabled(false);

            double sum = 0;
            for (int i=0;i<items.size();i++){
                // Each price string is parsed as a double, and a non-numeric one throws
                // NumberFormatException. Example: price "12.50" with amount 2 adds 25.0 to the
                // sum.
                double itemSum =Double.parseDouble(items.get(i).getProductSku().getPrice())*items.get(i).getAmount();
                sum+=itemSum;
            }
            DecimalFormat df   = new DecimalFormat("#.00");
            // "#.00" drops the leading zero for amounts below 1
            if (df.format(sum).startsWith(".")){
                // Example: a sum of 0 formats as ".00" and is shown as ¥0.00, while a sum of 25.0
                // takes the other branch and shows ¥25.00.
                tvPrice.setText("¥0"+df.format(sum));
            }else {
                tvPrice.setText("¥"+df.format(sum));
            }
        }
    }

    private void showAddress(AddressesBean header) {
        // Only the three text views are filled in; the visibility of the default-address and
        // add-address rows is not changed here.
        if (header!=null){
            tvName.setText("收货人: "+header.getContact_name());
            tvPhone.setText(header.getContact_phone());
            tvAddress.setText(header.getAddress());

        }

    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode(this,true);
    }
    @Override
    public void initView() {
        super.initView();
        setupToolbarWithText("订单结算",
                context.getResources().getColor(R.color.colorWhite),
                context.getResources().getColor(R.color.colorBlack),
                context.getResources().getDrawable(R.mipmap.ic_left_gray)
                ,""
                ,context.getResources().getColor(R.color.colorWhite));
    }
    @Override
    public void initListener() {
        super.initListener();


        loadinglayout.hide();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_submit_detail;
    }
    @Override
    public void initData() {
        super.initData();
        subOrder = getIntent().getParcelableExtra("object");
        showOrderInfo();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//绑定actvity
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        if (view.getId()== R.id.tv_submit){
            if (subOrder!=null) {
                Intent intent = new Intent(this,OrderPayActivity.class);
                // No "flag" extra is added, so OrderPayActivity takes its sub-order payment
                // branch. finish removes this screen, so going back skips it.
                intent.putExtra("id",subOrder.getId());
                startActivity(intent);
                finish();
            }
        }
    }
}
