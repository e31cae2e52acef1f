// Stand-in for Aria's scheduler listener (com.arialyy.aria.core.scheduler.AbsSchedulerListener):
// the base of the generated *$$DownloadListenerProxy classes, which route task events to the
// registered object.
package com.arialyy.aria.core.scheduler;

public abstract class AbsSchedulerListener<TASK, ENTITY> {

    public abstract void setListener(Object obj);

    public void onWait(TASK task) {
    }

    public void onTaskStart(TASK task) {
    }

    public void onTaskResume(TASK task) {
    }

    public void onTaskRunning(TASK task) {
    }

    public void onTaskStop(TASK task) {
    }

    public void onTaskCancel(TASK task) {
    }

    public void onTaskFail(TASK task) {
    }

    public void onTaskComplete(TASK task) {
    }
}
