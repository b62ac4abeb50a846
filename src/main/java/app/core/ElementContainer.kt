/*
 * A JSON-convertible node whose JSON-convertible children are read and added by name.
 */
package app.core

interface ElementContainer : JsonConvertible {
    fun getNames(): List<String>
    fun getChild(name: String): JsonConvertible
    fun addChild(name: String, element: JsonConvertible)
}
