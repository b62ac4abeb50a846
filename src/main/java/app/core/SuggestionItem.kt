/*
 * A search suggestion whose nullable string fields default to empty. fromCursor fills only id and
 * query from the cursor's current row and returns null for a null cursor. toString gives text, or
 * "123" when text is null.
 */
package app.core

import android.app.SearchManager
import android.database.Cursor

class SuggestionItem {
    var label: String? = ""
    var text: String? = ""
    var subtitle: String? = ""
    var resultType: String? = ""
    var id: String? = ""
    var query: String? = ""

    override fun toString(): String {
        val str = text
        return str ?: "123"
    }

    companion object {
        fun fromCursor(cursor: Cursor?): SuggestionItem? =
            cursor?.run {
                SuggestionItem().apply {
                    val idx = getColumnIndex("_id")
                    id = getString(idx)
                    val idx2 = getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)
                    query = getString(idx2)
                }
            }
    }
}
