/*
 * Maps a JSON array of host records to RecordConfig objects, keeping only records that list at
 * least one IP.
 */
package tv.danmaku.bili.httpdns.internal.configs

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON

@Keep
data class RecordConfig(var host: String = "", var ips: MutableList<String>? = mutableListOf()) {

    companion object {
        /**
         * Returns null when parsing throws or yields null. For example, "[]" gives an empty list,
         * and a record whose ips is null or empty is dropped.
         */
        fun parseRecords(config: String) : MutableList<RecordConfig>? {
            try {
                val records = JSON.parseArray(config, RecordConfig::class.java)
                // records without any ip are dropped
                return records?.filter {
                    !it.ips.isNullOrEmpty()
                }?.toMutableList()
            } catch (e: Exception) {
                // malformed config yields null
            }
            return null
        }
    }
}
