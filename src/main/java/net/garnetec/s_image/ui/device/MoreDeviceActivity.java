/*
 * Lists the user's devices in a vertical, swipe-refreshable list. loadDevices sends the stored
 * token to GroupApi.getDeviceList. The subscriber then fills a new DeviceListAda, or reports the
 * error and stops the spinner, or, through onCheck, repeats the request when the list is empty. A
 * swipe or a MessageEvent with flag 3 reloads the list, and tapping a row opens
 * DeviceDetailActivity for that device.
 */
package net.garnetec.s_image.ui.device;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.DeviceListAda;
import net.garnetec.s_image.api.GroupApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.DevBean;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.util.ToastUtils;

public class MoreDeviceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Runs on the first load, on every refresh and on every empty-list retry, each time adding
     * another subscription to compositeSubscription and reading the token afresh.
     */
    private void loadDevices() {
        Map params = new HashMap<>();
        String encryptConfig = App.getApplication().getEncryptConfig("token");
        params.put("token", encryptConfig);
        compositeSubscription.add(GroupApi.getDeviceList(params).subscribe(new BaseSubscriber() {
            @Override
            public void onSuccess(Object devBeans) {
                showDevices((List) devBeans);
            }

            @Override
            public void onFailed(Throwable e) {
                // The spinner is stopped before the toast; this handler and showDevices are the
                // two places that turn it off.
                refresh.setRefreshing(false);
                ToastUtils.showToast(context, e.getMessage());
            }

            @Override
            public void onCheck(Object devBeans) {
                handleCheck((List) devBeans);
            }

            // An empty result triggers another request
            public void handleCheck(List<DevBean> devBeans) {
                if (devBeans == null || devBeans.size() == 0)
                    loadDevices();
                else {
                    // A non-empty list is handed to BaseSubscriber's own onCheck.
                    super.onCheck(devBeans);
                }
            }

            public void showDevices(final List<DevBean> devices) {
                // A null or empty list changes nothing on screen; otherwise a new adapter and
                // LinearLayoutManager replace the previous ones.
                if (devices != null && devices.size() > 0) {
                    DeviceListAda ada = new DeviceListAda(R.layout.item_device, devices, context);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    recyclerview.setLayoutManager(layoutManager);
                    recyclerview.setAdapter(ada);
                    refresh.setRefreshing(false);
                    ada.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(context, DeviceDetailActivity.class);
                            // The device id goes under "device_id", while the group screens use
                            // "id"; position indexes devices, the list this adapter was built
                            // from.
                            intent.putExtra("device_id", devices.get(position).getId());
                            startActivity(intent);
                        }
                    });
                }
            }
        }));
    }

    @Override
    public void onRefresh() {
        loadDevices();
    }

    @Override
    public void initView() {
        super.initView();
        // Same title colors and back icon as GroupListActivity, with null as the last drawable.
        setupToolbarWithIcon("我的设备", getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh)
                , null);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Swipe gestures now call onRefresh, which reloads the device list.
        refresh.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_device;
    }

    @Override
    public void initData() {
        super.initData();
        loadDevices();
    }

    @Override
    public void update(MessageEvent event) {
        super.update(event);
        // Every event reaches the base update first, and only flag 3 also triggers a reload.
        if (event.getFlag() == 3) {
            //刷新
            onRefresh();
        }
    }
}
