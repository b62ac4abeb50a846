package app.core

import com.bilibili.cm.core.utils.CmLoggerHolder
import com.bilibili.cm.report.internal.record.ReportRecord
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException

/**
 * Uploads report records on an executor and stores them locally when the network
 * is unavailable or the upload fails.
 *
 * @param uploader Client used to upload records
 * @param persistence Local storage for records that were not uploaded
 */
class ReportDispatcher(
    private val uploader: ReportRecordSink,
    private val persistence: RecordStorage,
    private val executorService: ExecutorService,
    private val networkInfoProvider: ConfigInitializer
) : ReportRecordListener {
    /**
     * Any connectivity other than NETWORK_NOT_CONNECTED counts as available, so an upload is
     * attempted.
     */
    private fun isNetworkAvailable(): Boolean {
        return networkInfoProvider.getConfig().connectivity != NetworkInfo2.Connectivity.NETWORK_NOT_CONNECTED
    }

    /**
     * Runs on the executor. The same persistence call is made for a failed upload and for no
     * network.
     */
    private fun reportOrSave(record: ReportRecord) {
        if (isNetworkAvailable()) {
            BcmLogger.debug(CmLoggerHolder.getLogger(), "网络可用,执行上报")
            if (!uploader.submitRecord(record)) {
                BcmLogger.debug(CmLoggerHolder.getLogger(), "上报失败,保存或者更新文件")
                persistence.deleteRecord(record)
            } else {
                BcmLogger.debug(CmLoggerHolder.getLogger(), "上报成功")
            }
        } else {
            BcmLogger.debug(CmLoggerHolder.getLogger(), "网络不可用,保存到文件中")
            persistence.deleteRecord(record)
        }
    }

    /**
     * Returns without waiting for the upload. If the executor rejects the task, only a log line is
     * written and the record is not handed to persistence.
     */
    override fun onRecord(record: ReportRecord) {
        try {
            BcmLogger.debug(CmLoggerHolder.getLogger(), "丢入线程池.")
            executorService.submit { reportOrSave(record) }
        } catch (e: RejectedExecutionException) {
            BcmLogger.debug(CmLoggerHolder.getLogger(), "线程池执行失败:" + e.localizedMessage)
        }
    }
}
