/*
 * Device tab: one index request returns both the user's devices and groups, shown as a list of
 * inflated rows and a 4-column grid. initData shows the loading view and calls loadIndex. A
 * code-21 reply calls loadIndex again, and the final reply hides the loading view and rebuilds
 * both sections, each with an empty-state label. Rows open a device's detail, grid cells open a
 * group's detail, and the header buttons open more devices, all groups or the new-group screen.
 */
package net.garnetec.s_image.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.GroupListAda;
import net.garnetec.s_image.api.GroupApi;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.DevBean;
import net.garnetec.s_image.entity.DeviceIndex;
import net.garnetec.s_image.entity.GrpBean;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.ui.device.DeviceDetailActivity;
import net.garnetec.s_image.ui.device.GroupDetailActivity;
import net.garnetec.s_image.ui.device.GroupListActivity;
import net.garnetec.s_image.ui.device.MoreDeviceActivity;
import net.garnetec.s_image.ui.device.NewGroupActivity;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.LoadingLayout;

/**
 * 设备页: 我的设备(更多设备、添加)与设备群(全部群、新建群)
 */
public class TabDeviceFragment extends BaseFragment {
    LinearLayout ll_device;
    LinearLayout ll_moredevice;
    ImageView iv_adddevice;
    TextView tv_empty_device;
    TextView tv_empty_group;
    LinearLayout ll_groups;
    RecyclerView rv_group;
    View add_group;
    LoadingLayout loadinglayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_device;
    }

    @Override
    public void initData() {
        super.initData();
        loadinglayout.show();
        loadIndex();
    }

    private void loadIndex() {
        Map<String, Object> params = new HashMap<>();
        // The token is read from config on each call, so a retry after code 21 reads whatever is
        // stored by then.
        params.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(GroupApi.getDeviceIndex(params).subscribe(new BaseSubscriber<DeviceIndex>() {
            @Override
            public void onCheck(DeviceIndex index) {
                if (index != null && index.getCode() == HttpResult.TOKEN_REFRESHED) {
                    // The loading view stays up during the retry; only onSuccess or onFailed hides
                    // it.
                    loadIndex();
                } else {
                    super.onCheck(index);
                }
            }

            @Override
            public void onSuccess(DeviceIndex index) {
                loadinglayout.hide();
                // A missing index or list becomes an empty list, so both show methods always get a
                // list and show their empty label.
                showDevices(index == null || index.getDevice() == null ? new ArrayList<DevBean>() : index.getDevice());
                showGroups(index == null || index.getGroup() == null ? new ArrayList<GrpBean>() : index.getGroup());
            }

            @Override
            public void onFailed(Throwable e) {
                loadinglayout.hide();
                ToastUtils.showToast(context, e.getMessage());
            }
        }));
    }

    private void showDevices(List<DevBean> devices) {
        // Rows from an earlier load are removed first, so a reload does not add duplicates.
        ll_device.removeAllViews();
        tv_empty_device.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        for (final DevBean device : devices) {
            // Each row shows "设备" plus the device value, and shows shared for share flag 1 and not
            // shared for any other value.
            View item = LayoutInflater.from(context).inflate(R.layout.item_device, ll_device, false);
            ((TextView) item.findViewById(R.id.tv_name)).setText("设备" + device.getDevice());
            ((TextView) item.findViewById(R.id.tv_state)).setText(device.getShare() == 1 ? "已分享" : "未分享");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final loop variable lets each click listener carry its own device's id.
                    startActivity(new Intent(context, DeviceDetailActivity.class).putExtra("device_id", device.getId()));
                }
            });
            ll_device.addView(item);
        }
    }

    private void showGroups(final List<GrpBean> groups) {
        tv_empty_group.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter and grid manager are set on each load instead of the old ones being
        // updated.
        GroupListAda ada = new GroupListAda(R.layout.item_group, groups, context);
        rv_group.setLayoutManager(new GridLayoutManager(context, 4));
        rv_group.setAdapter(ada);
        ada.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list the adapter was built with, so the cell and
                // the group match.
                startActivity(new Intent(context, GroupDetailActivity.class).putExtra("id", groups.get(position).getGroup_id()));
            }
        });
    }

    /**
     * Dispatches header clicks by view id; other ids do nothing.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_moredevice:
                startActivity(new Intent(context, MoreDeviceActivity.class));
                break;
            case R.id.iv_adddevice:
            // Falls through: the add-device icon and the add-group view both open
            // NewGroupActivity.
            case R.id.add_group:
                startActivity(new Intent(context, NewGroupActivity.class));
                break;
            case R.id.ll_groups:
                startActivity(new Intent(context, GroupListActivity.class));
                break;
        }
    }
}
