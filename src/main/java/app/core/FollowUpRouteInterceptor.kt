/*
 * Turns a route request into a response by walking the route table's candidates, resolving stub
 * modules, running the chosen route and chasing follow-up requests. intercept resets the follow-up
 * counter and calls dispatchRoutes. dispatchRoutes hands each successful candidate to
 * resolveStubAndRoute, which can call dispatchRoutes again for a redirect, an authenticator
 * request or a module-missing follow-up. followUpCount is shared by every level of that recursion
 * and caps it at 20 follow-ups per intercept call. Responses are linked through priorResponse, so
 * the final one carries the chain that led to it.
 */
package app.core

import com.bilibili.lib.blrouter.RouteInfo
import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse
import com.bilibili.lib.blrouter.internal.routes.StubRoutes

/**
 * originalRoutes is reused only when its request is the very object the chain carries; otherwise
 * the table is queried afresh.
 */
class FollowUpRouteInterceptor(
  private val originalRoutes: RouteCandidates?,
) : RouteInterceptor {
  /**
   * Counts follow-ups across nested dispatchRoutes calls; intercept sets it back to 0 at the start
   * of each call.
   */
  private var followUpCount = 0

  /**
   * Throws when a successful result is null or is not an instance of mode.targetClass. The message
   * names the route's interceptors to help trace which one changed it.
   */
  private fun checkResultType(
    mode: RouteMode,
    res: Any?,
    response: RouteResponse,
    route: RouteInfo,
  ) {
    if (res == null || !mode.targetClass.isAssignableFrom(res.javaClass)) {
      throw IllegalArgumentException(
        "$response is success, expect ${mode.targetClass} but is $res, please check post-match global interceptors and ${route.interceptors.contentToString()}.",
      )
    }
  }

  private fun resolveStubAndRoute(
    ti: RouteChain,
    route: InternalRouteInfo,
    request: RouteRequest,
  ): RouteResponse {
    val routes = route.routes

    // A StubRoutes candidate stands in for a module's routes. If findRoute knows that module, the
    // table is queried again with the route's ordinaler; if not, the module-missing reactor may
    // supply a follow-up.
    val actualRoute = if (routes is StubRoutes) {
      val stubModule = ti.modules().findRoute(routes.moduleName)
      if (stubModule != null) {
        val actualModuleResp = ti.routeTable().resolve(request, route.ordinaler)
        if (!actualModuleResp.isSuccess) {
          return RouteResponse(
            RouteResponse.Code.ERROR,
            request,
            "First query result is StubModule ${routes.moduleName}, second is failed",
          )
        }
        val resolved = actualModuleResp.obj as InternalRouteInfo
        val routes1 = resolved.routes
        // If the second lookup still yields a stub, the result is an error. The message tells
        // apart the same module from a different one.
        if (routes1 is StubRoutes) {
          val msg = if (routes1.moduleName == routes.moduleName) {
            "StubModule '${routes1.moduleName}' installed but no actual route found"
          } else {
            "First query result is StubModule '${routes.moduleName}', second is StubModule '${routes1.moduleName}'"
          }
          return RouteResponse(
            RouteResponse.Code.ERROR,
            request,
            msg,
          )
        }
        resolved
      } else {
        // Returned as is when the reactor gives no follow-up; otherwise it becomes the prior of
        // the follow-up's result.
        val strResp = RouteResponse(
          RouteResponse.Code.FOUND_STUB,
          request,
          "Stub module: ${routes.moduleName}",
        )
        ti.config.moduleMissingReactor
          .onModuleMissing(routes.moduleName, routes.ext, route, request)?.let { followUp ->
            return if (++followUpCount > 20) {
              RouteResponse(
                RouteResponse.Code.ERROR,
                request,
                "Too many follow-up requests: $followUpCount",
                priorResponse = strResp,
              )
            } else {
              dispatchRoutes(
                ti,
                ti.routeTable().resolve(followUp.buildRequest(request)),
                strResp,
              )
            }
          }

        return strResp
      }
    } else {
      route
    }

    // Only a non-stub route reaches execution; every stub branch above has either returned or been
    // replaced by the resolved route.
    var resp = with(RouteExecutor) { ti.execute(request, route = actualRoute) }

    // REDIRECT follows resp.redirect, and a missing redirect turns the response into ERROR with no
    // follow-up. UNAUTHORIZED asks the authenticator for a request that forwards back to the
    // original. Any other code ends here.
    val followUp = when (resp.code) {
      RouteResponse.Code.REDIRECT -> {
        resp.redirect ?: kotlin.run {
          resp = resp.newResponse(
            RouteResponse.Code.ERROR,
            message = "Redirect but no redirect request found.",
          )
          null
        }
      }
      RouteResponse.Code.UNAUTHORIZED -> {
        ti.config.authenticator.resolve(actualRoute, resp)?.buildRequest(request)
      }
      else -> null
    }

    if (followUp != null) {
      return if (++followUpCount > 20) {
        resp.newResponse(RouteResponse.Code.ERROR, message = "Too many follow-up requests: $followUpCount")
      } else {
        dispatchRoutes(ti, ti.routeTable().resolve(followUp), resp)
      }
    }

    return resp
  }

  /**
   * Starts at head().next, so the head node itself is never examined. The first candidate that
   * resolves successfully wins. If none do, the last failure is returned, or NOT_FOUND when there
   * was nothing to try.
   */
  private fun dispatchRoutes(
    ti: RouteChain,
    routes: RouteCandidates,
    priorResponse: RouteResponse?,
  ): RouteResponse {
    var lastResponse: RouteResponse? = null
    var node = routes.head().next
    while (node != null) {
      if (node.value.isSuccess) {
        val route = node.value.obj as InternalRouteInfo
        val resolvedRoute = resolveStubAndRoute(
          ti,
          route,
          routes.request,
        )
        if (resolvedRoute.isSuccess) {
          // OPEN mode skips the result type check.
          if (ti.mode != RouteMode.OPEN) {
            checkResultType(ti.mode, resolvedRoute.obj, resolvedRoute, route)
          }
          return resolvedRoute.withPrior(priorResponse)
        } else {
          // flag 4: stop trying the remaining candidates
          if (resolvedRoute.flags and 4 != 0) {
            return resolvedRoute.withPrior(priorResponse)
          }
        }
        // A failed resolution without flag 4 replaces lastResponse, and the loop moves on to the
        // next candidate.
        lastResponse = resolvedRoute
      } else {
        // Failed table entries build a chain: each one links the previous failure as its prior.
        lastResponse = node.value.chainedTo(lastResponse)
      }
      node = node.next
    }

    lastResponse?.also {
      return it.withPrior(priorResponse)
    }

    // Reached only when the list had no candidates after the head.
    return RouteResponse(
      RouteResponse.Code.NOT_FOUND,
      routes.request,
      priorResponse = priorResponse,
    )
  }

  /**
   * The cast throws if the chain is not a RouteChain.
   */
  override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
    val ti = chain as RouteChain
    // Without this reset, follow-ups from an earlier request on the same instance would count
    // against this one.
    followUpCount = 0
    return dispatchRoutes(ti, with(originalRoutes) {
      // Reference equality: an equal but different request object still triggers a fresh resolve.
      if (this != null && chain.request === this.request) {
        this
      } else {
        ti.routeTable().resolve(chain.request)
      }
    }, null)
  }
}

/**
 * A request the router issues in place of [original] (login, module download): when it has no
 * forward of its own, it forwards to the original, so that runs once the follow-up is done.
 */
private fun RouteRequest.buildRequest(original: RouteRequest): RouteRequest =
    if (forward != null) this else newBuilder().forward(original).build()

/** This response with [prior] as the one that came before it (kept when prior is null). */
private fun RouteResponse.withPrior(prior: RouteResponse?): RouteResponse =
    if (prior == null) this else copy(priorResponse = prior)

/** This failure with the failure before it linked as its prior. */
private fun RouteResponse.chainedTo(last: RouteResponse?): RouteResponse =
    if (last == null) this else copy(priorResponse = last)

