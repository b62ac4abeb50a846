/*
 * Holds the task id and package name that ThirdPartyUpgradeService forwards to the service's
 * install call to install a downloaded task.
 */
package com.ralsadex.upgrade.sdk.core;

public class InstallWithTaskIdRequest {
    private long taskId;//下载任务id
    private String packageName;//下载的包名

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
