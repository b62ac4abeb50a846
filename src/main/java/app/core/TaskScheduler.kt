/*
 * Sets up the storage, task factory and retry scheduler for uploads, once per instance, with
 * subclasses supplying the storage and the factory. Until initialize runs, defaults and a no-op
 * scheduler are in place, so startSchedulingRetryTask does nothing. Only the main process gets an
 * UploadScheduler.
 */
package app.core

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

abstract class TaskScheduler {
    private val initialized: AtomicBoolean = AtomicBoolean(false)

    var dataSource: RecordStorage = DefaultDataSource()
        private set
    var taskFactory: ReportRecordSink = DefaultTaskFactory()
        private set

    private var scheduler: StartUpListener = NoOpStartupListener()

    fun initialize(context: Context) {
        if (initialized.get()) {
            return
        }
        dataSource = createDataSource(context)
        taskFactory = createTaskFactory()
        // Must run after the two assignments above, because UploadScheduler is built from
        // dataSource and taskFactory.
        initScheduler()
        // The flag is set only after setup finishes, so if a factory throws, the flag stays false
        // and a later call runs setup again.
        initialized.set(true)
    }

    private fun initScheduler() {
        scheduler = if (CmSdkManager.isMainProcess) {
            UploadScheduler(
                dataSource,
                taskFactory,
                CmSdkManager.networkInfoProvider,
                isRetryEnabled(),
                CmSdkManager.uploadExecutor,
                CmSdkManager.settings
            )
        } else {
            NoOpStartupListener()
        }
    }

    abstract fun createDataSource(context: Context): RecordStorage

    abstract fun createTaskFactory(): ReportRecordSink

    protected open fun isRetryEnabled(): Boolean = false

    fun startSchedulingRetryTask(isFromStartUp: Boolean = false) {
        scheduler.onStartUpChanged(isFromStartUp)
    }
}
