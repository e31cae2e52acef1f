/*
 * Shows one store's detail screen. initData reads the store id from the intent and calls
 * loadDetail, which asks for the detail with its decoration included. On success, showDetail
 * builds five tab fragments and fills in the header views. While the page runs, the app bar
 * listener fades the toolbar and posts MessageEvent flags 13 or 14, and StoreIntroductionFragment
 * reads these to decide whether its web view keeps the touch. The follow button calls
 * toggleFollow, which picks follow or unfollow from the button's current text and posts flag 3
 * after a change. Both network calls send themselves again when the server replies that the token
 * was refreshed.
 */
package net.garnetec.s_image.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.ShopInfoPagerAdapter;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.api.SocialApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.StoreDetailEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.RoundedCornersTransform;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店详情
 */
public class StoreDetailActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_signboard)
    ImageView ivSignboard;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_isplatform)
    ImageView ivIsplatform;
    /**
     * The text shown here is the follow state: toggleFollow compares it with "关注" to choose
     * between following and unfollowing, so changing these labels changes that choice.
     */
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.rl_shopcart)
    RelativeLayout rlShopcart;

    /**
     * Set in initData from the intent extra "id", which falls back to 0 when the extra is absent.
     * It is sent as a string to both APIs, and as an int to the new-list, shop-list and device
     * fragments.
     */
    private int storeId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Starts with the non-light status bar style to match the transparent toolbar over the
        // expanded header. The offset listener switches the style later.
        StatusBarUtil.setLightStatusBar(this, false);
    }
    @Override
    public void initListener() {
        super.initListener();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                String text = "";
                // 90dp converted to pixels is the collapse distance over which the toolbar goes
                // from transparent to opaque white.
                double height = DensityUtil.dipToPx(context, 90);
                // For example, at density 2 the height is 180px. An offset of -90 gives a percent
                // of 0.5, and the alpha becomes (int)(0.5*255) = 127.
                double percent = Math.abs(verticalOffset) / height;
                if (Math.abs(verticalOffset) > 0) {
                    text = "true";
                    // Past 90dp the percent would go above 1, for example 2.0 at -360px. Clamping
                    // it keeps the alpha at 255 or below.
                    if (percent > 1) {
                        percent = 1;
                    }
                    toolbar.setBackgroundColor(Color.argb((int) (percent * 255), 255, 255, 255));
                    // Flag 13 is posted on every offset change while the header is collapsed even
                    // slightly. StoreIntroductionFragment.update turns this into webviewScrollable
                    // = true.
                    MessageEvent mEvent = new MessageEvent(13, null);
                    EventBus.getDefault().post(mEvent);

                } else {
                    text = "false";
                    // Flag 14 is posted only when the header is fully expanded (offset 0). The
                    // introduction fragment treats every flag other than 13 as false.
                    MessageEvent mEvent = new MessageEvent(14, null);
                    EventBus.getDefault().post(mEvent);
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                }
                Logger.error(text);
                // Light status bar icons are used once the toolbar is more than half white. In the
                // expanded branch the percent stays 0, so that branch keeps the non-light style.
                if (percent > .5) {
                    StatusBarUtil.setLightStatusBar((Activity) context, true);
                } else {
                    StatusBarUtil.setLightStatusBar((Activity) context, false);
                }
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // The store id must be set before loadDetail, because the request and every tab fragment
        // use it.
        storeId = getIntent().getIntExtra("id", 0);
        loadDetail();

    }

    /**
     * Asks for the store detail with include=decoration, because showDetail reads the logo and
     * signboard from getDecoration(). onCheck sends the response to onDetailEntity, and onSuccess
     * sends it to showDetail.
     */
    private void loadDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("include", "decoration");
        compositeSubscription.add(ShopApi.getStoreDetail(storeId + "", map).subscribe(new BaseSubscriber<StoreDetailEntity>() {

            public void onDetailSuccess(StoreDetailEntity mDetailEntity) {
                showDetail(mDetailEntity);
            }

            // When the response code is HttpResult.TOKEN_REFRESHED, the whole request is sent
            // again and BaseSubscriber's own check is skipped. Any other response, including null,
            // goes to super.onCheck. It retries each time that code comes back.
            public void onDetailEntity(StoreDetailEntity obj) {
                // code 21: reload the detail
                if (obj != null && obj.getCode() == HttpResult.TOKEN_REFRESHED) {
                    loadDetail();
                    return;
                }
                super.onCheck(obj);
            }

            @Override
            public void onCheck(StoreDetailEntity o) {
                onDetailEntity(o);
            }

            // A failed request only shows the exception message as a toast. The tabs and header
            // stay empty and there is no retry.
            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
            }

            @Override
            public void onSuccess(StoreDetailEntity o) {
                onDetailSuccess(o);
            }
        }));
    }

    /**
     * A null entity leaves the screen unchanged. The order of the fragments in the list is the
     * order of the tabs: new list, shop list, introduction (profile HTML), camera map, location
     * map.
     */
    private void showDetail(StoreDetailEntity mDetailEntity) {
        if (mDetailEntity != null) {
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(new StoreNewListFragment(storeId));
            fragments.add(new StoreShopListFragment(storeId));
            fragments.add(new StoreIntroductionFragment(mDetailEntity.getProfile()));
            fragments.add(new StoreDeviceFragment(storeId));
            fragments.add(new StoreMapFragment(mDetailEntity.getLatitude(), mDetailEntity.getLongitude(),mDetailEntity.getName()));
            // setupWithViewPager has to follow setAdapter so the TabLayout builds its tabs from
            // the adapter that was just set.
            ShopInfoPagerAdapter adapter = new ShopInfoPagerAdapter(getSupportFragmentManager(), fragments);
            viewpager.setAdapter(adapter);
            tablayout.setupWithViewPager(viewpager);
            // The label comes from the server's followed flag. toggleFollow later reads this label
            // back as the current state.
            tvFollow.setText(mDetailEntity.isIs_current_user_followed() ? "已关注" : "关注");
            tvName.setText(mDetailEntity.getName());

            // getDecoration() is used without a check, so the response is expected to include the
            // decoration requested in loadDetail. If the logo fails to load, it falls back to
            // ic_defult and has its corners rounded.
            Glide.with(context).load(mDetailEntity.getDecoration().getAvatar())
                    .apply(new RequestOptions()
                            .error(context.getResources().getDrawable(R.mipmap.ic_defult))
                            .transform(new RoundedCornersTransform(context, 3)))
                    .into(ivLogo);

            Glide.with(context).load(mDetailEntity.getDecoration().getSignboard_mobile_url())
                    .apply(new RequestOptions()
                            .error(context.getResources().getDrawable(R.mipmap.ic_defult)))
                    .into(ivSignboard);
            // The platform badge is only ever made visible here. When the store is not a platform
            // office, the badge keeps the visibility set in the layout.
            if (mDetailEntity.isIs_platform_office()) {
                ivIsplatform.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * StoreDetailActivity_ViewBinding routes clicks here through debouncing listeners. Back closes
     * the screen, the follow view toggles following, and the shopcart opens ShopCartActivity.
     */
    @OnClick({R.id.rl_back, R.id.tv_follow, R.id.rl_shopcart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_follow:
                toggleFollow();
                break;
            case R.id.rl_shopcart:
                startActivity(new Intent(this, ShopCartActivity.class));
                break;
        }
    }

    /**
     * The branch is chosen by the label. "关注" means the store is not followed, so followOffice is
     * called; any other text calls unfollowOffice. On success the label flips and flag 3 is
     * posted.
     */
    private void toggleFollow() {
        if (tvFollow.getText().toString().equals("关注")) {
            compositeSubscription.add(SocialApi.followOffice(storeId + "").subscribe(new BaseSubscriber<String>() {

                // Runs from onSuccess after the follow request succeeds. It sets the label to the
                // followed text so the next tap goes to the unfollow branch.
                public void onFollowChanged(String s) {
                    tvFollow.setText("已关注");
                    MessageEvent mEvent = new MessageEvent(3, null);
                    EventBus.getDefault().post(mEvent);
                }

                @Override
                public void onCheck(String o) {
                    handleFollowResult(o);
                }

                // A non-empty string response that contains "token" makes toggleFollow run again.
                // The label has not changed yet, so the same follow request is repeated. Any other
                // response goes to BaseSubscriber's check.
                public void handleFollowResult(String obj) {
                    if (!TextUtils.isEmpty(obj) && obj.contains("token")) {
                        toggleFollow();
                    } else {
                        super.onCheck(obj);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    ToastUtils.showToast(context, e.getMessage());
                }

                @Override
                public void onSuccess(String o) {
                    onFollowChanged(o);
                }
            }));
        } else {
            // This mirrors the follow branch. On success the label goes back to "关注", so the next
            // tap follows again.
            compositeSubscription.add(SocialApi.unfollowOffice(storeId + "").subscribe(new BaseSubscriber<String>() {

                public void onFollowChanged(String s) {
                    tvFollow.setText("关注");
                    MessageEvent mEvent = new MessageEvent(3, null);
                    EventBus.getDefault().post(mEvent);
                }

                @Override
                public void onCheck(String o) {
                    handleFollowResult(o);
                }

                // Uses the same "token" test as the follow branch, so the unfollow request is
                // repeated until the response no longer contains it.
                public void handleFollowResult(String obj) {
                    if (!TextUtils.isEmpty(obj) && obj.contains("token")) {
                        toggleFollow();
                    } else {
                        super.onCheck(obj);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    ToastUtils.showToast(context, e.getMessage());
                }

                @Override
                public void onSuccess(String o) {
                    onFollowChanged(o);
                }
            }));
        }

    }
}
