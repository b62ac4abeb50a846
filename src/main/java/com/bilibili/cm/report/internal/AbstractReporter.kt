package com.bilibili.cm.report.internal

import app.core.ConfigInitializer
import app.core.RecordStorage
import app.core.ReportDispatcher
import app.core.ReportRecordSink
import com.bilibili.cm.protocol.IBCMProvider
import com.bilibili.cm.report.internal.record.ReportRecord
import java.util.concurrent.ExecutorService

/**
 * Base of the ad reporters: [report] uploads a record on the executor, keeping it for a retry when
 * there is no network or the upload fails.
 */
abstract class AbstractReporter(
    uploader: ReportRecordSink,
    persistence: RecordStorage,
    executorService: ExecutorService,
    networkInfoProvider: ConfigInitializer,
    protected val basicInfoProvider: IBCMProvider,
) {
    private val dispatcher = ReportDispatcher(uploader, persistence, executorService, networkInfoProvider)

    protected fun report(record: ReportRecord) {
        dispatcher.onRecord(record)
    }
}
