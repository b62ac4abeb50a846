package com.ralsadex.upgrade.sdk.core;

/**
 * Carries the task id of the self-update that IUpgradeService.startSelfUpdate starts (the id the
 * self-update query returned). An unset taskId stays 0; nothing is checked here.
 */
public class StartSelfUpdateRequest {
    private long taskId;//升级任务id

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
