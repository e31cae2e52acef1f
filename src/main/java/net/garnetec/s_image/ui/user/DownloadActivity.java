/*
 * Lists the Aria download tasks in a RecyclerView through TaskListAda and lets the user start,
 * stop, delete or play them. initData reads Aria's task list, and setupTaskList turns it into
 * FileListEntity rows through buildFileList and wires up the adapter. The tap, long-press and icon
 * handlers all index that same fileList by adapter position. Aria then reports task events through
 * the listener proxy into the package-private onTask methods, which push state and progress into
 * taskAdapter, so those events depend on setupTaskList having built it. A finished file's path is
 * passed to MediaScanUtils.scanFile through notifyPath.
 */
package net.garnetec.s_image.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.TaskListAda;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.FileUtils;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.MediaScanUtils;
import net.garnetec.s_image.entity.FileListEntity;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.net.WebSocketHelper;

/**
 * 下载管理
 */
public class DownloadActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Holds the rows shown by the adapter, one per Aria task in task-list order. It starts empty
     * and keeps that value when Aria returns no tasks.
     */
    List<FileListEntity> fileList = new ArrayList<>();
    private TaskListAda taskAdapter;
    /**
     * Holds Aria's task entities as last fetched; buildFileList reads names, URLs and paths from
     * it by index.
     */
    private List<DownloadEntity> taskList;


    private void notifyPath(String downloadPath) {
        Logger.error("notify路径:" + downloadPath);
        MediaScanUtils.scanFile(this, downloadPath);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("我的下载", getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh), null);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Registers this activity with Aria so the listener proxy can deliver task events to it;
        // setupTaskList registers again before it reads the tasks.
        Aria.download(this).register();
        // With change animations off, the frequent progress updates redraw rows in place instead
        // of cross-fading them.
        RecyclerView.ItemAnimator itemAnimator = recyclerview.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        WebSocketHelper.getInstance().initSocket(null);
        setupTaskList();
    }

    private void setupTaskList() {
        Aria.download(this).register();
        taskList = Aria.download(this).getTaskList();
        // A null or empty task list skips both visibility changes and leaves fileList as it was,
        // so the adapter below is still built, over an empty list.
        if (taskList != null && taskList.size() > 0) {
            fileList = buildFileList();
            // This branch returns before the adapter is created, so taskAdapter stays null in this
            // case.
            if (fileList == null || fileList.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.INVISIBLE);
                return;
            } else {
                tvEmpty.setVisibility(View.INVISIBLE);
                recyclerview.setVisibility(View.VISIBLE);
            }
        }

        taskAdapter = new TaskListAda(R.layout.item_task, fileList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(taskAdapter);
        // A long-press asks for confirmation, then deletes the local file if it exists, cancels
        // the Aria task by its URL key and drops the row. The position used is the one captured
        // when the long-press happened.
        taskAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            new AlertDialog.Builder(DownloadActivity.this).setTitle("删除任务和视频")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (FileUtils.fileExists(fileList.get(position).downloadPath)) {
                                File file = new File(fileList.get(position).downloadPath);
                                file.delete();
                            }
                            Aria.download(DownloadActivity.this)
                                    .load(fileList.get(position).key)
                                    .cancel(true);
                            // Removing from fileList shifts every later row down by one, and
                            // notifyDataSetChanged rebinds them all so adapter positions match the
                            // list again.
                            fileList.remove(position);
                            taskAdapter.notifyDataSetChanged();
                        }
                    }).setNegativeButton("取消", null).show();
            return false;
        });
        taskAdapter.setListener(new TaskListAda.TaskListListener() {
            @Override
            public void onControlClick(int position) {
                // When no file exists at downloadPath the tap controls the Aria task; when one
                // exists it opens the player instead.
                if (!FileUtils.fileExists(fileList.get(position).downloadPath)) {
                    // Stopped and waiting tasks start, and a running one stops and returns. Every
                    // state except running reaches exactly one start call.
                    switch (Aria.download(this).load(fileList.get(position).key).getTaskState()) {
                        case AbsNormalEntity.STATE_STOP:
                        case AbsNormalEntity.STATE_WAIT:
                            Aria.download(this).load(fileList.get(position).key)
                                    .setFilePath(fileList.get(position).downloadPath).start();
                            return;
                        case AbsNormalEntity.STATE_RUNNING:
                            Aria.download(this).load(fileList.get(position).key)
                                    .setFilePath(fileList.get(position).downloadPath).stop();
                            return;
                        default:
                            break;
                    }
                    Aria.download(this).load(fileList.get(position).key)
                            .setFilePath(fileList.get(position).downloadPath).start();
                }else{
                    // 已下载则直接播放
                    Intent intent = new Intent(DownloadActivity.this, VideoPlayActivity.class);
                    intent.putExtra("title", fileList.get(position).name);
                    intent.putExtra("image_url", "");
                    intent.putExtra("id", 0);
                    // The check above has already found the file here, so the local path is the
                    // one used.
                    String keyPath = FileUtils.fileExists(fileList.get(position).downloadPath) ? fileList.get(position).downloadPath : fileList.get(position).key;
                    intent.putExtra("url", keyPath);
                    startActivity(intent);
                }
            }

            @Override
            public void onIconClick(int position) {
                // Opens the player for any row, whatever its download state: the local file when
                // it exists, otherwise the task's URL key sent as url.
                Intent intent = new Intent(DownloadActivity.this, VideoPlayActivity.class);
                intent.putExtra("title", fileList.get(position).name);
                intent.putExtra("image_url", "");
                intent.putExtra("id", 0);
                String keyPath = FileUtils.fileExists(fileList.get(position).downloadPath) ? fileList.get(position).downloadPath : fileList.get(position).key;
                intent.putExtra("url", keyPath);
                startActivity(intent);

            }
        });
    }

    /**
     * Pairs each Aria task's file name, URL and download path from the same index into one
     * FileListEntity. For example, tasks [a, b] give two rows, the first carrying a's name, URL
     * and path. taskList must be non-null; an empty list gives an empty result.
     */
    public List<FileListEntity> buildFileList() {
        List<String> nameList = new ArrayList();
        List<String> keyList = new ArrayList<>(); //url地址
        int index = 0;
        for (int i = 0; i < taskList.size(); i++) {
            nameList.add(taskList.get(i).getFileName());
            keyList.add(taskList.get(i).getUrl());
        }
        List<FileListEntity> fileListEntities = new ArrayList<>();
        // index advances with the loop, so keyList and taskList are read at the same position as
        // the current name.
        for (String name : nameList) {
            FileListEntity fileListEntity = new FileListEntity();
            fileListEntity.name = name;
            fileListEntity.key = keyList.get(index);
            fileListEntity.downloadPath = taskList.get(index).getDownloadPath();
            fileListEntities.add(fileListEntity);
            index++;
        }
        return fileListEntities;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills recyclerview and tvEmpty from the layout; both stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    public void update(MessageEvent event) {
        super.update(event);
    }


    /**
     * Called by the listener proxy; a running event only refreshes the row's progress and leaves
     * its checked flag alone.
     */
    void onTaskRunning(DownloadTask task) {
        taskAdapter.updateProgress(task);
    }

    void onTaskResume(DownloadTask task) {
        // Start and resume set the row's checked flag for this key to false, while stop, cancel
        // and fail set it to true.
        taskAdapter.setChecked(task.getKey(), false);
        taskAdapter.updateProgress(task);
    }

    void onTaskStart(DownloadTask task) {
        taskAdapter.setChecked(task.getKey(), false);
        taskAdapter.updateProgress(task);
    }

    void onTaskStop(DownloadTask task) {
        taskAdapter.setChecked(task.getKey(), true);
        taskAdapter.updateProgress(task);
    }

    void onTaskCancel(DownloadTask task) {
        taskAdapter.setChecked(task.getKey(), true);
        taskAdapter.updateProgress(task);
    }

    void onTaskFail(DownloadTask task) {
        taskAdapter.setChecked(task.getKey(), true);
        taskAdapter.updateProgress(task);
    }

    void onTaskWait(DownloadTask task) {
        // A waiting task is only logged; its row is not touched.
        Logger.info("wait ==> " + task.getDownloadEntity().getFileName());
    }

    /**
     * 下载完成
     */
    void onTaskComplete(DownloadTask task) {
        // Logs an MD5 of the finished file, then refreshes the task's row and hands its path to
        // notifyPath.
        Log.d("DownloadActivity", com.arialyy.frame.util.FileUtil.getFileMD5(new File(task.getDownloadPath())));
        taskAdapter.updateProgress(task);
        notifyPath(task.getDownloadPath());

    }


}
