/*
 * Converts QuickJS values to Kotlin numbers, JsonConvertible wrappers and Gson trees, and turns
 * Kotlin numbers into JS numbers. Both the top-level extension functions and the JsValueConverter
 * object delegate to the same private helpers, so the two entry styles always behave the same.
 * Numbers are narrowed to integer types whenever the value is whole. JSON conversion recurses
 * through arrays and objects inside one trace section.
 */
package app.core

import androidx.core.os.TraceCompat
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.hippo.quickjs.android.JSArray
import com.hippo.quickjs.android.JSBoolean
import com.hippo.quickjs.android.JSContext
import com.hippo.quickjs.android.JSFunction
import com.hippo.quickjs.android.JSNull
import com.hippo.quickjs.android.JSNumber
import com.hippo.quickjs.android.JSObject
import com.hippo.quickjs.android.JSString
import com.hippo.quickjs.android.JSUndefined
import com.hippo.quickjs.android.JSValue

@JvmName("toJsNumber")
fun Number.toJs(ctx: JSContext): JSNumber = createJsNumber(this, ctx)

@JvmName("toNumber")
fun JSNumber.toKotlin(): Number = jsNumberValue(this)

fun JSValue.wrap(ctx: JSContext): JsonConvertible = createWrapper(this, ctx)

fun JSValue.toJsonElement(): JsonElement? = convertToJsonElement(this)

/**
 * Named entry points for callers that use the converter as an object.
 */
object JsValueConverter {
    fun toJsNumber(value: Number, ctx: JSContext): JSNumber = createJsNumber(value, ctx)
    fun toNumber(src: JSNumber): Number = jsNumberValue(src)
    fun wrapValue(value: JSValue, ctx: JSContext): JsonConvertible = createWrapper(value, ctx)
    fun toJsonElement(value: JSValue): JsonElement? = convertToJsonElement(value)
}

/**
 * Whole values that fit an Int become Int JS numbers: 3.0 becomes 3. A value such as 2.5 stays a
 * double. 1e10 also stays a double, because toInt clamps it to 2147483647, which no longer equals
 * 1e10.
 */
private fun createJsNumber(value: Number, ctx: JSContext): JSNumber {
    val asDouble = value.toDouble()
    val asInt = value.toInt()
    return if (asInt.toDouble() == asDouble) {
        ctx.createJSNumber(asInt)
    } else {
        ctx.createJSNumber(asDouble)
    }
}

/**
 * Whole doubles come back as Long, so 3.0 gives 3L and 2.5 stays Double. NaN fails the check,
 * because NaN.toLong() is 0, and returns as a Double.
 */
private fun jsNumberValue(src: JSNumber): Number {
    val asDouble = src.double
    val asLong = asDouble.toLong()
    if (asLong.toDouble() == asDouble) {
        return asLong
    }
    return asDouble
}

private fun createWrapper(value: JSValue, ctx: JSContext): JsonConvertible {
    // The when takes the first matching branch, so keep the function and array checks ahead of the
    // general JSObject case. Unknown value types throw.
    return when (value) {
        is JSBoolean -> JsBooleanWrapper(value)
        is JSNumber -> JsNumberValue(value)
        is JSString -> JsStringWrapper(value)
        is JSFunction -> QuickJsFunctionAdapter(value, ctx)
        is JSArray -> JsArrayWrapper(value, ctx)
        is JSObject -> ScriptObjectWrapper(value, ctx)
        is JSNull -> JsNullWrapper(value)
        is JSUndefined -> JsUndefinedWrapper(value)
        else -> throw IllegalArgumentException("Unknown type: ${value::class.java.name}")
    }
}

private fun convertToJsonElement(value: JSValue): JsonElement? {
    // The finally block closes the trace section even when the conversion throws, for example on
    // an unsupported key type.
    TraceCompat.beginSection("JSValueToJsonElement")
    try {
        return convertValueToJson(value)
    } finally {
        TraceCompat.endSection()
    }
}

private fun convertValueToJson(value: JSValue): JsonElement? {
    // Value types not listed here become null. Gson stores a null child as JsonNull.
    return when (value) {
        is JSNull -> JsonNull.INSTANCE
        is JSString -> JsonPrimitive(value.string)
        is JSBoolean -> JsonPrimitive(value.boolean)
        is JSNumber -> {
            val numberValue = jsNumberValue(value)
            // NaN has no JSON number form, so it becomes JsonNull.
            if (numberValue is Double && numberValue.isNaN()) {
                JsonNull.INSTANCE
            } else {
                JsonPrimitive(numberValue)
            }
        }

        is JSArray -> JsonArray().also { arr ->
            val length = value.length
            for (i in 0 until length) {
                // Reads each index from 0 to length minus 1 and converts it recursively.
                arr.add(convertValueToJson(value.getProperty(i)))
            }
        }

        is JSObject -> JsonObject().also { obj ->
            val keyList = value.keys as? JSArray ?: return@also
            val length = keyList.length
            for (i in 0 until length) {
                val keyValue = keyList.getProperty(i)
                // Keys become strings before lookup: the number key 1.0 becomes "1" through the
                // Long conversion, and null and undefined become "null" and "undefined".
                val keyString = buildString {
                    when (keyValue) {
                        is JSString -> append(keyValue.string)
                        is JSNumber -> append(jsNumberValue(keyValue).toString())
                        is JSBoolean -> append(keyValue.boolean.toString())
                        is JSUndefined -> append("undefined")
                        is JSNull -> append("null")
                        else -> throw IllegalArgumentException("Unknown key type $keyValue")
                    }
                }
                obj.add(keyString, convertValueToJson(value.getProperty(keyString)))
            }
        }

        else -> null
    }
}
