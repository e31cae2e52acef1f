/*
 * Shows the categories returned by the categories endpoint as tabs, one TabClubFragment per
 * category that has records available. initData starts loadTabs, which shows the loading layout
 * and requests the categories with their children. On success, setupTabs caches the whole response
 * as JSON under the "hometab" preference, filters the categories and links the tab strip to the
 * pager. A token-refresh response sends the same request again.
 */
package net.garnetec.s_image.ui.user;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.FragmentListPagerAdapter;
import net.garnetec.s_image.api.SocialApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.SpUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.entity.HomeTabEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.LoadingLayout;

public class JoinClubActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Filled in parallel by setupTabs, so the fragment at index i belongs to the title at index i.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    private HomeTabEntity homeTab;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    private void loadTabs() {
        loadinglayout.show();

        Map<String, String> map = new HashMap<>();
        // Asks the server to include each category's child categories in the response.
        map.put("include", "children");
        compositeSubscription.add(SocialApi.getCategories2(map).subscribe(new BaseSubscriber<HomeTabEntity>() {
            @Override
            public void onSuccess(HomeTabEntity homeTabEntity) {
                loadinglayout.hide();
                homeTab = homeTabEntity;
                if (homeTab != null) {
                    setupTabs(homeTab);
                }
            }

            @Override
            public void onCheck(HomeTabEntity e) {
                if (e != null && e.getCode() == HttpResult.TOKEN_REFRESHED) {
                    // The loading layout stays shown while the repeated request runs.
                    loadTabs();
                } else {
                    super.onCheck(e);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                loadinglayout.hide();
                ToastUtils.showToast(context, e.getMessage());
            }
        }));
    }

    private void setupTabs(HomeTabEntity entity) {
        // Stored before filtering, so the cached copy keeps the categories that get no tab.
        SpUtils.putDefaultPreference(context, "hometab", JSON.toJSONString(entity));
        List<HomeTabEntity.DataBean> list = entity.getData();
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Null or empty data leaves the tab strip and pager untouched, though the cache and the
        // two empty lists are still written.
        if (entity.getData() != null && entity.getData().size() > 0) {
            for (int i = 0; i < entity.getData().size(); i++) {
                if (list != null) {

                    // Only categories flagged as having records get a tab; with three categories
                    // where only the second is unflagged, the result is two tabs, the first and
                    // the third.
                    if (entity.getData().get(i).isRecord_available()) {
                    titles.add(entity.getData().get(i).getName());
                    fragments.add(new TabClubFragment(list.get(i).getId()));
                }
                }
            }

            for (int i = 0; i < titles.size(); i++) {
                TabLayout.Tab tab = tablayout.newTab();
                tab.setText(titles.get(i));
                tablayout.addTab(tab);
            }

            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
            // Once the adapter is set, the linked tab strip takes its tabs from the adapter's
            // pages.
            tablayout.setupWithViewPager(viewpager);
            viewpager.setAdapter(adapter);
            // Rewrites each tab's text from titles once the adapter is attached, so tab i is
            // labelled with category i.
            for (int i = 0; i < tablayout.getTabCount(); i++) {
                tablayout.getTabAt(i).setText(titles.get(i));
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("选择俱乐部", getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh), null);
    }

    @Override
    public void initListener() {
        super.initListener();
        String hometab = (String) SpUtils.getDefaultPreference(context, "hometab", "");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_club;
    }

    @Override
    public void initData() {
        super.initData();
        loadTabs();
    }
}
