package bl

import android.text.Html

/**
 * Search words from the server may carry display markup (highlight tags, entities). The lists
 * render it as HTML; searches, reports and history use the plain text.
 */
object SuggestTextUtils {
    /** The word as listed: trimmed, markup kept for the list to render; "" for null. */
    @JvmStatic
    fun format(text: String?): String = text?.trim().orEmpty()

    /** True when the word carries markup or entities that strip would remove. */
    @JvmStatic
    fun needsStrip(text: String?): Boolean =
        text != null && (text.contains('<') || text.contains('&'))

    /** The plain text of the word, without tags and with entities decoded; "" for null. */
    @JvmStatic
    fun strip(text: String?): String {
        if (text.isNullOrEmpty()) {
            return ""
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().trim()
    }
}
