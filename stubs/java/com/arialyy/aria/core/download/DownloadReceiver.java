// Stand-in for Aria's per-caller download handle (com.arialyy.aria.core.download.DownloadReceiver):
// keeps the process-wide task list, registers callers through their generated
// <Class>$$DownloadListenerProxy and delivers task events to them on the main thread.
package com.arialyy.aria.core.download;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DownloadReceiver {
    static final int WAIT = 0, START = 1, RESUME = 2, RUNNING = 3, STOP = 4, CANCEL = 5, FAIL = 6, COMPLETE = 7;

    /**
     * Tasks live only in this in-memory map, so getTaskList and getAllNotCompletTask forget every
     * task when the process ends, unlike Aria, which keeps its task records in a database.
     */
    static final Map<String, DownloadTask> TASKS = new LinkedHashMap<>();
    private static final Map<Object, AbsSchedulerListener<DownloadTask, ?>> LISTENERS = new WeakHashMap<>();
    private static Handler main;

    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    /** Hooks the caller up to task events when a generated listener proxy exists for its class. */
    @SuppressWarnings("unchecked")
    public void register() {
        synchronized (LISTENERS) {
            if (LISTENERS.containsKey(obj)) return;
            try {
                Class<?> proxy = Class.forName(obj.getClass().getName() + "$$DownloadListenerProxy");
                AbsSchedulerListener<DownloadTask, ?> listener =
                        (AbsSchedulerListener<DownloadTask, ?>) proxy.newInstance();
                listener.setListener(obj);
                LISTENERS.put(obj, listener);
            } catch (ReflectiveOperationException e) {
                // no proxy was generated for this class: it receives no events
            }
        }
    }

    /** Stops delivering task events to the caller. */
    public void unRegister() {
        synchronized (LISTENERS) {
            LISTENERS.remove(obj);
        }
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }

    public List<DownloadEntity> getTaskList() {
        List<DownloadEntity> list = new ArrayList<>();
        synchronized (TASKS) {
            for (DownloadTask task : TASKS.values()) list.add(task.getDownloadEntity());
        }
        return list;
    }

    public List<DownloadEntity> getAllNotCompletTask() {
        List<DownloadEntity> list = new ArrayList<>();
        for (DownloadEntity entity : getTaskList()) {
            if (entity.getState() != AbsNormalEntity.STATE_COMPLETE) list.add(entity);
        }
        return list;
    }

    static void dispatch(DownloadTask task, int event) {
        synchronized (DownloadReceiver.class) {
            if (main == null) main = new Handler(Looper.getMainLooper());
        }
        main.post(() -> {
            List<Map.Entry<Object, AbsSchedulerListener<DownloadTask, ?>>> targets;
            synchronized (LISTENERS) {
                targets = new ArrayList<>(LISTENERS.entrySet());
            }
            for (Map.Entry<Object, AbsSchedulerListener<DownloadTask, ?>> e : targets) {
                if (e.getKey() instanceof Activity && ((Activity) e.getKey()).isDestroyed()) {
                    synchronized (LISTENERS) {
                        LISTENERS.remove(e.getKey());
                    }
                    continue;
                }
                AbsSchedulerListener<DownloadTask, ?> l = e.getValue();
                switch (event) {
                    case WAIT: l.onWait(task); break;
                    case START: l.onTaskStart(task); break;
                    case RESUME: l.onTaskResume(task); break;
                    case RUNNING: l.onTaskRunning(task); break;
                    case STOP: l.onTaskStop(task); break;
                    case CANCEL: l.onTaskCancel(task); break;
                    case FAIL: l.onTaskFail(task); break;
                    default: l.onTaskComplete(task); break;
                }
            }
        });
    }
}
