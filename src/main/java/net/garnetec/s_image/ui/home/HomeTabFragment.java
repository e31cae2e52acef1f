/*
 * A news list tab. Once the activity exists, it requests page 1 of a category, and the refresh
 * layout's pull-down and load-more gestures ask for page 1 again or for the next page. Each
 * request is an RxJava subscription held in one CompositeSubscription, which is created with the
 * view and unsubscribed when the view is destroyed. A response with the token-refreshed code asks
 * for the same page again. Other results go to BaseSubscriber, whose success path closes the
 * refresh indicators and passes non-empty lists to showNews. Item clicks open a detail screen
 * picked by view type, and a check-box handler keeps at most one of three reason ids selected.
 */
package net.garnetec.s_image.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.SocialApi;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.NewsBean;
import net.garnetec.s_image.entity.NewsListEntity;
import net.garnetec.s_image.net.BaseSubscriber;

@SuppressLint("ValidFragment")
public class HomeTabFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private rx.subscriptions.CompositeSubscription subscriptions;
    private Context context;
    private View rootView;
    /**
     * 1-based number of the last page requested; requestNews moves it before sending and moves it
     * back when a load-more fails or has to be retried.
     */
    private int page;
    private int categoryId;
    private List<NewsBean> newsList;
    private CheckBox checkBox1, checkBox2, checkBox3;
    private Button confirmButton;
    private ArrayList<Integer> selectedIds;


    /**
     * loadMore true asks for the page after the current one and false restarts at 1; each request
     * carries the encrypted token, the category, the page and a fixed page size of 20.
     */
    private void requestNews(final boolean loadMore) {
        if (loadMore) {
            page++;
        } else {
            page = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        map.put("category_id", categoryId);
        map.put("page", page);
        map.put("page_size", 20);
        subscriptions.add(SocialApi.getNewsList2(map).subscribe(new BaseSubscriber() {
            public void handleResult(NewsListEntity data) {
                if (data != null) {
                    // code 21: request the same page again
                    if (data.getCode() == HttpResult.TOKEN_REFRESHED) {
                        // Undoing the increment makes the retry's own page++ land on the same
                        // number: page 3 becomes 4 on send, goes back to 3 on the token-refreshed
                        // code, and is 4 again on the retry.
                        if (loadMore) {
                            page--;
                        }
                        requestNews(loadMore);
                        return;
                    }
                }
                // Every other result, null included, goes to BaseSubscriber's own onCheck, which
                // decides between the success and failure paths.
                super.onCheck(data);
            }

            public void handleSuccess(NewsListEntity newsListEntity) {
                // Both indicators are closed because the subscriber does not track which gesture
                // started the request; a null or empty page leaves the shown items unchanged.
                refresh.finishLoadMore(true);
                refresh.finishRefresh(true);
                if (newsListEntity.getData() != null && newsListEntity.getData().size() > 0) {
                    showNews(newsListEntity.getData(),loadMore );

                }
            }

            @Override
            public void onCheck(Object o) {
                // The base callbacks deliver untyped objects; this override and onSuccess cast
                // them to NewsListEntity before forwarding, so any other type throws
                // ClassCastException.
                handleResult((NewsListEntity) o);
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
                refresh.finishRefresh(true);
                refresh.finishLoadMore(true);
                // Rolling page back makes the next load-more ask for the failed page again instead
                // of skipping past it.
                if (loadMore) {
                    page--;
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleSuccess((NewsListEntity) o);
            }
        }));
    }

    private void showNews(List<NewsBean> data, boolean loadMore) {
    }

    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);

        // The composite is created here, before onActivityCreated calls initListeners, because
        // requestNews adds to it at once; binding here also gives refresh a value before its
        // listeners are set.
        subscriptions = new rx.subscriptions.CompositeSubscription();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void initListeners() {
        requestNews(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestNews(false);

            }
        });
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestNews(true);
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored at attach, which comes before onCreateView, so toasts and intents have a context
        // for every request.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing the composite drops pending requests, so no callback touches refresh after
        // the views are gone; RxJava's CompositeSubscription also unsubscribes anything added to
        // it later.
        subscriptions.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent i;
        int type = adapter.getItemViewType(position);
        // position indexes newsList directly, so that list must hold the adapter's items in the
        // same order; view type 0 opens NewsDetailActivity, 1 opens NewsVideoDetailActivity, and
        // any other type opens nothing.
        String id = newsList.get(position).getId() + "";
        switch (type) {
            case 0:
                i = new Intent(context, NewsDetailActivity.class);
                break;
            case 1:
                i = new Intent(context, NewsVideoDetailActivity.class);
                break;
            default:
                return;
        }
        i.putExtra("id", id);
        startActivity(i);

    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Clearing first keeps at most one id in the list: checking cb_1 while cb_2 is checked
        // unchecks cb_2, which re-enters with false and clears again, and then 2 is added, leaving
        // [2].
        selectedIds.clear();
        switch (compoundButton.getId()) {
            case R.id.cb_1:
                if (b) {
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                    selectedIds.add(2);
                } else {
                    selectedIds.remove(new Integer(2));
                }
                break;
            case R.id.cb_2:
                if (b) {
                    checkBox1.setChecked(false);
                    checkBox3.setChecked(false);
                    selectedIds.add(3);
                } else {
                    selectedIds.remove(new Integer(3));

                }
                break;
            case R.id.cb_3:
                if (b) {
                    checkBox2.setChecked(false);
                    checkBox1.setChecked(false);
                    selectedIds.add(4);
                } else {
                    selectedIds.remove(new Integer(4));
                }
                break;
        }
        // The label shows the confirm text while an id is selected, and the other text once the
        // list is empty.
        confirmButton.setText(selectedIds.size() > 0 ? "确定" : "不感兴趣");
    }
}
