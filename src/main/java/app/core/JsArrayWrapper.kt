package app.core

import com.hippo.quickjs.android.JSArray
import com.hippo.quickjs.android.JSContext

/**
 * Adapts a QuickJS JSArray to JsonArrayNode; elements are read from and written to the wrapped array.
 */
internal class JsArrayWrapper(
    private val array: JSArray,
    private val context: JSContext,
) : QuickJsJsonElement(array), JsonArrayNode {
    override fun length(): Int = array.length

    override fun getElement(index: Int): JsonConvertible = array.getProperty(index).wrap(context)

    override fun setElement(index: Int, element: JsonConvertible) {
        array.setProperty(index, (element as QuickJsJsonElement).quickJsValue)
    }
}
