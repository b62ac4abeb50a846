/*
 * Runs one ReportUploadTask on the shared executor at each start-up status change. A start-up
 * change runs it after config.startUpDelayMillis() with the cached preference on. Any other change
 * queues it at once with the preference off.
 */
package app.core

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class UploadScheduler(
    persistence: RecordStorage,
    dataUploader: ReportRecordSink,
    networkInfoProvider: ConfigInitializer,
    supportBatch: Boolean,
    private val executor: ScheduledThreadPoolExecutor,
    private val config: AppConfig
) : StartUpListener {
    private val uploader: ReportUploadTask

    init {
        uploader = ReportUploadTask(persistence, dataUploader, networkInfoProvider, config, supportBatch)
    }

    override fun onStartUpChanged(isFromStartUp: Boolean) {
        if (isFromStartUp) {
            // The flag is set when the delayed run starts, so the task carries it when it runs.
            executor.schedule(Runnable {
                uploader.setPreferCached(true)
                // The task runs inline on the pool thread that fires the delay and is not
                // submitted a second time.
                uploader.run()
            }, config.startUpDelayMillis(), TimeUnit.MILLISECONDS)
        } else {
            // Here the flag is set on the calling thread before the task is queued.
            uploader.setPreferCached(false)
            executor.execute(uploader)
        }
    }
}
