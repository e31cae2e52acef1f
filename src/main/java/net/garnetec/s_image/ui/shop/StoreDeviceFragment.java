/*
 * Shows the camera map image of one place as a tab of the store detail pager. initParams reads the
 * place id from the arguments. initListener then calls loadDeviceMap, which requests the map with
 * that id and the app token and sends a successful response to showDeviceMap. showDeviceMap either
 * hides the image, leaving the empty label, or loads the image and lets a tap open it full-screen.
 */
package net.garnetec.s_image.ui.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.PlaceApi;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.DeviceMapEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.RoundedCornersTransform;
import net.garnetec.s_image.widget.imagewatcher.ImageWatcherHelper;
import net.garnetec.s_image.widget.imagewatcher.ImageWatcherLoader;

/**
 * 摄像头图
 */
@SuppressLint("ValidFragment")
public class StoreDeviceFragment extends BaseFragment {

    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Read from the "place_id" argument in initParams. StoreDetailActivity passes its store id
     * here.
     */
    private int placeId;
    /**
     * Android recreates fragments through this no-arg constructor. After recreation, the place id
     * comes from the argument bundle that the other constructor set.
     */
    public StoreDeviceFragment() {
    }

    /**
     * The id is kept in the arguments, not in a field, so it survives recreation and initParams
     * can read it back.
     */
    public StoreDeviceFragment(int placeid) {
        super();
        Bundle args = new Bundle();
        args.putInt("place_id", placeid);
        setArguments(args);
    }

    @Override
    public void initParams() {
        super.initParams();
        this.placeId=getArguments().getInt("place_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_storedevice;
    }

    /**
     * An empty or null camera map URL hides the image view and returns, so tvEmpty stays visible
     * and no tap listener is set. Otherwise the image gets rounded corners and the empty label is
     * hidden.
     */
    private void showDeviceMap(DeviceMapEntity mapEntity) {
        if (TextUtils.isEmpty(mapEntity.getCamera_map())){
            ivDevice.setVisibility(View.GONE);
            return;
        }else {
            Glide.with(context).load(mapEntity.getCamera_map()).apply(new RequestOptions().transform(new RoundedCornersTransform(context,5))).into(ivDevice);
            tvEmpty.setVisibility(View.GONE);
        }

        //点击查看大图
        final List<Uri> images = new ArrayList<>();
        images.add(Uri.parse(mapEntity.getCamera_map()));
        ivDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new viewer helper is built on each tap from the host activity.
                ImageWatcherHelper iwHelper = ImageWatcherHelper.with((Activity) context,new ImageWatcherLoader());

                iwHelper.show(images, 0);  //  显示
            }

        });
    }

    @Override
    public void initListener() {
        super.initListener();
        loadDeviceMap();
    }

    /**
     * The query sends place_id as an int and the token read from the app's encrypted config under
     * "token".
     */
    private void loadDeviceMap() {
        Map<String, Object> map=new HashMap<>();
        map.put("place_id",placeId);
        map.put("token",App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(PlaceApi.getCameraMap(map).subscribe(new BaseSubscriber<DeviceMapEntity>() {

            // A response whose code equals HttpResult.TOKEN_REFRESHED sends the request again and
            // skips the base check. Any other response goes to BaseSubscriber.onCheck.
            public void onDeviceEntity(DeviceMapEntity obj) {
                // code 21: reload the camera map
                if (obj!=null && obj.getCode()==HttpResult.TOKEN_REFRESHED){
                    loadDeviceMap();
                    return;
                }
                super.onCheck(obj);
            }

            // A null entity is ignored, so the layout's default state stays on screen.
            public void onDeviceSuccess(DeviceMapEntity mapEntity) {
                if (mapEntity!=null){
                    showDeviceMap(mapEntity);
                }

            }

            @Override
            public void onCheck(DeviceMapEntity o) {
                onDeviceEntity(o);
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
            }

            @Override
            public void onSuccess(DeviceMapEntity o) {
                onDeviceSuccess(o);
            }
        }));
    }
}
