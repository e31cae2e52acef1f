/*
 * Payment screen for an order whose id and kind arrive in the launch intent. The two check boxes
 * act as one exclusive choice held in payType, and submitting goes ahead only when the Alipay
 * option is selected. It asks ShopApi for signed order info, for a main order when flag is 1 or
 * for a sub-order otherwise. It then runs the Alipay SDK's payV2 on a background thread and sends
 * the result map to a main-thread Handler. The Handler reports a non-success status and closes the
 * screen in every case.
 */
package net.garnetec.s_image.ui.shop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.entity.OrderInfoEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.pay.PayResult;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.LoadingLayout;

public class OrderPayActivity extends BaseActivity {
    @BindView(R.id.cb_weixin)
    CheckBox cbWeixin;
    @BindView(R.id.cb_zhifubao)
    CheckBox cbZhifubao;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Order id from the "id" extra; 0 when the extra is absent.
     */
    private int orderId;
    /**
     * Chooses between the main-order and sub-order payment request: 1 means main order, and the
     * default 0 means sub-order.
     */
    private int flag;
    //支付类型 0=未选择 1=微信支付 2=支付宝支付
    private int payType = 0;

    /**
     * If payType is not 2, it only shows a toast and returns, so the loading overlay is never
     * shown for other choices. The overlay is hidden as soon as the request returns, on success
     * and on failure, because startAlipay returns right after starting its thread.
     */
    private void submitPayment() {
        if (payType != 2) {
            ToastUtils.showToast(context, "请选择支付宝支付");
            return;
        }
        loadinglayout.show();
        if (flag == 1) {
            if (payType == 2) {
                compositeSubscription.add(ShopApi.payMainOrderByAlipay("" + orderId)
                        .subscribe(new BaseSubscriber<OrderInfoEntity>() {
                            @Override
                            public void onSuccess(OrderInfoEntity object) {
                                // The response string is passed to the SDK unchanged as the order
                                // info.
                                startAlipay(object.getResponse());
                                loadinglayout.hide();
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                ToastUtils.showToast(context,e.getMessage());
                                loadinglayout.hide();
                            }
                        }));
            }

        } else {
            if (payType == 2) {
                compositeSubscription.add(ShopApi.paySubOrderByAlipay("" + orderId)
                        .subscribe(new BaseSubscriber<OrderInfoEntity>() {
                            @Override
                            public void onSuccess(OrderInfoEntity object) {
                                startAlipay(object.getResponse());
                                loadinglayout.hide();
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                ToastUtils.showToast(context,e.getMessage());
                                loadinglayout.hide();
                            }
                        }));
            }
        }
    }

    /**
     * payV2 blocks until the user is done with the Alipay screen; its second argument true asks
     * the SDK to show its loading UI. The result map is wrapped in a Message with what set to 1
     * for the handler.
     */
    private void startAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Any result status other than the literal 9000, including null, shows the
                    // failure toast. The screen finishes whether or not the payment succeeded.
                    if (!TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(context, "支付失败");
                    }
                    finish();
                }
                break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithText("在线支付",
                context.getResources().getColor(R.color.colorWhite),
                context.getResources().getColor(R.color.colorBlack),
                context.getResources().getDrawable(R.mipmap.ic_left_gray)
                , ""
                , context.getResources().getColor(R.color.colorWhite));
    }

    @Override
    @SuppressLint("CheckResult")
    public void initListener() {
        super.initListener();

        // Requests the listed runtime permissions when the listeners are set up; the grant result
        // changes nothing in this class.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((io.reactivex.functions.Consumer<Boolean>) granted -> {
                    if (granted) {

                    } else {

                    }

                });


        // The overlay starts hidden and is shown only while a payment request is in flight.
        loadinglayout.hide();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void initData() {
        super.initData();

        // Both extras are read once here, and submitPayment later uses these values.
        orderId = getIntent().getIntExtra("id", 0);
        flag = getIntent().getIntExtra("flag", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//绑定actvity
    }

    @OnClick({R.id.cb_weixin, R.id.cb_zhifubao, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_weixin:
                if (payType == 0) {
                    cbWeixin.setChecked(true);
                    cbZhifubao.setChecked(false);
                    payType = 1;
                } else if (payType == 1) {
                    cbWeixin.setChecked(false);
                    payType = 0;
                } else if (payType == 2) {
                    cbWeixin.setChecked(true);
                    cbZhifubao.setChecked(false);
                    payType = 1;
                }

                break;
            case R.id.cb_zhifubao:
                if (payType == 0) {
                    cbZhifubao.setChecked(true);
                    cbWeixin.setChecked(false);
                    payType = 2;
                } else if (payType == 2) {
                    cbZhifubao.setChecked(false);
                    payType = 0;
                } else if (payType == 1) {
                    cbZhifubao.setChecked(true);
                    cbWeixin.setChecked(false);
                    payType = 2;
                }

                break;
            case R.id.tv_submit:
                submitPayment();
                break;
        }
    }
}
