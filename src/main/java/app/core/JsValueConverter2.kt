package app.core

import com.google.gson.JsonPrimitive

/**
 * Reads the wrapped JavaScript values that native functions receive as arguments
 * ([JsonConvertible]): strings are [Identifiable], numbers [NumericValue], functions [JsCallable].
 */
object JsValueConverter2 {
    /** The text of a string argument, or of any other primitive; undefined, null and objects give null. */
    fun asString(value: JsonConvertible): String? =
        (value as? Identifiable)?.identifier ?: (value.toJson() as? JsonPrimitive)?.asString

    /** Like [asString], but a value that is no primitive gives its JSON text. */
    fun convertToString(value: JsonConvertible): String =
        asString(value) ?: value.toJson().toString()

    fun toNumberOrNull(value: JsonConvertible): Number? =
        (value as? NumericValue)?.number ?: (value.toJson() as? JsonPrimitive)?.takeIf { it.isNumber }?.asNumber

    fun toNumber(value: JsonConvertible): Number =
        toNumberOrNull(value) ?: throw IllegalArgumentException("Not a number: ${value.toJson()}")

    fun toFunction(value: JsonConvertible): JsCallable =
        value as? JsCallable ?: throw IllegalArgumentException("Not a function: $value")

    /** Strings, numbers and booleans as Java values (for String.format); anything else as its JSON element. */
    fun toJavaValue(value: JsonConvertible): Any? {
        if (value is Identifiable) return value.identifier
        if (value is NumericValue) return value.number
        val json = value.toJson()
        if (json is JsonPrimitive) {
            return when {
                json.isBoolean -> json.asBoolean
                json.isNumber -> json.asNumber
                else -> json.asString
            }
        }
        return if (json == null || json.isJsonNull) null else json
    }
}
