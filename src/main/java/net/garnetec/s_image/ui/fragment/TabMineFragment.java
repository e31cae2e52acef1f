/*
 * Shows the signed-in user's profile and latest sport record on the mine tab, and routes taps to
 * the user's other screens. initListener registers with EventBus and calls loadUserInfo, which
 * sends the stored token to the homepage endpoint. The reply goes to showUserInfo, which fills the
 * header counts and then either the sport card or the no-data panel. Pull to refresh and a
 * MessageEvent with flag 3 both reload the same data. userBean keeps the last non-null reply, and
 * the sport card's click reads it.
 */
package net.garnetec.s_image.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.TimeUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.SportDataBean;
import net.garnetec.s_image.entity.UserBean;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.ui.device.MoreDeviceActivity;
import net.garnetec.s_image.ui.shop.MyOrderListActivity;
import net.garnetec.s_image.ui.user.DownloadActivity;
import net.garnetec.s_image.ui.user.DustbinActivity;
import net.garnetec.s_image.ui.user.MyFollowListActivity;
import net.garnetec.s_image.ui.user.MyHelpActivity;
import net.garnetec.s_image.ui.user.MySportActivity;
import net.garnetec.s_image.ui.user.MyVideoActivity;
import net.garnetec.s_image.ui.user.SportDetailActivity;
import net.garnetec.s_image.ui.user.UserInfoActivity;
import net.garnetec.s_image.ui.user.UserShareActivity;
import net.garnetec.s_image.ui.user.VideoDraftActivity;
import net.garnetec.s_image.widget.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabMineFragment extends BaseFragment {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_funs)
    TextView tv_funs;
    @BindView(R.id.tv_sharevideocount)
    TextView tv_sharevideocount;
    @BindView(R.id.tv_readcount)
    TextView tv_readcount;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.ll_sport)
    LinearLayout llSport;
    @BindView(R.id.tv_createtime)
    TextView tv_createtime;
    @BindView(R.id.tv_mileage)
    TextView tv_mileage;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_calorie)
    TextView tv_calorie;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_myvideo)
    LinearLayout llMyvideo;
    @BindView(R.id.ll_usershare)
    LinearLayout llUsershare;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.ll_dustbin)
    LinearLayout llDustbin;
    @BindView(R.id.ll_mydevice)
    LinearLayout llMydevice;
    @BindView(R.id.ll_draft)
    LinearLayout llDraft;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.ll_mysport)
    LinearLayout llMysport;
    /**
     * Null until a load returns a non-null bean, then the last such bean shown.
     */
    private UserBean userBean;

    @SuppressLint("SetTextI18n")
    private void showUserInfo(UserBean userBean) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // A null bean leaves the shown bean, which the ll_sport click reads, as it was.
        if (userBean != null) {
            this.userBean = userBean;
            // The default user icon shows while loading and on error, and the avatar is cropped to
            // a circle.
            Glide.with(context).load(userBean.getAvatar()).apply(new RequestOptions()
                    .error(R.mipmap.ic_user_defult)
                    .placeholder(R.mipmap.ic_user_defult)
                    .circleCrop()
            ).into(iv_avatar);
            tv_funs.setText(userBean.getFuns());
            tv_sharevideocount.setText(userBean.getSharevideocount());
            tv_readcount.setText("" + userBean.getReadcount());
            tv_nickname.setText(userBean.getNickname());
            // A null sport_data hides the card and shows the no-data panel. Otherwise the card is
            // filled from it.
            if(userBean.getSport_data()!=null){
                llSport.setVisibility(View.VISIBLE);
                llNodata.setVisibility(View.GONE);

                tv_calorie.setText("累计消耗" + userBean.getSport_data().getCalorie() + "千卡");
                SimpleDateFormat sdf_createTime = new SimpleDateFormat("yyy/MM/dd HH:mm");
                // createtime must be a decimal string of epoch milliseconds; a non-numeric value
                // makes Long.parseLong throw.
                String createtime_text = sdf_createTime.format(new Date(Long.parseLong(userBean.getSport_data().getCreatetime())));

                tv_createtime.setText(createtime_text);
                tv_mileage.setText("" + userBean.getSport_data().getMileage());
                tv_duration.setText(TimeUtils.formatDuration(userBean.getSport_data().getDuration()));
                // A zero speed shows 00′00″ directly, without the conversion below.
                if(userBean.getSport_data().getSpeed()==0){
                    tv_speed.setText("00′00″");
                }else {
                    // The speed is scaled by 1000/60, then split into whole minutes and the
                    // seconds held in the fraction (fraction × 60, truncated). Example: speed 3
                    // gives 3000/60 = 50 with no fraction, so the text is 50′00″. A zero part
                    // prints as 00, and other values are not padded, so 5 seconds prints as 5.
                    double speed = userBean.getSport_data().getSpeed()*1000/60;
                    int intspeed= (int) speed;
                    double floatspeed =speed-(int) speed;
                    int secondspeed= (int) (floatspeed*60);
                    String minuteText=""+intspeed;
                    if(intspeed==0)minuteText="00";
                    String secondText=""+secondspeed;
                    if(secondspeed==0)secondText="00";
                    tv_speed.setText(minuteText+"′"+secondText+"″");
                }
            }else {
                llSport.setVisibility(View.GONE);
                llNodata.setVisibility(View.VISIBLE);
            }
        }
    }

    public static TabMineFragment newInstance(){
        return new TabMineFragment();
    }

    private void loadUserInfo() {
        Map map = new HashMap();
        // The token comes from the app's encrypted config and is the only request parameter.
        map.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(ApiRequests.getHomepageData(map).subscribe(new BaseSubscriber<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                handleUserInfo(userBean);
            }

            @Override
            public void onCheck(UserBean userBean) {
                checkUserInfo(userBean);
            }

            @Override
            public void onFailed(Throwable t) {
                // On failure the loading layout and the refresh spinner are both stopped, the same
                // as on success.
                ToastUtils.showToast(context, t.getMessage());
                loadingLayout.hide();
                refresh.setRefreshing(false);
            }

            private void checkUserInfo(UserBean userBean) {
                // On a refreshed-token reply the request is repeated and the base check is
                // skipped. The loader and spinner stay up until that retry finishes.
                if(userBean!=null&&userBean.getCode()==HttpResult.TOKEN_REFRESHED){
                    loadUserInfo();
                    return;
                }
                super.onCheck(userBean);

            }

            private void handleUserInfo(UserBean userBean) {
                // The display step runs before the indicators are hidden, and it also runs for a
                // null bean, which showUserInfo ignores.
                showUserInfo(userBean);
                loadingLayout.hide();
                refresh.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onViewInflated(View view) {
        // Pull to refresh goes straight to loadUserInfo, and the spinner is stopped only in that
        // request's reply handlers.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo();
            }
        });
    }

    @Override
    public void initListener() {
        // Registration happens before the first load, so a flag-3 event posted from this point on
        // can trigger refresh.
        EventBus.getDefault().register(this);
        super.initListener();
        loadUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_mine;
    }


    @OnClick({R.id.ll_myvideo,R.id.ll_sport, R.id.ll_usershare, R.id.ll_download, R.id.ll_follow, R.id.ll_dustbin, R.id.iv_avatar, R.id.ll_mydevice, R.id.ll_help,R.id.ll_myorder,R.id.ll_draft,R.id.ll_mysport})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_myvideo:
                intent=new Intent(context, MyVideoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_sport:
                intent = new Intent(context, SportDetailActivity.class);
                // This case reads userBean, which is set only after a successful load. The detail
                // screen receives the duration multiplied by 1000. Example: a stored 90 is sent as
                // 90000 and then set back to 90 after startActivity.
                SportDataBean sport_data = userBean.getSport_data();
                sport_data.setDuration(sport_data.getDuration() * 1000);
                intent.putExtra("object", sport_data);
                startActivity(intent);
                // the extra has been copied, so the shown bean keeps its original duration
                sport_data.setDuration(sport_data.getDuration() / 1000);
                break;
            case R.id.ll_mysport:
                intent = new Intent(context, MySportActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_usershare:
                intent = new Intent(context, UserShareActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_download:
                intent=new Intent(context, DownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_follow:
                intent = new Intent(context, MyFollowListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_dustbin:
                intent = new Intent(context, DustbinActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_avatar:
                intent = new Intent(context, UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mydevice:
                intent = new Intent(context, MoreDeviceActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_help://我的助力
                intent = new Intent(context, MyHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_myorder:
                intent=new Intent(context,MyOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_draft:
                intent=new Intent(context, VideoDraftActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Events are delivered on the main thread, so the reload starts there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent messageEvent) {
        // Only flag 3 reloads the profile; events with any other flag are ignored here.
        if (messageEvent.getFlag() == 3) {
            loadUserInfo();
        }

    }
}
