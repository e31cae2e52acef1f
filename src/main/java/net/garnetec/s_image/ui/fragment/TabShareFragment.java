/*
 * Shows the user's shared videos in a list and offers, for each one, sharing to social platforms,
 * copying its link, switching it between public and private, downloading it or deleting it.
 * initListener starts loadShareList, which fetches the list with the stored token; showShareList
 * then builds the adapter, and tapping a row opens a bottom popup of actions for that list
 * position. The permission, delete and download requests subscribe through compositeSubscription,
 * and each one calls itself again with the same position when its check callback's response
 * signals a token issue. videoList is shared by the popup, the requests and the row updates.
 */
package net.garnetec.s_image.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.Aria;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.MyShareListAda;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.core.AppConfig;
import net.garnetec.s_image.entity.MyShare;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.WebSocketHelper;
import net.garnetec.s_image.ui.share.ShareVideoSelecActivity;
import net.garnetec.s_image.widget.LoadingLayout;

public class TabShareFragment extends BaseFragment {
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private LinearLayoutManager layoutManager;
    private MyShare myShare;
    /**
     * Set from each loaded MyShare; every popup action looks up its video in this list by adapter
     * position.
     */
    private List<MyShare.VideoListBean>videoList;
    private MyShareListAda shareAdapter;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Reports the outcome of the share panel opened by shareVideo as a long toast; onStart does
     * nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Builds and shows a full-width bottom popup of actions for the video at position; each
     * action's listener captures that same position and uses it to index videoList.
     */
    private void showSharePopup(final int position) {
        View contentView = View.inflate(context, R.layout.item_share_pop, null);
        TextView tv_share = (TextView) contentView.findViewById(R.id.tv_share);
        TextView tv_copy = (TextView) contentView.findViewById(R.id.tv_copy);
        TextView tv_private = (TextView) contentView.findViewById(R.id.tv_private);
        TextView tv_save = (TextView) contentView.findViewById(R.id.tv_save);
        TextView tv_delete = (TextView) contentView.findViewById(R.id.tv_delete);
        // A permission containing "1" counts as public, so the toggle offers "set private"; any
        // other value offers "set public". For example, a permission of "1" shows the private
        // label, and togglePermission then sends state "0".
        if(videoList.get(position).getPermission().contains("1"))tv_private.setText("设为私密");
        else tv_private.setText("设为公开");
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup or a back press dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // slides the popup up from below
        TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 1,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);
        // The content starts one full parent height below its place and ends at rest, accelerating
        // over 200 ms.
        ta.setInterpolator(new AccelerateInterpolator());
        ta.setDuration(200);
        // Needs the hosting activity's layout to contain rootiview; the popup is shown first and
        // its content is animated afterwards.
        popupWindow.showAtLocation((View) getActivity().findViewById(R.id.rootiview),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.startAnimation(ta);

        // Share closes the popup, then opens the platform share panel for the same position.
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
              shareVideo(position);
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the text ClipboardManager API to put the video's H5 page link on the
                // clipboard.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(videoList.get(position).getH5_url());
                ToastUtils.showToast(context,"链接已复制到剪切板");
                popupWindow.dismiss();

            }
        });
        tv_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These actions start their request and close the popup right away; the loading
                // layout shows progress until the response arrives.
                togglePermission(position);
                popupWindow.dismiss();

            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadVideo(position);
                popupWindow.dismiss();

            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteVideo(position);
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Replaces the list from a fresh response. With videos, it builds a new adapter and a layout
     * manager that does not scroll; otherwise it hides the list and shows the empty text.
     */
    private void showShareList(MyShare share){
        videoList = share.getVideoList();
        if(videoList!=null&&videoList.size()>0){
            recyclerview.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            shareAdapter = new MyShareListAda(R.layout.item_sharelist,videoList,1,context);
            // Vertical scrolling is turned off here and nested scrolling is disabled below, so the
            // RecyclerView itself never scrolls vertically.
            layoutManager = new LinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerview.setNestedScrollingEnabled(false);
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setAdapter(shareAdapter);
        }else {
            recyclerview.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
        // The listener goes on whichever adapter exists, including one kept from an earlier load
        // when this response has no videos.
        if (shareAdapter != null) {
            shareAdapter.setOnItemActionListener(new MyShareListAda.OnItemActionListener() {
                @Override
                public void onItemClick(int position) {
                    showSharePopup(position);
                }

                @Override
                public void onItemLongClick(int position) {

                }
            });
        }

    }
    /**
     * Asks the server to delete the shared video at position, keyed by its share id, and on
     * success removes that row from the adapter.
     */
    private void deleteVideo(final int position){
        loadinglayout.show();
        final Map map = new HashMap();
        map.put("token",App.getApplication().getEncryptConfig("token"));
        map.put("video_id",videoList.get(position).getShare_id());
        compositeSubscription.add(ApiRequests.deleteSharedVideo2(map).subscribe(new BaseSubscriber() {
            // Reached through onCheck. A non-empty response mentioning "token" reissues the same
            // delete; anything else goes to BaseSubscriber's own check handling.
            public void retryIfTokenExpired(String response) {
                if(!TextUtils.isEmpty(response)&&response.contains("token")){
                    deleteVideo(position);
                }else {
                    super.onCheck(response);
                }
            }

            public void handleSuccess(String response) {
                // The remove is skipped when videoList is null or empty; the loader is hidden
                // either way.
                if(videoList!=null&&videoList.size()>0){
                    shareAdapter.remove(position);
                    shareAdapter.getItemCount();
                }
                loadinglayout.hide();
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onCheck(Object response) {
                retryIfTokenExpired((String) response);
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context,e.getMessage());
                loadinglayout.hide();
            }
        }));
    }
    /**
     * Requests a download link for the video's url and sport id, then passes the returned link to
     * Aria to save under the default video folder.
     */
    private void downloadVideo(final int position){
        loadinglayout.show();
        final Map map = new HashMap();
        map.put("token",App.getApplication().getEncryptConfig("token"));
        map.put("url",videoList.get(position).getUrl());
        map.put("sport_id",videoList.get(position).getSport_id());
        compositeSubscription.add(ApiRequests.getVideoDownloadLink(map).subscribe(new BaseSubscriber() {
            public void retryIfTokenExpired(String response) {
                if(!TextUtils.isEmpty(response)&&response.contains("token")){
                    downloadVideo(position);
                }else {
                    super.onCheck(response);
                }
            }

            public void handleSuccess(String response) {
                WebSocketHelper.getInstance().initSocket(null);

                JSONObject jsonObject = JSON.parseObject(response);
                String url = jsonObject.getString("Url");
                // The file name is everything after the last slash. For example, a Url ending in
                // "/clips/a1.mp4" gives "a1.mp4"; with no slash, lastIndexOf returns -1 and the
                // whole url is kept.
                String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                // Aria is registered against this subscriber object. The download runs in the
                // background, so the toast only says where the file will end up.
                Aria.download(this)
                        .load(url)     //读取下载地址
                        .setFilePath(AppConfig.DEFAULT_SAVE_VIDEO_FILE_PATH+fileName) //设置文件保存的完整路径
                        .start();   //启动下载
                loadinglayout.hide();
                ToastUtils.showToastAlways(context,"视频下载成功后保存在DCIM/Camera");
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onCheck(Object response) {
                retryIfTokenExpired((String) response);
            }

            @Override
            public void onFailed(Throwable e) {
                loadinglayout.hide();
                ToastUtils.showToast(context,e.getMessage());
            }
        }));

    }

    /**
     * Flips the video's permission on the server. On success, it writes the sent state into the
     * local item and refreshes that row.
     */
    private void togglePermission(final int position) {
        loadinglayout.show();
        final Map map = new HashMap();
        map.put("token",App.getApplication().getEncryptConfig("token"));
        map.put("video_id",videoList.get(position).getShare_id());
        // state is the opposite of the current value: "0" when the permission contains "1", else
        // "1". map is final, so handleSuccess reads back exactly the state that was sent.
        map.put("state",videoList.get(position).getPermission().contains("1")?"0":"1");
        compositeSubscription.add(ApiRequests.editVideoPermissions2(map).subscribe(new BaseSubscriber() {
            public void retryIfTokenExpired(String response) {
                if(!TextUtils.isEmpty(response)&&response.contains("token")){
                    togglePermission(position);
                }else {
                    super.onCheck(response);
                }
            }

            public void handleSuccess(String response) {
                videoList.get(position).setPermission((String) map.get("state"));
                shareAdapter.notifyItemChanged(position);
                loadinglayout.hide();

            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onCheck(Object response) {
                retryIfTokenExpired((String) response);
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context,e.getMessage());
                loadinglayout.hide();
            }
        }));
    }

    /**
     * Opens the share panel for the six listed platforms with a web card built from the video's H5
     * link, title, image and content. The cast means context must be an Activity.
     */
    private void shareVideo(int position){
        UMWeb web = new UMWeb(videoList.get(position).getH5_url());
        web.setTitle(videoList.get(position).getTitle());//标题
        web.setThumb(new UMImage(context, videoList.get(position).getImgUrl()));  //缩略图
        web.setDescription(videoList.get(position).getContent());//描述
        new ShareAction((Activity) context).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA,SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(shareListener).open();
    }
    public static TabShareFragment newInstance() {
        return new TabShareFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_share;
    }

    /**
     * Loads the shared-video list for the stored token. A response whose code is TOKEN_REFRESHED
     * repeats the request, and a null success response only hides the loader.
     */
    private void loadShareList(){
        Map map = new HashMap();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(ApiRequests.getSharedVideos(map).subscribe(new BaseSubscriber() {
            public void retryIfTokenExpired(MyShare response) {
                if(response!=null&&response.getCode() == HttpResult.TOKEN_REFRESHED){
                    loadShareList();
                }else {
                    super.onCheck(response);
                }
            }

            public void handleSuccess(MyShare response) {
                loadinglayout.hide();
                if(response!=null) {
                    myShare = response;
                    showShareList(response);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((MyShare) response);
            }

            @Override
            public void onCheck(Object response) {
                retryIfTokenExpired((MyShare) response);
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context,e.getMessage());
                loadinglayout.hide();
            }
        }));
    }

    @Override
    public void initListener() {
        // Loads the list each time initListener runs, after the base class's own listener setup.
        super.initListener();
        loadShareList();
    }

    @OnClick(R.id.iv_share)
    public void onViewClicked(View view) {
        // Opens the video selection screen with the open animation and no exit animation for this
        // screen.
        if (view.getId() == R.id.iv_share) {
            startActivity(new Intent(context, ShareVideoSelecActivity.class));
            getActivity().overridePendingTransition(R.anim.anim_activity_open,0);

        }
    }
}
