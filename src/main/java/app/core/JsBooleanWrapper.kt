package app.core

import com.hippo.quickjs.android.JSBoolean

/**
 * Adapts a QuickJS JSBoolean to ScriptBooleanValue, reading the wrapped value on each access.
 */
private class JsBooleanWrapper(
    private val value: JSBoolean,
) : QuickJsJsonElement(value), ScriptBooleanValue {
    override val booleanValue: Boolean
        get() = value.boolean
}
