/*
 * Wraps a QuickJS number as a JSON element whose numeric value comes from JsValueConverter.
 */
package app.core

import com.hippo.quickjs.android.JSNumber

internal class JsNumberValue(
  private val jsNumber: JSNumber,
) : QuickJsJsonElement(jsNumber), NumericValue {
  override val number: Number
    get() =
      JsValueConverter.toNumber(jsNumber)
}
