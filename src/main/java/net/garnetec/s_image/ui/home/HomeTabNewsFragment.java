/*
 * Shows one of two screens, picked in onActivityCreated from pageType: with 11 it shows a
 * pull-to-refresh news feed, and with any other value it shows a store page with tabs. Feed pages
 * come from loadNews, and updateNewsList either builds a fresh adapter (first page) or appends to
 * newsList (load-more). A row's delete action opens a popup of exclusive reason boxes, and
 * submitting it removes the row and sends a report. Every request joins the CompositeSubscription
 * that onCreateView creates and onDestroyView cancels, and most subscribers repeat their request
 * when the result signals a refreshed token.
 */
package net.garnetec.s_image.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.NewsListAda;
import net.garnetec.s_image.adapter.ShopInfoPagerAdapter;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.api.SocialApi;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.PopupPositionUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.HomeTabListEntity;
import net.garnetec.s_image.entity.StoreDetailEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.ui.shop.ProductListActivity;
import net.garnetec.s_image.ui.shop.StoreDeviceFragment;
import net.garnetec.s_image.ui.shop.StoreIntroductionFragment;
import net.garnetec.s_image.ui.shop.StoreMapFragment;
import net.garnetec.s_image.ui.shop.StoreNewListFragment;
import net.garnetec.s_image.ui.shop.StoreShopListFragment;
import net.garnetec.s_image.widget.NoScrollViewPager;
import net.garnetec.s_image.widget.RoundedCornersTransform;


/**
 * Lint's ValidFragment check is silenced because categoryId and pageType arrive through a
 * two-argument constructor.
 */
