/*
 * Opens the video play route for a topic item, picking the extra's key by item type, and shows a
 * short toast for any other type.
 */
@file:JvmName("TopicSectionKt")

package com.galrator.tv.yst.api.topic

import android.app.Activity
import android.content.Intent
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.vallevan.lib.route.schemeUri

fun TopicContent.TopicItem.jump(activity: Activity?, from: String) {
    // A null activity makes the call a silent no-op.
    if (activity == null) return
    // Types 0 and 1 send id as bundle_season_id and type 2 sends it as bundle_avid, both to the
    // same route.
    when (type) {
        0, 1 -> {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay"))
                    .extras {
                        // this@jump names the item explicitly inside the extras lambda, which has
                        // its own receiver.
                        put("bundle_season_id", this@jump.id.toString())
                        put("from", from)
                    }
                    .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .build(), activity
            )
        }
        2 -> {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay"))
                    .extras {
                        put("bundle_avid", this@jump.id.toString())
                        put("from", from)
                    }
                    .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .build(), activity
            )
        }
        else -> {
            ToastHelper.showToastShort(activity, "参数异常！")
        }
    }
}
