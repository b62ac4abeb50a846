package app.core

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Gson stores a null value as JsonNull, so the key still appears.
 */
internal fun JsonObject.addElement(key: String, value: JsonElement?) {
    add(key, value)
}

fun JsonObject.addStringProperty(key: String, value: String?) {
    addProperty(key, value)
}
