/*
 * Shows the user's shared groups in a four-column grid that can be refreshed by swiping.
 * loadGroups sends the stored token to GroupApi.getGroups. The subscriber then takes one of three
 * paths: it builds a fresh adapter from the list, or shows the error and stops the refresh
 * spinner, or, through onCheck, requests again when the list is empty. A swipe refresh and a
 * MessageEvent with flag 3 both re-run loadGroups, and tapping a group opens GroupDetailActivity
 * with that group's id.
 */
package net.garnetec.s_image.ui.device;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.GroupListAda;
import net.garnetec.s_image.api.GroupApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.GrpBean;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.util.ToastUtils;

public class GroupListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Each call, including every retry, reads the token again from the app's encrypted config and
     * adds a new subscription to the activity's compositeSubscription.
     */
    private void loadGroups() {
        Map params = new HashMap<>();
        String encryptConfig = App.getApplication().getEncryptConfig("token");
        params.put("token", encryptConfig);
        compositeSubscription.add(GroupApi.getGroups(params).subscribe(new BaseSubscriber() {
            @Override
            public void onSuccess(Object grpBeans) {
                showGroups((List) grpBeans);
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
                refresh.setRefreshing(false);
            }

            @Override
            public void onCheck(Object grpBeans) {
                handleCheck((List) grpBeans);
            }

            // An empty result triggers another request
            public void handleCheck(List<GrpBean> grpBeans) {
                if (grpBeans == null || grpBeans.size() == 0)
                    loadGroups();
                else {
                    // A non-empty list falls through to BaseSubscriber's own onCheck.
                    super.onCheck(grpBeans);
                }
            }

            public void showGroups(final List<GrpBean> groups) {
                // A null or empty list leaves the grid as it was; otherwise the adapter and layout
                // manager are replaced on every load rather than updated.
                if (groups != null && groups.size() > 0) {
                    GroupListAda ada = new GroupListAda(R.layout.item_group, groups, context);
                    GridLayoutManager layoutManager = new GridLayoutManager(GroupListActivity.this.context, 4);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(ada);
                    refresh.setRefreshing(false);
                    ada.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(GroupListActivity.this, GroupDetailActivity.class);
                            // groups is the list this adapter was built from, so position indexes
                            // the same list the grid shows; the id is sent under "id", the same
                            // key SelectGroupActivity uses.
                            intent.putExtra("id", groups.get(position).getGroup_id());
                            startActivity(intent);
                        }
                    });
                }
            }
        }));
    }

    @Override
    public void onRefresh() {
        loadGroups();
    }

    @Override
    public void initView() {
        super.initView();
        // The last drawable argument is null here, whereas SelectGroupActivity passes a QR icon
        // there and attaches a click listener to the result.
        setupToolbarWithIcon("我的共享群",getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh)
                , null);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Registers this activity so a swipe calls onRefresh, which reloads the list.
        refresh.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    public void initData() {
        super.initData();
        loadGroups();
    }

    @Override
    public void update(MessageEvent event) {
        super.update(event);
        // All other flag values are handled by the base class's update alone.
        if (event.getFlag() == 3) {
            //刷新
            onRefresh();
        }
    }
}
