/*
 * Resolves a route request to a Fragment class plus an argument Bundle, so a caller can host the
 * fragment itself instead of letting the router launch it. findFragment runs the call in ROUTE
 * mode with no context and with global interceptors skipped. createBundle then merges the
 * request's extras, path variables and router metadata into the arguments under the blrouter.*
 * keys declared here.
 */
package com.bilibili.lib.blrouter.extra

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.RouteMode
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteInfo
import com.bilibili.lib.blrouter.RouteRequest

const val BLROUTER_PUREURL = "blrouter.pureurl"
const val BLROUTER_TARGETURL = "blrouter.targeturl"

const val BLROUTER_PAGENAME = "blrouter.pagename"
const val BLROUTER_BUNDLE_NAME = "blrouter.bundle.name"
const val BLROUTER_MATCHRULE = "blrouter.matchrule"

const val BLROUTER_NESTED = "blrouter.nested"

fun BLRouter.findFragment(request: RouteRequest): FragmentInfo? {
    val response = newCall(request = request, context = null, fragment = null, mode = RouteMode.ROUTE, skipGlobalInterceptors = true).execute()
    if (!response.isSuccess) {
        return null
    }
    val result = response.obj
    // Returns null when the response object is not a RouteInfo or its class is not a Fragment
    // subtype.
    if (result is RouteInfo && Fragment::class.java.isAssignableFrom(result.clazz)) {
        val clazz = result.clazz as Class<Fragment>
        val args = createBundle(response.request, result)
        return FragmentInfo(clazz, args)
    }
    return null
}

private fun createBundle(request: RouteRequest, rst: RouteInfo): Bundle {
    val args = request.extras.toBundle()
    rst.pathVariable.forEach { (key, value) ->
        if (!args.containsKey(key)) {
            args.putString(key, value)
        }
    }
    args.putBundle("blrouter.props", request.props.toBundle())
    request.forward?.let {
        args.putParcelable("blrouter.forward", it)
    }
    args.putString(BLROUTER_PUREURL, request.pureUri.toString())
    args.putString(BLROUTER_TARGETURL, request.targetUri.toString())
    args.putString(BLROUTER_PAGENAME, rst.routeName)
    args.putString(BLROUTER_MATCHRULE, rst.matchRule)
    // Set on every Bundle built here, so the fragment can tell it was resolved through this
    // lookup.
    args.putBoolean(BLROUTER_NESTED, true)
    return args
}
