package app.core

import com.hippo.quickjs.android.JSNull

/**
 * Adapts a QuickJS null value.
 */
internal class JsNullWrapper(value: JSNull) : QuickJsJsonElement(value), PlayerFeatureBridge
