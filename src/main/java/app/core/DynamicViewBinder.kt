/*
 * Binds a dynamic context to its container view and detaches it on unbind; the given interpreters
 * are wrapped in a NodeViewFactory.
 */
package app.core

import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.view.render.bindView
import com.bilibili.dynamicview2.view.render.getContainerView
import com.bilibili.dynamicview2.view.render.detachFromView

class DynamicViewBinder(
    interpreters: List<DynamicInterpreter<*>> = emptyList()
) : DynamicViewListener {

    val interpreters: NodeViewFactory = NodeViewFactory(interpreters)

    override fun bindContext(dynamicContext: DynamicContext) {
        // With no container view, binding is skipped silently.
        val rootView = dynamicContext.getContainerView() ?: return
        dynamicContext.bindView(rootView)
    }

    override fun unbindContext(dynamicContext: DynamicContext) {
        dynamicContext.detachFromView()
    }
}
