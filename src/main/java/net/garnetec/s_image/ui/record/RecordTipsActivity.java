/*
 * Shows a tips screen in front of another record screen. It reads that screen's class and id from
 * its own intent. Its button records that the tips were seen, opens that class with the same id,
 * and closes itself.
 */
package net.garnetec.s_image.ui.record;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import net.garnetec.s_image.R;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.SpUtils;
import net.garnetec.s_image.util.StatusBarUtil;

public class RecordTipsActivity extends BaseActivity {

    private int targetId;
    private Class<?> targetClass;

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode(this,true);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_tips;
    }

    @Override
    public void initData() {
        super.initData();
        targetId = getIntent().getIntExtra("id", 0);
        // The next screen's class arrives as the Serializable extra "class" and is used later as
        // the Intent target.
        targetClass = (Class<?>) getIntent().getSerializableExtra("class");
    }

    @OnClick(R.id.btn_iknow)
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.btn_iknow:
                SpUtils.putDefaultPreference(context, "tipTag", 1);
                Intent intent = new Intent(this, targetClass);
                intent.putExtra("id", targetId);
                startActivity(intent);
                // Finishing removes the tips screen, so pressing back on the next screen does not
                // return here.
                finish();
                break;

        }
    }
}