@SuppressLint("ValidFragment")
public class HomeTabNewsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * 11 selects the news feed and any other value selects the store layout, as tested in
     * onActivityCreated.
     */
    private final int pageType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The popup now showing; showPopup replaces it on every open, and reportNews dismisses it
     * after a submit.
     */
    private PopupWindow popupWindow;
    private Context attachedContext;
    /**
     * These box fields are rebound each time createReasonView inflates a popup, so
     * onCheckedChanged always works on the newest popup's boxes.
     */
    private CheckBox reasonCheckBox1;
    private CheckBox reasonCheckBox2;
    private CheckBox reasonCheckBox3;
    private Button submitButton;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * 0 means no category: no category_id filter and no header row. A non-zero value also serves
     * as the store id in loadStore.
     */
    private int categoryId = 0;

    /**
     * Created in onCreateView and unsubscribed in onDestroyView, so every request added here is
     * cancelled with the view.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    @BindView(R.id.iv_signboard)
    ImageView ivSignboard;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_isplatform)
    ImageView ivIsplatform;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.cl_store)
    CoordinatorLayout clStore;

    public HomeTabNewsFragment(int categoryId,int pageType) {
        this.categoryId = categoryId;
        this.pageType = pageType;
    }

    private View rootView;
    private NewsListAda newsAdapter;
    /**
     * This 1-based page number is sent as "page". It is raised before a load-more request and
     * lowered again on failure or a token retry.
     */
    private int pageIndex = 1;
    private List<HomeTabListEntity.DataBean> newsList = new ArrayList<>();
    private StoreDetailEntity storeDetail;

    /**
     * Holds at most one reason code after each onCheckedChanged call: 2, 3 or 4 for the three
     * boxes, or 1 added on submit when none is checked.
     */
    private ArrayList<Integer> selectedReasons = new ArrayList<>();

    /**
     * Inflates the reason popup for one adapter position and routes box changes to
     * onCheckedChanged and the submit to reportNews.
     */
    private View createReasonView(final int position) {
        // Clearing here stops a choice made in an earlier popup from being sent with this one.
        selectedReasons.clear();
        View reasonView = LayoutInflater.from(attachedContext).inflate(R.layout.layout_pop_delete, null);
        reasonCheckBox1 = (CheckBox) reasonView.findViewById(R.id.cb_1);
        reasonCheckBox2 = (CheckBox) reasonView.findViewById(R.id.cb_2);
        reasonCheckBox3 = (CheckBox) reasonView.findViewById(R.id.cb_3);
        submitButton = (Button) reasonView.findViewById(R.id.btn_submit);
        reasonCheckBox1.setOnCheckedChangeListener(this);
        reasonCheckBox2.setOnCheckedChangeListener(this);
        reasonCheckBox3.setOnCheckedChangeListener(this);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default reason 1 guarantees reportNews's selectedReasons.get(0) finds an
                // element.
                if (selectedReasons.size() == 0) {
                    selectedReasons.add(1);
                }
                reportNews(position);
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "Click " + ((TextView) v).getText(), Toast.LENGTH_SHORT).show();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        };
        return reasonView;
    }

    /**
     * The popup is placed next to the tapped view and dims the host window to 0.4 alpha; the
     * dismiss listener puts it back to 1.0. attachedContext must be an Activity for these casts.
     */
    private void showPopup(View clickView,final int position) {
        View popupView = createReasonView(position);
        int popupWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Focusable, so it takes focus; together with the background drawable set below, a touch
        // outside the popup dismisses it.
        popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = (((Activity) attachedContext).getWindow().getAttributes());
                lp.alpha = 1.0f;
                ((Activity) attachedContext).getWindow().setAttributes(lp);
            }
        });
        final ColorDrawable dw = new ColorDrawable(attachedContext.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        //获取点击view的位置，以确定popupWindow弹出的位置
        int[] location = PopupPositionUtils.calculatePosition(clickView, popupView);
        // Moves the popup 20 px left of the computed spot; for example, a computed x of 300
        // becomes 280.
        location[0] = location[0] - 20;
        popupWindow.showAtLocation(clickView,
                Gravity.TOP | Gravity.START, location[0], location[1]);
        WindowManager.LayoutParams lp = (((Activity) attachedContext).getWindow().getAttributes());
        lp.alpha = 0.4f;
        ((Activity) attachedContext).getWindow().setAttributes(lp);
    }

    /**
     * Null or empty input is ignored. A load-more call appends to newsList and hands it to the
     * adapter. A first-page call resets pageIndex, adopts the given list and rebuilds the adapter,
     * the optional header and the delete listener.
     */
    private void updateNewsList(List<HomeTabListEntity.DataBean> newsList,boolean loadMore) {
        if (newsList != null && newsList.size() > 0) {
            if(loadMore){
                this.newsList.addAll(newsList);
                if (this.newsList != null && this.newsList.size() > 0 && newsAdapter!=null) {
                    newsAdapter.setNewData(this.newsList);
                }
            }else {
                pageIndex = 1;
                this.newsList.clear();
                this.newsList = newsList;
                newsAdapter = new NewsListAda(this.newsList, attachedContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(attachedContext);
                recyclerview.setLayoutManager(layoutManager);
                recyclerview.setAdapter(newsAdapter);
                // The header only appears with a category. It takes adapter position 0, so every
                // news row sits one position later than its newsList index.
                if (this.newsList != null && this.newsList.size() > 0 && categoryId != 0) {
                    View headerView = View.inflate(attachedContext, R.layout.layout_hometab_header, null);
                    newsAdapter.addHeaderView(headerView);
                    headerView.findViewById(R.id.tv_clube).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(attachedContext, OfficeListActivity.class);
                            // The id goes as a String to OfficeListActivity, but as an int to
                            // ProductListActivity below.
                            intent.putExtra("id", "" + categoryId);
                            intent.putExtra("flag", "club");
                            startActivity(intent);
                        }
                    });
                    headerView.findViewById(R.id.tv_place).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(attachedContext, OfficeListActivity.class);
                            intent.putExtra("id", "" + categoryId);
                            intent.putExtra("flag", "place");
                            startActivity(intent);
                        }
                    });
                    headerView.findViewById(R.id.tv_store).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(attachedContext, ProductListActivity.class);
                            intent.putExtra("id", categoryId);
                            startActivity(intent);
                        }
                    });
                }
                // A row's delete action opens the report popup for that row's adapter position.
                newsAdapter.setOnDeleteListener(new NewsListAda.OnDeleteListener() {
                    @Override
                    public void onDelete(int position, View view) {
                        showPopup(view, position);
                    }
                });
            }
            //监听点击事件
            // Reattached after every non-empty load, so a rebuilt adapter still routes clicks
            // here.
            if (newsAdapter != null) {
                newsAdapter.setOnItemClickListener(this);
            }
        }
    }

    /**
     * Keeps the detail for toggleFollow, builds the five store tabs and fills the header views; a
     * null detail leaves everything unchanged.
     */
    private void bindStore(StoreDetailEntity storeDetail){
        if (storeDetail != null) {
            this.storeDetail = storeDetail;
            List<Fragment> fragments = new ArrayList<>();
            StoreNewListFragment fragment0 = new StoreNewListFragment(storeDetail.getId());
            StoreShopListFragment fragment1 = new StoreShopListFragment(storeDetail.getId());
            StoreIntroductionFragment fragment2 = new StoreIntroductionFragment(storeDetail.getProfile());
            StoreDeviceFragment fragment3 = new StoreDeviceFragment(storeDetail.getId());
            StoreMapFragment fragment4 = new StoreMapFragment(storeDetail.getLatitude(), storeDetail.getLongitude(), storeDetail.getName());
            fragments.add(fragment0);
            fragments.add(fragment1);
            fragments.add(fragment2);
            fragments.add(fragment3);
            fragments.add(fragment4);
            // The child fragment manager is used because the tab pages live inside this fragment.
            ShopInfoPagerAdapter adapter = new ShopInfoPagerAdapter(getChildFragmentManager(), fragments);
            viewpager.setAdapter(adapter);
            tablayout.setupWithViewPager(viewpager);
            // The label text doubles as the follow state, because toggleFollow reads it back to
            // choose between follow and unfollow.
            tvFollow.setText(storeDetail.isIs_current_user_followed() ? "已关注" : "关注");
            tvName.setText(storeDetail.getName());
            Glide.with(attachedContext).load(storeDetail.getDecoration().getAvatar()).apply(new RequestOptions()
                    .error(attachedContext.getResources().getDrawable(R.mipmap.ic_defult)).transform(new RoundedCornersTransform(attachedContext, 3)))
                    .into(ivLogo);
            Glide.with(attachedContext).load(storeDetail.getDecoration().getSignboard_mobile_url()).apply(new RequestOptions()
                    .error(attachedContext.getResources().getDrawable(R.mipmap.ic_defult))).into(ivSignboard);
            // The badge is only ever made visible here; hiding it is left to the layout's initial
            // state.
            if (storeDetail.isIs_platform_office()) {
                ivIsplatform.setVisibility(View.VISIBLE);
            }
            tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFollow();
                }
            });
        }

    }

    /**
     * Worked example: with pages 1 and 2 loaded, pageIndex is 2 and load-more asks for page 3. If
     * that fails, pageIndex drops back to 2, so the next load-more asks for page 3 again.
     */
    private void loadNews(final boolean loadMore) {
        if (loadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        Map<String, Object> query = new HashMap<>();
        query.put("token", App.getApplication().getEncryptConfig("token"));
        if (categoryId != 0) {
            query.put("category_id", categoryId);
        }
        query.put("per_page", 20);
        query.put("page", pageIndex);
        // Asks the server to embed each item's office decoration and user in the response.
        query.put("include", "office.decoration,user");
        subscriptions.add(
                SocialApi.getHomeNewsList(query)
                        .subscribe(new BaseSubscriber<HomeTabListEntity>() {
                            @Override
                            public void onSuccess(HomeTabListEntity result) {
                                // Both indicators are finished, because either a pull or a
                                // load-more may have started this request.
                                refresh.finishLoadMore(true);
                                refresh.finishRefresh(true);
                                // An empty page leaves the list as it is, and pageIndex keeps its
                                // raised value.
                                if (result.getData() != null && result.getData().size() > 0) {
                                    updateNewsList(result.getData(),loadMore);
                                }
                            }

                            @Override
                            public void onCheck(HomeTabListEntity result) {
                                // Code 21: request the same page again
                                if (result != null && result.getCode() == HttpResult.TOKEN_REFRESHED) {
                                    // The retried call raises pageIndex again, so lowering it
                                    // first makes the retry ask for the same page.
                                    if(loadMore){
                                        pageIndex--;
                                    }
                                    loadNews(loadMore);
                                } else {
                                    super.onCheck(result);
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                ToastUtils.showToast(attachedContext, e.getMessage());
                                refresh.finishRefresh(true);
                                refresh.finishLoadMore(true);
                                if(loadMore){
                                    pageIndex--;
                                }
                            }

                        })
        );
    }

    /**
     * Removes the row and shows the success toast before the request is sent, so the toast does
     * not wait for the server's answer.
     */
    private void reportNews(final int position) {
        Map<String, Object> query = new HashMap<>();
        query.put("type", selectedReasons.get(0));
        // The id is read before the row goes, and with a category the header shifts rows by one.
        String newsId = "" + newsList.get(categoryId == 0 ? position : position - 1).getId();
        if(categoryId == 0){
            newsAdapter.remove(position);
        }else{
            // With a header, position 0 is the header and nothing is removed. For example, with
            // categoryId 5 and position 3, the id comes from newsList index 2 and remove(2) is
            // called.
            if(position > 0){
                newsAdapter.remove(position-1);
            }
        }
        popupWindow.dismiss();
        ToastUtils.showToast(attachedContext, "举报成功");
        sendReport(newsId, query);
    }

    /**
     * Sends one report for newsId; a retry sends the same id and reason.
     */
    private void sendReport(final String newsId, final Map<String, Object> query) {
        subscriptions.add(
                SocialApi.reportContent(newsId, query)
                        .subscribe(new BaseSubscriber<String>() {
                            @Override
                            public void onSuccess(String result) {

                            }

                            @Override
                            public void onCheck(String result) {
                                // A result mentioning "token" sends the same report again.
                                if (result != null && result.contains("token")) {
                                    sendReport(newsId, query);
                                } else {
                                    super.onCheck(result);
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                            }

                        })
        );
    }

    /**
     * categoryId is used as the store id. The decoration is included because bindStore reads
     * getDecoration() for the logo and signboard.
     */
    private void loadStore() {
        Map<String,Object> query = new HashMap<>();
        query.put("include", "decoration");
        subscriptions.add(
                ShopApi.getStoreDetail("" + categoryId,query)
                        .subscribe(new BaseSubscriber<StoreDetailEntity>() {
                            @Override
                            public void onSuccess(StoreDetailEntity storeDetailEntity) {
                                if (storeDetailEntity != null) {
                                     bindStore(storeDetailEntity);
                                }
                            }

                            @Override
                            public void onCheck(StoreDetailEntity result) {
                                // On a refreshed-token code the same store request is issued
                                // again.
                                if(result != null && result.getCode() == HttpResult.TOKEN_REFRESHED){
                                    loadStore();
                                }else {
                                    super.onCheck(result);
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                ToastUtils.showToast(attachedContext, e.getMessage());
                            }

                        })
        );
    }

    /**
     * Chooses follow or unfollow from the current label text, and each success flips that label. A
     * token retry calls this method again; the label has not changed yet, so the same request is
     * sent.
     */
    private void toggleFollow(){
        if(storeDetail != null){
            rx.Observable<String> request;
            BaseSubscriber<String> callback;
            if(tvFollow.getText().toString().equals("关注")){
                request = SocialApi.followOffice(""+storeDetail.getId());
                callback = new BaseSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        tvFollow.setText("已关注");
                    }

                    @Override
                    public void onCheck(String result) {
                        if(!TextUtils.isEmpty(result) && result.contains("token")){
                            toggleFollow();
                        }else {
                            super.onCheck(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(attachedContext, e.getMessage());
                    }
                };

            }else{
                request = SocialApi.unfollowOffice(""+storeDetail.getId());
                callback = new BaseSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        tvFollow.setText("关注");
                    }

                    @Override
                    public void onCheck(String result) {
                        if(!TextUtils.isEmpty(result) && result.contains("token")){
                            toggleFollow();
                        }else {
                            super.onCheck(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(attachedContext, e.getMessage());
                    }
                };
            }
            // Whichever request was chosen is added to subscriptions, so it is cancelled in
            // onDestroyView.
            subscriptions.add(request.subscribe(callback));
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the bound views and subscriptions already exist.
        if(pageType == 11) {
            clStore.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            setupRefresh();
        }else {
            clStore.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
            loadStore();
        }
    }

    /**
     * Loads the first page at once; a pull reloads page 1 and load-more asks for the next page.
     */
    public void setupRefresh() {
        loadNews(false);
        refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNews(false);
            }
        });
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNews(true);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for inflating, for Glide, for building intents and for the Activity casts in
        // showPopup.
        attachedContext = context;
    }

    /**
     * Keeps the three boxes exclusive. Unchecking the others triggers nested calls that clear the
     * list, but the outer add runs after them, so exactly one code remains.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        selectedReasons.clear();
        switch (buttonView.getId()) {
            case R.id.cb_1:
                if (isChecked) {
                    reasonCheckBox2.setChecked(false);
                    reasonCheckBox3.setChecked(false);
                    selectedReasons.add(2);
                } else {
                    // Boxing the value makes this call remove(Object), which drops the value 2
                    // instead of the element at index 2.
                    selectedReasons.remove(new Integer(2));
                }
                break;
            case R.id.cb_2:
                if (isChecked) {
                    reasonCheckBox1.setChecked(false);
                    reasonCheckBox3.setChecked(false);
                    selectedReasons.add(3);
                } else {
                    selectedReasons.remove(new Integer(3));
                }
                break;
            case R.id.cb_3:
                if (isChecked) {
                    reasonCheckBox2.setChecked(false);
                    reasonCheckBox1.setChecked(false);
                    selectedReasons.add(4);
                } else {
                    selectedReasons.remove(new Integer(4));
                }
                break;
            default:
                break;
        }
        // The button text changes with whether a reason is picked.
        submitButton.setText(selectedReasons.size() > 0 ? "确定" : "不感兴趣");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        // Made before any request, since onActivityCreated, where loading starts, runs after this
        // method.
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        ButterKnife.bind(this,rootView);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // After unsubscribe the composite cannot be reused; the next onCreateView makes a new one.
        subscriptions.unsubscribe();
        super.onDestroyView();
    }

    /**
     * The row's view type picks the screen: 0 opens the video detail, 1 to 3 open the article
     * detail, and any other type is ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int itemViewType = -1;
        // With a category set, the header occupies the first adapter position
        if(categoryId == 0){
            itemViewType = adapter.getItemViewType(position);
        }else {
            itemViewType = adapter.getItemViewType(position + 1);
        }
        // newsList is indexed by position directly, while the view type was read at position + 1
        // when there is a header. For example, with a category and position 2, the type comes from
        // position 3 and the id from newsList index 2.
        String newsId = "" + newsList.get(position).getId();
        Intent intent;
        switch (itemViewType) {
            case 0:
                 intent = new Intent(attachedContext, NewsVideoDetailActivity.class);
                 break;
            case 1:
                intent = new Intent(attachedContext, NewsDetailActivity.class);
                break;
            case 2:
                intent = new Intent(attachedContext, NewsDetailActivity.class);
                break;
            case 3:
                intent = new Intent(attachedContext, NewsDetailActivity.class);
                break;
            default:
                return;
        }
        intent.putExtra("id", newsId);
        startActivity(intent);
    }

}
