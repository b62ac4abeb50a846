package com.galrator.tv.yst.ui.search.defaults

import androidx.fragment.app.FragmentActivity
import app.core.SearchMode
import app.core.SuggestionItem
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.ui.history.IQueryHistoryCallback
import com.galrator.tv.yst.ui.history.IViewHistory
import com.galrator.tv.yst.ui.search.TvSearchSuggestionProvider
import tv.danmaku.android.log.BLog
import kotlin.math.min

/**
 * Default IViewHistory: reads the recent search words of the current mode from
 * TvSearchSuggestionProvider off the main thread and hands them back on the main thread, as a
 * comma-joined string (at most 20 words, null when there are none) and as the full list.
 */
class HistoryQueryImpl : IViewHistory {

    override fun queryHistory(activity: FragmentActivity?, iQueryHistoryCallback: IQueryHistoryCallback) {
        val resolver = (activity ?: FoundationAlias.getFapp()).contentResolver
        HandlerThreads.post(HandlerThreads.THREAD_BACK_IO) {
            val histories = ArrayList<String>()
            try {
                // An empty search text makes the provider return the history; the second
                // argument selects the child-mode entries.
                resolver.query(
                    TvSearchSuggestionProvider.getSuggestionsUri(), null, null,
                    arrayOf("", if (SearchMode.isChildMode()) "child" else ""), null
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val query = SuggestionItem.fromCursor(cursor)?.query
                        if (!query.isNullOrEmpty()) histories.add(query)
                    }
                }
            } catch (e: Exception) {
                BLog.e(TAG, "queryHistory e: $e")
            }
            val joined = if (histories.isNotEmpty()) {
                histories.subList(0, min(20, histories.size)).joinToString(separator = ",")
            } else {
                null
            }
            HandlerThreads.post(HandlerThreads.THREAD_UI) {
                iQueryHistoryCallback.onLoadHistory(joined, histories)
            }
        }
    }

    companion object {
        private const val TAG = "HistoryQueryImpl"
    }
}
