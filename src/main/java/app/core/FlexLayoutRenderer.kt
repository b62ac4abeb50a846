/*
 * Renders a SapNode as a FlexLayout by matching the container's existing child views to the node's
 * children, in order. createView makes an empty container. bindView then walks the children by
 * index, reusing a child view whose bound node has the same tag and replacing it otherwise, and
 * finally removes leftover views. When a reused child switches on duplicate-parent-state during
 * rebinding, a throwaway child is added and removed so the container processes that state again.
 */
package app.core

import android.content.Context
import android.view.View
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.dynamicview2.view.render.sapNodeRenderFactory
import com.bilibili.dynamicview2.view.widget.FlexLayout

class FlexLayoutRenderer : DynamicViewRenderer<FlexLayout> {

    override fun createView(dContext: DynamicContext, context: Context): FlexLayout {
        return FlexLayout(context)
    }

    private fun syncChildren(dContext: DynamicContext, view: FlexLayout, sapNode: SapNode) {
        view.sapNode = sapNode
        // The !! throws if the model has no native node tree, so the tree must be set before
        // binding.
        view.nativeNodeTree = dContext.dynamicModel.nativeNodeTree!!
        val pre = view.childCount // 预期之前的子 view 数量
        var index = 0 // 当前同步的poi
        var needDuplicateParentState = false
        sapNode.children.forEach { node ->
            val child = view.getChildAt(index)
            val bindNode = (child as? NodeViewHost)?.nodeViewRenderer
            // 布局节点异常
            if (bindNode?.sapNode?.tag != node.tag) {
                // A view is removed only when one exists at this slot; past the old count the new
                // view is simply added at index.
                if (index < pre) {
                    view.removeViewAt(index)
                }
                val nodeView = dContext.sapNodeRenderFactory.createView(node, dContext)
                nodeView.bindNode(dContext, node)
                view.addView(nodeView.rootView, index)
            } else {
                // 只要子元素有1个为isDuplicateParentStateEnabled即可
                val enable = !bindNode.rootView.isDuplicateParentStateEnabled
                bindNode.bindNode(dContext, node)
                // enable is true only if the flag was off before rebinding, so this records an
                // off-to-on change; e.g. false before and true after sets the flag.
                needDuplicateParentState = needDuplicateParentState or (enable and bindNode.rootView.isDuplicateParentStateEnabled)
            }
            index++
        }
        val cur = sapNode.children.size
        if (pre > cur) {
            // Example: 5 old views and 3 new children leave indices 3 and 4, so removeViews(3, 2)
            // is called.
            view.removeViews(cur, pre - cur)
        }

        if (needDuplicateParentState) {
            // 借助临时子 view 的添加与移除，使容器重新处理 duplicateParentState
            val dummyView = View(dContext.context)
            dummyView.isDuplicateParentStateEnabled = true
            view.addView(dummyView)
            view.removeView(dummyView)
        }
    }

    override fun bindView(dContext: DynamicContext, view: FlexLayout, sapNode: SapNode) {
        syncChildren(dContext, view, sapNode)
    }

    override fun unbindView(dContext: DynamicContext, view: FlexLayout, sapNode: SapNode) {
        super.unbindView(dContext, view, sapNode)
    }

    override fun dispatchEvent(tag: String, sapNode: SapNode): Boolean {
        // Claims events only for the tag "view"; any other tag returns false.
        return tag == "view"
    }
}
