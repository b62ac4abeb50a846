/*
 * Runnable that queries the search suggestion provider for query history and passes the converted
 * rows to the callback. The resolver is held weakly, so a run after it is collected does nothing.
 * A null cursor also means no callback.
 */
package app.core

import android.content.ContentResolver
import com.galrator.tv.yst.ui.search.TvSearchSuggestionProvider
import java.lang.ref.WeakReference

class QueryHistoryLoader(
    resolver: ContentResolver?,
    private val mGetQueryHistory: GetQueryHistory,
) : Runnable {
    private val resolverRef = WeakReference(resolver)

    override fun run() {
        val resolver = resolverRef.get() ?: return
        val uri = TvSearchSuggestionProvider.getSearchQueryUri("")
        // The second selection argument is "child" only in child mode.
        resolver.query(uri, null, null, arrayOf("", if (SearchMode.isChildMode()) "child" else ""), null)
            ?.let { cursor ->
                val items = ArrayList<SuggestionItem>()
                while (cursor.moveToNext()) {
                    // Rows that fromCursor maps to null are skipped and do not end the loop.
                    items.add(SuggestionItem.fromCursor(cursor) ?: continue)
                }
                mGetQueryHistory.onResult(items, "")
                cursor.close()
            }
    }
}
