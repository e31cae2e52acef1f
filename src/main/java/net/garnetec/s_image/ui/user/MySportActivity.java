/*
 * Shows the user's motion summary and a list of records. initData, and later any MessageEvent with
 * flag 3, call loadSportData, which shows the loading layout, sends the stored token and passes a
 * non-null reply to showSportData. That method fills the date, duration, mileage, calorie and pace
 * fields, then hands over to showSportList. showSportList either shows the records with a
 * click-through to SportDetailActivity or shows the empty text. A token-refresh reply repeats the
 * request.
 */
package net.garnetec.s_image.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.SportListAda;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.TimeUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.MySport;
import net.garnetec.s_image.entity.SportDataBean;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.LoadingLayout;

public class MySportActivity extends BaseActivity {

    @BindView(R.id.img_title_back)
    ImageView imgTitleBack;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.main_toolbar)
    Toolbar mainToolbar;
    @BindView(R.id.tv_toal_time)
    TextView tvToalTime;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_tool_tight)
    TextView tvToolTight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private void loadSportData() {
        Map<String, Object> map = new HashMap<>();
        loadinglayout.show();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(ApiRequests.calculateMotionInfo(map).subscribe(new BaseSubscriber<MySport>() {
            @Override
            public void onSuccess(MySport mySport) {
                if (mySport != null) {
                    // A null reply hides the loading layout but leaves every field as it was.
                    showSportData(mySport);
                }
                loadinglayout.hide();
            }

            @Override
            public void onCheck(MySport e) {
                if (e != null && e.getCode() == HttpResult.TOKEN_REFRESHED) {
                    // Repeats the request while the loading layout is still shown.
                    loadSportData();
                } else {
                    super.onCheck(e);
                }
            }

            @Override
            public void onFailed(Throwable e) {

                ToastUtils.showToast(context, e.getMessage());
                loadinglayout.hide();
            }
        }));
    }

    @SuppressLint("SetTextI18n")
    private void showSportData(MySport mySport) {

        //时间
        Date d = new Date();
        // The date is the device's current date, not a value from the reply.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String dateString = sdf.format(d);
        tvTime.setText(dateString);
        //时长
        long sum_duration = mySport.getSum_duration();
        // The total is divided by 1000, treating it as milliseconds, and cut to whole seconds;
        // 3723000 becomes 3723 before TimeUtils formats it.
        String str = TimeUtils.formatDuration((int) (sum_duration / 1000));
        tvToalTime.setText(str);

        //里程
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // "#.00" always prints two decimals but drops a zero integer part, so 0.5 becomes ".50".
        // This branch adds the "0" back to give "0.50", and zero gives "0.00", while 12.3 gives
        // "12.30" unchanged.
        if (decimalFormat.format(mySport.getSum_mileage()).startsWith(".")) {
            tvMileage.setText("0" + decimalFormat.format(mySport.getSum_mileage()));
        } else {
            tvMileage.setText(decimalFormat.format(mySport.getSum_mileage()));
        }
        //消耗
        if (decimalFormat.format(mySport.getSum_calorie()).startsWith(".")) {
            tvCalorie.setText("0" + decimalFormat.format(mySport.getSum_calorie()));
        } else {
            tvCalorie.setText(decimalFormat.format(mySport.getSum_calorie()));
        }
        //速度
        if (mySport.getSum_speed() == 0) {

            // Zero speed skips the conversion and shows a zeroed pace.
            tvSpeed.setText("00′00″");
        } else {

            // Scales speed by 1000/60; the whole part is shown as minutes and the fraction, cut to
            // two decimals, is turned into seconds. For example, 0.25 gives 4.1666, so 4 minutes,
            // and the fraction 0.1666 is cut to 0.16, times 60 is 9.6, cut to 9, shown as 4′9″.
            double speed = mySport.getSum_speed() * 1000 / 60.0000;

            int speedint = (int) speed;
            double speeddouble = speed - speedint;

            int second = (int) ((int) (speeddouble * 100) / 100.0 * 60.0);
            String minuteText = speedint + "";
            String secondText = second + "";

            // Only a zero part is written as "00"; other values keep their natural width, so nine
            // seconds shows as 9, not 09.
            if (speedint == 0) {
                minuteText = "00";
            }
            if (second == 0) {
                secondText = "00";
            }
            tvSpeed.setText(minuteText + "′" + secondText + "″");
        }

        showSportList(mySport);
    }

    private void showSportList(MySport mySport) {
        List<SportDataBean> avgBeans = mySport.getAvg();
        if (avgBeans != null && avgBeans.size() > 0) {

            // A non-empty list replaces the adapter and layout manager each time data loads.
            recyclerview.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.INVISIBLE);
            SportListAda sportListAda = new SportListAda(R.layout.item_sport, avgBeans, this);
            // The list does not scroll vertically on its own.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setAdapter(sportListAda);
            sportListAda.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    Intent intent = new Intent(MySportActivity.this, SportDetailActivity.class);

                    // SportDataBean is Serializable, so the record travels whole in the extra.
                    intent.putExtra("object", avgBeans.get(position));

                    startActivity(intent);

                }
            });
        } else {
            // INVISIBLE keeps the list's space in the layout while the empty text shows; a null
            // list counts as empty.
            tvEmpty.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Applies the light status-bar setting after the base setup.
        StatusBarUtil.setLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        super.initView();

        // The layout's own toolbar views are styled here, and the back icon closes the screen.
        imgTitleBack.setImageDrawable(getDrawable(R.mipmap.ic_arrow_left));
        tvTitleToolbar.setText("我的运动");
        tvTitleToolbar.setTextColor(getResources().getColor(R.color.black));
        mainToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        imgTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_sport;
    }

    @Override
    public void initData() {
        super.initData();
        loadSportData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views, which are null until this returns.
        ButterKnife.bind(this);
    }

    @Override
    public void update(MessageEvent messageEvent) {
        super.update(messageEvent);
        // super.update already ran for every event; only flag 3 also reloads the data.
        if (messageEvent.getFlag() == 3) {
            loadSportData();
        }
    }
}
