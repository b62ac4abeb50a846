/*
 * Exposes a QuickJS function as a JsCallable. call unwraps the receiver and arguments to raw
 * QuickJS values, invokes the function, and wraps the result for the given context.
 */
package app.core

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.hippo.quickjs.android.JSContext
import com.hippo.quickjs.android.JSFunction

internal class QuickJsFunctionAdapter(
    private val function: JSFunction,
    private val context: JSContext
) : QuickJsJsonElement(function), JsCallable {
    /**
     * The JSON form is the fixed string Function, not the function body.
     */
    override fun toJson(): JsonElement = JsonPrimitive("Function")

    /**
     * 执行函数调用
     *
     * @param thisRef `this` 指针，指向函数执行时的上下文。
     * @param args 传递给函数的参数列表。
     * @return 返回函数执行的结果，包装为 [JsonConvertible]。
     */
    override fun call(
        thisRef: JsonConvertible?,
        args: List<JsonConvertible>,
    ): JsonConvertible {
        val context = this.context
        val function = this.function
        // The receiver and arguments must be QuickJsJsonElement instances, or the cast throws; a
        // null receiver stays null.
        val unwrappedThis = (thisRef as QuickJsJsonElement?)?.quickJsValue
        val argValues = args.map { (it as QuickJsJsonElement).quickJsValue }.toTypedArray()
        val result = function.invoke(
            unwrappedThis,
            argValues
        )
        // A null result becomes a wrapped JavaScript undefined, so call never returns null.
        return result?.let { it.wrap(context) } ?: JsUndefinedWrapper(context.createJSUndefined())
    }
}
