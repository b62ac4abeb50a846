package app.core

import com.google.gson.JsonElement

/**
 * Represents a JavaScript runtime interface.
 */
interface JsRuntime {
    fun getContainer(): ElementContainer
    fun getRootContainer(): ElementContainer
    fun getServiceContract(): ServiceContract
    fun createNumber(number: Number): NumericValue
    fun createIdentifier(string: String): Identifiable
    fun evaluate(script: String, fileName: String): JsonConvertible
    fun wrapJson(jsonElement: JsonElement?): JsonConvertible
    /**
     * The block receives this runtime and the call arguments and returns the result value.
     */
    fun createCallable(block: (JsRuntime, List<JsonConvertible>) -> JsonConvertible): JsCallable
    fun close()
}
