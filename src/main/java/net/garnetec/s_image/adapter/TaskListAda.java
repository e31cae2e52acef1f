/*
 * Shows download rows with a progress bar, sizes, a status label and a start/pause control, kept
 * in step with Aria download tasks. updateProgress copies a task's percent, speed and sizes into
 * the matching FileListEntity and redraws its row. bindItem then asks Aria for the task state to
 * pick the label and icon, and for completed tasks reads size and thumbnail from the file on disk.
 * Row positions come from a key map built once in the constructor.
 */
package net.garnetec.s_image.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.garnetec.s_image.R;
import net.garnetec.s_image.entity.FileListEntity;
import net.garnetec.s_image.util.FileUtils;
import net.garnetec.s_image.util.MediaScanUtils;
import net.garnetec.s_image.widget.RoundedCornersTransform;

public class TaskListAda extends BaseQuickAdapter {

    private final Context context;
    /**
     * This is the same list object the base adapter displays, so values written by updateProgress
     * appear on the next bind.
     */
    private List<FileListEntity> files=new ArrayList<>();
    /**
     * Holds a selection flag per key; every key starts as true, and setChecked only changes keys
     * present at construction.
     */
    Map<String,Boolean> checkedMap = new ConcurrentHashMap<>();
    /**
     * Maps each task key to its row index at construction. It is never rebuilt, so it matches only
     * the initial order.
     */
    private Map<String,Integer> keyIndexMap = new ConcurrentHashMap<>();
    private TaskListListener listener;

    public TaskListAda(int layoutResId, List<FileListEntity> files, Context context) {

        super(layoutResId,files);
        this.context=context;
        this.files = files;

        // Example: keys a, b, c map to 0, 1, 2, and all three start checked.
        int position =0;
        for (FileListEntity file : files){
            checkedMap.put(file.key, true);
            keyIndexMap.put(file.key,position++);
        }
    }

    /**
     * Returns the construction-time index for key by scanning the map's keys, or -1 when the key
     * was not in the initial list.
     */
    private synchronized int indexOfKey(String key) {
        for (String s : keyIndexMap.keySet()){
            if (s.equals(key)){
                return keyIndexMap.get(s);
            }
        }
        return -1;
    }

