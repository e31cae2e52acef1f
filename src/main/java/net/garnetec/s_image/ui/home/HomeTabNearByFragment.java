/*
 * Shows one store's page inside the home tab. The fragment is built with a store id, inflates and
 * binds its views, and once its activity exists fetches the store detail with its decoration. The
 * response fills the header, the follow label and a four-page tabbed pager. Network calls go into
 * a CompositeSubscription created with the view, and a response flagged as a refreshed token makes
 * the same call run again. The follow button chooses between following and unfollowing by reading
 * its own label, updates that label on success and posts an EventBus message.
 */
package net.garnetec.s_image.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.StoreDetailEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.ui.shop.ShopCartActivity;
import net.garnetec.s_image.ui.shop.StoreIntroductionFragment;
import net.garnetec.s_image.ui.shop.StoreMapFragment;
import net.garnetec.s_image.ui.shop.StoreNewListFragment;
import net.garnetec.s_image.ui.shop.StoreShopListFragment;
import net.garnetec.s_image.widget.NoScrollViewPager;
import net.garnetec.s_image.widget.RoundedCornersTransform;

import org.greenrobot.eventbus.EventBus;

import rx.subscriptions.CompositeSubscription;

@SuppressLint("ValidFragment")
public class HomeTabNearByFragment extends BaseFragment {

