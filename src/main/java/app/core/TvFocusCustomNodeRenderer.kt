/*
 * Binds a tree node to a focus-aware container view by reconciling its child views with the node's
 * children by position and tag, then copying the node's focus routing settings onto the view.
 * Children whose tag matches are rebound in place; others are replaced with freshly created views,
 * and surplus views are trimmed.
 */
package app.core

import android.content.Context
import android.view.View

import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.dynamicview2.view.render.sapNodeRenderFactory
import com.galrator.tv.ystdynamicview.render.DynamicViewNodeTvFocusCustomView

class TvFocusCustomNodeRenderer : DynamicInterpreter<DynamicViewNodeTvFocusCustomView> {
    override fun bindView(
        dynamicContext: DynamicContext,
        view: DynamicViewNodeTvFocusCustomView,
        sapNode: SapNode
    ) {
        view.sapNode = sapNode
        // Throws if the dynamic model has no native node tree, so binding requires one to be set.
        val nativeTree = dynamicContext.dynamicModel.nativeNodeTree!!
        view.nativeNodeTree = nativeTree
        var hasBuildInView = false
        val originCount = view.getChildCount()
        var index = 0
        for (child in sapNode.children) {
            val childRenderer = (view.getChildAt(index) as? NodeViewHost)?.nodeViewRenderer
            val targetChild = childRenderer?.sapNode
            when {
                // A mismatch at an existing slot swaps that view for a new one, keeping the child
                // count; past the old count the new view is appended.
                targetChild?.tag != child.tag -> {
                    if (index < originCount) {
                        view.removeViewAt(index)
                    }
                    val newView = dynamicContext.sapNodeRenderFactory.createView(child, dynamicContext)
                    val focusTag = child.getFocusTag() // focus tag use as view tag
                    if (!focusTag.isNullOrEmpty()) {
                        newView.rootView.setTag(ResourceIds7.dynamic_view_node_focus_tag, focusTag)
                    }
                    newView.bindNode(dynamicContext, child)
                    view.addView(newView.rootView, index)
                }

                else -> {
                    // Captured before rebinding so that only children whose duplicate-parent-state
                    // flag turns on during this bind trigger the refresh below.
                    val needSyncDuplicateParent = !childRenderer!!.rootView.isDuplicateParentStateEnabled()
                    childRenderer.bindNode(dynamicContext, child)
                    if (needSyncDuplicateParent && childRenderer.rootView.isDuplicateParentStateEnabled()) {
                        hasBuildInView = true
                    }
                }
            }
            index++
        }
        val targetCount = sapNode.children.size
        // Example: with 5 old views and 3 nodes, views 3 and 4 are removed.
        if (originCount > targetCount) {
            view.removeViews(targetCount, originCount - targetCount)
        }
        if (hasBuildInView) {
            val placeholder = View(dynamicContext.context)
            placeholder.isDuplicateParentStateEnabled = true
            view.addView(placeholder) // 触发刷新，达到同步duplicateParenState.
            view.removeView(placeholder) // 触发刷新，达到同步duplicateParenState.
        }

        // Focus overrides for each direction are copied from the node on every bind.
        view.gainFocusCustom = sapNode.getGainFocusCustom()
        view.specialFocusTagByFocusUp = sapNode.getSpecialFocusTagByFocusUp()
        view.specialFocusTagByFocusDown = sapNode.getSpecialFocusTagByFocusDown()
        view.specialFocusTagByFocusLeft = sapNode.getSpecialFocusTagByFocusLeft()
        view.specialFocusTagByFocusRight = sapNode.getSpecialFocusTagByFocusRight()
    }

    override fun dispatchEvent(
        tag: String,
        sapNode: SapNode
    ): Boolean {
        // Handles only events tagged tvfocuscustomview; returns false for all others.
        return "tvfocuscustomview" == tag
    }

    override fun createView(
        dynamicContext: DynamicContext,
        context: Context
    ): DynamicViewNodeTvFocusCustomView {
        return DynamicViewNodeTvFocusCustomView(context)
    }

    companion object
}
