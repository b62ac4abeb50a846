/*
 * Implements the JsRuntime contract on QuickJS, with one process-wide engine and runtime built in
 * the companion and one JSContext per instance. The constructor installs console, timer and
 * native-error globals into the new context. Values then move between Gson JSON, the wrapper types
 * and raw JSValues, and Kotlin blocks are exposed to scripts as functions. Construction comes
 * before any evaluate or create call, and close comes last, closing the context and releasing the
 * kept callbacks.
 */
package app.core

import androidx.annotation.MainThread
import androidx.core.os.TraceCompat
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.js.registerClearInterval
import com.bilibili.dynamicview2.js.registerClearTimeout
import com.bilibili.dynamicview2.js.registerConsole
import com.bilibili.dynamicview2.js.registerGenerateNativeError
import com.bilibili.dynamicview2.js.registerSetInterval
import com.bilibili.dynamicview2.js.registerSetTimeout
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.hippo.quickjs.android.JSContext
import com.hippo.quickjs.android.JSFunctionCallback
import com.hippo.quickjs.android.JSRuntime
import com.hippo.quickjs.android.JSValue
import com.hippo.quickjs.android.QuickJS
import java.lang.ref.WeakReference
import java.util.Collections

@MainThread
class QuickJsRuntime : JsRuntime {

    companion object {
        /**
         * Built once when the companion first loads and shared by every instance; close shuts each
         * context but never this runtime.
         */
        private val quickJs: QuickJS
        private val runtime: JSRuntime

        init {
            quickJs = QuickJS.Builder().build()
            runtime = quickJs.createJSRuntime()
        }
    }

    private val context: JSContext

    /**
     * Holds strong references to every block given to createFunction, because the JS callback
     * keeps only a weak one. Without this list the block could be collected while scripts can
     * still call it.
     */
    private val pendingCallbacks: MutableList<Any> =
        Collections.synchronizedList(ArrayList<Any>());

    constructor(dynamicContext: DynamicContext) {
        context = runtime.createJSContext()
        registerConsole()
        registerSetInterval(dynamicContext)
        registerSetTimeout(dynamicContext)
        registerClearTimeout()
        registerClearInterval()
        registerGenerateNativeError()
    }

    override fun createFunction(block: (runtime: JsRuntime, args: List<JsonConvertible>) -> JsonConvertible): JsCallable {

        // Weak so the native function does not pin the Kotlin lambda; the pendingCallbacks entry
        // keeps it alive until close.
        val weakBlock = WeakReference(block)
        pendingCallbacks.add(block)

        val jsFunction =
            context.createJSFunction(object : JSFunctionCallback {
                override fun invoke(
                    jsContext: JSContext,
                    values: Array<JSValue>?
                ): JSValue {
                    TraceCompat.beginSection("NativeImplementedJsFunction")
                    try {
                        // A null argument array is treated as a call with no arguments.
                        val args = values ?: emptyArray()
                        // The block is reachable only while pendingCallbacks still holds it, i.e.
                        // before close. Its result must be a QuickJsJsonElement for the cast below
                        // to succeed.
                        return weakBlock.get()!!
                            .invoke(this@QuickJsRuntime, args.map {
                                JsValueConverter.wrapValue(it, jsContext)
                            }).let {
                                (it as QuickJsJsonElement).quickJsValue
                            }
                    } finally {
                        TraceCompat.endSection()
                    }
                }
            })
        return QuickJsFunctionAdapter(jsFunction, context)
    }

    override fun fromJson(jsonElement: JsonElement?): JsonConvertible {
        return when (jsonElement) {
            // Kotlin null maps to JS undefined while JsonNull maps to JS null, e.g. {"a":null}
            // becomes an object whose a is null.
            null -> createUndefined()
            is JsonNull -> newNull()
            is JsonPrimitive -> if (jsonElement.isBoolean) {
                newBoolean(jsonElement.asBoolean)
            } else if (jsonElement.isNumber) {
                createNumber(jsonElement.asNumber)
            } else {
                createString(jsonElement.asString)
            }
            is JsonObject -> {
                val obj = createObject()
                // Objects and arrays convert recursively, so the JS value mirrors the full depth
                // of the input tree.
                jsonElement.entrySet().forEach {
                    obj.addChild(it.key, fromJson(it.value))
                }
                obj
            }
            is JsonArray -> {
                val arr = newArray()
                jsonElement.forEachIndexed { i, o ->
                    arr.setElement(i, fromJson(o))
                }
                arr
            }
            else -> throw AssertionError()
        }
    }

    override fun close() {
        // Strong references to the callbacks are dropped before the context is freed; the shared
        // runtime stays open.
        pendingCallbacks.clear()
        context.close()
    }

    override fun evaluate(script: String, fileName: String): JsonConvertible {
        TraceCompat.beginSection("QuickJsRuntimeEvaluate")
        try {
            // A null result becomes undefined, and the trace section ends even when evaluation
            // throws.
            return context.evaluate(script, fileName, 0, 0, JSValue::class.java)
                ?.let { JsValueConverter.wrapValue(it, context) } ?: createUndefined()
        } finally {
            TraceCompat.endSection()
        }
    }

    /**
     * Each call returns a new wrapper around the same global object of this context.
     */
    override fun getGlobalObject(): ElementContainer {
        return ScriptObjectWrapper(
            context.globalObject,
            context
        )
    }

    override fun createObject(): ElementContainer {
        return ScriptObjectWrapper(
            context.createJSObject(),
            context
        )
    }

    override fun createUndefined(): ServiceContract {
        return JsUndefinedWrapper(
            context.createJSUndefined()
        )
    }

    override fun createNumber(number: Number): NumericValue {
        return JsNumberValue(
            JsValueConverter.toJsNumber(
                number, context
            )
        )
    }

    override fun createString(string: String): Identifiable {
        return JsStringWrapper(
            context.createJSString(
                string
            )
        )
    }

    fun newArray(): JsonArrayNode {
        return JsArrayWrapper(context.createJSArray(), context)
    }

    fun newBoolean(value: Boolean): ScriptBooleanValue {
        return JsBooleanWrapper(
            context.createJSBoolean(
                value
            )
        )
    }

    fun newNull(): PlayerFeatureBridge {
        return JsNullWrapper(context.createJSNull())
    }
}
