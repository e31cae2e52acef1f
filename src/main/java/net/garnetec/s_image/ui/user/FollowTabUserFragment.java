/*
 * Lists the users followed by the account whose phone number is stored in the app config, page by
 * page, with pull-to-refresh and load-more. The refresh listener set in onViewInflated and the
 * first load in initListener both go through loadData, which picks the page number and sends the
 * request. A successful response goes to showUsers, which rebuilds the adapter on refresh or
 * appends on load-more. The page field is the shared state: load-more raises it before sending and
 * lowers it again on failure or before a token-refresh retry. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package net.garnetec.s_image.ui.user;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.FollowTabUserAda;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.FollowUserEntity;
import net.garnetec.s_image.net.BaseSubscriber;

public class FollowTabUserFragment extends BaseFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, which clears the bound
     * view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.cl_store)
    CoordinatorLayout clStore;
    private FollowTabUserAda adapter;
    /**
     * Number of the last page requested; starts at 1, is reset to 1 by a refresh and moves up by
     * one per load-more.
     */
    private int page = 1;
    /**
     * Every user received since the last refresh, in arrival order; handed to the adapter on
     * refresh and again after each appended page.
     */
    private List<FollowUserEntity.DataBean> userList = new ArrayList<>();

    private void showUsers(FollowUserEntity entity, boolean isLoadmore){

        // A null or empty page changes nothing: the list, the adapter and the page number stay as
        // they are.
        if (entity.getData() != null && entity.getData().size() > 0) {
            if (isLoadmore) {
                userList.addAll(entity.getData());
                // The whole accumulated list goes to the adapter, not only the new page; if no
                // adapter exists yet, the rows are kept in userList but not shown.
                if (userList != null && userList.size() > 0 && adapter != null) {
                    adapter.setNewData(userList);
                }
            } else {
                page = 1;
                userList.clear();
                userList.addAll(entity.getData());
                // A refresh builds a new adapter and layout manager each time rather than updating
                // the existing adapter.
                adapter = new FollowTabUserAda(R.layout.item_followuser, userList, context);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                recyclerview.setLayoutManager(manager);
                recyclerview.setAdapter(adapter);
            }
        }
    }

    /**
     * 获取关注的用户
     */
    private void loadData(boolean isLoadmore) {
        // Load-more asks for the page after the last one, and a refresh starts over at page 1;
        // with pages 1 and 2 shown, load-more sends page 3.
        if (isLoadmore) {
            page++;
        } else {
            page = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", App.getApplication().getConfig("phone"));
        map.put("page", page);
        compositeSubscription.add(ShopApi.getFollowUsers2(map).subscribe(new BaseSubscriber<FollowUserEntity>() {
            @Override
            public void onSuccess(FollowUserEntity entity) {
                // Both indicators are finished whichever action started the request, so the active
                // one stops.
                refresh.finishLoadMore(true);
                refresh.finishRefresh(true);
                if (entity != null) {
                    showUsers(entity,isLoadmore);
                }
            }

            @Override
            public void onCheck(FollowUserEntity e) {
                // After a token refresh the same request is sent again; load-more first steps page
                // back so loadData's increment lands on the same number, for example 3 to 2 and
                // back to 3.
                if (e != null && e.getCode() == HttpResult.TOKEN_REFRESHED) {
                    if (isLoadmore){

                        page--;
                    }
                    loadData(isLoadmore);
                } else {
                    super.onCheck(e);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                refresh.finishLoadMore(true);
                refresh.finishRefresh(true);
                // Undoes the increment so the next load-more asks for the same page again.
                if (isLoadmore){

                    page--;
                }
                ToastUtils.showToast(context, e.getMessage());
            }


        }));
    }

    @Override
    public void onViewInflated(View view) {
        super.onViewInflated(view);

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // The shared fragment_home_tab layout also holds a store section, which this tab hides
        // before the first load.
        clStore.setVisibility(View.GONE);
        loadData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= super.onCreateView(inflater, container, savedInstanceState);

        // Must run after super.onCreateView has inflated the view; before this the annotated
        // fields are null.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding allows only one unbind, and a second call
        // throws.
        unbinder.unbind();
    }
}
