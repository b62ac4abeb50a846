/*
 * Lists every sensor the system SensorManager reports as a bracketed string, and wraps it under
 * the "sensor" key for the fingerprint map.
 */
package com.bilibili.lib.biliid.internal.fingerprint.data.hw

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.bilibili.base.BiliContext
import tv.danmaku.android.log.BLog

object SensorCollector {

    /**
     * Each sensor becomes a quoted "name,vendor" item joined by ", ", for example ["A,B", "C,D"].
     * Any Exception, including a failed cast, logs the cause and returns "[]".
     */
    @JvmStatic
    fun describeSensors(): String =
        try {
            val ctx = BiliContext.application()!!
            val sm = ctx.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sm.getSensorList(Sensor.TYPE_ALL)
                    .joinToString(prefix = "[", postfix = "]") { "\"${it.name},${it.vendor}\"" }
        } catch (e: Exception) {
            BLog.e("biliid.sensor",e.cause)
            "[]"
        }

    @JvmStatic
    fun collectSensorInfo(): Map<String, String> = hashMapOf("sensor" to describeSensors())
}
