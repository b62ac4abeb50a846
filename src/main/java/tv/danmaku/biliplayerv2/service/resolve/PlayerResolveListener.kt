/*
 * Callback contract for resolve events; every method has an empty default body, so implementers
 * override only the events they need.
 */
package tv.danmaku.biliplayerv2.service.resolve

interface PlayerResolveListener {

    fun onProgress(task: Task<*, *>) {

    }

    fun onStart(task: Task<*, *>) {

    }

    fun onSucceed(task: Task<*, *>) {

    }

    fun onError(task: Task<*, *>) {

    }

    fun onCancel(task: Task<*, *>) {

    }

    /**
     * ResolveEntry fires this when its last primary task succeeds, or on the first success if it
     * has no primary tasks.
     */
    fun onPrimaryTasksSucceed() {

    }

    fun onAllTasksCompleted(succeedTasks: List<Task<*, *>>, canceledTasks: List<Task<*, *>>, errorTasks: List<Task<*, *>>) {

    }
}
