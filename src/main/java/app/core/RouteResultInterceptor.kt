/*
 * Passes each route request down the chain unchanged. Only for successful responses, it checks the
 * result object against the chain mode before returning it.
 */
package app.core

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteResponse

object RouteResultInterceptor : RouteInterceptor {
    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        val response = chain.next(chain.request)
        if (response.isSuccess) {
            RouteResultChecker.checkInterceptorResult(chain.mode, response.obj, response)
        }
        return response
    }
}
