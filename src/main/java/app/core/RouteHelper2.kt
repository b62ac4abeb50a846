package app.core

import com.vallevan.lib.route.schemeUri

object RouteHelper2 {

    fun defaultTrackParams(): Map<String, String> {
        return mapOf(
            "from" to "ott-platform.hot-week.card.0.click",
            "from_spmid" to "ott-platform.hot-week.card.0.click",
            "spmid_from" to "ott-platform.hot-week.card.0.click",
        )
    }

    /**
     * A null or blank uri falls back to the /videoPlay scheme route with isGenerated true;
     * otherwise the trimmed uri is used.
     */
    fun resolvePlayRoute(uri: String?): PopularCardRoute {
        return uri
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { PopularCardRoute(uri = it, usesUgcFallback = false) }
            ?: PopularCardRoute(
                uri = schemeUri("/videoPlay"),
                usesUgcFallback = true,
            )
    }

    /**
     * At the end: scale 1.0, border shown, title alpha 0.7. Otherwise: scale 0.7, no border, title
     * alpha 0.4.
     */
    fun createStyle(isEnd: Boolean): FocusStyle =
        FocusStyle(
            textAlpha = 1.0f,
            textScale = if (isEnd) 1.0f else 0.7f,
            borderVisible = isEnd,
            titleAlpha = if (!isEnd) 0.4f else 0.7f
        )

    /**
     * With 20 items, index 12 and above qualify; zero items always give false.
     */
    fun isNearEnd(
        index: Int,
        itemCount: Int,
    ): Boolean {
        // true once the index is within the last 8 items
        return itemCount > 0 && index >= itemCount - 8
    }
}
