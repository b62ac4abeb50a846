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

    /**
     * After start-up the upload waits config.startUpDelayMillis() and prefers cached data;
     * otherwise it runs at once without that preference.
     */
    override fun onStartUpChanged(isFromStartUp: Boolean) {
        if (isFromStartUp) {
            // The flag is set before submitting, so the task carries it when it runs.
            uploader.setPreferCached(true)
            executor.schedule(uploader, config.startUpDelayMillis(), TimeUnit.MILLISECONDS)
        } else {
            uploader.setPreferCached(false)
            executor.execute(uploader)
        }
    }
}
