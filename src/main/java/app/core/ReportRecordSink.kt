/*
 * Sink that takes one record or a list, and each call reports success as a Boolean.
 */
package app.core

import com.bilibili.cm.report.internal.record.ReportRecord

interface ReportRecordSink {

    fun submitRecord(record: ReportRecord): Boolean

    fun submitRecords(records: List<ReportRecord>): Boolean

}
