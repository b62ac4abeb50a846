/*
 * Reads optional values by key from loosely typed maps, and reads a node's content property.
 * Missing keys and null values both give null, and map extensions forward to the same helpers.
 */
package app.core

import com.bilibili.dynamicview2.sapling.SapNode

/**
 * Extracts property values from maps and SapNode rawProps.
 */
object ValueExtractor {

    fun findString(map: Map<String, Any?>, key: String): String? =
        toStringValue(map, key)

    fun findFloat(map: Map<String, Any?>, key: String): Float? =
        toFloatValue(map, key)

    fun getContent(node: SapNode): String? =
        node.rawProps["content"]?.asString

    private fun toStringValue(map: Map<String, Any?>, key: String): String? {
        val v = map[key] ?: return null
        // Any non-null value is converted through toString, so a number 5 becomes "5".
        return v.toString()
    }

    private fun toFloatValue(map: Map<String, Any?>, key: String): Float? {
        val v = map[key] ?: return null
        return when (v) {
            is Number -> v.toFloat()
            else -> v.toString().parseFloatOrNull()
        }
    }
}

fun Map<String, Any?>.findString(key: String): String? = ValueExtractor.findString(this, key)

fun Map<String, Any?>.findFloat(key: String): Float? = ValueExtractor.findFloat(this, key)
