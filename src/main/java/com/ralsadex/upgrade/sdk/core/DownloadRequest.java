/*
 * Carries the task id and package name that ThirdPartyUpgradeService passes to the service's
 * download call for one download request.
 */
package com.ralsadex.upgrade.sdk.core;

public class DownloadRequest {
    private long taskId;//下载任务id
    private String packageName;//包名

    public String getPackageName() {
        return packageName;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
