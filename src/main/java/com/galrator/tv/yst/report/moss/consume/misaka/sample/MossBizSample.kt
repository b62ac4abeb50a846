/*
 * Parses a JSON array of host, path and sample-rate entries, dropping malformed ones, and finds
 * the entry for a given host and path. `parseSamples` builds the list once from a config string,
 * and `findSample` then scans that list for each lookup.
 */
package com.galrator.tv.yst.report.moss.consume.misaka.sample

import android.support.annotation.Keep
import android.support.annotation.WorkerThread
import com.bilibili.api.utils.FastJsonUtils

@Keep
data class MossBizSample(var host: String = "", var path: String = "", var sample: Int = 0) {
    companion object {

        @WorkerThread
        fun findSample(host: String, path: String, samples: List<MossBizSample>): MossBizSample? {
            // Linear scan where the first exact host and path match wins if there are duplicates;
            // returns null when nothing matches.
            for (sample in samples) {
                if (sample.host == host && sample.path == path) return sample
            }
            return null
        }

        // Keeps only entries with a non-blank host and path and a sample rate within 0..100.
        fun parseSamples(config: String): List<MossBizSample>? {
            // Any parse exception yields null rather than an empty list, so callers must handle
            // both.
            return try {
                FastJsonUtils.parseArray(config, MossBizSample::class.java)
                    ?.mapNotNull {
                        if (it.host.isNotBlank() && it.path.isNotBlank() && it.sample in 0..100) it else null
                    }
            } catch (e: Exception) {
                null
            }
        }
    }
}
