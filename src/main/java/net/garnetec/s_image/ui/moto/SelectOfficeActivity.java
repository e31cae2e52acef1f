/*
 * Pages through the ClubePlaceEntity list from the server and returns the entry the user taps.
 * initData and pull-to-refresh load page 1, and load-more asks for the next page. Each response
 * goes through updateList, which either appends to or replaces the shared dataList. Tapping a row
 * sets a RESULT_OK result with that entry's avatar URL, id and name and finishes, so the caller
 * receives the choice as its activity result.
 */
package net.garnetec.s_image.ui.moto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.PlaceClubAda;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.entity.ClubePlaceEntity;
import net.garnetec.s_image.net.BaseSubscriber;

public class SelectOfficeActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private PlaceClubAda adapter;
    /**
     * The last page requested. loadData moves it before each request, and the failure and
     * token-refresh paths move it back.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    private List<ClubePlaceEntity.DataBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_office;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("选择俱乐部",getResources().getColor(R.color.colorBlack),getResources().getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh)
                , null);

    }

    @Override
    public void initListener() {
        super.initListener();
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(false);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadData(false);
    }

    private void updateList(ClubePlaceEntity entity, boolean loadMore) {
        // Appending needs an existing adapter. A load-more response that arrives before any
        // adapter is built falls through and replaces the list like a first page.
        if (loadMore && adapter != null) {
            dataList.addAll(entity.getData());
            adapter.setNewData(dataList);
        } else if (dataList != null) {
            dataList.clear();
            dataList.addAll(entity.getData());
            if (adapter != null) {
                // Refreshes the old adapter with the replaced contents. For an empty response this
                // is the only update, so the screen shows an empty list.
                adapter.notifyDataSetChanged();
            }
            if (dataList != null && dataList.size() > 0) {
                // For a non-empty response a new layout manager and adapter are built each time,
                // replacing the ones from earlier refreshes.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter = new PlaceClubAda(R.layout.item_placeclube, dataList, context);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        Intent intent = new Intent();
                        intent.putExtra("image_url", dataList.get(position).getDecoration().getAvatar());
                        // The id goes out as a String, so the caller must read it with
                        // getStringExtra.
                        intent.putExtra("id", "" + dataList.get(position).getId());
                        intent.putExtra("name", dataList.get(position).getName());
                        SelectOfficeActivity.this.setResult(Activity.RESULT_OK, intent);
                        SelectOfficeActivity.this.finish();
                    }
                });

            }
        }
    }

    private void loadData(boolean loadMore) {
        if (loadMore) {
            // For example, after pages 1 and 2 a load-more requests page 3, while a refresh always
            // restarts at 1.
            page += 1;
        } else {
            page = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("include", "decoration");
        map.put("sign", "club");
        map.put("page", page);
        compositeSubscription.add(ApiRequests.getClubPlaces(map)
                .subscribe(new BaseSubscriber<ClubePlaceEntity>() {
                    @Override
                    public void onSuccess(ClubePlaceEntity entity) {
                        if (entity != null) {
                            updateList(entity, loadMore);
                        }
                        // Both finish calls run whichever gesture started the load, so neither
                        // spinner is left running.
                        refresh.finishRefresh(true);
                        refresh.finishLoadMore(true);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Undoes the increment so the failed page is asked for again: page 3
                        // fails, page returns to 2, and the next load-more requests 3.
                        if (loadMore)
                            page -= 1;
                        refresh.finishRefresh(true);
                        refresh.finishLoadMore(true);
                        ToastUtils.showToast(context, e.getMessage());
                    }

                    @Override
                    public void onCheck(ClubePlaceEntity data) {
                        super.onCheck(data);
                        // When the server reports a refreshed token, the same request is repeated.
                        // For load-more, page 3 steps back to 2 and loadData advances it to 3
                        // again; a refresh simply requests page 1 again.
                        if (data != null && data.getCode() == HttpResult.TOKEN_REFRESHED) {
                            if (loadMore){
                                page -= 1;
                            }
                            loadData(loadMore);
                        }
                    }
                }));
    }

}
