package app.core

import android.view.View

import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.dynamicview2.view.interpreter.ListNodeInterpreter

/**
 * A factory which creates a [NodeView] for a node.
 */
class NodeViewFactory(externalInterpreters: List<DynamicInterpreter<*>>) {

    private val interpreters: List<DynamicInterpreter<*>>

    /**
     * List order is priority: createView searches from the end, so external interpreters override
     * registry ones, which override the built-ins.
     */
    init {
        val list = ArrayList<DynamicInterpreter<*>>()
        list.add(FlexLayoutRenderer())
        list.add(LottieRenderer())
        list.add(ProgressBarViewFactory())
        list.add(ListNodeInterpreter())
        list.add(ReddotBadgeBinder())
        list.add(RichTextRenderer)
        list.add(TextNodeInterpreter.getInstance())
        list.add(VerticalPagerRenderer())

        // 注册自定义控件
        list.addAll(InterpreterRegistry.getInterpreters())
        // 注册额外的控件
        list.addAll(externalInterpreters)
        this.interpreters = list
    }


    /**
     * Create a view for [sapNode], using the last registered interpreter that accepts its tag.
     */
    fun createView(sapNode: SapNode, dynamicContext: DynamicContext): NodeView<*> {
        var dynamicInterpreter: DynamicInterpreter<*>? = null
        // Starts past the last element so previous() walks the list backwards.
        val iterator = interpreters.listIterator(interpreters.size)
        while (iterator.hasPrevious()) {
            val tmp = iterator.previous()
            if (tmp.dispatchEvent(sapNode.tag, sapNode)) {
                dynamicInterpreter = tmp
                break
            }
        }

        // Fall back to a default interpreter if none accepts the node.
        dynamicInterpreter = dynamicInterpreter ?: UnsupportedTagRenderer()
        @Suppress("UNCHECKED_CAST")
        val nodeView = NodeView(dynamicContext, dynamicInterpreter as DynamicInterpreter<View>)
        // Detached so the caller can attach the root view to a new parent.
        StyleParser.detachFromParent(nodeView.rootView)
        return nodeView
    }
}
