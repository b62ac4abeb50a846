/*
 * Turns a route request into a response. With no route it answers NOT_FOUND. Otherwise it reports
 * the resolved route to the call's listener and runs the module's interceptors, then the route's
 * own, inside a nested chain. ContinueInterceptor sits last in that nested chain and hands control
 * back to the outer RouteChain with whatever route the inner chain holds by then.
 */
package app.core

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteResponse

internal object ChainInterceptor : RouteInterceptor {
    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        val route = chain.route
        return if (route != null) {
            with(chain as InterceptorChain) {
                val initInterceptor = route.module.moduleInterceptors
                val routeInterceptors = route.interceptors
                call.listener.onRouteResolved(call, route)
                // With no interceptors at either level, the outer chain continues directly and no
                // nested chain is built.
                if (initInterceptor.isEmpty() && routeInterceptors.isEmpty()) {
                    chain.next(chain.request)
                } else {
                    // Sized for both lists plus the trailing ContinueInterceptor.
                    val interceptors = ArrayList<RouteInterceptor>(
                        routeInterceptors.size + initInterceptor.size + 1
                    )
                    interceptors.addAll(initInterceptor)
                    // Route interceptors are held as references and are resolved or created
                    // through config and serviceCentral on every pass.
                    interceptors.addAll(routeInterceptors.map {
                        it.getServiceOrCreate(config, serviceCentral)
                    })
                    interceptors.add(ContinueInterceptor(chain as RouteChain))
                    InterceptorChain(
                        interceptors,
                        chain,
                    ).next(chain.request)
                }.also {
                    // onEnd fires after either branch returns. It does not fire on the NOT_FOUND
                    // path or when an interceptor throws.
                    call.listener.onEnd(call)
                }
            }
        } else {
            RouteResponse(RouteResponse.Code.NOT_FOUND, chain.request)
        }
    }

    private class ContinueInterceptor(
        private val continueChain: RouteChain
    ) : RouteInterceptor {
        override fun intercept(chain: RouteInterceptor.Chain): RouteResponse =
            with(chain as RouteChain) {
                // Interceptors may swap the route on the chain, and a cleared route aborts with
                // IllegalArgumentException.
                val route = chain.route
                    ?: throw IllegalArgumentException("Custom interceptor returns null route!")
                continueChain.next(request, context, fragment, mode, route, call)
            }
    }
}
