/*
 * A JSON-convertible value that can be invoked with a receiver and an argument list.
 */
package app.core

interface JsCallable : JsonConvertible {
    fun call(thisRef: JsonConvertible?, args: List<JsonConvertible>): JsonConvertible
}
