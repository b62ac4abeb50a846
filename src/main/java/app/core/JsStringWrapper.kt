/*
 * Wraps a QuickJS string so its text serves as the identifier.
 */
package app.core

import com.hippo.quickjs.android.JSString

internal class JsStringWrapper(private val jsString: JSString) : QuickJsJsonElement(jsString),
    Identifiable {
    override val identifier: String
        get() = jsString.string
}
