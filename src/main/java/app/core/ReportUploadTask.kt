/*
 * Uploads stored report records while the network is connected. Each sent record is then removed
 * from storage or marked for retry. run loads the records, cached or not according to
 * preferCached. It sends them one at a time, or, when batching is supported, in chunks of
 * config.batchSize. A single result for each batch decides the outcome for every record in it.
 */
package app.core

import com.bilibili.cm.report.internal.record.ReportRecord

class ReportUploadTask(
    private val persistence: RecordStorage,
    private val dataUploader: ReportRecordSink,
    private val networkInfoProvider: ConfigInitializer,
    private val config: AppConfig,
    private val supportBatch: Boolean,
) : Runnable {

    /**
     * Passed to loadRecords on each run. Defaults to true until setPreferCached changes it.
     */
    private var preferCached: Boolean = true

    private fun isNetworkConnected(): Boolean {
        val networkInfo = networkInfoProvider.getConfig()
        // Any connectivity other than NETWORK_NOT_CONNECTED counts as connected.
        return networkInfo.connectivity != NetworkInfo2.Connectivity.NETWORK_NOT_CONNECTED
    }

    override fun run() {
        if (!isNetworkConnected()) return
        val items = persistence.loadRecords(preferCached)
        // A null or empty load ends the run with no upload.
        if (items.isNullOrEmpty()) return
        if (!supportBatch) {
            for (record in items) {
                dispatch(record)
            }
        } else {
            uploadBatches(items)
        }
    }

    private fun uploadBatches(dataList: List<ReportRecord>) {
        val batches = partition(dataList, config.batchSize)
        for (batch in batches) {
            val result = dataUploader.submitRecords(batch)
            for (record in batch) {
                // All or nothing per batch: one failed submit sends every record in that batch to
                // retry.
                if (result) {
                    persistence.removeRecord(record)
                } else {
                    persistence.retryRecord(record)
                }
            }
        }
    }

    @Synchronized
    private fun <T> partition(source: List<T>, pageSize: Int): List<List<T>> {
        val result = mutableListOf<MutableList<T>>()
        var currentBatch: MutableList<T>? = null
        source.forEachIndexed { index, item ->
            if (index % pageSize == 0) {
                currentBatch = mutableListOf()
                result.add(currentBatch!!)
            }
            currentBatch?.add(item)
        }
        return result
    }

    private fun dispatch(data: ReportRecord) {
        if (dataUploader.submitRecord(data)) {
            persistence.removeRecord(data)
        } else {
            persistence.retryRecord(data)
        }
    }

    fun setPreferCached(preferCached: Boolean) {
        this.preferCached = preferCached
    }
}
