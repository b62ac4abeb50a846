/*
 * Checks whether a string parses with org.json as a JSON object or array. sanitizeJson returns
 * valid input unchanged and untrimmed, and turns anything else into an empty string.
 */
package app.core

import org.json.JSONArray
import org.json.JSONObject

object JsonValidator {

    fun sanitizeJson(jsonStr: String): String {
        return if (isValidJson(jsonStr)) jsonStr else ""
    }
    fun isValidJson(jsonStr: String): Boolean {
        return try {
            val trimmed = jsonStr.trim()
            // The first non-blank character picks the parser, so bare values such as numbers
            // return false.
            when {
                trimmed.startsWith("{") -> {
                    JSONObject(trimmed) // 验证 JSONObject
                    true
                }
                trimmed.startsWith("[") -> {
                    JSONArray(trimmed) // 验证 JSONArray
                    true
                }
                else -> false
            }
        } catch (e: Exception) {
            false
        }
    }
}
