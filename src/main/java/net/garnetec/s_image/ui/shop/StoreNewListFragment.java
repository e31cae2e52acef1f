/*
 * Loads one store's news through ShopApi.getStoreDetail and lists it in a vertical RecyclerView;
 * tapping a row opens a detail screen. initParams reads the store id from the arguments, and
 * initListener turns off change animations and requests page 1. The subscriber routes onCheck
 * through onRetryAfterLogin, which repeats the request after a token refresh, and routes onSuccess
 * through onDataLoaded into showNews. newsList holds the rows last shown, and onItemClick reads
 * ids from it by adapter position.
 */
package net.garnetec.s_image.ui.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.NewsListAda;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.entity.HomeTabListEntity;
import net.garnetec.s_image.entity.StoreDetailEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.ui.home.NewsDetailActivity;
import net.garnetec.s_image.ui.home.NewsVideoDetailActivity;

/*
 * 文件名：店铺新闻列表页
 * */
@SuppressLint("ValidFragment")
public class StoreNewListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Page number sent with each request: loadNews sets it to 1 for a fresh load or advances it
     * for a load-more, and onFailed steps it back.
     */
    private int page = 1;
    /**
     * This is the same list instance handed to the adapter, so an adapter position indexes it
     * directly in onItemClick.
     */
    private List<HomeTabListEntity.DataBean> newsList;
    /**
     * Stays 0 when no arguments are set, since an int field defaults to 0.
     */
    private int storeId;

    public StoreNewListFragment() {
    }

    /*构造方法*/
    public StoreNewListFragment(int storeId) {
        Bundle args = new Bundle();
        args.putInt("storeId", storeId);
        setArguments(args);
    }

    @Override
    public void initParams() {
        super.initParams();
        // Without arguments, storeId keeps its default of 0 and the request still goes out with
        // "0".
        if (getArguments() != null) {
            this.storeId = getArguments().getInt("storeId");
        }
    }

    /*显示数据*/
    private void showNews(StoreDetailEntity storeDetailEntity, boolean isLoadMore) {
        // A null entity, a missing news block or an empty data list leaves the current rows
        // untouched; isLoadMore is not read, so every non-empty response replaces the rows.
        if (storeDetailEntity != null && storeDetailEntity.getNews() != null
                && storeDetailEntity.getNews().getData() != null
                && storeDetailEntity.getNews().getData().size() > 0) {
            newsList = storeDetailEntity.getNews().getData();
            // Each non-empty response installs a new adapter and layout manager and registers this
            // fragment as the click listener.
            NewsListAda adapter = new NewsListAda(newsList, context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
    }

    /*加载新闻数据*/
    private void loadNews(boolean isLoadMore) {
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        Map<String, Object> params = new HashMap<>();
        // Asks the store detail endpoint to include news and decoration data, with the page number
        // as a parameter; the id is sent as a string.
        params.put("include", "news,decoration");
        params.put("page", page);
        compositeSubscription.add(ShopApi.getStoreDetail(storeId + "", params).subscribe(new BaseSubscriber() {
            //返回码为21时重新请求
            public void onRetryAfterLogin(StoreDetailEntity storeDetailEntity) {
                // On a token refresh, the same request goes out again through loadNews, which sets
                // page anew from the flag; any other code falls to BaseSubscriber's own check.
                if (storeDetailEntity != null && storeDetailEntity.getCode() == HttpResult.TOKEN_REFRESHED) {
                    loadNews(isLoadMore);
                } else {
                    super.onCheck(storeDetailEntity);
                }
            }

            public void onDataLoaded(StoreDetailEntity storeDetailEntity) {
                if (storeDetailEntity != null) {
                    showNews(storeDetailEntity, isLoadMore);
                }
            }

            @Override
            public void onCheck(Object o) {
                onRetryAfterLogin((StoreDetailEntity) o);
            }

            @Override
            public void onFailed(Throwable e) {
                // Only a load-more advanced the page, so only a load-more steps it back; a fresh
                // load stays on page 1. The toast shows the throwable's message.
                if (isLoadMore) {
                    page--;
                }
                ToastUtils.showToast(context, e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                onDataLoaded((StoreDetailEntity) o);
            }
        }));
    }

    @Override
    public void initListener() {
        super.initListener();
        //解决刷新闪烁
        RecyclerView.ItemAnimator itemAni = recyclerView.getItemAnimator();
        // Only SimpleItemAnimator has the change-animation switch, so any other animator is left
        // as it is.
        if (itemAni instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAni).setSupportsChangeAnimations(false);
        }
        loadNews(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_storenewlist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release the bound RecyclerView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets recyclerView to null, so nothing may use it after the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's view type picks the screen: 0 opens the video detail, 1 to 3 open the
        // article detail, and any other type returns without starting anything.
        int itemType = adapter.getItemViewType(position);
        // The id travels as a String extra, built by concatenating the entity id with "".
        String id = newsList.get(position).getId() + "";
        Intent intent;
        switch (itemType) {
            case 0:
                intent = new Intent(context, NewsVideoDetailActivity.class);
                break;
            case 1:
                intent = new Intent(context, NewsDetailActivity.class);
                break;
            case 2:
                intent = new Intent(context, NewsDetailActivity.class);
                break;
            case 3:
                intent = new Intent(context, NewsDetailActivity.class);
                break;
            default:
                return;
        }
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
