package app.core

import android.content.Intent
import com.bilibili.lib.blrouter.RouteInfo

/**
 * Kinds of route target, each with the class it resolves to.
 */
public enum class RouteMode(
    public val targetClass: Class<*>,
) {
    /**
     * OPEN and INTENT both resolve to Intent; only ROUTE resolves to RouteInfo.
     */
    OPEN(Intent::class.java),

    INTENT(Intent::class.java),

    ROUTE(RouteInfo::class.java),
}
