/*
 * Presents a QuickJS JSBoolean as a ScriptBooleanValue by reading its boolean.
 */
package app.core

import com.hippo.quickjs.android.JSBoolean

internal class JsBooleanWrapper(
    private val value: JSBoolean,
) : QuickJsJsonElement(value), ScriptBooleanValue {
    override fun getBooleanValue(): Boolean = value.boolean
}
