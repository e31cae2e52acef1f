/*
 * Lists followed shops page by page inside a pull-to-refresh layout. A refresh requests page 1 and
 * rebuilds the adapter; load-more asks for the next page and appends to dataList, which the
 * adapter shares. pageIndex is the page last requested. It is moved back when a load-more fails or
 * must be retried after a token refresh, so the next attempt asks for the same page. The first
 * load runs from initListener, which also hides clStore.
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
import net.garnetec.s_image.adapter.FollowTabOfficeAda;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.entity.FollowOfficeEntity;
import net.garnetec.s_image.net.BaseSubscriber;

/**
 * 关注-店铺
 */
public class FollowTabStoreFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.cl_store)
    CoordinatorLayout clStore;
    /**
     * Only a refresh result with items creates this. Load-more items that arrive before that still
     * go into dataList but are not shown.
     */
    private FollowTabOfficeAda adapter;
    // 分页
    private int pageIndex = 1;
    // 数据源
    private List<FollowOfficeEntity.DataBean> dataList = new ArrayList<>();

    /**
     * A null or empty page changes nothing on screen, while pageIndex keeps the page just
     * requested.
     */
    private void showList(FollowOfficeEntity data, boolean isLoadMore) {
        if (data.getData() != null && data.getData().size() > 0) {
            if (isLoadMore) {
                dataList.addAll(data.getData());
                if (dataList != null && dataList.size() >0)
                    if (adapter != null)
                        adapter.setNewData(dataList);
            } else {
                // The list is cleared and refilled in place, and each refresh sets a new adapter
                // and layout manager on the RecyclerView.
                pageIndex = 1;
                dataList.clear();
                dataList.addAll(data.getData());
                adapter = new FollowTabOfficeAda(R.layout.item_followuser, dataList, context);
                recyclerview.setLayoutManager(new LinearLayoutManager(context));
                recyclerview.setAdapter(adapter);
            }
        }
    }

    private void loadPage(final boolean isLoadMore) {
        // For example, after pages 1 and 2, load-more sets pageIndex to 3, and a refresh always
        // goes back to 1.
        if (isLoadMore)
            pageIndex++;
        else
            pageIndex = 1;

        Map<String, Object> params = new HashMap<>();
        params.put("include", "decoration");
        params.put("page", pageIndex);
        compositeSubscription.add(ShopApi.getFollowOffice2(params)
                .subscribe(new BaseSubscriber<FollowOfficeEntity>() {

                    protected void checkFollowResult(FollowOfficeEntity o) {
                        // The decrement cancels the increment that loadPage makes again on retry,
                        // so the same page is fetched. A refresh retry just asks for page 1 again.
                        if (o != null && o.getCode() == HttpResult.TOKEN_REFRESHED) {
                            if (isLoadMore)
                                pageIndex--;
                            loadPage(isLoadMore);
                        } else
                            super.onCheck(o);
                    }

                    public void onFollowLoaded(FollowOfficeEntity data) {
                        // Both finish calls run in either mode, so neither the header nor the
                        // footer is left spinning.
                        refresh.finishLoadMore(true);
                        refresh.finishRefresh(true);
                        if (data != null)
                            showList(data, isLoadMore);
                    }

                    @Override
                    public void onCheck(FollowOfficeEntity followOfficeEntity) {
                        checkFollowResult(followOfficeEntity);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        refresh.finishLoadMore(true);
                        refresh.finishRefresh(true);
                        // A failed load-more rolls pageIndex back, for example from 3 to 2, so the
                        // next pull asks for page 3 again.
                        if (isLoadMore)
                            pageIndex--;
                        ToastUtils.showToast(context, e.getMessage());
                    }

                    @Override
                    public void onSuccess(FollowOfficeEntity followOfficeEntity) {
                        onFollowLoaded(followOfficeEntity);
                    }
                }));
    }

    @Override
    public void onViewInflated(View view) {
        super.onViewInflated(view);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPage(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(false);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        clStore.setVisibility(View.GONE);
        // 加载数据
        loadPage(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // onDestroyView releases the returned Unbinder, which nulls the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
