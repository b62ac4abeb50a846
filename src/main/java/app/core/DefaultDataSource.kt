package app.core

import com.bilibili.cm.report.internal.record.ReportRecord

/**
 * The records of a report scheduler before it is initialized (no files dir yet): kept in
 * memory, all of them loaded back.
 */
class DefaultDataSource : RecordStorage {
    private val records = ArrayList<ReportRecord>()

    @Synchronized
    override fun loadRecords(isFromStartUp: Boolean): List<ReportRecord>? = ArrayList(records)

    @Synchronized
    override fun removeRecord(record: ReportRecord) {
        records.remove(record)
    }

    @Synchronized
    override fun retryRecord(record: ReportRecord) {
        if (!records.contains(record)) records.add(record)
    }
}
