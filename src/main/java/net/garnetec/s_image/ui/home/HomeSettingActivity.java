/*
 * Settings screen: it gets its layout through the BaseActivity hooks, sets the status bar mode and
 * a titled toolbar, and shows a fixed version label. It routes clicks on the address row, the
 * logout button and the version label to one handler. ButterKnife fills the three view fields in
 * onCreate, and the binder wires the same click handler to each of them.
 */
package net.garnetec.s_image.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.garnetec.s_image.R;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.ui.shop.OrderAddressActivity;

public class HomeSettingActivity extends BaseActivity {
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @Override
    protected void initStatusBar(){
        super.initStatusBar();
        // Runs after super.initStatusBar(), so this mode is applied on top of whatever the base
        // class set up.
        StatusBarUtil.setStatusBarMode(this, true);

    }
    @Override
    public void initView() {
        super.initView();
        // The title literal goes in with the white, black and white colour resources, the
        // ic_left_gray drawable and an empty string; what each slot means is decided by
        // BaseActivity's setupToolbarWithText.
        setupToolbarWithText("设置",context.getResources().getColor(R.color.colorWhite), context.getResources().getColor(R.color.colorBlack),context.getResources().getDrawable(R.mipmap.ic_left_gray),"",context.getResources().getColor(R.color.colorWhite));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_setting;
    }




    @Override
    public void initData() {
        super.initData();
        // The label is a hard-coded literal and is not read from the package info, so changing the
        // shown version means editing this line.
        tvVersion.setText("V 2.2.5");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks the three ids up in the activity's window, so it only works once
        // super.onCreate has put the content view in place; a missing id makes the bind fail.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_address, R.id.btn_logout,R.id.tv_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                startActivity(new Intent(this, OrderAddressActivity.class));
                break;
            // The version label is bound to this handler, but its case does nothing, so taps on it
            // are ignored.
            case R.id.tv_version:
                break;
            case R.id.btn_logout:
                // Logout is handed entirely to App; this screen does not finish itself here.
                App.getApplication().logout();
                break;
        }
    }
}
