/*
 * Paged list of clubs or places with pull-to-refresh and load-more. A subclass can change the
 * title, the filter and the row adapter through three hooks, called during setup and on each load.
 * Refresh and the first load reset to page 1 and replace the list; load-more asks for the next
 * page and appends it. The adapter holds the shared dataList, and a row click opens
 * StoreDetailActivity with that row's id.
 */
package net.garnetec.s_image.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.PlaceListAda;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.entity.ClubePlaceEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.ui.shop.StoreDetailActivity;
import net.garnetec.s_image.util.ToastUtils;

/**
 * 场馆列表: paged list of the places (offices with sign "place"); a row opens the place's page.
 */
public class PlaceListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refresh;

    protected BaseQuickAdapter<ClubePlaceEntity.DataBean, ?> adapter;
    /**
     * Shared with the adapter and the click handler, so row positions index this list.
     */
    protected final List<ClubePlaceEntity.DataBean> dataList = new ArrayList<>();
    /**
     * The last page asked for; load-more adds one before sending, and refresh sets it to 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_office;
    }

    protected String title() {
        return "场馆";
    }

    /** The list's filter: the places of every category. */
    protected void putParams(Map<String, Object> map) {
        map.put("sign", "place");
    }

    protected BaseQuickAdapter<ClubePlaceEntity.DataBean, ?> createAdapter() {
        return new PlaceListAda(R.layout.item_placeclube, dataList, context);
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon(title(), getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.colorBlack),
                getResources().getDrawable(R.mipmap.ic_left_gray), null);
        recyclerView = findViewById(R.id.recyclerView);
        refresh = findViewById(R.id.refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                Intent intent = new Intent(context, StoreDetailActivity.class);
                intent.putExtra("id", dataList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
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
    public void initData() {
        super.initData();
        loadData(false);
    }

    /**
     * loadMore decides the page and, in the reply, whether the list is replaced or appended; the
     * subscriber captures the flag.
     */
    private void loadData(boolean loadMore) {
        page = loadMore ? page + 1 : 1;
        Map<String, Object> map = new HashMap<>();
        // include and page go in first, then putParams, so a subclass key of the same name would
        // replace them.
        map.put("include", "decoration");
        map.put("page", page);
        putParams(map);
        compositeSubscription.add(ApiRequests.getClubPlaces(map).subscribe(new BaseSubscriber<ClubePlaceEntity>() {
            @Override
            public void onSuccess(ClubePlaceEntity entity) {
                refresh.finishRefresh(true);
                refresh.finishLoadMore(true);
                // Only a refresh clears the list; a load-more keeps the earlier pages and appends.
                if (!loadMore) {
                    dataList.clear();
                }
                if (entity != null && entity.getData() != null) {
                    dataList.addAll(entity.getData());
                }
                // Passes the same list back to the adapter so that it redraws all rows.
                adapter.setNewData(dataList);
            }

            @Override
            public void onCheck(ClubePlaceEntity entity) {
                if (entity != null && entity.getCode() == HttpResult.TOKEN_REFRESHED) {
                    // Undoes the increment that the retry will repeat: on a load-more of page 3,
                    // page drops to 2 and loadData(true) asks for 3 again; a refresh simply asks
                    // for page 1 again.
                    page = loadMore ? page - 1 : page;
                    loadData(loadMore);
                    return;
                }
                super.onCheck(entity);
            }

            @Override
            public void onFailed(Throwable e) {
                // Both finish calls run, whichever action started the load.
                refresh.finishRefresh(true);
                refresh.finishLoadMore(true);
                if (loadMore) {
                    // A failed load-more steps back: after page 3 fails, page is 2, and the next
                    // load-more asks for 3 again.
                    page--;
                }
                ToastUtils.showToast(context, e.getMessage());
            }
        }));
    }
}
