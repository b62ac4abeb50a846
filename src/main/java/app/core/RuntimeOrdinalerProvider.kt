/*
 * Supplies the ordered Ordinaler list for a route request; the default ignores the request and
 * returns one fixed five-item list, with CompatOrdinaler placed right after NATIVE.
 */
package app.core

import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.Runtime

interface RuntimeOrdinalerProvider : (RouteRequest) -> List<Ordinaler> {

    companion object {
        @JvmField
        val DEFAULT: DefaultOrdinalerProvider = DefaultOrdinalerProvider
    }

    object DefaultOrdinalerProvider : RuntimeOrdinalerProvider {
        override fun invoke(request: RouteRequest): List<Ordinaler> {
            return listOf(Runtime.NATIVE, CompatOrdinaler,Runtime.FLUTTER, Runtime.MINI, Runtime.WEB)
        }
    }

}
