/*
 * Flattens a route request into a single Bundle for the route target.
 */
package app.core

import android.os.Bundle
import com.bilibili.lib.blrouter.RouteInfo
import com.bilibili.lib.blrouter.RouteRequest

object RouteRequestBundles {

    @JvmStatic
    fun buildRouteBundle(request: RouteRequest, route: RouteInfo): Bundle {

        val rs = request.extras.toBundle()

        // Path variables never overwrite extras: with extra id=5 and path variable id=7, id stays
        // 5.
        route.pathVariable.forEach {
            if (!rs.containsKey(it.key)) {
                rs.putString(it.key, it.value)
            }
        }

        rs.putBundle("blrouter.props", request.props.toBundle())

        // The forward key is absent when the request has no forward.
        request.forward?.let {
            rs.putParcelable("blrouter.forward", it)
        }

        return rs
    }
}
