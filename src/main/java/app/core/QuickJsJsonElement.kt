/*
 * Wraps a QuickJS JSValue as a JsonConvertible and converts it to a Gson JsonElement through
 * JsValueConverter on each toJson call.
 */
package app.core

import com.google.gson.JsonElement
import com.hippo.quickjs.android.JSValue

internal open class QuickJsJsonElement(val quickJsValue: JSValue) : JsonConvertible {
    override fun toJson(): JsonElement? {
        return JsValueConverter.toJsonElement(quickJsValue)
    }
}
