/*
 * Shows a paged list of video drafts fetched from the server, with the draft storage time used,
 * and lets the user play, edit, save to cloud or delete each draft. initData calls loadDrafts; on
 * success it hands the page to showDrafts, which builds or refills the adapter and attaches the
 * item, edit, submit and long-press handlers, and then calls loadTotalTime. Deleting posts a
 * MessageEvent with flag 3, which update answers by reloading from page one. A cloud save instead
 * removes the row locally and refreshes the time total. Each request sends the token from the
 * app's encrypted config and is added to compositeSubscription.
 */
package net.garnetec.s_image.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.VideoDtaftAda;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.VideoDraft;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

public class VideoDraftActivity extends BaseActivity {
    @BindView(R.id.img_title_back)
    ImageView imgTitleBack;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.tv_tool_tight)
    TextView tvToolTight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.main_toolbar)
    Toolbar mainToolbar;
    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private VideoDtaftAda adapter;
    /**
     * Current page number, starting at 1. loadDrafts increments it for a load-more and resets it
     * for a refresh, and it undoes the increment when that request fails.
     */
    private int pageIndex = 1;
    /**
     * Rows currently shown: a refresh replaces this with the received page, and a load-more
     * appends to it.
     */
    List<VideoDraft> drafts = new ArrayList<>();
    /**
     * Last page body received by loadDrafts, reused by the failure path to redisplay the list.
     */
    private List<VideoDraft> cachedDrafts;

    /**
     * Fetches the total draft storage time and shows it in the top bar; it runs after each
     * successful page load and after a successful cloud save.
     */
    private void loadTotalTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(ApiRequests.getStorageTimeSummary(map).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onCheck(String body) {
                // A response mentioning the token means the request is repeated
                if (!TextUtils.isEmpty(body) && body.contains("token")){
                    // Each retry builds a new request, reading the token from config again; any
                    // other body goes through the base check.
                    loadTotalTime();
                }else super.onCheck(body);
            }

            @Override
            public void onSuccess(String body) {
                // The body is parsed as a JSON object and its sumtime string is shown as minutes;
                // for sumtime 12 the bar reads "草稿箱已使用: 12分钟".
                String sumtime = JSON.parseObject(body).getString("sumtime");
                // The top bar stays hidden until the first successful total arrives.
                llTop.setVisibility(View.VISIBLE);
                tv_top.setText("草稿箱已使用: "+sumtime+"分钟");
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showToast(context, throwable.getMessage());
            }
        }));
    }

    /**
     * Moves one draft to the trash by id with source 1, showing the loading overlay until either
     * callback hides it.
     */
    private void deleteDraft(final int videoId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        map.put("video_id", videoId);
        map.put("source", 1);
        loadinglayout.show();
        compositeSubscription.add(ApiRequests.deleteVideoToTrash(map).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onCheck(String body) {
                // A response mentioning the token means the request is repeated
                if (!TextUtils.isEmpty(body) && body.contains("token")){
                    deleteDraft(videoId);
                }else super.onCheck(body);
            }

            @Override
            public void onSuccess(String body) {
                loadinglayout.hide();
                ToastUtils.showToast(context,"视频已删除至垃圾箱");
                // update reloads the list from page one on flag 3, so once this event reaches
                // update the list is fetched again.
                EventBus.getDefault().post(new MessageEvent(3,null));
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showToast(context, throwable.getMessage());
                loadinglayout.hide();
            }
        }));
    }

    /**
     * Sends the draft's id and its start and end times. On success the row at position is removed
     * from the adapter and the storage total is reloaded; on failure nothing on screen changes.
     */
    private void saveDraftToCloud(final int position, final List<VideoDraft> list) {
        VideoDraft videoDraft = list.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        map.put("video_id", videoDraft.getId());
        map.put("starttime", videoDraft.getStarttime());
        map.put("endtime", videoDraft.getEndtime());
        compositeSubscription.add(ApiRequests.getInterceptedValidVideo(map).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onCheck(String body) {
                // A response mentioning the token means the request is repeated
                if (!TextUtils.isEmpty(body) && body.contains("token")){
                    saveDraftToCloud(position,list);
                }else super.onCheck(body);
            }

            @Override
            public void onSuccess(String body) {
                // position is the one captured when submit was pressed, so it must still point at
                // the same row when the response arrives.
                adapter.remove(position);
                loadTotalTime();
                ToastUtils.showToastAlways(context, "视频已保存到我的云视频");
            }

            @Override
            public void onFailed(Throwable throwable) {
            }

        }));
    }

    /**
     * For a refresh with rows, replaces drafts with the page and builds a new adapter and layout
     * manager; an empty or null page shows the empty text instead. For a load-more, appends the
     * page to drafts and pushes it to the existing adapter. Handlers are attached again on every
     * non-null call once an adapter exists.
     */
    private void showDrafts(final List<VideoDraft> list, boolean isLoadMore) {
        if (list != null) {
            if (isLoadMore) {
                drafts.addAll(list);
                if (drafts != null && drafts.size() > 0 && adapter != null) {
                    adapter.setNewData(drafts);
                }
            } else {
                if (list.size() > 0){
                    refresh.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.INVISIBLE);
                    // A non-empty refresh always restarts paging at page one.
                    pageIndex = 1;
                    // Clearing happens before reassignment, so it empties the previous list
                    // object, not the newly received page.
                    drafts.clear();
                    drafts = list;
                    adapter = new VideoDtaftAda(R.layout.item_videodraft, drafts, context);
                    adapter.bindToRecyclerView(recyclerview);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    recyclerview.setLayoutManager(layoutManager);
                    recyclerview.setAdapter(adapter);
                }else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.INVISIBLE);
                }
            }
            // If no adapter has been created yet, for example because the first page was empty,
            // there is nothing to attach handlers to.
            if (adapter == null) return;
            adapter.setListener(new VideoDtaftAda.VideoDraftListener() {
                @Override
                public void onEditClick(int position) {
                    Intent intent = new Intent(VideoDraftActivity.this, VideoEditActivity.class);
                    // Edit passes the draft from the list given to this call; after a refresh that
                    // is the same object as drafts.
                    intent.putExtra("object", list.get(position));
                    startActivity(intent);
                }

                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(VideoDraftActivity.this, VideoPlayActivity.class);
                    intent.putExtra("url", drafts.get(position).getPlaylisturl());
                    // The draft id is passed as the title extra, converted to a string.
                    intent.putExtra("title", drafts.get(position).getId() + "");
                    intent.putExtra("image_url", drafts.get(position).getImgUrl());
                    startActivity(intent);
                }

                @Override
                public void onSubmitClick(int position) {
                    saveDraftToCloud(position, drafts);
                }

                @Override
                public void onDownloadClick(int position) {

                }
            });
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                    // A long press asks for confirmation, and only the positive button sends the
                    // delete request.
                    new AlertDialog.Builder(context).setTitle("删除视频到垃圾箱")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteDraft(list.get(position).getId());
                                }
                            }).setNegativeButton("取消", null).show();
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        } else {
            // A null page, whether from a refresh or a load-more, shows the empty text and hides
            // the list.
            tvEmpty.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests one page: a refresh asks for page 1, and a load-more asks for pageIndex + 1.
     * Example: from page 2 a load-more requests page 3, and if it fails pageIndex drops back to 2.
     */
    private void loadDrafts(final boolean isLoadMore) {
        if (isLoadMore)
            pageIndex++;
        else pageIndex = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        map.put("page", pageIndex);
        compositeSubscription.add(ApiRequests.getDraftBoxInfo2(map).subscribe(new BaseSubscriber<List<VideoDraft>>() {
            @Override
            public void onSuccess(List<VideoDraft> body) {
                loadinglayout.hide();
                cachedDrafts = body;
                showDrafts(body, isLoadMore);
                // Both finish calls run whatever gesture started the load, so neither indicator is
                // left spinning.
                refresh.finishLoadMore(true);
                refresh.finishRefresh(true);
                loadTotalTime();
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showToast(context, throwable.getMessage());
                loadinglayout.hide();
                refresh.finishRefresh(true);
                refresh.finishLoadMore(true);
                // On failure the cached page is emptied and shown as a refresh, which hides the
                // list and shows the empty text. If no page was ever received, the empty text is
                // shown directly.
                if (cachedDrafts != null) {
                    cachedDrafts.clear();
                    showDrafts(cachedDrafts, false);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.INVISIBLE);
                }
                if (isLoadMore) pageIndex--;
            }
        }));
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("草稿箱", getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh), null);
    }

    @Override
    public void initListener() {
        super.initListener();
        // This overlay stays up until loadDrafts gets its first response and hides it.
        loadinglayout.show();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDrafts(false);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pulling up only ends the load-more indicator; this handler requests no further
                // page.
                refresh.finishLoadMore(true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_draft;
    }

    @Override
    public void initData() {
        super.initData();
        // The first load is a refresh, so paging starts at page 1.
        loadDrafts(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    public void update(MessageEvent event) {
        super.update(event);
        // Flag 3 is the event deleteDraft posts; every such event reloads the list from page one.
        if (event.getFlag() == 3){
            loadDrafts(false);
        }
    }
}
