/*
 * Calls functions in the page's JS by building a call string and evaluating it on the context's
 * jsRunner. Arguments are JSON elements, so strings arrive quoted and escaped in their JSON form.
 * Only dispatchKeyEvent reads a result back; the other functions evaluate without using any
 * result.
 */
package com.galrator.tv.ystdynamicview.bridge

import com.bilibili.dynamicview2.DynamicContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.galrator.tv.ystdynamicview.util.dviOptInt

/**
 * Joins the JSON text of each argument, so buildCall("onReceiveEvent", JsonPrimitive("play"),
 * JsonPrimitive(3)) gives onReceiveEvent("play", 3), and no arguments give name().
 */
private fun buildCall(name: String, vararg args: JsonElement): String =
    args.joinToString(separator = ", ", prefix = "$name(", postfix = ")")

/**
 * 返回是否被 JS 消费
 */
fun DynamicContext.dispatchKeyEvent(action: Int, keyCode: Int): Boolean {
    val data = JsonObject().apply {
        addProperty("action", action)
        addProperty("keyCode", keyCode)
    }
    val any = jsRunner.evaluateForResult(buildCall("dispatchKeyEvent", data))
    // Only a result that reads as the int 1 counts as consumed; a null or any other result returns
    // false.
    return any?.dviOptInt() == 1
}

fun DynamicContext.sendEvent(eventName: String) {
    jsRunner.evaluateString(buildCall("onReceiveEvent", JsonPrimitive(eventName)))
}

fun DynamicContext.sendEvent(eventName: String, data: String) {
    jsRunner.evaluateString(
        buildCall("onReceiveEvent", JsonPrimitive(eventName), JsonPrimitive(data))
    )
}

fun DynamicContext.sendEvent(eventName: String, data: Int) {
    jsRunner.evaluateString(
        buildCall("onReceiveEvent", JsonPrimitive(eventName), JsonPrimitive(data))
    )
}

fun DynamicContext.sendEvent(eventName: String, data: Boolean) {
    jsRunner.evaluateString(
        buildCall("onReceiveEvent", JsonPrimitive(eventName), JsonPrimitive(data))
    )
}

/**
 * The object goes in as a JSON object literal, not as a quoted string.
 */
fun DynamicContext.sendEvent(eventName: String, data: JsonObject) {
    jsRunner.evaluateString(
        buildCall("onReceiveEvent", JsonPrimitive(eventName), data)
    )
}

/**
 * The progress, interval and scale arguments are passed as three JS numbers in that order.
 */
fun DynamicContext.onProgressChanged(progress: Int, interval: Int, scale: Float) {
    jsRunner.evaluateString(
        buildCall(
            "onProgressChanged",
            JsonPrimitive(progress),
            JsonPrimitive(interval),
            JsonPrimitive(scale)
        )
    )
}
