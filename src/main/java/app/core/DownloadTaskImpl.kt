package app.core

import com.bilibili.lib.okdownloader.internal.spec.TaskSpec

/**
 * A download that the separate download process runs for this process. The client keeps it by id:
 * it resends its spec when that process comes back up, hands its events to the task's listeners,
 * and runs the task's verifier on the finished file.
 */
interface DownloadTaskImpl : DownloadTask3<TaskSpec>, ListenerOwner {
    val taskSpec: TaskSpec
        get() = spec
}
