/*
 * Turns a matched route into an Android Intent and starts it from a Fragment or a Context,
 * reporting the outcome as a RouteResponse. createIntent builds one intent per route, copying the
 * request's data, flags and clip data plus a bundle built from request and route. launch receives
 * an array of such intents and picks the start call from the fragment, the context type and the
 * request code. onInterceptIntent returns each intent unchanged, and the class is open so
 * subclasses can replace any of these steps.
 */
package com.bilibili.lib.blrouter.internal.routes

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.core.RouteRequestBundles
import com.bilibili.lib.blrouter.GlobalLauncher
import com.bilibili.lib.blrouter.RouteInfo
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse

open class DefaultGlobalLauncher : GlobalLauncher {

    override fun createIntent(
            context: Context,
            request: RouteRequest,
            route: RouteInfo
    ): Intent? {
        // Only Activity subclasses can be started by intent here; for any other target class null
        // is returned and no intent is built.
        if (!Activity::class.java.isAssignableFrom(route.clazz)) return null
        return Intent().apply {
            setClass(context, route.clazz)
            putExtras(RouteRequestBundles.buildRouteBundle(request, route))
            data = request.data
            flags = request.flags
            clipData = request.clipData
        }
    }

    /**
     * startActivityForResult and overridePendingTransition are deprecated platform calls, so the
     * warning is muted.
     */
    @Suppress("DEPRECATION")
    override fun launch(
            context: Context,
            fragment: Fragment?,
            request: RouteRequest,
            intents: Array<Intent>
    ): RouteResponse {
        return if (intents.isEmpty()) {
            RouteResponse(RouteResponse.Code.ERROR, request, "No intent to launch.")
        } else try {
            // With a fragment only intents[0] is started; a requestCode of 0 or more asks for a
            // result, a negative one does not.
            if (fragment != null) {
                if (request.requestCode >= 0) {
                    fragment.startActivityForResult(intents[0], request.requestCode, request.options)
                } else {
                    fragment.startActivity(intents[0], request.options)
                }
            } else if (context is Activity) {
                when {
                    // A result request starts just the first intent and drops the rest; otherwise
                    // two or more intents go through startActivities together.
                    request.requestCode >= 0 -> context.startActivityForResult(intents[0], request.requestCode, request.options)
                    intents.size == 1 -> context.startActivity(intents[0], request.options)
                    else -> context.startActivities(intents, request.options)
                }
            } else {
                // Starting an activity from a non-Activity context needs NEW_TASK; when there are
                // several intents only the first one gets the flag.
                intents.first().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                when {
                    intents.size == 1 -> context.startActivity(intents[0], request.options)
                    else -> context.startActivities(intents, request.options)
                }
            }
            // A value of -1 in both fields means no transition override; setting either one
            // applies both values, and only an Activity can override.
            if (context is Activity &&
                    (request.animIn != -1 || request.animOut != -1)) {
                context.overridePendingTransition(request.animIn, request.animOut)
            }
            RouteResponse(RouteResponse.Code.OK, request)
        } catch (e: RuntimeException) {
            RouteResponse(RouteResponse.Code.ERROR, request, e.toString(), e)
        }
    }

    override fun onInterceptIntent(context: Context, request: RouteRequest, route: RouteInfo, intent: Intent) = intent
}
