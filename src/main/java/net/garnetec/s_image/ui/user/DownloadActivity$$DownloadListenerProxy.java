/*
 * Forwards Aria's scheduler callbacks for download tasks to a DownloadActivity. Each callback
 * calls the activity method of the same name, except onWait, which calls onTaskWait. setListener
 * must run before the first callback, because every forward dereferences obj. Each callback first
 * looks up a set of task keys under its own event name in keyMapping and filters the task against
 * it.
 */
package net.garnetec.s_image.ui.user;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final public class DownloadActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
/**
 * Maps an event name to the task keys that may pass. An event with no entry forwards every task;
 * an event with a set forwards only tasks whose getKey() is in that set.
 */
private Map<String, Set<String>> keyMapping = new HashMap();
private DownloadActivity obj;

public DownloadActivity$$DownloadListenerProxy() {}

/**
 * The cast throws ClassCastException for any target that is not a DownloadActivity.
 */
public void setListener(Object targetObj){
  this.obj = (DownloadActivity)targetObj;
}

public void onTaskCancel(DownloadTask task) {
  Set keys = keyMapping.get("taskCancel");
  if (keys == null || keys.contains(task.getKey())) obj.onTaskCancel(task);
}

public void onTaskComplete(DownloadTask task) {
  Set keys = keyMapping.get("taskComplete");
  if (keys == null || keys.contains(task.getKey())) obj.onTaskComplete(task);
}

public void onTaskFail(DownloadTask task) {
  Set keys = keyMapping.get("taskFail");
  if (keys == null || keys.contains(task.getKey())) obj.onTaskFail(task);
}

public void onTaskResume(DownloadTask task) {
  Set keys = keyMapping.get("taskResume");
  if (keys == null || keys.contains(task.getKey())) obj.onTaskResume(task);
}

public void onTaskRunning(DownloadTask task) {
  Set keys = keyMapping.get("onTaskRunning");
  if (keys == null || keys.contains(task.getKey())) obj.onTaskRunning(task);
}

public void onTaskStart(DownloadTask task) {
  Set keys = keyMapping.get("taskStart");
  if (keys == null || keys.contains(task.getKey())) obj.onTaskStart(task);
}

public void onTaskStop(DownloadTask task) {
  Set keys = keyMapping.get("taskStop");
  if (keys == null || keys.contains(task.getKey())) obj.onTaskStop(task);
}

public void onWait(DownloadTask task) {
  Set keys = keyMapping.get("taskWait");
  if (keys == null || keys.contains(task.getKey())) obj.onTaskWait(task);
}
}
