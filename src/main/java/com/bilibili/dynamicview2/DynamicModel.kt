/*
 * Holds a template, business data and engine environment, and turns them into a SapNode tree
 * through the native engine. render caches the tree it builds. updateData stores new data and
 * moves the cached tree aside, so the next render builds a new tree and copies tags onto it from
 * matching nodes of the old one. The environment adds screen and app details to a deep copy of the
 * caller's JSON. Engine stage timings are reported through the DynamicContext.
 */
package com.bilibili.dynamicview2

import androidx.collection.SparseArrayCompat
import app.core.DisplayUtils3
import app.core.DynamicEngineRenderer
import app.core.DynamicViewLog
import app.core.NativeHandle
import app.core.PackedSize
import app.core.Taggable
import app.core.createTagStore
import app.core.deepCopy
import app.core.gson
import app.core.getTag
import app.core.hasTag
import app.core.setTag
import app.core.toJsonString
import com.bilibili.dynamicview2.dyenginewrapper.DyEngineRenderResult
import com.bilibili.dynamicview2.sapling.SapNode
import com.bilibili.dynamicview2.template.DynamicTemplate
import com.google.gson.JsonObject
import kotlin.math.min

/**
 * 动态模型
 */
class DynamicModel(
    val template: DynamicTemplate,
    internal val apiValue: String,
    val moduleId: String? = null,
    dynamicEnv: JsonObject? = null,
) : Taggable {
    /**
     * renderTree is returned by render until updateData clears it; previousRenderTree is only the
     * source of tags for the next new tree.
     */
    private var renderTree: SapNode? = null
    private var previousRenderTree: SapNode? = null

    /**
     * 动态业务数据
     */
    var data: String? = null

    /**
     * Backing store for this model's own Taggable methods, separate from node tags.
     */
    private val tags: SparseArrayCompat<Any?> = createTagStore()

    /**
     * 传递给渲染引擎的一些环境变量
     */
    val dynamicEnv = dynamicEnv?.let { it.deepCopy() }

    /**
     * Wraps the engine's tree id from the last render whose result flag was true.
     */
    var nativeNodeTree: NativeHandle? = null

    /**
     * Walks both trees in parallel and stops at any pair whose tags differ. Children are paired by
     * index up to the shorter list: an old node with 3 children and a new one with 2 pairs only
     * the first two.
     */
    private fun copyTags(source: SapNode, target: SapNode) {
        if (source.tag != target.tag) return

        target.copyTagsFrom(source)

        for (i in 0 until min(source.children.size, target.children.size)) {
            val sourceChild = source.children[i]
            val targetChild = target.children[i]
            copyTags(sourceChild, targetChild)
        }
    }

    /**
     * 上报模板引擎渲染情况
     * @param [stateCost] 更新状态耗时
     * @param [parseJsonCost] json 转数据对象耗时
     */
    private fun reportRenderCost(
        dynamicContext: DynamicContext,
        stateCost: Long, parseJsonCost: Long, renderResult: DyEngineRenderResult
    ) {
        val ext = mutableMapOf<String, String>()
        // Engine costs are divided by 1000 before being summed with stateCost and parseJsonCost,
        // which are measured in milliseconds. For example, a data_parse_cost of 2500 is reported
        // as "2.5".
        val dataParse = renderResult.data_parse_cost.toFloat() / 1000
        val layout = renderResult.layout_cost.toFloat() / 1000
        val render = renderResult.render_cost.toFloat() / 1000
        ext["total"] = (stateCost + dataParse + layout + render + parseJsonCost).toString()
        ext["updateState"] = stateCost.toString()
        ext["dataParse"] = dataParse.toString()
        ext["layout"] = layout.toString()
        ext["render"] = render.toString()
        ext["jsonParse"] = parseJsonCost.toString()
        dynamicContext.reportEnginePerformance(ext)
    }

    /**
     * 获取传递给渲染引擎的环境变量
     */
    internal fun getEngineEnv(dynamicContext: DynamicContext): JsonObject {
        val context = dynamicContext.context
        // When a dynamicEnv exists, that same object is filled and returned, so keys set on
        // earlier calls are overwritten; otherwise a fresh object is used.
        val env = dynamicEnv ?: JsonObject()
        val density = dynamicContext.density

        val size = DisplayUtils3.getScreenSize(context)
        // Pixel size divided by density: 1080 px at density 3 gives 360.0.
        val screenWidth = size.unpackWidth() / density
        val screenHeight = size.unpackHeight() / density

        // 屏幕真实宽高（dp）
        env.addProperty("screenWidth", screenWidth)
        env.addProperty("screenHeight", screenHeight)

        // 模块的宽
        env.addProperty("width", screenWidth)

        // 屏幕密度
        env.addProperty("scale", density)

        env.addProperty("osName", "android")
        val packageInfo = dynamicContext.packageInfo
        env.addProperty("appVersion", packageInfo.versionCode)
        // applicationInfo.name may be null, and the property is added with that value.
        env.addProperty("appName", packageInfo.applicationInfo?.name)

        return env
    }

    /**
     * 渲染动态模型为 [SapNode] 节点树
     */
    internal fun render(dynamicContext: DynamicContext): SapNode? {
        // Cached tree, so the engine runs once per data update.
        renderTree?.let {
            return it
        }
        val data = data
        // Without data, no error is reported and nothing is cached.
        if (data == null) {
            DynamicViewLog.log("[DynamicModel.render] No data, returning null.")
            return null
        }

        // The JSON env string and the raw data are both passed to flexMeasureHelper before the
        // engine runs.
        val env = gson.toJsonString(getEngineEnv(dynamicContext))
        dynamicContext.flexMeasureHelper.setTitle(data)
        dynamicContext.flexMeasureHelper.setSubtitle(env)

        // An engine exception is reported as GenerateRenderTreeError; both that case and a null
        // result return null without caching, so the next call tries again.
        val renderResult: DyEngineRenderResult = try {
            DynamicEngineRenderer.render(dynamicContext, env, data, template)
        } catch (throwable: Throwable) {
            dynamicContext.reportError("GenerateRenderTreeError", exception = throwable)
            null
        } ?: return null

        // A false result flag returns null with no report.
        if (!renderResult.result) {
            return null
        }
        // Stored before the tree is read, so the handle is set even when render_tree turns out to
        // be null.
        nativeNodeTree = NativeHandle(renderResult.render_tree_id)

        // Only the read of render_tree is timed, and that time is reported as jsonParse.
        val startTime = System.currentTimeMillis()
        val createdTree = renderResult.render_tree ?: return null
        val parseJsonCost = System.currentTimeMillis() - startTime

        // Runs before tags are copied and before the tree is cached.
        createdTree.fillUpRelations()

        // stateCost is always 0 here.
        reportRenderCost(dynamicContext, 0L, parseJsonCost, renderResult)

        // Cached before the tag copy; previousRenderTree is kept until the next updateData
        // replaces it.
        renderTree = createdTree
        previousRenderTree?.let {
            copyTags(it, createdTree)
        }
        return createdTree
    }

    /**
     * 更新动态业务数据，保留旧的渲染树用于复制 tag
     * @param data 业务数据字符串
     */
    internal fun updateData(data: String) {
        this.data = data
        val currentRenderTree = renderTree
        // The tag source only changes when a tree exists, so two updates with no render between
        // them keep the older tree.
        if (currentRenderTree != null) {
            previousRenderTree = currentRenderTree
            renderTree = null
        }
    }

    override fun getTag(tagId: Int): Any? {
        return tags.getTag(tagId)
    }

    override fun hasTag(tagId: Int): Boolean {
        return tags.hasTag(tagId)
    }

    override fun setTag(tagId: Int, tag: Any?) {
        return tags.setTag(tagId, tag)
    }
}
