/*
 * Measures child views as a flexbox by handing the SapNode tree to the Rust engine through
 * DyEngineInterface, then applies the box the engine returns for each node. Only the outermost
 * FlexLayout calls layoutNodeTree. It serialises its MeasureSpecs and screen metrics to JSON and
 * registers a LayoutMeasurer, so the engine can measure leaf views (those that are not FlexLayout)
 * by walking a stored index path from this view. It then indexes the returned layouts by node id.
 * applyLayoutResult sizes this view, records each child's box for onLayout and gives the same
 * result map to nested FlexLayouts before measuring them, so they skip the engine. Results are
 * cached per MeasureSpec pair until the next layout, and paths and bounds are rebuilt after
 * requestLayout or forceLayout.
 */
package com.bilibili.dynamicview2.view.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.core.os.TraceCompat
import app.core.DynamicBackground
import app.core.indexById
import app.core.ErrorLogger
import app.core.JsonObjects
import app.core.LayoutMeasurer
import app.core.NativeHandle
import app.core.NodeView
import app.core.NodeViewHelpers
import app.core.NodeViewHost
import app.core.ValueExtractor
import app.core.gson
import app.core.toBuffer
import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import com.bilibili.dynamicview2.dyenginewrapper.DyEngineInterface
import com.bilibili.dynamicview2.dyenginewrapper.DyEngineNodeLayout
import com.bilibili.dynamicview2.dyenginewrapper.RustLib
import com.bilibili.dynamicview2.internal.engine.EngineHooks
import com.bilibili.dynamicview2.sapling.SapNode
import com.google.gson.JsonObject
import kotlin.math.roundToInt

/**
 * 基于 Rust 测量的 Flexbox 实现，以 SapNode 树作为内容树真相源。
 *
 * 嵌套 FlexLayout 由最外层执行一次完整测量，并把同一份结果回填给内部子树。
 */
open class FlexLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), NodeViewHost {

    // region 调试开关
    /** 是否输出布局调试信息（当前固定关闭） */
    private val dumpLayout: Boolean = run {
        DynamicViewCoreConfiguration.debugConfig
        false
    }
    // endregion 调试开关

    // region SapNode 与 Rust 树句柄
    var sapNode: SapNode? = null
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * The nativeId of this handle names the engine-side tree; onMeasure dereferences it with !!,
     * so it must be set before the outermost FlexLayout is measured.
     */
    var nativeNodeTree: NativeHandle? = null
    // endregion SapNode 与 Rust 树句柄

    // region 测量缓存与输入结构
    private var parentLayouts: LongSparseArray<DyEngineNodeLayout>? = null
    /**
     * Results of layoutNodeTree keyed by キャッシュKey of the two specs, each indexed by node id;
     * emptied in onLayout and by clearCaches, so it only serves repeated measure calls before the
     * next layout.
     */
    private var measureCache: LongSparseArray<LongSparseArray<DyEngineNodeLayout>>? = null
    // endregion 测量缓存与输入结构

    // region 测量上下文与临时容器
    private val measureContext = JsonObject()
    // endregion 测量上下文与临时容器