    public void updateProgress(DownloadTask task) {
        // Every entry whose key matches the task is updated; the row to redraw comes from
        // keyIndexMap rather than from i.
        for (int i=0;i<files.size();i++){
            if (task.getKey().equals(files.get(i).key)){
                int p=task.getPercent();
                String speed=task.getConvertSpeed();
                double fileSize =task.getFileSize();
                files.get(i).progress=p;
                files.get(i).speed=speed+ "";
                // Sizes use 1000-based megabytes rounded half-up to one decimal, and currlength is
                // the total scaled by the percent. Example: 52,400,000 bytes at 50 percent gives
                // 52.4M and 26.2M.
                files.get(i).length= new BigDecimal(fileSize/1000/1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()+"M";
                files.get(i).currlength=new BigDecimal(fileSize/100*p/1000/1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()+"M";
                notifyItemChanged(indexOfKey(task.getKey()));
            }
        }
    }

    protected void bindItem(final BaseViewHolder holder, final FileListEntity t) {

        ProgressBar progressBar=holder.getView(R.id.progressBar);
        TextView length=holder.getView(R.id.size);
        TextView progress=holder.getView(R.id.percent);
        TextView tvAction=holder.getView(R.id.action);;
        ImageView ivIcon=holder.getView(R.id.icon);
        ImageView ivControl=holder.getView(R.id.control);

        Drawable d;
        // The state is read from Aria on each bind rather than stored on the entity.
        int state = Aria.download(this)
                .load(t.key)
                .getTaskState();

        progressBar.setProgress(t.progress);
        // The size text is written only when both sizes are known, so before the first progress
        // update it keeps the layout's or a recycled row's text.
        if (!TextUtils.isEmpty(t.currlength)&&!TextUtils.isEmpty(t.length)){
            length.setText(t.currlength+" / "+t.length);
        }
        progress.setText(t.progress+"%");

        // The Aria task state picks the label and the control icon. Only STATE_RUNNING shows the
        // pause icon.
        switch (state) {
            case AbsNormalEntity.STATE_WAIT:
                tvAction.setText("等待转码...");
                d = context.getResources().getDrawable( R.mipmap.ic_down_start);
                ivControl.setImageDrawable(d);
                break;
            case AbsNormalEntity.STATE_RUNNING:
                tvAction.setText("下载中...");
                d = context.getResources().getDrawable( R.mipmap.ic_down_pause);
                ivControl.setImageDrawable(d);
                break;
            // STATE_COMPLETE is shown as finished, but only while the downloaded file is still on
            // disk.
            case AbsNormalEntity.STATE_COMPLETE:
                //判断本地视频是否被删除
                if (FileUtils.fileExists(t.downloadPath)){
                    // A failure in any step below is printed and skips the remaining steps, so the
                    // row can end up partly updated.
                    try {
                        // A size of zero or less from getFileSizeMb shows a less-than-1M notice;
                        // otherwise the on-disk size is shown as both the current and the total
                        // size.
                        length.setText(FileUtils.getFileSizeMb(new File(t.downloadPath))<=0? "文件小于1M" : FileUtils.getFileSizeMb(new File(t.downloadPath))+"M / "+
                                FileUtils.getFileSizeMb(new File(t.downloadPath))+"M");

                        // The thumbnail is a frame taken from the downloaded video, with
                        // ic_video_down shown while loading or on failure.
                        Glide.with(context)
                                .load(FileUtils.getVideoFrame(t.downloadPath))
                                .apply(new RequestOptions()
                                        .error(context.getResources().getDrawable(R.mipmap.ic_video_down))
                                        .placeholder(context.getResources().getDrawable(R.mipmap.ic_video_down))
                                        .transform(new RoundedCornersTransform(context,5)))
                                .into(ivIcon);
                        progress.setText("100%");
                        progressBar.setProgress(progressBar.getMax());
                        tvAction.setText("已完成");
                        // This runs on every bind of a completed row whose file exists, not just
                        // once after the download finishes.
                        MediaScanUtils.scanFile(context,t.downloadPath);
                        d = context.getResources().getDrawable( R.mipmap.ic_down_start);
                        ivControl.setImageDrawable(d);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // With the file gone, size and progress keep the values stored on the entity.
                    tvAction.setText("本地视频已删除");
                    d = context.getResources().getDrawable( R.mipmap.ic_down_start);
                    ivControl.setImageDrawable(d);
                }
                break;
            case AbsNormalEntity.STATE_STOP:
                tvAction.setText("已暂停");
                d = context.getResources().getDrawable( R.mipmap.ic_down_start);
                ivControl.setImageDrawable(d);
                break;
            // Other states only reset the icon and leave the action label as it was.
            default:
                d = context.getResources().getDrawable( R.mipmap.ic_down_start);
                ivControl.setImageDrawable(d);
                break;
        }

        ivControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) listener.onControlClick(holder.getPosition());
            }
        });

        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) listener.onIconClick(holder.getPosition());
            }
        });

    }

    /**
     * Updates the flag only for a key present at construction and redraws that row; an unknown key
     * is ignored.
     */
    public void setChecked(String checkedKey, boolean isChecked) {
        for (String key:checkedMap.keySet()){
            if (key.equals(checkedKey)){
                checkedMap.put(checkedKey,isChecked);
                notifyItemChanged(indexOfKey(checkedKey));
                return;
            }
        }
    }


    public void setListener(TaskListListener listener){
        this.listener=listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (FileListEntity) item);
    }

    public interface TaskListListener{

        void onControlClick (int position);

        void onIconClick(int position);

    }
}
