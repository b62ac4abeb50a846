/*
 * Flattens routes into segment lists: the scheme first, then the host after replaceWildcard, then
 * the normalized path segments. A route yields one list per scheme, or a single list led by "{}"
 * when any scheme is "*". next always returns the same mutable list, so callers must copy it
 * before calling next again.
 */
package app.core

import com.bilibili.lib.blrouter.internal.normalizePath
import com.bilibili.lib.blrouter.internal.replaceWildcard
import com.bilibili.lib.blrouter.model.RouteBean

class RoutePatternIterator(private val routes: Array<RouteBean>) : Iterator<List<String>> {

    override fun hasNext(): Boolean = (routeIndex < routes.size && schemeIndex < routes[routeIndex].scheme.size)

    override fun next(): List<String> {
        if (schemeIndex == 0) {
            segments.clear()
            segments.add("")
            segments.add(replaceWildcard(routes[routeIndex].host))
            if (routes[routeIndex].path.isNotEmpty()) {
                segments.addAll(routes[routeIndex].path.normalizePath())
            }
            if (routes[routeIndex].scheme.contains("*")) {
                // a wildcard scheme covers the whole route in a single "{}" entry
                schemeIndex = routes[routeIndex].scheme.size
                segments[0] = "{}"
            } else {
                segments[0] = routes[routeIndex].scheme[0]
            }
        } else {
            // further entries of the same route only differ in the scheme
            segments[0] = routes[routeIndex].scheme[schemeIndex]
        }
        // Once the last scheme or a wildcard is consumed, schemeIndex returns to 0 so the next
        // call rebuilds segments for the following route. For example, schemes ["http","https"]
        // yield two lists that differ only in element 0.
        schemeIndex++

        if (schemeIndex >= routes[routeIndex].scheme.size) {
            schemeIndex = 0
            routeIndex++
        }
        return segments
    }

    private var routeIndex = 0
    private var schemeIndex = 0
    private val segments = mutableListOf<String>()
}
