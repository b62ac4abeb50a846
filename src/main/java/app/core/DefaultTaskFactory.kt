package app.core

import com.bilibili.cm.report.internal.record.ReportRecord

/**
 * The uploader of a report scheduler before it is initialized: with no client yet nothing can
 * be sent, so every upload fails and the records stay stored for the next run.
 */
class DefaultTaskFactory : ReportRecordSink {
    override fun submitRecord(record: ReportRecord): Boolean = false

    override fun submitRecords(records: List<ReportRecord>): Boolean = false
}
