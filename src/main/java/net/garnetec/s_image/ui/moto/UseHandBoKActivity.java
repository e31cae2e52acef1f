/*
 * Shows the help image in a LargeImageView and closes when the back view is clicked. On devices
 * whose brand string contains "HUAWEI", the view is switched to software drawing before the image
 * is set.
 */
package net.garnetec.s_image.ui.moto;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.shizhefei.view.largeimage.LargeImageView;

import net.garnetec.s_image.R;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.DeviceUtils;
import net.garnetec.s_image.util.Logger;

public class UseHandBoKActivity extends BaseActivity {


    @BindView(R.id.imageView)
    LargeImageView imageView1;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_hand_bo_k;
    }

    @Override
    public void initListener() {
        super.initListener();

        Logger.error(DeviceUtils.getBrand());
        // contains is case-sensitive and matches anywhere in the brand, so a lower-case "huawei"
        // keeps hardware drawing.
        if(DeviceUtils.getBrand().contains("HUAWEI")){

            //华为机型改用软件层绘制
            imageView1.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }

        imageView1.setImage(context.getResources().getDrawable(R.mipmap.ic_help));
        imageView1.setEnabled(true);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.rl_back){
            finish();
        }
    }
}
