/*
 * Base for route launchers that produces no intent and routes every launch into one vararg launch
 * method. The four-argument launch forwards to the deprecated vararg form with no pre intents, and
 * that form throws UnsupportedOperationException, so a subclass must override one of the two
 * launch methods.
 */
package app.core

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.bilibili.lib.blrouter.RouteInfo
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse

abstract class BaseRouteLauncher : RouteIntentFactory {

    override fun createIntent(context: Context, request: RouteRequest, route: RouteInfo): Intent? {
        return null
    }

    @Deprecated(
            "Don't support launch with pre intents anymore.",
            replaceWith = ReplaceWith("launch")
    )
    open fun launch(
            context: Context,
            fragment: Fragment?,
            request: RouteRequest,
            route: RouteInfo,
            vararg pre: Intent
    ): RouteResponse {
        throw UnsupportedOperationException()
    }

    open fun launch(
            context: Context,
            fragment: Fragment?,
            request: RouteRequest,
            route: RouteInfo
    ): RouteResponse {
        // An empty pre-intent array is passed, so a subclass that overrides only the deprecated
        // form still serves this call.
        return launch(context, fragment, request, route, *arrayOf<Intent>())
    }

}
