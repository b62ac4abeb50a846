package bl

import android.net.Uri
import com.vallevan.lib.route.schemeUri

/**
 * Turns a route path such as "/videoPlay" into the app's route uri (yst://com.galrator.tv.yst/videoPlay).
 */
object RouteUris {
    @JvmStatic
    fun toUri(path: String): Uri = Uri.parse(schemeUri(path))
}