    // region 测量与布局
    /**
     * 仅最外层 FlexLayout 执行一次完整测量（layoutNodeTree），
     * 其结果回填给内部 FlexLayout 子树。
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The section is closed in the outer finally, so every early return below still ends it.
        TraceCompat.beginSection("FlexLayoutOnMeasure")
        try {
            // 内部 FlexLayout 直接复用父级最终测量回填结果
            if (parent is FlexLayout) {
                // The enclosing FlexLayout's applyLayoutResult assigns parentLayouts just before
                // it measures this child; it holds the whole tree's results by node id, and this
                // view reads its own subtree from it.
                applyLayoutResult(parentLayouts!!)
                return
            }

            val key = キャッシュKey(widthMeasureSpec, heightMeasureSpec)
            val cache = getMeasureCache()
            // A hit means this exact spec pair was already solved since the last layout, so the
            // engine call is skipped.
            val cachedResult = cache[key]
            if (cachedResult != null) {
                applyLayoutResult(cachedResult)
                return
            }

            // The root's nodeId is the root passed to the engine and the key of this view's own
            // box in the result.
            val root = sapNode!!

            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val gson = app.core.gson
            // The JsonObject is reused across passes; clearing it drops keys from the previous
            // specs, e.g. a "width" from an EXACTLY pass that would otherwise survive into an
            // AT_MOST pass.
            measureContext.entrySet().clear()
            // An UNSPECIFIED parent becomes Int.MAX_VALUE, which toMeasureSpec turns back into
            // UNSPECIFIED when the engine gives a child no constraint.
            val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize
            val maxHeight = if (heightMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else heightSize
            val wrapped = JsonObjects.wrap(measureContext)

            // EXACTLY maps to a fixed "width", AT_MOST to "max-width", and UNSPECIFIED adds no
            // width key at all.
            when (widthMode) {
                MeasureSpec.AT_MOST -> JsonObjects.putInt(wrapped, "max-width", widthSize)
                MeasureSpec.EXACTLY -> JsonObjects.putInt(wrapped, "width", widthSize)
                else -> {}
            }
            when (heightMode) {
                MeasureSpec.AT_MOST -> JsonObjects.putInt(wrapped, "max-height", heightSize)
                MeasureSpec.EXACTLY -> JsonObjects.putInt(wrapped, "height", heightSize)
                else -> {}
            }

            JsonObjects.putInt(wrapped, "screenWidth", context.resources.displayMetrics.widthPixels)
            JsonObjects.putInt(wrapped, "screenHeight", context.resources.displayMetrics.heightPixels)
            JsonObjects.putString(wrapped, "osName", "android")

            val contextText = gson.toBuffer(wrapped)
            val debugRecords = if (dumpLayout) mutableListOf<NativeMeasureRecord>() else null

            // The measurer is pushed onto EngineHooks for the duration of layoutNodeTree and
            // popped right after; the engine calls measureSizeById for leaf node ids.
            EngineHooks.pushMeasureCallback(object : LayoutMeasurer {
                override fun measureSizeById(
                    constraintWidth: Float,
                    constraintHeight: Float,
                    nodeId: Long
                ): IntArray {
                    // buildNodePaths runs before layoutNodeTree and fills nodePaths, which this
                    // lookup reads.
                    val path = nodePaths!![nodeId]!!

                    var targetView: View = this@FlexLayout
                    // Each index selects a child one level deeper, and a NodeContainerLayout met
                    // on the way is replaced by its first child before indexing; e.g. path [1, 0]
                    // goes to child 1 of this view, then to child 0 of that view or of the view it
                    // wraps.
                    for (idx in path) {
                        if (targetView is NodeContainerLayout) {
                            targetView = targetView.getChildAt(0)
                        }
                        targetView = (targetView as ViewGroup).getChildAt(idx)
                    }

                    TraceCompat.beginSection("FlexChildMeasurement")
                    try {
                        // A positive engine constraint becomes EXACTLY; otherwise the outer limit
                        // maxWidth or maxHeight applies as AT_MOST or UNSPECIFIED.
                        val childWidthSpec = toMeasureSpec(constraintWidth, maxWidth)
                        val childHeightSpec = toMeasureSpec(constraintHeight, maxHeight)
                        targetView.measure(childWidthSpec, childHeightSpec)
                    } finally {
                        TraceCompat.endSection()
                    }

                    // The measured pixels go back to the engine as [width, height].
                    val measuredWidth = targetView.measuredWidth
                    val measuredHeight = targetView.measuredHeight

                    // Records are collected only when dumpLayout is on, and the node is found by
                    // walking the same path over SapNode children.
                    if (debugRecords != null) {
                        var node: SapNode = root
                        for (idx in path) {
                            node = node.children[idx]
                        }
                        val nodeContent = "${node.tag}__${ValueExtractor.getContent(node)?.take(5)}}"
                        debugRecords += NativeMeasureRecord(
                            nodeId = nodeId,
                            nodeContent = nodeContent,
                            constraintWidth = constraintWidth,
                            constraintHeight = constraintHeight,
                            measuredWidth = measuredWidth,
                            measuredHeight = measuredHeight
                        )
                    }

                    return intArrayOf(measuredWidth, measuredHeight)
                }

                override fun logMessage(log: String?) {
                    ErrorLogger.debug(log ?: "Null log")
                }
            })

            // This must run before layoutNodeTree, because nodeBounds is passed to it and the
            // measurer reads nodePaths.
            buildNodePaths()
            val tree = nativeNodeTree!!
            val treeId = tree.nativeId
            // One engine call solves the whole tree, including nested FlexLayout subtrees, and
            // calls back for leaf sizes.
            val layouts = dyEngine.layoutNodeTree(treeId, root.nodeId, nodeBounds, contextText)
            EngineHooks.popMeasureCallback()

            // The flat result list is indexed by node id so that applyLayoutResult and nested
            // layouts can look up any node.
            val indexedResult = layouts.indexById()
            applyLayoutResult(indexedResult)
            // The result is stored after applying it, so a later measure with the same specs
            // reuses it.
            cache.put(key, indexedResult)

            if (dumpLayout) {
                ErrorLogger.info("===== Dumping layout for tree $treeId, nodeId ${root.nodeId}, bounds $nodeBounds =====")
                ErrorLogger.info("Context: ${measureContext}")
                debugRecords?.forEach { ErrorLogger.info(it.toString()) }
                ErrorLogger.info("=== Layout result start ===")
                layouts.forEach { ErrorLogger.info(it.toString()) }
                ErrorLogger.info("=== Layout result end ===")
                ErrorLogger.info("===== Dumping layout end =====")
            }
        } finally {
            TraceCompat.endSection()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Child i takes childLayouts[i], the index applyLayoutResult used when filling the list.
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == GONE) continue
            val nodeLayout = childLayouts[index]
            // Edges are rounded from the float box instead of adding a rounded width, e.g. x = 0.4
            // and width = 10.4 give left 0 and right 11 (from 10.8); a neighbour starting at 10.8
            // also rounds to 11.
            child.layout(
                nodeLayout.x.roundToInt(),
                nodeLayout.y.roundToInt(),
                (nodeLayout.x + nodeLayout.width).roundToInt(),
                (nodeLayout.y + nodeLayout.height).roundToInt()
            )
        }
        // Results are dropped once laid out, so the next measure pass asks the engine again.
        measureCache?.clear()
    }
    // endregion 测量与布局

    // region 节点路径与测量辅助数据
    /** 节点 id 到子节点索引路径的映射（供外层按路径找到目标 view） */
    private var nodePaths: LongSparseArray<IntArray>? = null
    
