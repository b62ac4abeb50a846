/*
 * Runs a matched action route. It builds a fresh Action from the route's class and merges the
 * request extras, the filled path variables and the actual uri into one bundle. It then calls the
 * action and returns its result as an OK response with flags 2.
 */
package com.bilibili.lib.router.compat

import android.content.Context
import androidx.fragment.app.Fragment
import app.core.ActionRoutes
import app.core.BaseRouteLauncher
import app.core.InternalRouteInfo
import com.bilibili.lib.blrouter.RouteInfo
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse
import com.bilibili.lib.router.Action
import com.bilibili.lib.router.RouteParams
import javax.inject.Named
import javax.inject.Singleton

@Named("-1")
@Singleton
class ActionLauncher : BaseRouteLauncher() {

    override fun launch(
        context: Context,
        fragment: Fragment?,
        request: RouteRequest,
        route: RouteInfo
    ): RouteResponse {
        // Both casts assume the route was registered as ActionRoutes behind an InternalRouteInfo.
        // Any other route type throws ClassCastException.
        val routes = (route as InternalRouteInfo).routes as ActionRoutes
        // Needs a no-argument constructor, and a new Action is created on every launch.
        val action = routes.clazz.getDeclaredConstructor().newInstance() as Action<Any>

        val bundle = request.extras.toBundle()
        for (entry in route.pathVariable) {
            val key = entry.key
            val value = entry.value
            // A variable whose value is still ":key" was never filled from the uri, so it is not
            // copied.
            if (isPlaceholderValue(key, value)) continue
            bundle.putString(key, value)
        }
        bundle.putString("route_uri_actual", request.pureUri.toString())

        val o = action.act(RouteParams(context, request.targetUri, bundle))
        return RouteResponse(
            code = RouteResponse.Code.OK,
            request = request,
            flags = 2,
            obj = o
        )
    }

    private fun isPlaceholderValue(key: String, value: String): Boolean {
        // For key "id", the value ":id" counts as a placeholder, while ":" or ":ids" do not.
        if (value.startsWith(":") && value.length > 1) {
            val substring = value.substring(1)
            return substring == key
        }
        return false
    }


}
