/*
 * Contract for values that can render themselves as a Gson JsonElement, possibly null.
 */
package app.core

import com.google.gson.JsonElement

interface JsonConvertible {
    fun toJson(): JsonElement?
}
