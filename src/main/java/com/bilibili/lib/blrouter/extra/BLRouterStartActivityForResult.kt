/*
 * Adapts router requests to the AndroidX ActivityResultContract. getSynchronousResult resolves the
 * request in INTENT mode; when that yields an Intent, it stores the Intent in a thread-local and
 * returns null, which makes the framework call createIntent next. createIntent takes the stored
 * Intent and clears it. Any failure returns an immediate ActivityResult with code 1000 and a
 * message, so no activity is launched. parseResult turns the returned code into a text label.
 */
package com.bilibili.lib.blrouter.extra

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.core.ActivityResult
import app.core.RouteMode
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse

/**
 * Launch an activity for which you would like a result when it finished.
 */
object BLRouterStartActivityForResult :
    ActivityResultContract<RouteRequest, ActivityResult>() {
    /**
     * Holds the resolved Intent between getSynchronousResult and createIntent; because the storage
     * is per thread, both calls must run on the same thread.
     */
    private val pendingIntent = ThreadLocal<Intent>()
    override fun getSynchronousResult(
        context: Context,
        input: RouteRequest
    ): SynchronousResult<ActivityResult>? {
        val response = BLRouter.newCall(request = input, context = context, fragment = null, mode = RouteMode.INTENT)
            .execute()
        if (response.code == RouteResponse.Code.OK) {
            when (val obj = response.obj) {
                is Intent -> {
                    // Launch options are passed under the AndroidX activity options extra key,
                    // which the result registry reads when it starts the activity.
                    input.options?.run {
                        obj.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", this)
                    }
                    pendingIntent.set(obj)
                }
                else -> {
                    // A List response is reported as a refused previous request; any other
                    // non-Intent object is reported as a bad response.
                    return SynchronousResult(
                        ActivityResult(
                            1000,
                            if (obj is List<*>) {
                                "Don't allow prev request."
                            } else {
                                "Bad response obj: $obj."
                            },
                            null
                        )
                    )
                }
            }
        } else {
            return SynchronousResult(ActivityResult(1000, response.message, null))
        }
        return null
    }

    override fun createIntent(context: Context, input: RouteRequest): Intent {
        // Throws if getSynchronousResult did not store an Intent on this thread first; remove
        // clears the slot so a later launch cannot reuse it.
        return pendingIntent.get()!!.also {
            pendingIntent.remove()
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // Only RESULT_CANCELED and RESULT_OK get named labels; any other code is labelled
        // "UNKNOWN" but is still kept as the result code.
        return ActivityResult(
            resultCode,
            when (resultCode) {
                RESULT_CANCELED -> "CANCELED"
                RESULT_OK -> "OK"
                else -> "UNKNOWN"
            },
            intent
        )
    }
}
