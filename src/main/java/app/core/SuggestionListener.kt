/*
 * Receives search suggestion results with a TV-code flag, and exposes an optional hosting
 * activity.
 */
package app.core

import android.app.Activity
import com.galrator.tv.yst.api.search.TvSuggestResult
import java.util.ArrayList

interface SuggestionListener {
    val activity: Activity?
    fun showSuggestions(suggestions: ArrayList<TvSuggestResult>, isTvCode: Boolean)
}