    /**
     * The inflated layout, kept so ButterKnife can bind to it and so onCreateView can return it.
     */
    View rootView;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Returned by ButterKnife.bind; its unbind in onDestroyView sets every bound view field to
     * null, so those fields are usable only between onCreateView and onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.rootiview)
    CoordinatorLayout rootiview;
    @BindView(R.id.iv_signboard)
    ImageView ivSignboard;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.iv_isplatform)
    ImageView ivIsplatform;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    /**
     * Id of the store to show; it is sent as a decimal string in every request (42 becomes "42")
     * and passed to the latest and goods pages.
     */
    private int storeId;

    public HomeTabNearByFragment(int storeId) {
        this.storeId = storeId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_tab;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Stored in the inherited context field, which Glide, the toasts and the cart Intent all
        // use.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);

        // A fresh holder is created with each view; every request in this fragment adds its
        // subscription here.
        compositeSubscription = new CompositeSubscription();

        // This must run after inflation, because binding looks the views up in rootView. Keep the
        // returned Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so any code that touches them must run before
        // this point.
        unbinder.unbind();
    }

    /**
     * Null input leaves the screen untouched. Pages are ordered latest, goods, introduction, map,
     * and setupWithViewPager builds the tabs from the pager's adapter, so tab order follows this
     * list.
     */
    private void bindStoreDetail(StoreDetailEntity data) {
        if (data == null) {
            return;
        }
        List<Fragment> list = new ArrayList<>();
        list.add(new StoreNewListFragment(storeId));//最新
        list.add(new StoreShopListFragment(storeId));//商品
        list.add(new StoreIntroductionFragment(data.getProfile()));//介绍
        list.add(new StoreMapFragment(data.getLatitude(), data.getLongitude(), data.getName()));//位置
        // The child fragment manager is used because the pages are nested inside this fragment.
        ShopInfoPagerAdapter adapter = new ShopInfoPagerAdapter(getChildFragmentManager(), list);
        viewpager.setAdapter(adapter);

        tablayout.setupWithViewPager(viewpager);

        // The label mirrors the server's follow state; toggleFollow compares against the exact
        // text "关注", so these strings must stay in step with it.
        tvFollow.setText(data.isIs_current_user_followed() ? "已关注" : "关注");

        tvName.setText(data.getName());

        // The decoration object is present because the request asks for include=decoration; the
        // logo gets a rounded-corner transform, and both images fall back to ic_defult on a load
        // error.
        Glide.with(context).load(data.getDecoration().getAvatar()).apply(new RequestOptions()
                .error(context.getResources().getDrawable(R.mipmap.ic_defult)).transform(new RoundedCornersTransform(context, 3))).into(ivLogo);

        Glide.with(context).load(data.getDecoration().getSignboard_mobile_url()).apply(new RequestOptions()
                .error(context.getResources().getDrawable(R.mipmap.ic_defult))).into(ivSignboard);

        // The icon is only ever made visible here, never hidden, so its starting state comes from
        // the layout.
        if (data.isIs_platform_office()) {
            ivIsplatform.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the detail for storeId with the query include=decoration; a result reaches
     * bindStoreDetail only through onSuccess.
     */
    private void loadStoreDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("include", "decoration");
        compositeSubscription.add(ShopApi.getStoreDetail(storeId + "", map)
                .subscribe(new BaseSubscriber<StoreDetailEntity>() {

                    @Override
                    public void onCheck(StoreDetailEntity data) {
                        // A TOKEN_REFRESHED code makes the same request run again instead of
                        // passing the response to the base check; each repeat adds a new
                        // subscription.
                        if (data != null && data.getCode() == HttpResult.TOKEN_REFRESHED) {
                            loadStoreDetail();
                        } else {
                            super.onCheck(data);
                        }
                    }

                    @Override
                    public void onSuccess(StoreDetailEntity data) {
                        if (data == null) {
                            return;
                        }
                        bindStoreDetail(data);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A failure only shows the throwable's message as a toast; the screen
                        // keeps whatever it already showed.
                        ToastUtils.showToast(context, e.getMessage());
                    }
                }));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here because bindStoreDetail fills the bound views and adds pages
        // through the child fragment manager.
        loadStoreDetail();
    }

    /**
     * One handler serves both bound clicks; the binding class wires rl_shopcart and tv_follow to
     * it, and the switch tells them apart by id.
     */
    @OnClick({R.id.rl_shopcart, R.id.tv_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shopcart:
                startActivity(new Intent(context, ShopCartActivity.class));
                break;
            case R.id.tv_follow:
                toggleFollow();
                break;
        }
    }

    /**
     * 关注取消关注
     */
    private void toggleFollow() {
        // The action comes from the label text: exactly "关注" means follow, and anything else,
        // including "已关注", means unfollow. The label changes only in onSuccess, so a retried call
        // picks the same action.
        if (tvFollow.getText().toString().equals("关注")) {
            compositeSubscription.add(SocialApi.followOffice(storeId + "")
                    .subscribe(new BaseSubscriber<String>() {

                        @Override
                        public void onCheck(String data) {
                            // A response containing "token" calls toggleFollow again, which
                            // re-reads the unchanged label and repeats the follow request; an
                            // empty or other response goes to the base check.
                            if (TextUtils.isEmpty(data) || !data.contains("token")) {
                                super.onCheck(data);
                            } else {
                                toggleFollow();
                            }
                        }

                        @Override
                        public void onSuccess(String data) {
                            // The label flips only after the server succeeds, then a MessageEvent
                            // with code 3 and no payload is posted.
                            tvFollow.setText("已关注");
                            EventBus.getDefault().post(new MessageEvent(3, null));
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            ToastUtils.showToast(context, e.getMessage());
                        }
                    }));
        } else {
            compositeSubscription.add(SocialApi.unfollowOffice(storeId + "")
                    .subscribe(new BaseSubscriber<String>() {

                        @Override
                        public void onCheck(String data) {
                            // Same retry rule as the follow branch: a "token" response repeats the
                            // unfollow request.
                            if (TextUtils.isEmpty(data) || !data.contains("token")) {
                                super.onCheck(data);
                            } else {
                                toggleFollow();
                            }
                        }

                        @Override
                        public void onSuccess(String data) {
                            // Restores the label that makes the next tap follow again, then posts
                            // the same code-3 event.
                            tvFollow.setText("关注");
                            EventBus.getDefault().post(new MessageEvent(3, null));
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            ToastUtils.showToast(context, e.getMessage());
                        }
                    }));
        }
    }
}
