/*
 * Help screen that shows one large image. initListener sends the stored token to the help endpoint
 * and reads the imgUrl field from the JSON string reply. Glide then loads that URL, and the loaded
 * drawable is put into a LargeImageView.
 */
package net.garnetec.s_image.ui.user;

import android.graphics.drawable.Drawable;

import butterknife.BindView;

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
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.util.ToastUtils;

public class MyHelpActivity extends BaseActivity {


    @BindView(R.id.imageView)
    LargeImageView imageView;

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("我的帮助", getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh), null);
    }

    @Override
    public void initListener() {
        super.initListener();
        Map<String, Object> map = new HashMap<>();
        // The token is read through the encrypted config accessor, not the plain one.
        map.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(ApiRequests.getHelp(map).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                // The reply arrives as a raw string and is parsed here; a missing imgUrl key
                // yields a null URL.
                JSONObject jsonObject = JSON.parseObject(s);
                String imgUrl = jsonObject.getString("imgUrl");
                // The no-argument SimpleTarget asks Glide for the image at its original size and
                // hands the drawable over in onResourceReady, instead of Glide setting it on the
                // view itself.
                Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                        imageView.setImageDrawable(resource);


                    }
                });
            }

            // A failed request shows its message and leaves the image view empty.
            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showToast(context, throwable.getMessage());
            }
        }));

        // Runs right after the request is subscribed, before any reply arrives.
        imageView.setEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_help;
    }
}
