package app.core

/**
 *
 * 文件名（ClassName）：NodeViewHelpers
 * 在整个系统中的作用：获取/设置 [NodeView] 实例。
 *
 */

object NodeViewHelpers {
    /**
     * 获取 [NodeView] 实例。
     *
     * @param container [NodeViewContainer] 实例
     */
    @JvmStatic
    fun getRenderer(container: NodeViewHost): NodeView<*>? {
        // Delegates to the container's nodeViewHelper. @JvmStatic lets Java call this without
        // INSTANCE.
        return container.nodeViewHelper.clipShape
    }

    /**
     * 设置 [NodeView] 实例。
     *
     * @param container [NodeViewContainer] 实例
     * @param nodeView [NodeView] 实例
     */
    @JvmStatic
    fun setRenderer(container: NodeViewHost, nodeView: NodeView<*>?) {
        // Null is passed unchanged to nodeViewHelper.
        container.nodeViewHelper.clipShape = nodeView
    }
}
