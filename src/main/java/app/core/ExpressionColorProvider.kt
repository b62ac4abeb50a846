/*
 * Contract for resolving a DynamicExpression into state-dependent integer color resources, or
 * null.
 */
package app.core

import android.content.Context
import com.bilibili.dynamicview2.resource.StateResources

interface ExpressionColorProvider {
    fun parseColor(context: Context, expression: DynamicExpression): StateResources<Int>?
}
