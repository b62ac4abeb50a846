/*
 * Handles one named module method call with JSON parameters and a callback id.
 */
package com.bilibili.app.comm.dynamicview.js

import com.google.gson.JsonObject

interface DynamicJsBridgeDelegate {
    fun call(module: String, method: String, params: JsonObject, callbackId: String)
}
