/*
 * Caches auto-play card items together with their page number and current play position.
 */
package app.core

data class PlayRecordCacheData(
    val items: List<AutoPlayCardHolder>?,
    val pageNo: Int,
    val currentPlayPosition: Int
)
