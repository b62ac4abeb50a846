package com.ralsadex.upgrade.sdk.updateself.protocol;

/**
 * 版本更新任务状态查询请求
 * <p/>
 * 用途：用于请求更新任务的当前状态  <br/>
 * 协议传输方向：sdk -> service
 */
public class TaskStatusRequest {
    // 更新任务ID
    private long taskId;

    public long getTaskId() {
        return taskId;
    }

    /**
     * taskId stays 0 until this is called.
     */
    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
