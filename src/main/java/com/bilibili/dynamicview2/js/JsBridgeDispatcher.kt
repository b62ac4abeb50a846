/*
 * Dispatches a call, given a method name and a JsonObject of parameters, to functions in a
 * BridgeMethodRegistry built for the delegate's runtime class. DynamicJsBridgeCache.delegateCache
 * shares the registry per class, so dispatchers for the same class reuse one registry. callMethod
 * tries a suspend function first and then a plain one, while callMethodNonSuspend looks only at
 * plain ones.
 */
package com.bilibili.dynamicview2.js

import app.core.DynamicJsBridgeCache
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.InvocationTargetException

/**
 * simple router
 */
internal class JsBridgeDispatcher(private val delegate: DynamicJsBridgeDelegate) {
    private val registry: BridgeMethodRegistry
    init {
        val c = delegate.javaClass
        val map = DynamicJsBridgeCache.delegateCache

        // If two dispatchers build a registry at the same time, putIfAbsent keeps the one already
        // stored and drops the local copy, so every user of a class shares one instance.
        var o = map[c]
        if (o == null) {
            o = BridgeMethodRegistry(c)
            val o1 = map.putIfAbsent(c, o)
            if (o1 != null) {
                o = o1
            }
        }
        this.registry = o!!
    }

    internal suspend fun callMethod(methodName: String,params: JsonObject): JsonElement? = try {
        val function = registry.suspendFunctionMap[methodName]?.let {
            it as suspend (DynamicJsBridgeDelegate, JsonObject) -> JsonElement?
        }
        if (function != null) {
            function.invoke(delegate, params)
        } else {
            // Fall back to the non-suspend methods of the delegate
            val nonSuspendFunction = registry.functionMap[methodName]?.let {
                it as (DynamicJsBridgeDelegate, JsonObject) -> JsonElement?
            } ?: error(
                "Method $methodName not found from $delegate!"
                        +" Check if it exists!"
            )
            nonSuspendFunction.invoke(delegate, params)
        }
    }catch (ite: InvocationTargetException){
        // Rethrows the underlying exception so callers get the bridge method's own failure instead
        // of the wrapper.
        throw ite.targetException
    }

    internal fun callMethodNonSuspend(methodName: String,params: JsonObject): JsonElement? = try {
        val function = registry.functionMap[methodName]?.let {
            it as (DynamicJsBridgeDelegate, JsonObject) -> JsonElement?
        } ?: error(
            "Method $methodName not found from $delegate!"
                    + " Check if it exists and is not suspend."
        )
        function.invoke(delegate, params)
    }catch (ite: InvocationTargetException){
        throw ite.targetException
    }



}