    /** 非 FlexLayout 视图对应的节点 id，作为 bounds 传给 layoutNodeTree */
    private var nodeBounds: List<Long>? = null
    // endregion 节点路径与测量辅助数据

    // region NodeView 绘制代理
    private var nodeViewHelperStore: DynamicBackground? = null
    /**
     * The helper is created on first access and reused after that.
     */
    override val nodeViewHelper: DynamicBackground
        get() = nodeViewHelperStore ?: DynamicBackground(this).also { nodeViewHelperStore = it }
    override val nodeViewLayoutParams: ViewGroup.LayoutParams
        get() = this.layoutParams
    // endregion NodeView 绘制代理

    // region 测量缓存与布局应用
    /** 应用最终布局结果：设置自身尺寸、记录子 view 最终布局并测量子 view */
    private fun applyLayoutResult(parsedResult: LongSparseArray<DyEngineNodeLayout>) {
        val root = sapNode!!
        // This view's own box is the entry for the root node id, and its rounded size becomes the
        // measured dimension.
        val rootLayout = parsedResult[root.nodeId]!!

        setMeasuredDimension(rootLayout.width.roundToInt(), rootLayout.height.roundToInt())

        // childLayouts is rebuilt on every apply so it matches the current children.
        childLayouts.clear()
        for (i in 0 until childCount) {
            // Child view i is paired with SapNode child i, so the view order must match the node
            // order.
            val childNode = root.children[i]
            val child = getChildAt(i)
            if (child is FlexLayout) {
                // This is set before child.measure below, because the nested onMeasure reads
                // parentLayouts at once.
                child.parentLayouts = parsedResult
            }
            val childLayout = parsedResult[childNode.nodeId]!!
            // The box is appended before the GONE check, so a list index still equals a view index
            // in onLayout.
            childLayouts += childLayout
            if (child.visibility == GONE) continue
            TraceCompat.beginSection("FlexChildFinalMeasurement")
            try {
                // The child is re-measured with the engine's final size as EXACTLY; a zero or NaN
                // size gives UNSPECIFIED, because maxSize is Int.MAX_VALUE here.
                child.measure(
                    toMeasureSpec(childLayout.width, Int.MAX_VALUE),
                    toMeasureSpec(childLayout.height, Int.MAX_VALUE)
                )
            } finally {
                TraceCompat.endSection()
            }
        }
    }

    /** 当前子布局列表 */
    private val childLayouts = mutableListOf<DyEngineNodeLayout>()

    private fun getMeasureCache(): LongSparseArray<LongSparseArray<DyEngineNodeLayout>> {
        return measureCache ?: LongSparseArray<LongSparseArray<DyEngineNodeLayout>>().also { measureCache = it }
    }

    private fun キャッシュKey(widthSpec: Int, heightSpec: Int): Long {
        // The width spec goes in the high 32 bits and the height in the low 32. The mask stops
        // sign extension: AT_MOST(500) is 0x800001F4, a negative Int whose toLong would otherwise
        // set all the high bits and erase the width.
        return (widthSpec.toLong() shl 32) or (heightSpec.toLong() and 0xFFFF_FFFFL)
    }

