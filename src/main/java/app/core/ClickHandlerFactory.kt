package app.core

import com.bilibili.dynamicview2.sapling.SapNode

/**
 * Extra native work bound to a node's click (run by the node's renderer before the click event
 * goes out), and the "notice cleared" flag of badge nodes.
 */
object ClickHandlerFactory {
    private val clickActions = node2Prop<() -> Unit>()

    private val noticeCleared = node2Prop(false)

    /** Sets the action run on a click of [node]; a later call replaces it, so rebinding does not stack actions. */
    fun addClickAction(node: SapNode, action: () -> Unit) = clickActions.setValue(node, action)

    /** The action set for [node], or null. */
    fun createClickHandler(node: SapNode): (() -> Unit)? = clickActions.getValue(node)

    fun isNoticeCleared(node: SapNode): Boolean = noticeCleared.getValue(node)

    fun setNoticeCleared(node: SapNode, cleared: Boolean) = noticeCleared.setValue(node, cleared)
}
