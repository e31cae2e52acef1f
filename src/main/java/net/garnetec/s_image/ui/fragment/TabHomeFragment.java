/*
 * Builds the home screen's category tabs, headed by a tab for a nearby office when one is known.
 * initListener starts a high-accuracy location client, and each fix shows the city. When no office
 * is known yet and a token is stored, a fix also asks the server for the nearest office; success
 * or failure of that request then leads to loadHomeTabs. A missing fix, or a MessageEvent with
 * flag 3, loads the tabs directly. loadHomeTabs fetches the categories and hands them to
 * setupTabs, which caches them, builds one HomeTabNewsFragment per tab and attaches the pager.
 */
package net.garnetec.s_image.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.FragmentListPagerAdapter;
import net.garnetec.s_image.api.SocialApi;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.SpUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.HomeTabEntity;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.NearByOffice;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.ui.home.HomeTabNewsFragment;
import net.garnetec.s_image.ui.home.PlaceListActivity;
import net.garnetec.s_image.ui.home.SearchActivity;
import net.garnetec.s_image.ui.home.ShopActivity;
import net.garnetec.s_image.widget.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

public class TabHomeFragment extends BaseFragment implements AMapLocationListener {


    Unbinder unbinder;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_place)
    ImageView ivPlace;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;



    /**
     * Created in initListener, then stopped and destroyed in onDestroyView; it is null before
     * initListener runs.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private HomeTabEntity homeTabEntity;
    private List<String> tabTitles;
    private ArrayList<Fragment> fragments;
    /**
     * Set only by a successful nearby-office reply. While it is null, each location fix with a
     * token requests it again, and setupTabs leaves out the office tab.
     */
    private NearByOffice nearByOffice;

    private void requestNearByOffice(AMapLocation location) {
        Map map = new HashMap<>();
        long cur_timestamp = System.currentTimeMillis();
        String stringTimestamp = cur_timestamp + "";
        // The timestamp is sent in whole seconds: the 13-digit millisecond string keeps only its
        // first 10 digits, which drops the last three.
        stringTimestamp = stringTimestamp.substring(0, 10);
        map.put("longitude", "" + location.getLongitude());
        map.put("latitude", "" + location.getLatitude());
        map.put("timestamp", "" + stringTimestamp);
        compositeSubscription.add(SocialApi.getNearbyOffice(map).subscribe(new BaseSubscriber<NearByOffice>() {
            @Override
            public void onSuccess(NearByOffice nearByOffice) {
                handleNearByOffice(nearByOffice);
            }

            @Override
            public void onCheck(NearByOffice nearByOffice) {
                checkNearByOffice(nearByOffice);
            }

            @Override
            public void onFailed(Throwable t) {
                // A failed office lookup still loads the category tabs, just without the office
                // tab.
                ToastUtils.showToast(context, t.getMessage());
                loadHomeTabs();
            }

            private void checkNearByOffice(NearByOffice nearByOffice) {
                // On a refreshed-token reply the same request is repeated with the same location
                // and the base check is skipped. Any other reply goes through the base onCheck.
                if(nearByOffice!=null&&nearByOffice.getCode()==HttpResult.TOKEN_REFRESHED){
                    requestNearByOffice(location);
                    return;
                }
                super.onCheck(nearByOffice);
            }

            private void handleNearByOffice(NearByOffice nearByOffice) {
                // The office is stored before loadHomeTabs runs, so setupTabs, called after the
                // categories arrive, can put its tab first.
                TabHomeFragment.this.nearByOffice = nearByOffice;
                loadHomeTabs();
            }
        }));
    }

    private void setupTabs(HomeTabEntity categories) {
        // The cache is rewritten on every call, so each reload replaces the previous copy.
        SpUtils.putDefaultPreference(context,"hometab", JSON.toJSONString(categories));
        List<HomeTabEntity.DataBean> data = categories.getData();
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // Tab order is the office tab (second argument 12) if known, then 全部 (id 0, argument 11),
        // then the categories with index_show 1 in list order. tabTitles and fragments are
        // appended together, so index i refers to the same tab in both lists. Example: a known
        // office plus categories A (index_show 1) and B (index_show 0) gives three tabs: office,
        // 全部, A.
        if(nearByOffice!=null){
            tabTitles.add(nearByOffice.getName());
            fragments.add(new HomeTabNewsFragment(nearByOffice.getId(),12));
        }
        tabTitles.add("全部");
        fragments.add(new HomeTabNewsFragment(0,11));
        // With a null or empty category list, only the office and "全部" entries become tabs.
        if (categories.getData() != null && categories.getData().size() > 0) {
            for (int i = 0; i < categories.getData().size(); i++) {
                if (data != null) {
                    // A category whose index_show is anything but 1 gets neither a title nor a
                    // fragment.
                    if(categories.getData().get(i).getIndex_show()==1) {
                        tabTitles.add(categories.getData().get(i).getName());
                        fragments.add(new HomeTabNewsFragment(data.get(i).getId(),11));
                    }
                }
            }
        }
            for (int i = 0; i < tabTitles.size(); i++) {
                TabLayout.Tab tab = tablayout.newTab();
                tab.setText(tabTitles.get(i));
                tablayout.addTab(tab);
            }
            FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
            tablayout.setupWithViewPager(viewpager);
            viewpager.setAdapter(fragmentListPagerAdapter);
            // setupWithViewPager rebuilds the TabLayout's tabs from the pager adapter and replaces
            // those added above. The titles are therefore set again by index once the adapter is
            // in place.
            for (int i = 0; i < tablayout.getTabCount(); i++) {
                tablayout.getTabAt(i).setText(tabTitles.get(i));
            }
    }

    public static TabHomeFragment newInstance(){
        return new TabHomeFragment();
    }

    private void loadHomeTabs() {
        // The loader is hidden on success or failure. A token-refresh retry calls back into this
        // method and shows it again.
        loadinglayout.show();
        Map map = new HashMap<>();
        map.put("include","children");
        compositeSubscription.add(SocialApi.getCategories2(map).subscribe(new BaseSubscriber<HomeTabEntity>() {
            @Override
            public void onSuccess(HomeTabEntity categories) {
                handleHomeTabs(categories);
            }

            @Override
            public void onCheck(HomeTabEntity categories) {
                checkHomeTabs(categories);
            }

            @Override
            public void onFailed(Throwable t) {
                loadinglayout.hide();
                ToastUtils.showToast(context, t.getMessage());
            }

            private void checkHomeTabs(HomeTabEntity categories) {
                // A refreshed-token reply reissues the category request with the same parameters
                // instead of passing through the base check.
                if(categories!=null&&categories.getCode()==HttpResult.TOKEN_REFRESHED){
                    loadHomeTabs();
                    return;
                }
                super.onCheck(categories);
            }

            private void handleHomeTabs(HomeTabEntity categories) {
                loadinglayout.hide();
                TabHomeFragment.this.homeTabEntity = categories;
                // A null reply hides the loader but leaves the current tabs as they are.
                if(homeTabEntity!=null){
                    setupTabs(homeTabEntity);
                }
            }
        }));

    }


    @Override
    public void onViewInflated(View view) {
        super.onViewInflated(view);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        locationClient = new AMapLocationClient(context);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The options are set on locationOption before they go to the client. startLocation comes
        // last, so the listener and options are in place before any fix is requested.
        locationOption.setInterval(60000000);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class has inflated the layout. unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The client is stopped before the views are unbound, so no further fixes are requested
        // while tvCity loses its binding.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        unbinder.unbind();

    }

    @Override
    public void onLocationChanged(AMapLocation location) {

        if (location != null) {
            tvCity.setText(location.getCity());
            // The office is requested only while it is unknown and an encrypted token is stored.
            // With a fix but no token, or with an office already known, this path loads no tabs,
            // and they wait for a flag-3 event.
            if(nearByOffice==null&&!TextUtils.isEmpty(App.getApplication().getEncryptConfig("token"))){
                requestNearByOffice(location);
            }
        } else {
            // Without a fix the city reads 未知, and the tabs load with no office tab.
            tvCity.setText("未知");
            loadHomeTabs();
        }
    }

    @OnClick({R.id.iv_place, R.id.tv_search,R.id.ll_shop})
    public void onViewClicked(View view) {
        Intent intent;
        // Each of the three bound ids opens one screen. Any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_shop:
                intent = new Intent(context,ShopActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_place:
                intent = new Intent(context, PlaceListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_search:
                intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void update(MessageEvent messageEvent) {
        super.update(messageEvent);
        // Flag 3 reloads the categories and rebuilds the tabs with the current office, if there is
        // one.
        if(messageEvent.getFlag()==3){
            loadHomeTabs();
        }
    }
}