    private fun clearCaches() {
        // Called from requestLayout and forceLayout, so any change rebuilds paths and bounds on
        // the next outer measure.
        measureCache?.clear()
        nodePaths = null
        nodeBounds = null
    }

    /**
     * 引擎给出的 constraint 宽/高 → 传给子 view.measure 的 MeasureSpec。
     * - constraint > 0：EXACTLY（尺寸上限 0x3FFFFFFF）
     * - 否则：maxSize 超过 0x3FFFFFFF 时为 UNSPECIFIED，其余为 AT_MOST(maxSize)
     */
    private fun toMeasureSpec(size: Float, maxSize: Int): Int {
        // The NaN check is needed because NaN <= 0f is false. For example, size 0 with maxSize
        // Int.MAX_VALUE gives UNSPECIFIED, size 0 with maxSize 1080 gives AT_MOST 1080, and size
        // 12.6 gives EXACTLY 13.
        if (size <= 0f || size.isNaN()) {
            return if (maxSize > 0x3FFFFFFF) {
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            } else {
                MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.AT_MOST)
            }
        }
        val sizePx = size.roundToInt().coerceAtMost(0x3FFFFFFF)
        return MeasureSpec.makeMeasureSpec(sizePx, MeasureSpec.EXACTLY)
    }

    /** 为所有子 view 构建 path（子索引链）与 bounds（非 FlexLayout 节点 id）。 */
    private fun buildNodePaths() {
        val currentPaths = nodePaths
        val currentBounds = nodeBounds
        // Both are reused only when both exist, and clearCaches nulls them together.
        if (currentPaths != null && currentBounds != null) return
        val paths = LongSparseArray<IntArray>()
        val bounds = mutableListOf<Long>()
        // With no sapNode, empty paths and bounds are stored.
        sapNode?.let { root ->
            collectNodePaths(root, this, intArrayOf(), paths, bounds)
        }
        nodePaths = paths
        nodeBounds = bounds
    }

    /** 递归收集：记录 [node] 的 path；对应 view 不是 FlexLayout 时把其 nodeId 加入 bounds。 */
    private fun collectNodePaths(
        node: SapNode,
        view: View,
        path: IntArray,
        nodeIdToPath: LongSparseArray<IntArray>,
        boundsOutput: MutableList<Long>
    ): Unit {
        // The root gets the empty path and each child appends its index, e.g. the third child of
        // the second child gets [1, 2].
        nodeIdToPath.put(node.nodeId, path)

        // Only FlexLayout views are descended, so the engine solves nested flex containers itself
        // and every other view is a leaf measured through the callback.
        if (view is FlexLayout) {
            node.children.forEachIndexed { index, childNode ->
                collectNodePaths(childNode, view.getChildAt(index), path + index, nodeIdToPath, boundsOutput)
            }
        } else {
            boundsOutput.add(node.nodeId)
        }
    }
    // endregion 测量缓存与布局应用

    // region 生命周期刷新
    override fun draw(canvas: Canvas) {
        // The helper's background is painted before the content and its foreground after the
        // children.
        nodeViewHelper.draw(canvas)
        super.draw(canvas)
        nodeViewHelper.drawForeground(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        nodeViewHelper.refreshState()
    }

    override fun forceLayout() {
        super.forceLayout()
        clearCaches()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra space is enlarged by the helper's layerType before the helper fills its states
        // into the array.
        val drawableState = super.onCreateDrawableState(extraSpace + nodeViewHelper.layerType)
        return nodeViewHelper.createDrawableState(extraSpace, drawableState)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        nodeViewHelper.releaseStrategy()
    }

    override fun requestLayout() {
        super.requestLayout()
        clearCaches()
    }
    // endregion 生命周期刷新

    // region JNI 委托（Rust 桥接）
    private val dyEngine: DyEngineInterface = RustLib.newDyEngineInterface()
    // endregion JNI 委托（Rust 桥接）

    // region NodeView 内容渲染
    override var nodeViewRenderer: NodeView<*>?
        get() = NodeViewHelpers.getRenderer(this)
        set(value) {
            NodeViewHelpers.setRenderer(this, value)
        }
    // endregion NodeView 内容渲染

    private data class NativeMeasureRecord(
        val nodeId: Long,
        val nodeContent: String,
        val constraintWidth: Float,
        val constraintHeight: Float,
        val measuredWidth: Int,
        val measuredHeight: Int
    )
}
