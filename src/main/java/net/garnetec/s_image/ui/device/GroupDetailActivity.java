/*
 * Shows one device group fetched from the server by the id in the launching intent, and lets the
 * user rename it, flip its authority switch, add devices, view its QR code, leave it, and start
 * recording with devices picked from its grid. Each request goes through GroupApi and is added to
 * compositeSubscription. A string response containing "token" makes the same request run again.
 * After a successful change the detail is reloaded, and binding it rebuilds both lists and clears
 * the recording selection. The authority switch, the QR dialog and the device picker all read
 * groupDetail, so they need a successful load first.
 */
package net.garnetec.s_image.ui.device;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.GroupDeviceListAda;
import net.garnetec.s_image.adapter.GroupMemberListAda;
import net.garnetec.s_image.api.GroupApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.DevBean;
import net.garnetec.s_image.entity.GroupDetail;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.ui.record.MobileRecordActivity;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.PopupDialog;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.RoundedCornersTransform;
import net.garnetec.s_image.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class GroupDetailActivity extends BaseActivity implements SwitchButton.OnSwitchClickListener {

    /**
     * Group id taken from the intent extra "id". It is sent as group_id by the detail, rename and
     * quit requests, while the authority and device-list requests send the loaded group number
     * instead.
     */
    String groupId;
    @BindView(R.id.rv_device)
    RecyclerView rv_device;
    @BindView(R.id.rv_group)
    RecyclerView rv_group;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.btn_dropout)
    Button btn_dropout;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.switchbutton)
    SwitchButton switchbutton;
    @BindView(R.id.tv_group_num)
    TextView tv_group_num;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_groupid)
    TextView tv_groupid;
    @BindView(R.id.iv_qr)
    ImageView iv_qr;
    @BindView(R.id.rootiview)
    RelativeLayout rootiview;
    @BindView(R.id.iv_add_device)
    ImageView iv_add_device;
    @BindView(R.id.tv_groupname)
    TextView tv_groupname;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Last detail returned by a successful load. It stays null until then, and changeAuthority,
     * showDevicePicker and showGroupQrDialog dereference it.
     */
    private GroupDetail groupDetail;
    /**
     * Device values of the items currently ticked in the main device grid, in tap order. They are
     * passed to the recording screen and cleared on every bind, so a refresh drops the selection
     * along with the rebuilt grid.
     */
    private ArrayList<Integer> selectedDeviceIds;

    /**
     * Makes update ignore group-change pushes, so a pending or finished quit does not trigger
     * another detail load.
     */
    private boolean isDropOutRequested = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // Read before the first request, because loadGroupDetail puts it straight into the
        // group_id parameter.
        groupId = getIntent().getStringExtra("id");
        // Shown here and hidden only by the load callbacks, so the first load always runs behind
        // the loading overlay.
        loadinglayout.show();
        // Created before the first load, because bindGroupDetail clears this list and would fail
        // on null.
        selectedDeviceIds = new ArrayList<>();
        loadGroupDetail();
    }

    /**
     * Requests the group detail with the stored token and groupId. On success it stores the result
     * and binds it to the views. It never shows the loading layout itself, so callers that want
     * the overlay show it before calling, and this method's callbacks hide it.
     */
    final void loadGroupDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", App.getApplication().getEncryptConfig("token"));
        params.put("group_id", groupId);
        compositeSubscription.add(GroupApi.getGroupDetail(params)
                .subscribe(new BaseSubscriber<GroupDetail>() {
                    @Override
                    public void onSuccess(GroupDetail groupDetail) {
                        // Stored before binding so the dialogs and the switch handler see the same
                        // detail that is on screen.
                        GroupDetailActivity.this.groupDetail = groupDetail;
                        bindGroupDetail(groupDetail);
                        loadinglayout.hide();
                    }

                    @Override
                    public void onCheck(GroupDetail groupDetail) {
                        // A response whose code equals HttpResult.TOKEN_REFRESHED is treated as
                        // "retry". The whole load runs again, and super.onCheck is skipped for
                        // that response.
                        if (groupDetail != null && groupDetail.getCode() == HttpResult.TOKEN_REFRESHED) {
                            loadGroupDetail();
                            return;
                        } else {
                            super.onCheck(groupDetail);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        loadinglayout.hide();
                        ToastUtils.showToast(context, throwable.getMessage());
                    }
                }));
    }


    /**
     * Sends the opposite of the switch value it receives: 1 is sent as 2, and any other value is
     * sent as 1. Both success and failure reload the detail, which rebinds the switch from the
     * server's value, so a failed change leaves the switch showing the server state rather than
     * the tapped state.
     */
    private void changeAuthority(final int authority) {
        loadinglayout.show();
        Map<String, Object> params = new HashMap<String, Object>();
        // The group number from the loaded detail, not groupId, is sent as group_id here.
        params.put("group_id", groupDetail.getGroup_num());
        params.put("authority", authority == 1 ? 2 : 1);
        params.put("token", App.getApplication().getEncryptConfig("token"));

        compositeSubscription.add(GroupApi.setAuthority2(params)
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onCheck(String s) {
                        // Any non-empty reply containing "token" repeats the call with the same
                        // authority value; the loading layout stays shown until a later callback.
                        if (!TextUtils.isEmpty(s) && s.contains("token")) {//token过期，则重新获取
                            changeAuthority(authority);
                            return;
                        } else {
                            super.onCheck(s);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        loadGroupDetail();
                        ToastUtils.showToast(context, "修改成功");
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // Reloading on failure is what hides the loading layout and resets the
                        // switch.
                        loadGroupDetail();
                        ToastUtils.showToast(context, throwable.getMessage());
                    }
                }));
    }

    @Override
    public void onSwitchClick(int authority, View view) {
        changeAuthority(authority);
    }

    /*展示编辑群名称*/
    private void showEditNameDialog(View view) {
        // Popup is 190dp wide with wrapped height, centered, and anchored to the clicked toolbar
        // view. The field references are resolved inside onShown, where the popup's views exist.
        new PopupDialog(context, R.layout.layout_re_groupname, DensityUtil.dp2px(context, 190), ViewGroup.LayoutParams.WRAP_CONTENT,
                view, Gravity.CENTER, true, 0, 0, new PopupDialog.Callback() {
            @Override
            public void onShown(final PopupDialog.PopupHolder holder) {
                final TextView tv_save = (TextView) holder.findView(R.id.tv_save);
                final EditText et_nickname = (EditText) holder.findView(R.id.et_nickname);
                final ImageView iv_delete = (ImageView) holder.findView(R.id.iv_delete);
                et_nickname.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The clear icon is visible only while the name field has text, and it
                        // updates on every keystroke.
                        iv_delete.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                tv_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        submitGroupName(view);
                    }

                    // Kept as a method of the click listener so the token retry can call it again
                    // with the same view and the same field, re-reading the current text.
                    void submitGroupName(final View view) {
                        loadinglayout.show();
                        Map<String, String> params = new HashMap<String, String>();
                        // The typed name is trimmed before it is sent.
                        params.put("group_name", et_nickname.getText().toString().trim());
                        params.put("group_id", groupId);
                        params.put("token", App.getApplication().getEncryptConfig("token"));
                        compositeSubscription.add(GroupApi.renameGroup(params)
                                .subscribe(new BaseSubscriber<String>() {
                                    @Override
                                    public void onCheck(String s) {
                                        if (!TextUtils.isEmpty(s) && s.contains("token")) {//token过期，则重新获取
                                            // Retry re-reads the field and fetches the stored
                                            // token again.
                                            submitGroupName(view);
                                            return;
                                        } else {
                                            super.onCheck(s);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        // The popup closes only after a successful rename. The
                                        // reload that follows hides the loading layout and shows
                                        // the new name.
                                        holder.dismiss();
                                        ToastUtils.showToast(context, "修改成功");
                                        // Posts a flag-3 event on the default EventBus for other
                                        // subscribers to react to the rename; dropOutGroup posts
                                        // the same event after leaving.
                                        EventBus.getDefault().post(new MessageEvent(3, null));
                                        loadGroupDetail();//本级刷新
                                    }

                                    @Override
                                    public void onFailed(Throwable throwable) {
                                        ToastUtils.showToast(context, throwable.getMessage());
                                        loadinglayout.hide();
                                        // On failure the popup is also closed, so the typed name
                                        // is lost.
                                        holder.dismiss();
                                    }
                                }));
                    }
                });
            }
        });
    }

    /*展示选择设备*/
    private void showDevicePicker(final PopupDialog.PopupHolder holder) {
        // The map is final because it is handed on to submitDevices, which adds token and
        // device_list to it; group_id stays from here.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("token", App.getApplication().getEncryptConfig("token"));
        params.put("group_id", groupDetail.getGroup_num());

        // Fetches the candidate devices for the group. The picker grid is filled only when this
        // list arrives, so the popup is empty until then.
        compositeSubscription.add(GroupApi.getGroupDeviceList(params)
                .subscribe(new BaseSubscriber<List<DevBean>>() {
                    @Override
                    public void onSuccess(final List<DevBean> list) {
                        final RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recyclerview);
                        final Button btn_submit = (Button) holder.findView(R.id.btn_submit);

                        // Each fetch builds a fresh adapter over the fetched list. The beans
                        // themselves carry the ticked state that submit later reads.
                        final GroupDeviceListAda pickerAdapter = new GroupDeviceListAda(R.layout.item_group_device, list, context);
                        pickerAdapter.bindToRecyclerView(recyclerView);
                        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(pickerAdapter);
                        // Tapping toggles the item's check overlay and the bean's ischecked flag
                        // together, so the overlay and the submitted ids stay in step. For
                        // example, tapping position 2 twice shows and then hides the overlay and
                        // sets the flag true and then false.
                        pickerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                View rl_ischecked = adapter.getViewByPosition(recyclerView, position, R.id.rl_ischecked);
                                if (rl_ischecked.getVisibility() == View.VISIBLE) {
                                    rl_ischecked.setVisibility(View.GONE);
                                    list.get(position).setIschecked(false);
                                } else {
                                    rl_ischecked.setVisibility(View.VISIBLE);
                                    list.get(position).setIschecked(true);
                                }
                            }
                        });
                        btn_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //若选中已分享设备,提示用户剪切过修改
                                if (hasSharedDevice(list)) {
                                    new AlertDialog.Builder(GroupDetailActivity.this)
                                            .setTitle("选中设备有分享其他群")
                                            .setMessage("选中已分享的设备,此设备将从原先设备分享群中删除")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    submitDevices(list, holder, params);
                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .show();
                                } else {
                                    submitDevices(list, holder, params);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCheck(List<DevBean> list) {
                        // A null or empty list starts the same request again instead of going to
                        // super.onCheck, so the picker is only filled from a non-empty list.
                        if (list == null || list.size() == 0) {//设备为空时，重新请求
                            showDevicePicker(holder);
                            return;
                        } else {
                            super.onCheck(list);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtils.showToast(context, throwable.getMessage());
                    }
                }));
    }


    /*初始化群详情*/
    private void bindGroupDetail(final GroupDetail groupDetail) {
        // Does nothing for a null detail. Otherwise it rebuilds every section from the detail, so
        // calling it again after a reload replaces both adapters.
        if (groupDetail != null) {
            // An empty group name falls back to the default label.
            tv_groupname.setText(TextUtils.isEmpty(groupDetail.getGroup_name()) ? "设备群" : groupDetail.getGroup_name());
            // A group_owner of 0 hides the switch and its arrow, so only owners reach
            // changeAuthority. INVISIBLE keeps the layout space.
            if (groupDetail.getGroup_owner() == 0) { //非群主,  不可编辑开关
                switchbutton.setVisibility(View.INVISIBLE);
                ivRight.setVisibility(View.INVISIBLE);
            } else {
                switchbutton.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
            }

            Glide.with(context)
                    .load(getResources().getDrawable(R.mipmap.ic_defult))
                    .apply(new RequestOptions().transform(new RoundedCornersTransform(context, 5)))
                    .into(ivGroup);

            tv_groupid.setText(groupDetail.getGroup_num());
            tv_address.setText(groupDetail.getAddress());

            // Converts the private field to the switch's value: 1 becomes checked state 2, and
            // anything else becomes 1. This is the same mapping changeAuthority applies in reverse
            // when sending.
            switchbutton.setChecked(Integer.parseInt(groupDetail.getPrivateX()) == 1 ? 2 : 1);

            // The member count shown is the size of the user list, and the same list feeds the
            // horizontal member row.
            int size = groupDetail.getUser().size();
            tv_group_num.setText("共" + size + "人");
            GroupMemberListAda groupMemberListAda = new GroupMemberListAda(R.layout.item_group, groupDetail.getUser(), context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv_group.setLayoutManager(linearLayoutManager);
            rv_group.setAdapter(groupMemberListAda);

            // Cleared because the grid below gets a new adapter with no ticked items, and stale
            // ids must not reach startRecord.
            selectedDeviceIds.clear();
            final GroupDeviceListAda groupDeviceListAda = new GroupDeviceListAda(R.layout.item_group_device, groupDetail.getDevice(), context);
            GridLayoutManager devicemanager = new GridLayoutManager(context, 4);
            rv_device.setLayoutManager(devicemanager);
            rv_device.setAdapter(groupDeviceListAda);

            // Main-grid taps toggle the overlay and add or remove that item's device value in
            // selectedDeviceIds. The remove uses the int returned by indexOf, so it removes by
            // position. For example, ticking devices 7 and 9 and then un-ticking 7 leaves [9].
            groupDeviceListAda.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Logger.error("点击了" + position);
                    View rl_ischecked = adapter.getViewByPosition(rv_device, position, R.id.rl_ischecked);
                    if (rl_ischecked.getVisibility() == View.VISIBLE) {
                        rl_ischecked.setVisibility(View.GONE);
                        selectedDeviceIds.remove(selectedDeviceIds.indexOf(groupDetail.getDevice().get(position).getDevice()));
                    } else {
                        rl_ischecked.setVisibility(View.VISIBLE);
                        selectedDeviceIds.add(groupDetail.getDevice().get(position).getDevice());
                    }
                }
            });
        }
    }

    //-------------------------------------链接器点击事件-------------------------------------------------------------

    @OnClick({R.id.btn_dropout, R.id.btn_record, R.id.iv_qr, R.id.iv_refresh, R.id.iv_add_device})
    public void OnClick(View v) {
        // ButterKnife routes all five views to this one method, and the view id picks the action.
        switch (v.getId()) {
            case R.id.btn_dropout:
                dropOutGroup();
                break;
            case R.id.btn_record:
                startRecord();
                break;
            case R.id.iv_qr:
                showGroupQrDialog();
                break;
            case R.id.iv_refresh:
                // Manual refresh shows the overlay first, because loadGroupDetail only hides it.
                loadinglayout.show();
                loadGroupDetail();
                break;
            case R.id.iv_add_device:
                showAddDeviceDialog();
                break;
        }
    }

    /*展示添加设备的弹框*/
    private void showAddDeviceDialog() {
        // Fixed 400 by 300 dp popup centered on the root layout. Its contents come from
        // showDevicePicker once it is shown.
        new PopupDialog(context,
                R.layout.layout_adddevice,
                DensityUtil.dp2px(context, 400),
                DensityUtil.dp2px(context, 300),
                rootiview,
                Gravity.CENTER,
                false,
                0, 0, new PopupDialog.Callback() {
            @Override
            public void onShown(final PopupDialog.PopupHolder holder) {
                showDevicePicker(holder);
            }
        });
    }

    /*展示群二维码*/
    private void showGroupQrDialog() {
        // QR popup is 335 by 435 dp. It fills its own name, QR and avatar views from the loaded
        // groupDetail, not from the activity's fields of the same names.
        new PopupDialog(context,
                R.layout.layout_groupqr,
                DensityUtil.dp2px(context, 335),
                DensityUtil.dp2px(context, 435),
                rootiview,
                Gravity.CENTER,
                false,
                0, 0, new PopupDialog.Callback() {
            @Override
            public void onShown(final PopupDialog.PopupHolder holder) {
                ImageView iv_group = (ImageView) holder.findView(R.id.iv_group);
                TextView tv_groupname = (TextView) holder.findView(R.id.tv_groupname);
                ImageView iv_qr = (ImageView) holder.findView(R.id.iv_qr);
                tv_groupname.setText(groupDetail.getGroup_name());


                // The QR image is loaded from the value the server returned, with 5-unit rounded
                // corners.
                Glide.with(context).load(groupDetail.getQrcode())
                        .apply(new RequestOptions().transform(new RoundedCornersTransform(context, 5)))
                        .into(iv_qr);


                Glide.with(context).load(getResources().getDrawable(R.mipmap.ic_defult))
                        .apply(new RequestOptions().circleCrop())
                        .into(iv_group);
            }
        });
    }

    /*选中的设备ids*/
    private String joinCheckedDeviceIds(List<DevBean> list) {
        // Builds the device_list parameter from the ids of ticked beans using Arrays.toString. For
        // example, ticked ids 12 and 34 give "[12, 34]", and nothing ticked gives "[]".
        String[] emptyArray = new String[]{};
        ArrayList<String> deviceIds = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIschecked()) {
                deviceIds.add(list.get(i).getId() + "");
            }
        }
        return Arrays.toString(deviceIds.toArray(emptyArray)); //emptyArray为String 数组
    }


    /*是否有共享设备*/
    private boolean hasSharedDevice(List<DevBean> list) {
        // Returns true at the first bean that is both ticked and has share equal to 1; unticked
        // shared devices do not count.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIschecked()) {//为选中的设备
                if (list.get(i).getShare() == 1) {//表示此设备已共享
                    return true;
                }
            }
        }
        return false;
    }

    /*提交后台设备*/
    private void submitDevices(final List<DevBean> list, final PopupDialog.PopupHolder holder, final Map<String, String> params) {
        // The picker is dismissed before the request, so a failure leaves only a toast and the
        // ticks are lost.
        loadinglayout.show();
        holder.dismiss();
        // Put again on each call, so a token retry sends the current stored token and recomputes
        // device_list from the same beans.
        params.put("token", App.getApplication().getEncryptConfig("token"));
        params.put("device_list", joinCheckedDeviceIds(list));

        compositeSubscription.add(GroupApi.updateGroupDevices(params)
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onCheck(String s) {
                        if (!TextUtils.isEmpty(s) && s.contains("token")) {//token过期，则重新获取
                            submitDevices(list, holder, params);
                            return;
                        } else {
                            super.onCheck(s);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Success depends on the reload to hide the overlay and redraw the device
                        // grid.
                        loadGroupDetail();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        loadinglayout.hide();
                        ToastUtils.showToast(context, throwable.getMessage());
                    }
                }));
    }

    /*退出群*/
    private void dropOutGroup() {
        loadinglayout.show();
        // Set before the request and cleared if it fails. While a drop-out is pending or done,
        // group-change pushes are ignored.
        isDropOutRequested = true;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", App.getApplication().getEncryptConfig("token"));
        params.put("group_id", groupId);
        compositeSubscription.add(GroupApi.quitGroup(params)
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        loadinglayout.hide();
                        ToastUtils.showToast(context, "授权已撤销");
                        // Notifies other subscribers before closing, and finish ends this screen
                        // once the quit succeeds.
                        EventBus.getDefault().post(new MessageEvent(3, null));
                        finish();
                    }

                    @Override
                    public void onCheck(String s) {
                        // A retry calls the whole method again, which sets the flag and shows the
                        // overlay once more before re-sending.
                        if (!TextUtils.isEmpty(s) && s.contains("token")) {//token过期，则重新获取
                            dropOutGroup();
                            return;
                        } else {
                            super.onCheck(s);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // Cleared only on failure, so pushes are handled again only when the user
                        // is still in the group.
                        isDropOutRequested = false;
                        loadinglayout.hide();
                        ToastUtils.showToast(context, throwable.getMessage());
                    }
                }));
    }


    /*开启录像*/
    private void startRecord() {
        // Requires at least one device ticked in the main grid; otherwise it only shows a toast.
        if (selectedDeviceIds == null || selectedDeviceIds.size() <= 0) {
            ToastUtils.showToast(context, "请选取设备!");
            return;
        } else {
            Logger.info("选中的设备:" + selectedDeviceIds.toString());
            Intent intent = new Intent(this, MobileRecordActivity.class);
            // The ArrayList<Integer> is passed as a Serializable extra under "device_list".
            intent.putExtra("device_list", selectedDeviceIds);
            startActivity(intent);
        }
    }

    //-------------------------------------EventBus监听-------------------------------------------------------------

    @Override
    public void update(MessageEvent event) {
        super.update(event);
        // Only flag 2 is handled here, and everything else is left to the base class call above.
        if (event == null) {
            return;
        }
        switch (event.getFlag()) {
            case 2:
                JSONObject obj = event.getObj();
                // Checked before reading the payload, so pushes arriving during or after a quit
                // never reload a group the user is leaving.
                if (isDropOutRequested) {//已请求退出群，不再处理
                    return;
                }
                // Reloads only when the payload's Event is "DeviceGroupChange" and its Cmd is
                // "GroupChange".
                if (obj.getString("Event").equals("DeviceGroupChange") && obj.get("Cmd").equals("GroupChange")) {
                    loadGroupDetail();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's inflated views.
        ButterKnife.bind(this);
    }

    //-------------------------------------工具栏设置-------------------------------------------------------------

    @Override
    public void initView() {
        super.initView();
        /*工具栏相关*/
        setupToolbarWithIcon(
                "群信息",
                getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorWhite),
                getResources().getDrawable(R.mipmap.ic_left_wh),
                getResources().getDrawable(R.mipmap.ic_edit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditNameDialog(v);
            }
        });
    }


    @Override
    public void initListener() {
        super.initListener();
        // Routes switch taps to onSwitchClick on this activity.
        switchbutton.setOnButtonSwitchClickListener(this);
    }
}
