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
     * At the end: cover alpha 1.0, bold title, title alpha 0.7. Otherwise: cover alpha 0.7, plain
     * title, title alpha 0.4. The info lines stay opaque.
     */
    fun createStyle(isEnd: Boolean): FocusStyle =
        FocusStyle(
            infoAlpha = 1.0f,
            coverAlpha = if (isEnd) 1.0f else 0.7f,
            titleBold = isEnd,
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
