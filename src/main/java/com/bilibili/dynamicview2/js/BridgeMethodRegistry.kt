/*
 * Reflects over the public methods of a bridge delegate class and builds two name-keyed tables of
 * adapters, each of which calls one method on a given bridge instance and converts its return
 * value to a JSON element. A method counts as suspending when its last generic parameter is a
 * parameterized Continuation; those adapters go into suspendFunctionMap and run through
 * invokeSuspendable, the rest go into functionMap and use plain reflection. Only methods with no
 * arguments or exactly one JsonObject argument are registered, and a later method with the same
 * name replaces the earlier entry.
 */
package com.bilibili.dynamicview2.js

import app.core.ErrorLogger
import app.core.invokeSuspendable
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import kotlin.coroutines.Continuation

internal class BridgeMethodRegistry(clazz: Class<out DynamicJsBridgeDelegate>) {
    /**
     * Each adapter takes the bridge instance to call on and the JSON argument, which zero-argument
     * methods ignore.
     */
    val functionMap = HashMap<String, (DynamicJsBridgeDelegate, JsonObject) -> JsonElement?>()
    val suspendFunctionMap = HashMap<String, suspend (DynamicJsBridgeDelegate, JsonObject) -> JsonElement?>()

    init {
        for (method in clazz.methods) {
            // clazz.methods also returns the public methods inherited from Object, such as
            // toString and hashCode; these are left out of the tables.
            if (method.declaringClass == Any::class.java) continue
            val genericParameterTypes = method.genericParameterTypes
            // suspend 函数的最后一个参数是 Continuation
            val continuationType = genericParameterTypes.lastOrNull()
            val isSuspendFunction = continuationType is ParameterizedType &&
                continuationType.rawType == Continuation::class.java
            // Counts only the parameters visible to callers, so a suspend method with one
            // JsonObject argument has two JVM parameters but a count of 1.
            val parameterCount = genericParameterTypes.size - if (isSuspendFunction) 1 else 0
            
            val methodName = method.name
            // A suspend method's JVM return type is Object, so the real result type is read from
            // its Continuation type argument, which appears as a wildcard whose lower bound is
            // that type.
            val returnType = if (isSuspendFunction) {
                (genericParameterTypes.last() as ParameterizedType).actualTypeArguments[0].let {
                    if (it is WildcardType) it.lowerBounds.firstOrNull() ?: it.upperBounds[0] else it
                }
            } else {
                method.genericReturnType
            }
            // Plain Unit methods compile to a void return, while suspend Unit methods expose Unit
            // through the Continuation, so both checks are needed.
            val returnsVoid = returnType == Void.TYPE || returnType == Unit::class.java

            if (isSuspendFunction) {
                if (parameterCount == 0) {
                    suspendFunctionMap[methodName] = { bridge, _ ->
                        val result = method.invokeSuspendable(bridge)
                        result.toJsonElement(returnsVoid)
                    }
                } else if (parameterCount == 1 && genericParameterTypes[0] == JsonObject::class.java) {
                    suspendFunctionMap[methodName] = { bridge, json ->
                        val result = method.invokeSuspendable(bridge, json)
                        result.toJsonElement(returnsVoid)
                    }
                }
            } else {
                if (parameterCount == 0) {
                    functionMap[methodName] = { bridge, _ ->
                        method.invoke(bridge).toJsonElement(returnsVoid)
                    }
                } else if (parameterCount == 1 && genericParameterTypes[0] == JsonObject::class.java) {
                    functionMap[methodName] = { bridge, json ->
                        method.invoke(bridge, json).toJsonElement(returnsVoid)
                    }
                }
            }
        }
    }

    /**
     * Returns null for void methods, unlike JsonNull for a null result, so callers can tell "no
     * value" apart from a returned null; for example 3 becomes JsonPrimitive(3), and a List is
     * logged and becomes JsonNull.
     */
    fun Any?.toJsonElement(isVoid: Boolean): JsonElement? {
        if (isVoid) return null
        return when (this) {
            null -> JsonNull.INSTANCE
            is JsonElement -> this
            is Number -> JsonPrimitive(this)
            is String -> JsonPrimitive(this)
            is Boolean -> JsonPrimitive(this)
            else -> {
                ErrorLogger.warn("Returned value $this cannot be recognized.")
                JsonNull.INSTANCE
            }
        }
    }
}
