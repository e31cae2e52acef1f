/*
 * Shows the registration agreement as a picture. initData sends the stored token through
 * ApiRequests.getRegistrationProtocol and keeps the subscription in the compositeSubscription
 * inherited from BaseActivity. A successful response is parsed as JSON, and its "imgUrl" value is
 * loaded with Glide into the LargeImageView. The back arrow closes the screen.
 */
package net.garnetec.s_image.ui.auth;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shizhefei.view.largeimage.LargeImageView;

import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.net.BaseSubscriber;

/**
 * User agreement
 */

public class UserAgreementActivity extends BaseActivity {


    /**
     * Assigned by UserAgreementActivity_ViewBinding, which also sends clicks on this view to
     * onViewClicked.
     */
    @BindView(R.id.img_title_back)
    ImageView imgTitleBack;
    @BindView(R.id.image)
    LargeImageView image;

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initData() {
        super.initData();

        Map<String, Object> params = new HashMap<>();
        // The token comes from the application's encrypted configuration under the key "token".
        params.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(ApiRequests.getRegistrationProtocol(params).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                showImage(s);
            }

            private void showImage(String s) {
                // A null or empty body skips parsing and leaves the image blank.
                if (!TextUtils.isEmpty(s)){
                    // The body must be a JSON object; for a body whose "imgUrl" key holds the
                    // picture address, that address is what gets loaded.
                    JSONObject jsonObject = JSON.parseObject(s);
                    String imgUrl = jsonObject.getString("imgUrl");
                    // A SimpleTarget receives the decoded drawable and hands it to the
                    // LargeImageView itself with setImageDrawable.
                    Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                            image.setImageDrawable(resource);
                        }
                    });
                }
            }

            @Override
            public void onFailed(Throwable e) {
            }
        }));
    }


    /**
     * Both ids are routed here, but only the back arrow has a case, so taps on the image change
     * nothing.
     */
    @OnClick({R.id.img_title_back, R.id.image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_title_back:
                finish();
                break;
        }
    }

}
