/*
 * Abstracts a JavaScript engine that creates objects and values, evaluates scripts, converts Gson
 * JSON and wraps Kotlin lambdas as callable functions.
 */
package app.core

import com.google.gson.JsonElement

/**
 * Represents a JavaScript runtime interface.
 */
interface JsRuntime {
    fun getGlobalObject(): ElementContainer
    fun createObject(): ElementContainer
    fun createUndefined(): ServiceContract
    fun createNumber(number: Number): NumericValue
    fun createString(string: String): Identifiable
    fun evaluate(script: String, fileName: String): JsonConvertible
    fun fromJson(jsonElement: JsonElement?): JsonConvertible
    /**
     * The lambda receives the runtime and the call arguments and returns the call's result.
     */
    fun createFunction(block: (JsRuntime, List<JsonConvertible>) -> JsonConvertible): JsCallable
    fun close()
}
