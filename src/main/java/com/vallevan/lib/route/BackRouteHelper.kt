/*
 * Decides whether an incoming intent should be routed to the main screen. The JSON string in
 * mStrategyAction is parsed and compared with the key/value pairs recorded in mActionMap, then the
 * intent's extras choose whether to route and which extras to send. Both fields are shared mutable
 * state that callers fill before calling processIntent. The action map is cleared after a route is
 * sent, or when no route is sent and the stack holds one activity.
 */
package com.vallevan.lib.route

import android.app.Activity
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.vallevan.lib.BundleUtil
import tv.danmaku.android.log.BLog

object BackRouteHelper {
    const val BUNDLE_REGION = "origin_zone_id"
    const val BUNDLE_STAY = "origin_stay"
    const val BUNDLE_STRATEGY_TYPE = "strategyType"
    var mStrategyAction: String? = null
    var mActionMap = HashMap<String, String>()

    fun processIntent(intent: Intent?, activity: Activity): Boolean {
        var map: MutableMap<String, Any?>? = null
        try {
            // Any parse exception leaves map null, so no strategy entry can match and flag stays
            // false.
            map =  JSON.parseObject(mStrategyAction)
            BLog.i("BackRouteHelper",map?.toString())
        }
        catch (e :Exception){
            e.printStackTrace()
        }
        // true when any strategy entry matches a recorded action
        var flag = false
        if (map != null) {
            for ((key, value) in map){
                // This compares the stored String with the parsed value using equals, so a JSON
                // number such as 1 never matches the string "1".
                if (mActionMap[key] ==  value){
                    flag = true
                    break
                }
            }
        }
        BLog.i("BackRouteHelper","map is : $map")
        BLog.i("BackRouteHelper","action map: $mActionMap")
        if (intent == null)
            return false
        intent.extras?.let {
            var stay = BundleUtil.getString(it, BUNDLE_STAY, "")
            var zoneId = BundleUtil.getString(it, BUNDLE_REGION, "")
            val strategyType = try {
                BundleUtil.getString(it, BUNDLE_STRATEGY_TYPE) ==  "1"
            }catch (e :Exception){
                false
            }
            // && binds tighter than ||, so stay == "1" routes on its own, while strategyType
            // routes only when flag is set.
            if (stay == "1" || strategyType && flag){
                // An empty zone id sends only backHome; otherwise the zone id and the exit and
                // outside flags are added.
                val routeRequest = if (zoneId.isNullOrEmpty())
                    RouteRequest.Builder(schemeUri("/main")).extras { params -> params.put("backHome","true") }.build()
                else RouteRequest.Builder(schemeUri("/main")).extras { t ->
                    t.put("zoneId", zoneId)
                    t.put("showExit","true")
                    t.put("backHome","true")
                    t.put("fromOutside","true")
                }.build()
                BLRouter.routeTo(routeRequest,activity)
                BLog.i("BackRouteHelper","action map has been clear")
                mActionMap.clear()
                return true
            }
            else{
                val size = ActivityStackManager.getInstance().stackSize()
                BLog.i("BackRouteHelper","activity stack size: $size")
                // When no route is sent and the manager reports exactly one activity, the recorded
                // actions are dropped.
                if (1 == size){
                     mActionMap.clear()
                }
            }
        }
        // A null intent returns false before this point, and null extras reach here, both without
        // clearing the map.
        return false
    }
}
