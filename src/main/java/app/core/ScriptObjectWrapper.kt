/*
 * Presents a QuickJS object as a named element container. It reads keys and children from the
 * script object and writes children back into it.
 */
package app.core

import com.hippo.quickjs.android.JSArray
import com.hippo.quickjs.android.JSContext
import com.hippo.quickjs.android.JSObject
import com.hippo.quickjs.android.JSString

internal class ScriptObjectWrapper(
    private val scriptObject: JSObject,
    private val context: JSContext,
) : QuickJsJsonElement(scriptObject), ElementContainer {

    override fun getNames(): List<String> = (scriptObject.getKeys() as JSArray).let { keys ->
        (0 until keys.length).map { (keys.getProperty(it) as JSString).string }
    }

    override fun getChild(name: String): JsonConvertible = scriptObject.getProperty(name).wrap(context)

    override fun addChild(name: String, element: JsonConvertible) {
        (element as? QuickJsJsonElement)?.let { scriptObject.setProperty(name, it.quickJsValue) }
    }
}
