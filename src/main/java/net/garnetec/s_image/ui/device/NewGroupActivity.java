/*
 * Offers two ways to start a group: one row opens CreateGroupActivity and the other opens
 * SelectGroupActivity, both dispatched from OnClick by view id.
 */
package net.garnetec.s_image.ui.device;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import net.garnetec.s_image.R;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.StatusBarUtil;

public class NewGroupActivity extends BaseActivity {

    @BindView(R.id.ll_face_group)
    LinearLayout ll_face_group;
    @BindView(R.id.ll_select_group)
    LinearLayout ll_select_group;

    @OnClick({R.id.ll_face_group, R.id.ll_select_group})
    public void OnClick(View view) {
        // The cases must match the ids listed in @OnClick; any other id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_face_group:
                startActivity(new Intent(context, CreateGroupActivity.class));
                break;
            case R.id.ll_select_group:
                startActivity(new Intent(context, SelectGroupActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initStatusBar() {
        // Runs after the base status-bar setup, so the light status bar setting is applied last.
        super.initStatusBar();
        StatusBarUtil.setLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        super.initView();
        // The colors are passed white then black, the reverse of the list screens, and both
        // drawable arguments are null.
        setupToolbarWithIcon("新建群", getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.colorBlack),
                null, null);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_group;
    }

    @Override
    public void initData() {
        super.initData();
    }
}
