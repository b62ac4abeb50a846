package app.core

import android.content.Context
import com.bilibili.cm.report.vendor.fee.FeeUploader
import com.bilibili.cm.report.vendor.mma.MmaReporter
import com.bilibili.cm.report.vendor.ui.VendorReportUploader
import java.io.File

/** The records of one kind of ad report: kept in files under the app's files dir, uploaded by its uploader (in batches when [batch]). */
private class ReportTaskScheduler(
    private val dirName: String,
    private val batch: Boolean,
    private val uploader: () -> ReportRecordSink,
) : TaskScheduler() {
    override fun createDataSource(context: Context): RecordStorage =
        RecordCache(File(context.filesDir, "bcm/$dirName"), CmSdkManager.settings)

    override fun createTaskFactory(): ReportRecordSink = uploader()

    override fun isRetryEnabled(): Boolean = batch
}

/** The fee (billing) reports. */
object FeeSchedulerHolder {
    val taskScheduler: TaskScheduler = ReportTaskScheduler("fee", true) {
        FeeUploader(CmSdkManager.httpClient, CmSdkManager.settings, CmSdkManager.basicProvider)
    }
}

/** The third-party (MMA) monitor reports. */
object MmaSchedulerHolder {
    val taskScheduler: TaskScheduler = ReportTaskScheduler("mma", false) {
        MmaReporter(CmSdkManager.httpClient, CmSdkManager.settings, CmSdkManager.basicProvider)
    }
}

/** The ad UI event reports. */
object UiSchedulerHolder {
    val taskScheduler: TaskScheduler = ReportTaskScheduler("ui", true) {
        VendorReportUploader(CmSdkManager.httpClient, CmSdkManager.settings, CmSdkManager.basicProvider)
    }
}
