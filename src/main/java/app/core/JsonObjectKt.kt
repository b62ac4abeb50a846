/*
 * Thin extension helpers over a Gson JsonObject, each forwarding to add or addProperty. Gson
 * stores a null value as JsonNull and replaces any existing entry with the same key.
 */
package app.core

import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal fun JsonObject.addElement(key: String, value: JsonElement?) {
    add(key, value)
}

fun JsonObject.addStringProperty(key: String, value: String?) {
    addProperty(key, value)
}

fun createJsonObject(): JsonObject = JsonObject()

fun JsonObject.putString(key: String, value: String?) {
    addProperty(key, value)
}

fun JsonObject.putBoolean(key: String, value: Boolean?) {
    addProperty(key, value)
}

fun JsonObject.putNumber(key: String, value: Number?) {
    addProperty(key, value)
}

fun JsonObject.putJsonObject(key: String, value: JsonObject?) {
    add(key, value)
}
