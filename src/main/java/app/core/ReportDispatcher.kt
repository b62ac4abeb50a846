/*
 * Moves report records off the caller's thread and either uploads them or hands them to local
 * storage for retry. onRecord queues reportOrSave on the executor, which checks connectivity and
 * tries the uploader; when the device is offline or the upload fails, it passes the record to
 * persistence.retryRecord instead. getInstance provides a lazily created shared instance.
 */
package app.core

import com.bilibili.cm.core.utils.CmLoggerHolder
import com.bilibili.cm.report.internal.record.ReportRecord
import com.vallevan.lib.report.CheckConfig
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import tv.danmaku.android.log.BLog

/**
 * Uploads report records on an executor and stores them locally when the network
 * is unavailable or the upload fails.
 *
 * @param uploader Client used to upload records
 * @param persistence Local storage for records that were not uploaded
 */
class ReportDispatcher() : ReportRecordListener {
    /**
     * These four fields are set only by the internal constructor, and reading a lateinit field
     * before it is assigned throws.
     */
    private lateinit var uploader: ReportRecordSink
    private lateinit var persistence: RecordStorage
    private lateinit var executorService: ExecutorService
    private lateinit var networkInfoProvider: ConfigInitializer

    internal constructor(
        uploader: ReportRecordSink,
        persistence: RecordStorage,
        executorService: ExecutorService,
        networkInfoProvider: ConfigInitializer
    ) : this() {
        this.uploader = uploader
        this.persistence = persistence
        this.executorService = executorService
        this.networkInfoProvider = networkInfoProvider
    }

    /**
     * Forwards with a null config.
     */
    fun report(eventId: String?, params: Map<*, *>?) {
        reportWithConfig(eventId, params)
    }

    fun reportWithConfig(eventId: String?, params: Map<*, *>?, config: CheckConfig? = null) {}

    /**
     * Any connectivity value other than NETWORK_NOT_CONNECTED counts as available, so an upload is
     * attempted.
     */
    private fun isNetworkAvailable(): Boolean {
        return networkInfoProvider.getConfig().connectivity != NetworkInfo2.Connectivity.NETWORK_NOT_CONNECTED
    }

    /**
     * Runs on an executor thread, and both a failed upload and an offline state end in the same
     * retryRecord call.
     */
    private fun reportOrSave(record: ReportRecord) {
        if (isNetworkAvailable()) {
            BcmLogger.debug(CmLoggerHolder.logger, "网络可用,执行上报")
            if (!uploader.submitRecord(record)) {
                BcmLogger.debug(CmLoggerHolder.logger, "上报失败,保存或者更新文件")
                persistence.retryRecord(record)
            } else {
                BcmLogger.debug(CmLoggerHolder.logger, "上报成功")
            }
        } else {
            BcmLogger.debug(CmLoggerHolder.logger, "网络不可用,保存到文件中")
            persistence.retryRecord(record)
        }
    }

    override fun onRecord(record: ReportRecord) {
        try {
            BcmLogger.debug(CmLoggerHolder.logger, "丢入线程池.")
            // The returned Future is ignored, so an exception thrown inside reportOrSave does not
            // reach this caller.
            executorService.submit { reportOrSave(record) }
        } catch (e: RejectedExecutionException) {
            BcmLogger.debug(CmLoggerHolder.logger, "线程池执行失败:" + e.localizedMessage)
        }
    }

    companion object {
        private var instance: ReportDispatcher? = null

        @JvmStatic
        fun getInstance(): ReportDispatcher {
            // The check is repeated inside the lock so that two threads passing the first check
            // together create only one instance.
            if (instance == null) {
                synchronized(ReportDispatcher::class.java) {
                    if (instance == null) {
                        instance = ReportDispatcher()
                        BLog.e("NeuronEventChecker", "release called.")
                    }
                }
            }
            return instance!!
        }
    }
}
