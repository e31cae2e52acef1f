/*
 * Shows the trash-can videos returned by ApiRequests in a two-column grid and lets the user select
 * some to restore or delete permanently. loadDustbinList fetches the list with the stored token,
 * resets the selection and rebuilds the adapter through setupAdapter. selectedList is shared with
 * DustListAda; taps, select-all and deselect-all all change it. Delete and restore send the
 * selected ids and, on success, load the list again, which also clears the selection.
 */
package net.garnetec.s_image.ui.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.DustListAda;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.DustbinEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.LoadingLayout;

/**
 * 垃圾箱页面
 */
public class DustbinActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_tool_tight)
    TextView tvToolTight;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_recover)
    TextView tvRecover;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_data)
    LinearLayout llData;

    private DustListAda dustAdapter;

    /**
     * Replaced by each successful response; onFailed instead empties it in place.
     */
    private List<DustbinEntity> dustbinList;
    /**
     * Holds references to entities of dustbinList, so the tap handler's remove matches the same
     * objects. It is only ever cleared, never reassigned, so the reference each adapter receives
     * stays valid.
     */
    private ArrayList<DustbinEntity> selectedList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dustbin;
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithText("垃圾箱", getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorWhite),
                getResources().getDrawable(R.mipmap.ic_left_wh), "全选",
                getResources().getColor(R.color.colorWhite)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label doubles as state. While it reads "全选" a tap selects all and switches
                // the label to "取消"; otherwise the tap deselects and switches it back. The label
                // flips even when the list is empty and nothing is selected.
                if (tvToolTight.getText().toString().equals("全选")) {
                    tvToolTight.setText("取消");
                    selectAll();
                } else {
                    tvToolTight.setText("全选");
                    deselectAll();
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // With change animations off, a rebind after a selection change redraws cells in place
        // instead of cross-fading them.
        RecyclerView.ItemAnimator itemAnimator = recyclerview.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Pull-to-refresh reloads the list, which also resets the label and the selection.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDustbinList();
            }
        });
        // There is no paging, so a load-more gesture is closed straight away without a request.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh.finishLoadMore();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The loading overlay stays up until the response reaches applyList or onFailed, both of
        // which hide it.
        loadinglayout.show();
        loadDustbinList();
    }

    private void loadDustbinList() {
        // The label and selection are reset before the request so that no selection carries over
        // into the fresh list.
        tvToolTight.setText("全选");
        selectedList.clear();
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(ApiRequests.getTrashCanList(params)
                .subscribe(new BaseSubscriber<List<DustbinEntity>>() {
                    @Override
                    public void onCheck(List<DustbinEntity> bean) {
                        checkList(bean);
                    }

                    // A null list is not handed to super.onCheck, and the request is sent again
                    // instead. An empty list is passed on so that the empty view is shown.
                    private void checkList(List<DustbinEntity> bean) {
                        if (bean == null) {
                            // This repeats for every null response, with no limit on the number of
                            // retries.
                            loadDustbinList();
                            return;
                        }
                        super.onCheck(bean);
                    }

                    @Override
                    public void onSuccess(List<DustbinEntity> bean) {
                        applyList(bean);
                    }

                    private void applyList(List<DustbinEntity> bean) {
                        dustbinList = bean;
                        loadinglayout.hide();
                        refresh.finishRefresh(true);
                        // A null or empty list shows tvEmpty and hides llData, but keeps the old
                        // adapter.
                        if ((dustbinList != null) && dustbinList.size() > 0) {
                            tvEmpty.setVisibility(View.INVISIBLE);
                            llData.setVisibility(View.VISIBLE);
                            setupAdapter();
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                            llData.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        loadinglayout.hide();
                        refresh.finishRefresh(true);
                        // Clearing in place also empties the list the current adapter holds, and
                        // the rebuild then shows an empty grid; tvEmpty is not shown on this path.
                        if (dustbinList != null) {
                            dustbinList.clear();
                            setupAdapter();
                        }
                        ToastUtils.showToast(context, t.getMessage());
                    }
                }));
    }

    private void setupAdapter() {
        // Each call builds a new adapter over the current dustbinList and the shared selectedList,
        // so the click listener has to be attached again to each one.
        dustAdapter = new DustListAda(R.layout.item_dust, dustbinList, selectedList, this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(dustAdapter);
        dustAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.error("点击了" + position);
                // A tap flips the checkmark on the view and the entity in selectedList, from
                // which the adapter shows the mark again when it binds the cell anew.
                View rl_ischecked = adapter.getViewByPosition(recyclerview, position, R.id.rl_ischecked);
                if (rl_ischecked.getVisibility() == View.VISIBLE) {
                    rl_ischecked.setVisibility(View.GONE);
                    selectedList.remove(dustbinList.get(position));
                } else {
                    rl_ischecked.setVisibility(View.VISIBLE);
                    selectedList.add(dustbinList.get(position));
                }
            }
        });
    }

    private void selectAll() {
        // Without a loaded list there is nothing to select, so the selection stays as it is.
        if ((dustbinList == null) || dustbinList.size() <= 0) {
            return;
        }
        selectedList.clear();
        selectedList.addAll(dustbinList);
        // notifyDataSetChanged rebinds every cell, so each one now shows its mark from the full
        // selection.
        dustAdapter.notifyDataSetChanged();
    }

    private void deselectAll() {
        if ((dustbinList == null) || dustbinList.size() <= 0) {
            return;
        }
        selectedList.clear();
        // Rebuilding the adapter binds every checkmark again from the emptied selection.
        setupAdapter();
    }

    /**
     * Joins the selected ids in Arrays.toString form: ids 3 and 7 give "[3, 7]", and an empty
     * selection gives "[]".
     */
    private String getSelectedIds() {
        String[] ids = new String[selectedList.size()];
        for (int i = 0; i < selectedList.size(); i++) {
            ids[i] = selectedList.get(i).getId() + "";
        }
        return Arrays.toString(ids);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_delete, R.id.tv_recover})
    public void onViewClicked(View view) {
        // Both buttons build the same id string once; an empty selection still sends a request
        // with "[]".
        String ids = getSelectedIds();
        Logger.info("选中了:" + ids);
        switch (view.getId()) {
            case R.id.tv_delete:
                deleteVideos(ids);
                break;
            case R.id.tv_recover:
                recoverVideos(ids);
                break;
            default:
                break;
        }
    }

    /**
     * Restores the videos whose ids are in videoId and reloads the list on success. The loading
     * overlay shown here is hidden either by that reload or by onFailed.
     */
    private void recoverVideos(final String videoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getApplication().getEncryptConfig("token"));
        params.put("video_id", videoId);
        loadinglayout.show();
        compositeSubscription.add(
                ApiRequests.restoreVideo2(params)
                        .subscribe(new BaseSubscriber<String>() {
                            @Override
                            public void onCheck(String bean) {
                                retryIfTokenInvalid(bean);
                            }

                            private void retryIfTokenInvalid(String bean) {
                                // A non-empty response containing "token" calls recoverVideos
                                // again with the same ids and skips super.onCheck. Each retry
                                // shows the overlay again, and there is no retry limit.
                                if (!TextUtils.isEmpty(bean) && (bean.contains("token"))) {
                                    recoverVideos(videoId);
                                    return;
                                }
                                super.onCheck(bean);
                            }

                            @Override
                            public void onSuccess(String bean) {
                                reloadList(bean);
                            }

                            private void reloadList(String bean) {
                                // The response text is ignored; the reload clears the selection
                                // and hides the overlay once the list arrives.
                                loadDustbinList();
                            }

                            @Override
                            public void onFailed(Throwable t) {
                                loadinglayout.hide();
                                ToastUtils.showToast(context, t.getMessage());
                            }
                        })
        );
    }

    /**
     * Follows the same flow as recoverVideos but calls deleteVideoPermanently, including the
     * "token" retry and the reload on success.
     */
    private void deleteVideos(final String videoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getApplication().getEncryptConfig("token"));
        params.put("video_id", videoId);
        loadinglayout.show();
        compositeSubscription.add(
                ApiRequests.deleteVideoPermanently(params)
                        .subscribe(new BaseSubscriber<String>() {
                            @Override
                            public void onCheck(String bean) {
                                retryIfTokenInvalid(bean);
                            }

                            private void retryIfTokenInvalid(String bean) {
                                if (!TextUtils.isEmpty(bean) && (bean.contains("token"))) {
                                    deleteVideos(videoId);
                                    return;
                                }
                                super.onCheck(bean);
                            }

                            @Override
                            public void onSuccess(String bean) {
                                reloadList(bean);
                            }

                            private void reloadList(String bean) {
                                loadDustbinList();
                            }

                            @Override
                            public void onFailed(Throwable t) {
                                // A failure leaves the list and the selection unchanged, so the
                                // user can try again.
                                loadinglayout.hide();
                                ToastUtils.showToast(context, t.getMessage());
                            }
                        })
        );
    }

}
