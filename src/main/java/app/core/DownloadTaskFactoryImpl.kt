/*
 * Hands out download task builders for a URL. The three factory methods differ only in the type
 * code passed to TaskBuilder, and each call makes a new builder sharing the same context and the
 * same activity tracker, which may be null.
 */
package app.core

import android.content.Context
import com.bilibili.lib.okdownloader.internal.core.TaskBuilder

internal class DownloadTaskFactoryImpl(
    private val context: Context,
    private val lifecycleTracker: ActivityTaskTracker?,
) : DownloadRequestFactory {

    /**
     * The second TaskBuilder argument is the task type (0, 1 multi-part, 2); everything else is
     * shared.
     */
    override fun newTask(url: String): DownloadTaskBuilder {
        // There is no caching: two calls with the same URL give two separate builders.
        return TaskBuilder(context, 0, lifecycleTracker, url)
    }

    override fun createHttp(url: String): DownloadTaskBuilder {
        return TaskBuilder(context, 1, lifecycleTracker, url)
    }

    override fun createBts(url: String): DownloadTaskBuilder {
        return TaskBuilder(context, 2, lifecycleTracker, url)
    }
}
