/*
 * Builds a list of record-mode entries from a JSON string cached in default preferences under
 * "hometab", and opens the matching record screen when one is tapped. initData parses the cached
 * HomeTabEntity and adds one image row to llList for each entry flagged for display. Each row's
 * click listener picks a target activity from that entry's record mode. The screen closes either
 * when ScrollFinishLayout calls onFinish or when the pull-down icon is tapped, and both routes go
 * through finish, which plays the close animation.
 */
package net.garnetec.s_image.ui.record;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import net.garnetec.s_image.R;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.entity.HomeTabEntity;
import net.garnetec.s_image.ui.moto.MotoSettingActivity;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.SpUtils;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.ScrollFinishLayout;

public class MainRecordActivity extends BaseActivity implements ScrollFinishLayout.OnFinishListener {

    @BindView(R.id.rootiview)
    ScrollFinishLayout rootiview;
    @BindView(R.id.iv_pulldown)
    ImageView iv_pulldown;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    /**
     * Holds the last parsed tab data; it is rebuilt on each loadRecordTabs call and is only read
     * inside that method.
     */
    private HomeTabEntity homeTab;

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Registers this activity so that the layout's onFinish callback closes the screen.
        rootiview.setOnFinishListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the exit uses anim_activity_close and the screen beneath
        // gets no enter animation (0).
        overridePendingTransition(0, R.anim.anim_activity_close);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_record;
    }

    @Override
    public void initData() {
        super.initData();
        loadRecordTabs();
    }

    @OnClick(R.id.iv_pulldown)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pulldown:
                finish();
                break;
        }
    }


    /**
     * An empty or missing preference value leaves the list empty, and null entries or entries with
     * record_show false add no row. Each shown entry becomes a full-width ImageView with 20 dp
     * padding on the left and right, loaded by Glide from its record image URL, and rows follow
     * the order of the data list.
     */
    private void loadRecordTabs() {
        String hometab = (String) SpUtils.getDefaultPreference(context, "hometab", "");
        if (!TextUtils.isEmpty(hometab)) {
            homeTab = JSON.parseObject(hometab, HomeTabEntity.class);
            if (homeTab.getData() != null) {
                if (homeTab.getData().size() > 0) {
                    for (int i = 0; i < homeTab.getData().size(); i++) {
                        HomeTabEntity.DataBean bean = homeTab.getData().get(i);
                        if (bean != null) {
                            if (bean.isRecord_show()) {
                                ImageView iv = new ImageView(context);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                iv.setLayoutParams(lp);
                                iv.setPadding(DensityUtil.dip2px(context, 20.0F), 0, DensityUtil.dip2px(context, 20.0F), 0);
                                Glide.with(context).load(bean.getRecord_image_url()).into(iv);
                                llList.addView(iv);
                                iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Availability is checked at tap time, so an entry that is
                                        // shown but not available only shows a "not yet open"
                                        // toast.
                                        if (bean.isRecord_available()) {
                                            Intent intent = null;
                                            // The record mode "internet" maps to
                                            // CurrentPlaceActivity, "moto" to MotoSettingActivity
                                            // and "local" to LocationRecordActivity. Any other
                                            // mode returns without starting anything. The entry's
                                            // id is passed as the "id" extra.
                                            if (bean.getRecord_mode().equals("internet")) {
                                                intent = new Intent(context, CurrentPlaceActivity.class);
                                            } else if (bean.getRecord_mode().equals("moto")) {
                                                intent = new Intent(context, MotoSettingActivity.class);
                                            } else if (bean.getRecord_mode().equals("local")) {
                                                intent = new Intent(context, LocationRecordActivity.class);
                                            } else {
                                                return;
                                            }
                                            intent.putExtra("id", bean.getId());
                                            startActivity(intent);
                                        }else{
                                            ToastUtils.showToast(context,"暂未开放,敬请期待");
                                        }

                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }
}
