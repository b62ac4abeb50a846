package app.core

import android.content.Context
import com.bilibili.lib.okdownloader.internal.core.TaskBuilder

internal class DownloadTaskFactoryImpl(
    private val context: Context,
    private val lifecycleTracker: ActivityTaskTracker?,
) : DownloadRequestFactory {

    /**
     * The second TaskBuilder argument tells the kinds apart: 0 download, 1 update, 2 retry;
     * everything else is shared.
     */
    override fun createDownloadTask(url: String): DownloadTaskBuilder {
        return TaskBuilder(context, 0, lifecycleTracker, url)
    }

    override fun createUpdateTask(url: String): DownloadTaskBuilder {
        return TaskBuilder(context, 1, lifecycleTracker, url)
    }

    override fun createRetryTask(url: String): DownloadTaskBuilder {
        return TaskBuilder(context, 2, lifecycleTracker, url)
    }
}
