package app.core

import com.bilibili.cm.report.internal.record.ReportRecord

interface RecordStorage {

    /** An uploaded record: its stored copy goes. */
    fun removeRecord(record: ReportRecord)

    /**
     * Result is nullable, so callers must handle null as well as empty.
     */
    fun loadRecords(isFromStartUp: Boolean): List<ReportRecord>?

    /** A record not uploaded: stored (again) for a later try. */
    fun retryRecord(record: ReportRecord)
}
