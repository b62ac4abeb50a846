/*
 * Inline wrapper that writes keys into a Gson JsonObject; a later put with the same key replaces
 * the earlier value.
 */
package app.core

import androidx.annotation.RestrictTo
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.jvm.JvmInline

/**
 * A builder for a [JsonObject].
 */
@JvmInline
@RestrictTo(RestrictTo.Scope.LIBRARY)
public value class JsonObjectBuilder(private val json: JsonObject = JsonObject()) {

    public fun putElement(key: String, element: JsonElement?) {
        json.add(key, element)
    }

    public fun putString(key: String, value: String?) {
        // A null value is stored as JSON null, so the key is still written.
        json.addProperty(key, value)
    }

    public fun putNumber(key: String, number: Number?) {
        json.addProperty(key, number)
    }

    public fun putBoolean(key: String, value: Boolean?) {
        json.addProperty(key, value)
    }
}
