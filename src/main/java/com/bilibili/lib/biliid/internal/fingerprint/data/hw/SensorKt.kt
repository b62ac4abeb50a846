/*
 * Lists every sensor the device reports as a bracketed list of quoted "name,vendor" items, and
 * wraps it in a one-key map under "sensor".
 */
package com.bilibili.lib.biliid.internal.fingerprint.data.hw

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

import com.bilibili.base.BiliContext

import tv.danmaku.android.log.BLog

/**
 * 获取手机带有的传感器列表（名称和厂商）
 */
fun getSensors(): String {
    // Any exception, including a missing application context, gives "[]" after its cause is
    // logged.
    return try {
        val sensorManager = BiliContext.application()!!.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // 可以根据类型来选择
        val sensors = sensorManager.getSensorList(Sensor.TYPE_ALL)
        // Each sensor becomes one quoted item that joins its name and vendor with a comma.
        sensors.joinToString(prefix = "[", postfix = "]") {
            "\"${it.name},${it.vendor}\""
        }
    } catch (e: Exception) {
        BLog.e("biliid.sensor", e.cause)
        "[]"
    }

}

fun getSensorInfo(): Map<String, String> {
    val result = HashMap<String, String>()
    // 传感器
    result["sensor"] = getSensors()
    return result
}
