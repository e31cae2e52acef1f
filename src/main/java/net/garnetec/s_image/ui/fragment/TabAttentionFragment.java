/*
 * Shows the shop home tab: it fetches one ShopIndex and spreads it over a slide banner, a promo
 * image and a two-page pager of new and hot product lists. loadIndex is the single fetch path; it
 * runs on first setup from initListener, on pull-to-refresh and when a MessageEvent with flag 3
 * arrives, and its success callback hands the result to showIndex. An app bar offset listener
 * fades the toolbar in, switches the status bar mode and allows pull-to-refresh only while the bar
 * is fully expanded. View fields are bound in onCreateView and set to null again in onDestroyView.
 */
package net.garnetec.s_image.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.LatestHotPagerAdapter;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.ShopIndex;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.ui.shop.ProductListActivity;
import net.garnetec.s_image.ui.shop.ShopCartActivity;
import net.garnetec.s_image.ui.shop.ShopHotFragment;
import net.garnetec.s_image.ui.shop.ShopNewFragment;
import net.garnetec.s_image.ui.shop.ShopSearchActivity;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.RoundedCornersTransform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabAttentionFragment extends BaseFragment {


    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rootiview)
    CoordinatorLayout rootiview;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_shopcart)
    RelativeLayout rlShopcart;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_ski)
    TextView tvSki;
    @BindView(R.id.tv_moto)
    TextView tvMoto;
    @BindView(R.id.tv_outdoor)
    TextView tvOutdoor;
    Unbinder unbinder;
    /**
     * Set by the first showIndex call that finds the pager without an adapter, then reused so
     * later loads keep the same tab fragments.
     */
    private LatestHotPagerAdapter pagerAdapter;
    /**
     * The two page fragments, new products first and hot products second, in the order handed to
     * the adapter.
     */
    private List<Fragment> fragments;


    public static TabAttentionFragment newInstance() {
        return new TabAttentionFragment();
    }
    //加载首页轮播图和底部列表数据

    private void showIndex(ShopIndex data) {
        final List<ShopIndex.SlidesBean> slides = data.getSlides();
        // An empty or missing slide list leaves the banner's current pages in place rather than
        // clearing them.
        if (slides != null && slides.size() > 0) {
            final List<View> views = new ArrayList<>();
            for (int i = 0; i < slides.size(); i++) {
                // Each slide gets its own page, inflated with a null parent; three slides give
                // three views for setData.
                View view = LayoutInflater.from(context).inflate(R.layout
                        .item_bannerview, null);
                final ImageView bannerImage = (ImageView) view.findViewById(R.id.image);
                bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The same default image shows while loading and when the URL fails to load.
                Glide.with(context).load(slides.get(i).getImage_url()).apply
                        (new RequestOptions().error(context.getResources()
                                .getDrawable(R.mipmap.ic_defult))
                                .placeholder(context.getResources().getDrawable(R.mipmap.ic_defult)))
                        .into(bannerImage);

                views.add(view);
            }
            banner.setData(views);
        }

        // The tab fragments are built from the first successful load for each view. Later loads
        // refresh the slides and promo image, but the new and hot lists stay as they were first
        // passed in.
        if (pagerAdapter == null || viewpager.getAdapter() == null) {
            fragments = new ArrayList<>();
            fragments.add(new ShopNewFragment(data.getNew_products()));
            fragments.add(new ShopHotFragment(data.getHot_products()));
            // A limit of 2 keeps both pages' fragments alive while switching, so neither is
            // rebuilt on a swipe.
            viewpager.setOffscreenPageLimit(2);
            pagerAdapter = new LatestHotPagerAdapter(getChildFragmentManager(), fragments);
            viewpager.setAdapter(pagerAdapter);
            // The tabs are filled from the adapter just set on the pager.
            tablayout.setupWithViewPager(viewpager);
        }
        // Glide.with(this) ties this request to the fragment's lifecycle; the promo image is
        // rounded by RoundedCornersTransform with 5 passed as the radius.
        Glide.with(this)
                .load(data.getBanner().getImage_url()).apply(new RequestOptions().transform
                (new RoundedCornersTransform(context, 5)))
                .into(ivImage);


    }


    private void loadIndex() {

        // The index request takes no parameters, so the map stays empty.
        HashMap<String, Object> params = new HashMap<>();
        // The subscription goes into compositeSubscription, which the base class holds.
        compositeSubscription.add(ShopApi.getShopIndex(params)
                .subscribe(new BaseSubscriber<ShopIndex>() {
                    @Override
                    public void onCheck(ShopIndex data) {
                        // code 21: load the index again instead of the default check
                        if (data != null && data.getCode() == HttpResult.TOKEN_REFRESHED) {
                            loadIndex();
                            return;
                        }
                        // Any other code is handled by the base class check.
                        super.onCheck(data);
                    }

                    @Override
                    public void onSuccess(ShopIndex data) {
                        // Both indicators are cleared before the null check, so a null body still
                        // ends the loading and refresh state.
                        loadinglayout.hide();
                        swipeRefresh.setRefreshing(false);
                        if (data != null) {
                            showIndex(data);
                        }
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        loadinglayout.hide();
                        swipeRefresh.setRefreshing(false);
                        // The throwable's message becomes the toast text.
                        ToastUtils.showToast(context, error.getMessage());
                    }
                }));
    }

    @Override
    public void onViewInflated(View view) {
        // Registering here lets update receive MessageEvents; it runs before the base class's own
        // onViewInflated.
        EventBus.getDefault().register(this);
        super.onViewInflated(view);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The collapse distance as a fraction of 150dp; if 150dp converts to 300px, an
                // offset of -150 gives 0.5, so alpha is (int)127.5 = 127, and -300 or beyond gives
                // 1.0 and alpha 255 after the clamp.
                double value = (double) Math.abs(verticalOffset) /
                        DensityUtil.dp2px(context, 150.0F);

                if (Math.abs(verticalOffset) > 0) {
                    if (value > 1.0) {
                        value = 1.0;
                    }
                    toolbar.setBackgroundColor(Color.argb((int) (255 * value), 255, 255, 255));


                } else {
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));

                }

                // Only above halfway is the status bar mode set to true; at exactly 0.5, or with
                // the bar fully expanded (value 0), it stays false.
                if (value > 0.5) {
                    StatusBarUtil.setStatusBarMode((Activity) context, true);
                } else {

                    StatusBarUtil.setStatusBarMode((Activity) context, false);
                }

                // Any collapse, even by one pixel, turns pull-to-refresh off, so a refresh can
                // start only with the app bar fully expanded.
                if (verticalOffset < 0) {

                    swipeRefresh.setEnabled(false);

                } else {
                    swipeRefresh.setEnabled(true);

                }


            }
        });
        // Pull-to-refresh just reruns loadIndex; both callbacks stop the spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadIndex();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // First fetch of the index for this view.
        loadIndex();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_attention;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView inflates the layout from getLayoutId, so binding after it fills the
        // @BindView fields; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields and click listeners once the view is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_shopcart, R.id.ll_search, R.id.tv_ski, R.id.tv_outdoor, R.id.tv_moto})
    public void onViewClicked(View view) {
        Intent intent;
        // Each category view opens ProductListActivity with a different int under "id": tv_ski
        // sends 1, tv_moto 2 and tv_outdoor 3.
        switch (view.getId()) {
            case R.id.rl_shopcart:
                intent = new Intent(context, ShopCartActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_search:
                intent = new Intent(context, ShopSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_ski:
                intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("id", 1);
                startActivity(intent);
                break;
            case R.id.tv_outdoor:
                intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("id", 3);

                startActivity(intent);
                break;
            case R.id.tv_moto:
                intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("id", 2);
                startActivity(intent);
                break;

        }
    }
    /**
     * Delivered on the main thread because loadIndex ends by touching views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void update(MessageEvent event) {
        // Only flag 3 triggers a reload; every other event is ignored here.
        if (event.getFlag()==3){
            loadIndex();
        }

    }
}
