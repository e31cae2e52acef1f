/*
 * Shows the current user's cloud video list and lets the user play, share, download or trash a
 * video. initData calls loadVideos, whose subscriber hands the returned list to showVideoList.
 * showVideoList builds the adapter when a fresh load has items, then wires long-click delete and
 * the item buttons. Every request carries the stored token and is added to compositeSubscription.
 * Delete and download resend themselves when the checked result contains "token", and the list
 * load resends itself when the checked list is null. A successful delete reloads the list from
 * page one.
 */
package net.garnetec.s_image.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.Aria;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.VideoDtaftAda;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.core.AppConfig;
import net.garnetec.s_image.entity.VideoDraft;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.WebSocketHelper;
import net.garnetec.s_image.widget.LoadingLayout;

public class MyVideoActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Reset to 1 for a fresh load, raised for a load-more, and lowered again when a load-more
     * fails or comes back empty; the request map in loadVideos carries only the token.
     */
    private int page=1;
    /**
     * Created only when a fresh load returns items; while it is null, showVideoList returns before
     * wiring any listener.
     */
    private VideoDtaftAda videoAdapter;
    /**
     * Backing list handed to the adapter; delete and play read items from it by adapter position.
     */
    List<VideoDraft> videoList = new ArrayList<VideoDraft>();

    /**
     * Sends the id of the item at this position to the trash request with source 2, showing the
     * loading overlay while it runs.
     */
    private void deleteVideo(int position){
        Map<String,Object> mapParams=new HashMap<>();
        mapParams.put("token", App.getApplication().getEncryptConfig("token"));
        mapParams.put("video_id",videoList.get(position).getId());
        mapParams.put("source",2);
        loadinglayout.showLoading();
        compositeSubscription.add(ApiRequests.deleteVideoToTrash(mapParams).subscribe(new BaseSubscriber(){
            @Override
            public void onCheck(Object o) {
                retryOnToken((String) o);
            }

            // A non-empty result containing "token" sends the same delete again with the same
            // position and skips the base check for this response; the overlay stays shown until
            // that retry ends.
            public void retryOnToken(String result) {
                if(!TextUtils.isEmpty(result)&&result.contains("token")){
                    deleteVideo(position);
                    return;
                }
                super.onCheck(result);
            }

            // Hides the overlay and reloads from page one so the trashed video drops out of the
            // list; loadVideos does not show the overlay again.
            public void onDeleteSuccess(String result) {
                loadinglayout.hideLoading();
                ToastUtils.showToast(context,"视频已删除至垃圾箱");
                loadVideos(false);
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showToast(context,throwable.getMessage());
                loadinglayout.hideLoading();
            }

            @Override
            public void onSuccess(Object o) {
                onDeleteSuccess((String) o);
            }
        }));
    }

    /**
     * Asks the server for a download link for the given play URL and sport id, then hands that
     * link to Aria to save the file.
     */
    private void downloadVideo(String url,String sportId){
        loadinglayout.showLoading();
        Map<String,Object> mapParams=new HashMap<>();
        mapParams.put("token", App.getApplication().getEncryptConfig("token"));
        mapParams.put("url",url);
        mapParams.put("sport_id",sportId);
        compositeSubscription.add(ApiRequests.getVideoDownloadLink(mapParams).subscribe(new BaseSubscriber(){
            @Override
            public void onCheck(Object o) {
                retryOnToken((String) o);
            }

            // Same token retry as in deleteVideo, resending the download request with the original
            // url and sportId.
            public void retryOnToken(String result) {
                if(!TextUtils.isEmpty(result)&&result.contains("token")){
                    downloadVideo(url,sportId);
                    return;
                }
                super.onCheck(result);
            }

            public void onDownloadSuccess(String result) {
                WebSocketHelper.getInstance().initSocket(null);
                // The response is JSON whose "Url" key holds the file address used for the
                // download.
                JSONObject jsonObject= JSON.parseObject(result);
                String downLoadUrl=jsonObject.getString("Url");
                Aria.download(this)
                        .load(downLoadUrl)     //读取下载地址
                        .setFilePath(AppConfig.DEFAULT_SAVE_VIDEO_FILE_PATH+downLoadUrl.substring(downLoadUrl.lastIndexOf("/")+1,downLoadUrl.length())) //设置文件保存的完整路径
                        .start();   //启动下载
                // The overlay is hidden and the toast shown as soon as the download starts, not
                // when it completes.
                loadinglayout.hideLoading();
                ToastUtils.showToastAlways(context,"视频下载成功后保存在DCIM/Camera");
            }

            @Override
            public void onFailed(Throwable throwable) {
                loadinglayout.hideLoading();
                ToastUtils.showToast(context,throwable.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                onDownloadSuccess((String) o);
            }
        }));
    }

    /**
     * A null list changes nothing. Load-more appends to videoList and passes it to the existing
     * adapter. A fresh load with items replaces videoList, builds a new adapter and layout
     * manager, and shows the list. A fresh empty load shows the empty text and hides the list,
     * keeping any old adapter.
     */
    private void showVideoList(List<VideoDraft> videos,boolean isLoadMore){
        if(videos==null){
            return;
        }
        if(isLoadMore){
            videoList.addAll(videos);
            if (videoList != null && videoList.size() > 0&&videoAdapter!=null) {
                videoAdapter.setNewData(videoList);
            }
        }else{
            if(videos.size()>0){
                tvEmpty.setVisibility(View.INVISIBLE);
                refresh.setVisibility(View.VISIBLE);
                // A fresh result puts the page counter back to the first page.
                page = 1;
                videoList.clear();
                videoList.addAll(videos);
                // A new adapter replaces any earlier one on each non-empty fresh load, bound to
                // the same recyclerview.
                videoAdapter = new VideoDtaftAda(R.layout.item_myvideo, videoList,context);
                videoAdapter.bindToRecyclerView(recyclerview);
                LinearLayoutManager lineaManager = new LinearLayoutManager(context);
                recyclerview.setLayoutManager(lineaManager);
                recyclerview.setAdapter(videoAdapter);
            }else{
                tvEmpty.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.INVISIBLE);
            }
        }
        // Covers a first load that was empty or a load-more before any adapter exists; there is
        // nothing to attach listeners to.
        if(videoAdapter==null){
            return;
        }
        // Listeners are set again on every call and replace the previous ones, so the callbacks
        // below close over this call's videos argument.
        videoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Asks for confirmation before trashing; only the positive button calls
                // deleteVideo, and cancel just dismisses the dialog.
                new AlertDialog.Builder(MyVideoActivity.this)
                        .setTitle("删除视频到垃圾箱")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteVideo(position);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
        videoAdapter.setListener(new VideoDtaftAda.VideoDraftListener() {
            @Override
            public void onSubmitClick(int position) {
                // The position indexes the videos list passed to this call, not videoList; a null
                // entry skips sharing.
                VideoDraft videoItem=videos.get(position);
                if(videoItem!=null){
                    shareVideo(videoItem);
                }
            }

            @Override
            public void onItemClick(int position) {
                // The play screen receives the play URL, the id as text under "title", the cover
                // image, a fixed "id" extra of 1 and the sport id.
                Intent intent=new Intent(MyVideoActivity.this,VideoPlayActivity.class);
                intent.putExtra("url",videoList.get(position).getPlaylisturl());
                intent.putExtra("title",""+videoList.get(position).getId());
                intent.putExtra("image_url", videoList.get(position).getImgUrl());
                intent.putExtra("id",1);
                intent.putExtra("sport_id", videoList.get(position).getSport_id());
                startActivity(intent);
            }

            @Override
            public void onEditClick(int position) {

            }

            @Override
            public void onDownloadClick(int position) {
                // Like submit, this reads from this call's videos list, then downloads by that
                // item's play URL and sport id.
                VideoDraft videoItem=videos.get(position);
                downloadVideo(videoItem.getPlaylisturl(),videoItem.getSport_id());
            }
        });
    }

    /**
     * Opens the share screen with the video id as a string and its cover image URL.
     */
    private void shareVideo(VideoDraft videoItem){
        Intent intent=new Intent(this,VideoShareActivity.class);
        intent.putExtra("id",videoItem.getId()+"");
        intent.putExtra("image_url",videoItem.getImgUrl());
        startActivity(intent);
    }

    /**
     * A load-more raises page before the request, and any other load resets it to 1. The
     * subscriber routes lists through checkListResult or onListSuccess into showVideoList, and
     * closes both refresh indicators.
     */
    private void loadVideos(final boolean isLoadMore){
        if(isLoadMore){
            page++;
        }else{
            page = 1;
        }
        Map<String,Object> mapParams=new HashMap<>();
        mapParams.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(ApiRequests.getMyVideoList(mapParams).subscribe(new BaseSubscriber(){
            @Override
            public void onCheck(Object o) {
                checkListResult((List<VideoDraft>) o);
            }

            // A null list (code 21, token refreshed) sends the request again and an empty list is
            // rendered. For load-more, page is lowered first, so the retry or the next load-more
            // lands on the same page number once loadVideos raises it. A non-empty list goes to
            // the base check.
            public void checkListResult(List<VideoDraft> videoList) {
                if(videoList == null || videoList.size() == 0){
                     if(isLoadMore){
                         page--;
                     }
                    if(videoList == null){
                        loadVideos(isLoadMore);
                    }else{
                        onListSuccess(videoList);
                    }
                }else{
                    super.onCheck(videoList);
                }
            }

            // Hides the overlay and finishes both the refresh and the load-more indicators,
            // whichever action started the load.
            public void onListSuccess(List<VideoDraft> videoList) {
                loadinglayout.hideLoading();
                showVideoList(videoList,isLoadMore);
                refresh.finishLoadMore(true);
                refresh.finishRefresh(true);
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showToast(context,throwable.getMessage());
                loadinglayout.hideLoading();
                refresh.finishRefresh(true);
                refresh.finishLoadMore(true);
                // Undoes the raise made before the request, so the next load-more asks for the
                // same page number again.
                if(isLoadMore){
                    page--;
                }
            }

            @Override
            public void onSuccess(Object records) {
                onListSuccess((List<VideoDraft>) records);
            }
        }));
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("我的云视频", getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorWhite),
                getResources().getDrawable(R.mipmap.ic_left_wh), null);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The overlay shown here stays until a loadVideos result or failure hides it.
        loadinglayout.showLoading();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always reloads from page one.
                loadVideos(false);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only closes its indicator; loadVideos(true) is not called here, so
                // this listener never reaches the append path in showVideoList.
                refresh.finishLoadMore();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_video;
    }

    @Override
    public void initData() {
        super.initData();
        // The first load is a fresh load, so the list starts at page one.
        loadVideos(false);
    }
}
