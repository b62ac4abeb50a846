package bl

import android.content.Context
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.vallevan.lib.route.schemeUri

/**
 * Opens a user's space: on the TV, the uploader's page of continuous play (/continuous of type up), as the
 * player's author menu opens it.
 */
object SpaceRouter {
    /** The space of mid; the page shows the user's own name, so name is not handed on. */
    @JvmStatic
    fun openSpace(context: Context, mid: Long, name: String?) {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/continuous")).extras {
                put("mid", "$mid")
                put("type", "up")
            }.build(),
            context
        )
    }
}
