package app.core

import com.bilibili.cm.report.internal.record.ReportRecord

internal interface RecordStorage {

    fun saveRecord(record: ReportRecord)

    /**
     * Result is nullable, so callers must handle null as well as empty.
     */
    fun loadRecords(isFromStartUp: Boolean): List<ReportRecord>?

    fun deleteRecord(record: ReportRecord)
}
