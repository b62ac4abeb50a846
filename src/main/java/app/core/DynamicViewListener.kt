/*
 * Callbacks for binding and unbinding, each given the DynamicContext concerned.
 */
package app.core

import com.bilibili.dynamicview2.DynamicContext

interface DynamicViewListener {
    fun bindContext(dynamicContext: DynamicContext)

    fun unbindContext(dynamicContext: DynamicContext)
}
