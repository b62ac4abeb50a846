/*
 * Forwards key events and named events to the JS side by building call expressions from JSON
 * arguments and passing them to the context's jsRunner.
 */
package com.galrator.tv.ystdynamicview.util

import com.bilibili.dynamicview2.DynamicContext
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

// Builds a JS call expression such as "method(arg1, arg2)"
private fun buildJsCall(method: String, vararg args: JsonElement): String {
    // Each argument's JSON text is used, so strings come out quoted and escaped:
    // JsonPrimitive("a") gives onReceiveEvent("a").
    return args.joinToString(", ", "$method(", ")")
}

/**
 * Returns true only when the evaluated result converts to 1; a null result gives false.
 */
fun DynamicContext.dispatchKeyEvent(action: Int, keyCode: Int) = jsRunner.evaluate(buildJsCall("dispatchKeyEvent", JsonPrimitive(action), JsonPrimitive(keyCode)))?.dviOptInt() == 1

/**
 * These overloads use execute and never read a result back.
 */
fun DynamicContext.sendEvent(eventName: String) {
    jsRunner.execute(buildJsCall("onReceiveEvent", JsonPrimitive(eventName)))
}

fun DynamicContext.sendEvent(eventName: String, data: String) {
    jsRunner.execute(buildJsCall("onReceiveEvent", JsonPrimitive(eventName), JsonPrimitive(data)))
}

fun DynamicContext.sendEvent(eventName: String, data: Int) {
    jsRunner.execute(buildJsCall("onReceiveEvent", JsonPrimitive(eventName), JsonPrimitive(data)))
}
