/*
 * Serves the recent-search history saved by the platform's suggestion provider, split into a child
 * mode and a normal mode. Saved queries that start with "child:" belong to child mode. For an
 * empty search term, query calls queryRecent, which copies the matching rows into a fresh cursor
 * (stripping the prefix) and closes the saved cursor. A non-empty term gets an empty cursor, so
 * only history is suggested. The companion builds content URIs on the same authority passed to
 * setupSuggestions.
 */
package com.galrator.tv.yst.ui.search

import android.content.SearchRecentSuggestionsProvider
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import tv.danmaku.android.log.BLog

class TvSearchSuggestionProvider : SearchRecentSuggestionsProvider() {
    companion object {
        fun getSuggestionsUri(): Uri {
            return Uri.Builder().scheme("content")
                .authority("com.galrator.tv.yst.provider.TvSearchSuggestionProvider")
                .appendPath("suggestions")
                .build()
        }

        /**
         * The search term goes into the URI's query part, and the path ends in
         * search_suggest_query.
         */
        fun getSearchQueryUri(query: String): Uri {
            val searchBuilder = Uri.Builder().scheme("content")
                .authority("com.galrator.tv.yst.provider.TvSearchSuggestionProvider")
                .query(query)
                .fragment("")

            searchBuilder.appendPath("search_suggest_query")
            return searchBuilder.build()
        }
    }

    init {
        // In queries-only mode each saved entry holds just the query text; the authority string is
        // the same one the companion URIs use.
        setupSuggestions(
            "com.galrator.tv.yst.provider.TvSearchSuggestionProvider",
            SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES
        )
    }

    private fun queryRecent(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
        childFlag: String?,
    ): Cursor {
        // Any other flag value, null included, selects normal mode.
        val isChildMode = childFlag == "child"

        var cursor: Cursor? = null

        return try {
            // A null saved cursor yields an empty cursor with no columns; cursor is still null at
            // that point, so finally closes nothing.
            val baseCursor = super.query(uri, projection, selection, selectionArgs, sortOrder) ?: return MatrixCursor(arrayOf<String>())
            cursor = baseCursor

            val filteredCursor = MatrixCursor(arrayOf("_id", "suggest_intent_query", "suggest_text_1"))
            while (baseCursor.moveToNext()) {
                // 显示内容
                var query = baseCursor.getString(baseCursor.getColumnIndex("suggest_intent_query"))
                if (query == null) continue
                if (isChildMode) {
                    // In child mode only tagged rows are kept, e.g. "child:cat" becomes "cat"; in
                    // normal mode tagged rows are dropped.
                    if (query.startsWith("child:")) {
                        query = query.removePrefix("child:")
                    } else {
                        continue
                    }
                } else {
                    if (query.startsWith("child:")) {
                        // 过滤掉儿童模式的建议
                        continue
                    }
                }
                val id = baseCursor.getString(baseCursor.getColumnIndex("_id"))
                // 添加到新 cursor
                filteredCursor.addRow(arrayOf(id, query, query))
            }
            filteredCursor
        } catch (e: Exception) {
            BLog.e("TvSearchSuggestionProvider", "getRecent e: $e")
            return MatrixCursor(arrayOf<String>())
        } finally {
            // The saved cursor is closed on every path, because its rows are already copied or the
            // copy has failed.
            cursor?.close()
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        // selectionArgs[0] is the search term and an optional [1] is the mode flag; with no args,
        // no cursor is returned.
        if (selectionArgs == null) return null
        val query = selectionArgs[0]
        val flag = selectionArgs.getOrNull(1)
        //空搜索词，返回搜索历史
        return if (query.isEmpty()) {
            queryRecent(uri, projection, selection, selectionArgs, "suggest_intent_query", flag)
        } else {
            MatrixCursor(arrayOf<String>())
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return super.delete(uri, selection, selectionArgs)
    }
}
