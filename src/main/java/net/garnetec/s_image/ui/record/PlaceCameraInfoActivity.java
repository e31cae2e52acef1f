/*
 * Shows a place's camera details: it reads the place id from the launching intent, asks PlaceApi
 * for a DeviceMapEntity, and fills the screen from it. The map image, the snapshot grid and the
 * usage image each appear only when the response holds data for them. When that data is missing,
 * the section's view and its heading are hidden. Tapping the map or a snapshot opens a full-screen
 * ImageWatcher viewer. The helper for that viewer is kept in a field so that onBackPressed can
 * offer the back key to it before closing the screen.
 */
package net.garnetec.s_image.ui.record;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.CamSnapshotAda;
import net.garnetec.s_image.api.PlaceApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.DeviceMapEntity;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.RoundedCornersTransform;
import net.garnetec.s_image.widget.imagewatcher.ImageWatcher;
import net.garnetec.s_image.widget.imagewatcher.ImageWatcherHelper;
import net.garnetec.s_image.widget.imagewatcher.ImageWatcherLoader;

public class PlaceCameraInfoActivity extends BaseActivity {

    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.tv_camera_snapshot)
    TextView tvCameraSnapshot;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.liv_use)
    ImageView livUse;
    @BindView(R.id.imagewatcher)
    ImageWatcher imagewatcher;
    /**
     * Place id from the intent extra "id", or 0 when the extra is missing; it is sent to the
     * server as place_id.
     */
    private int placeId;
    /**
     * Null until the first image tap; each tap replaces it with a new helper, and onBackPressed
     * only asks the latest one.
     */
    private ImageWatcherHelper imageWatcherHelper;

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("智能设备",
                getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorWhite),
                getResources().getDrawable(R.mipmap.ic_left_wh), null);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_camera_info;
    }

    @Override
    public void initData() {
        super.initData();
        placeId = getIntent().getIntExtra("id", 0);

        loadCameraInfo();
    }

    private void loadCameraInfo() {
        // The map is rebuilt on every call, so the resend in onCheck reads the token from config
        // again rather than reusing the old value.
        Map<String, Object> map = new HashMap<>();
        map.put("place_id", placeId);
        map.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(PlaceApi.getCameraMap(map)
                .subscribe(new BaseSubscriber<DeviceMapEntity>() {
                    @Override
                    public void onSuccess(DeviceMapEntity deviceMapEntity) {
                        // A null body is ignored, leaving the layout as inflated with no toast.
                        if (deviceMapEntity != null) {
                            showCameraInfo(deviceMapEntity);
                        }
                    }

                    @Override
                    public void onCheck(DeviceMapEntity deviceMapEntity) {
                        // code 21: request again
                        if (deviceMapEntity != null && deviceMapEntity.getCode() == HttpResult.TOKEN_REFRESHED) {
                            // Only TOKEN_REFRESHED resends; every other code falls through to
                            // BaseSubscriber's own check below.
                            loadCameraInfo();
                            return;
                        }
                        super.onCheck(deviceMapEntity);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtils.showToast(context, throwable.getMessage());
                    }
                }));
    }

    private void showCameraInfo(final DeviceMapEntity entity) {
        // A null or empty map URL hides both the image and its label; otherwise Glide loads it
        // with a RoundedCornersTransform of 5.
        if(!TextUtils.isEmpty(entity.getCamera_map())){
            Glide.with(context)
                    .load(entity.getCamera_map())
                    .apply(new RequestOptions().transform(new RoundedCornersTransform
                            (context, 5)))
                    .into(ivMap);
        }else {
            ivMap.setVisibility(View.GONE);
            tvMap.setVisibility(View.GONE);
        }
        // The listener is set even when the map is hidden, but a GONE view receives no taps, so
        // the viewer opens only when a map URL exists.
        ivMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Uri> uris = new ArrayList<>();
                uris.add(Uri.parse(entity.getCamera_map()));

                // Index 0 of the single-entry URI list is paired with ivMap, which is also passed
                // as the tapped view.
                SparseArray<ImageView> imageSparseArray = new SparseArray<>();
                imageSparseArray.put(0,ivMap);
                // A new helper is made on each tap and stored in the field, so the back key can
                // reach the viewer it opened.
                imageWatcherHelper = ImageWatcherHelper.with(PlaceCameraInfoActivity.this, new ImageWatcherLoader());
                imageWatcherHelper.show(ivMap,imageSparseArray,uris);
            }
        });
        // A null list and an empty list both hide the grid and its heading.
        if (entity.getCamera_snapshot()!= null&& entity.getCamera_snapshot().size() > 0) {
            showSnapshots(entity.getCamera_snapshot());
        }else {
            recyclerView.setVisibility(View.GONE);
            tvCameraSnapshot.setVisibility(View.GONE);
        }

        // The description value is used as an image source: if it is empty, the image and its
        // label are hidden; otherwise Glide loads it and a SimpleTarget sets the drawable on
        // livUse.
        if(TextUtils.isEmpty(entity.getDescription())){
            livUse.setVisibility(View.GONE);
            tvUse.setVisibility(View.GONE);
        }else {
            Glide.with(context)
                    .load(entity.getDescription())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable o, Transition<? super Drawable> transition) {
                            livUse.setImageDrawable(o);
                        }
                    });
        }
    }

    /**
     * Lays out the snapshot URLs four to a row and opens the viewer at whichever one is tapped.
     */
    private void showSnapshots(List<String> snapshot) {
        CamSnapshotAda adapter = new CamSnapshotAda(R.layout.item_camsnape, snapshot, context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);

        // Built once per call in the same order as snapshot, so a grid position is also an index
        // into uris; for example, tapping the sixth cell gives position 5, which opens
        // uris.get(5).
        final List<Uri> uris = new ArrayList<>();
        final SparseArray<ImageView> imageSparseArray = new SparseArray<>();
        for (int i = 0; i < snapshot.size(); i++) {
            uris.add(Uri.parse(snapshot.get(i)));
            imageSparseArray.put(i,ivMap);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击图片
                imageWatcherHelper = ImageWatcherHelper.with(PlaceCameraInfoActivity.this, new ImageWatcherLoader());
                // This viewer is opened from the URI list and the start position alone, without a
                // source view.
                imageWatcherHelper.show(uris, position);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the helper reports that it handled back, the screen stays open; otherwise,
        // including before any image tap, back closes the screen.
        if (imageWatcherHelper != null && imageWatcherHelper.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
