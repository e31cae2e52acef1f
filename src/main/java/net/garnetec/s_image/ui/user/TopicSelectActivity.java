/*
 * Lets the user pick one topic tag from a two-column grid and returns it to the screen that opened
 * this one. loadTopics fetches the tags with the stored token when the data is first initialised
 * and on every pull-to-refresh; load-more is turned off. showTopics builds a new adapter for each
 * non-empty result. Tapping a tile puts that Topic under the extra "object", sets result code 101
 * and finishes the activity.
 */
package net.garnetec.s_image.ui.user;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.TopicAdapter;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.Topic;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.util.ToastUtils;

public class TopicSelectActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    @Override
    public void initView() {
        super.initView();
        // Sets the toolbar title, the background and text colours and the back icon.
        setupToolbarWithIcon("标签", getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorWhite),
                getResources().getDrawable(R.mipmap.ic_left_wh), null);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only pull-to-refresh is used here, so the load-more gesture is disabled.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadTopics();
            }

        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_select;
    }

    @Override
    public void initData() {
        super.initData();
        loadTopics();
    }

    private void loadTopics() {
        Map<String, Object> params = new HashMap<>();
        // The stored token is read again on each call, so a retry sends the latest value.
        params.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(
                ApiRequests.getVideoTags2(params).subscribe(new BaseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        List<Topic> topics = (List<Topic>) o;
                        handleTopics(topics);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtils.showToast(context, throwable.getMessage());
                        refresh.finishRefresh(true);
                    }

                    public void handleTopics(List<Topic> topics) {
                        // A null or empty list leaves the current grid in place, but the refresh
                        // spinner is stopped in every case.
                        if (topics != null && topics.size() > 0) {
                            showTopics(topics);
                        }
                        refresh.finishRefresh(true);
                    }

                    @Override
                    public void onCheck(Object o) {
                        checkTopics((List<Topic>) o);
                    }

                    public void checkTopics(List<Topic> topics) {
                        // a null result (code 21, token refreshed) triggers another request; an
                        // empty one ends the refresh and keeps the current grid
                        if (topics == null) {
                            loadTopics();
                        } else if (topics.size() == 0) {
                            handleTopics(topics);
                        } else {
                            // A non-empty list gets the base class handling and no extra request.
                            super.onCheck(topics);
                        }
                    }
                })
        );
    }

    /**
     * Replaces the adapter on each load; the click handler uses this same topics list, so a tapped
     * position matches the tile that was shown.
     */
    private void showTopics(final List<Topic> topics) {
        TopicAdapter topicAdapter = new TopicAdapter(R.layout.item_topic, topics, context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("object", topics.get(position));
                setResult(101, intent);
                finish();
            }
        });
    }
}
