/*
 * Shows one category's clubs in a paged list with pull-to-refresh and load-more, and lets each row
 * apply to join, join or quit a club. Every fetch goes through loadClubs, which sets the page
 * number, requests the list for categoryId and passes the result to bindClubs. bindClubs either
 * appends to the shared clubs list or replaces it and builds a new adapter. The apply, join and
 * quit requests each call loadClubs(false) on success, so the list is fetched again from page 1
 * after a change. onActivityCreated wires the refresh listeners and starts the first load.
 */
package net.garnetec.s_image.ui.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.TabClubAda;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.api.ShopApi;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.entity.ClubePlaceEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;

/**
 * The category comes in through a constructor argument rather than a no-argument constructor,
 * which the ValidFragment lint check would otherwise report.
 */
@SuppressLint("ValidFragment")
public class TabClubFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Sent as category_id on every list request, so each fragment instance only ever lists its own
     * category.
     */
    private int categoryId;
    /**
     * Backing list of the adapter; positions from adapter callbacks index straight into it, so its
     * order must match what the list shows.
     */
    private List<ClubePlaceEntity.DataBean> clubs = new ArrayList<>();
    private TabClubAda adapter;
    /**
     * One-based number of the last requested page; for example, on page 3 a load-more sets 4, and
     * a failure sets it back to 3 so the same page is asked for next time.
     */
    private int page;

    public TabClubFragment(int cateogry) {
        this.categoryId = cateogry;
    }

    /**
     * Looks up the club id by the row's adapter position and sends an apply request; success
     * reloads from page 1 and failure shows the error message as a toast.
     */
    private void applyToJoin(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", clubs.get(position).getId());
        // Each request is added to compositeSubscription together with the fragment's other
        // requests.
        compositeSubscription.add(
                ApiRequests.applyToJoinClub(params).subscribe(new BaseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        String result = (String) o;
                        reloadClubs(result);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtils.showToast(context, throwable.getMessage());
                    }

                    public void reloadClubs(String result) {
                        loadClubs(false);
                    }
                })
        );
    }

    /**
     * isLoadmore true asks for the next page and appends it; false resets to page 1 and replaces
     * the list.
     */
    private void loadClubs(final boolean isLoadmore) {
        if (isLoadmore) {
            page++;
        } else {
            page = 1;
        }
        Map<String, Object> params = new HashMap<>();
        // include and sign are fixed for every request; only category_id and page vary.
        params.put("include", "decoration");
        params.put("sign", "club");
        params.put("category_id", categoryId);
        params.put("page", page);
        compositeSubscription.add(
                ShopApi.getOfficeList2(params).subscribe(new BaseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        ClubePlaceEntity entity = (ClubePlaceEntity) o;
                        handleClubs(entity);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // Undo the increment done at the top so a later load-more asks for the
                        // same page again.
                        if (isLoadmore) {
                            page--;
                        }
                        // Both spinners are stopped because either gesture may have started this
                        // request.
                        refresh.finishRefresh(true);
                        refresh.finishLoadMore(true);
                        ToastUtils.showToast(context, throwable.getMessage());
                    }

                    public void handleClubs(ClubePlaceEntity entity) {
                        // A null entity only stops the spinners and leaves the current list as it
                        // is.
                        if (entity != null) {
                            bindClubs(entity, isLoadmore);
                        }
                        refresh.finishRefresh(true);
                        refresh.finishLoadMore(true);
                    }

                    @Override
                    public void onCheck(Object o) {
                        retryLoad((ClubePlaceEntity) o);
                    }

                    public void retryLoad(ClubePlaceEntity entity) {
                        // The base handling runs first; for a token refresh on page 4, page drops
                        // to 3 and loadClubs(true) raises it back to 4, so the same page is
                        // fetched again.
                        super.onCheck(entity);
                        // code 21: undo the page step and request the same page again
                        if (entity != null && entity.getCode() == HttpResult.TOKEN_REFRESHED) {
                            if (isLoadmore) {
                                page--;
                            }
                            loadClubs(isLoadmore);
                        }
                    }
                })
        );
    }

    /**
     * Does nothing if the response has no data list; the caller still stops the spinners
     * afterwards.
     */
    private void bindClubs(ClubePlaceEntity clubePlaceEntity, boolean isLoadmore) {
        if (clubePlaceEntity.getData() == null) {
            return;
        }
        // Append path: new rows go to the end of clubs and the same list is handed back to the
        // adapter.
        if (isLoadmore && adapter != null) {
            clubs.addAll(clubePlaceEntity.getData());
            adapter.setNewData(clubs);
        } else {
            // Replace path: a non-empty first page hides the empty text and shows the list, while
            // an empty one takes the else branch below.
            if (clubs != null && clubePlaceEntity.getData().size() > 0) {
                tvEmpty.setVisibility(View.INVISIBLE);
                refresh.setVisibility(View.VISIBLE);
                clubs.clear();
                clubs.addAll(clubePlaceEntity.getData());
                if (clubs != null && clubs.size() > 0) {
                    // A fresh layout manager and adapter are created on every replace, and the row
                    // listener is attached again to the new adapter.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    adapter = new TabClubAda(R.layout.item_join_club, clubs, context);
                    recyclerView.setAdapter(adapter);
                    adapter.setListener(new TabClubAda.TabClubListener() {
                        @Override
                        public void onJoinClick(int position) {
                            applyToJoin(position);
                        }

                        @Override
                        public void onCheckedChange(int position, boolean isChecked) {
                            // The checkbox state picks the request: unchecked sends quit and
                            // checked sends join, both with the club id as a string.
                            if (!isChecked) {
                                quitClub("" + clubs.get(position).getId(), position);
                            } else {
                                joinClub("" + clubs.get(position).getId(), position);
                            }
                        }
                    });
                }
            } else {
                // An empty first page shows tvEmpty and hides the refresh layout together with its
                // list.
                tvEmpty.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Saves the club by id; success reloads from page 1 and failure shows the error message as a
     * toast.
     */
    private void joinClub(String id, int position) {
        compositeSubscription.add(
                ApiRequests.saveClubOffice(id).subscribe(new BaseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        String result = (String) o;
                        reloadClubs(result);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtils.showToast(context, throwable.getMessage());
                    }

                    public void reloadClubs(String result) {
                        loadClubs(false);
                    }
                })
        );
    }

    /**
     * Cancels the club by id; success reloads from page 1 and failure shows the error message as a
     * toast.
     */
    private void quitClub(String id, int position) {
        compositeSubscription.add(
                ApiRequests.cancelClubOffice(id).subscribe(new BaseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        String result = (String) o;
                        reloadClubs(result);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtils.showToast(context, throwable.getMessage());
                    }

                    public void reloadClubs(String result) {
                        loadClubs(false);
                    }
                })
        );
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_club;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Load-more fetches the next page and pull-to-refresh starts again from page 1.
        refresh.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadClubs(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadClubs(false);
            }
        });
        // First load of page 1 once the activity exists and the views are ready.
        loadClubs(false);
    }
}
