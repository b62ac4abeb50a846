package app.core

import com.hippo.quickjs.android.JSUndefined

/**
 * Adapts a QuickJS undefined value.
 */
internal class JsUndefinedWrapper(value: JSUndefined) : QuickJsJsonElement(value), ServiceContract
