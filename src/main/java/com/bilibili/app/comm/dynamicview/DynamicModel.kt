/*
 * Holds a template and its JSON data and renders them into a SapNode through DynamicEngine. The
 * result is cached, so repeated render calls reuse it until updateData clears it. Each real render
 * does four things in order. It checks the JS engine when needed, builds a device-info JSON string
 * and a dynamic context, and serializes the data by engine version. It then passes a
 * MeasureHandler that routes the engine's measure callbacks to SaplingRenderer.
 */
package com.bilibili.app.comm.dynamicview

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.bilibili.app.comm.dynamicview.engine.DynamicEngine
import com.bilibili.app.comm.dynamicview.engine.MeasureCallback
import com.bilibili.app.comm.dynamicview.js.JsEngineChecker
import com.bilibili.app.comm.dynamicview.sapling.SapNode
import com.bilibili.app.comm.dynamicview.sapling.SapNodeMeasureMode
import com.bilibili.app.comm.dynamicview.sapling.SapSize
import com.bilibili.app.comm.dynamicview.sapling.SaplingRenderer
import com.bilibili.app.comm.dynamicview.template.DynamicTemplate
import com.google.gson.JsonObject
import kotlin.math.roundToInt

/**
 * 用于动态化的数据模型
 * 包含
 * 1. 动态化模板
 * 2. 动态化数据
 * 3. 渲染结果
 *
 * 支持渲染多次，只会真正执行一次编译
 */
class DynamicModel(
    val template: DynamicTemplate,
    data: JsonObject,
    val moduleId: String? = null,
    val useNewEngine: Boolean = false,
    private val fillMaxHeight: Boolean = false,
    val extraUriParams: Map<String, String>? = null
) {

    /**
     * 刷新时会被设置为 null，强制重新渲染一次
     */
    private var renderedNode: SapNode? = null

    /**
     * This is a public var, but assigning it directly does not clear renderedNode. Only updateData
     * forces the next render to use new data.
     */
    var data: JsonObject = data

    /**
     * 构建传递给底层渲染引擎的 data 字符串
     * 控制一些逻辑，如 v1 与 v2 的切换
     */
    private fun serializeData(data: JsonObject, useNewEngine: Boolean): String {
        // The new engine gets the data JSON unchanged. The old engine gets it wrapped under the
        // key "api", so {"x":1} becomes {"api":{"x":1}}.
        return if (useNewEngine) {
            data.toString()
        } else {
            JsonObject().apply {
                add("api", data)
            }.toString()
        }
    }

    /**
     * 构建设备信息的字符串
     */
    private fun buildDeviceInfo(context: Context, fillMaxHeight: Boolean): String {
        val json = JsonObject()
        val dynamicDensity = DynamicConfig.densityAdapter().getDensity(context)
        // Sizes are the pixel sizes divided by the adapter's density, then rounded. For example,
        // 1080 px at density 3.0 gives a width of 360.
        val width = (context.resources.displayMetrics.widthPixels / dynamicDensity).roundToInt()
        val height = (context.resources.displayMetrics.heightPixels / dynamicDensity).roundToInt()
        json.addProperty("screenWidth", width)
        json.addProperty("screenHeight", height)
        json.addProperty("width", width)
        // Width is always sent and always equals screenWidth, while height is sent only when
        // fillMaxHeight is set.
        if (fillMaxHeight) {
            json.addProperty("height", height)
        }
        json.addProperty("scale", dynamicDensity)
        json.addProperty("osName", "android")
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        json.addProperty("appVersion", packageInfo.versionCode)
        json.addProperty("appName", packageInfo.applicationInfo?.name)
        return json.toString()
    }

    /**
     * 检查 js 引擎是否正常，是否可用
     * 包括 v2 和 带脚本的 v1
     */
    private fun checkJsEngine(template: DynamicTemplate, useNewEngine: Boolean): Boolean {
        // A JS check is needed only for the new engine or for an old-engine template that has a
        // jsPath. Any other case passes without asking JsEngineChecker.
        if (template.jsPath.isNullOrEmpty() && !useNewEngine) {
            return true
        }
        return JsEngineChecker.isAvailable()
    }

    fun render(context: Context, lifecycle: Lifecycle): SapNode? {
        // A cached node is returned without looking at the context or lifecycle passed in, so a
        // node built with an earlier context is reused.
        renderedNode?.let {
            return it
        }

        // Nothing is cached on this path, so a later call checks the engine again.
        if (!checkJsEngine(template, useNewEngine)) {
            return null
        }
        val deviceInfo = buildDeviceInfo(context, fillMaxHeight)
        val dynamicContext = SaplingRenderer.createDynamicContext(context, lifecycle, template)

        val renderedData = serializeData(data, useNewEngine)

        // A null moduleId is passed to the engine as an empty string. If the engine returns null,
        // renderedNode stays null and the next call renders again.
        renderedNode = DynamicEngine.render(
            deviceInfo,
            renderedData,
            template,
            moduleId ?: "",
            useNewEngine,
            MeasureHandler(dynamicContext)
        )
        return renderedNode
    }

    fun updateData(data: JsonObject) {
        // Clearing the cache here is what makes the next render rebuild with the new data instead
        // of returning the old node.
        this.renderedNode = null
        this.data = data
    }

    /**
     * 将 measure 回调转发给渲染引擎
     */
    private class MeasureHandler(
        private val dynamicContext: DynamicContext
    ) : MeasureCallback {
        override fun onMeasure(
            node: SapNode,
            width: Float,
            widthMeasureMode: SapNodeMeasureMode,
            height: Float,
            heightMeasureMode: SapNodeMeasureMode
        ): SapSize {
            // A measuring failure is first given to the default uncaught exception handler, if one
            // is set. It is then rethrown, so the engine still sees it.
            return try {
                SaplingRenderer.measure(
                    node,
                    dynamicContext,
                    width,
                    widthMeasureMode,
                    height,
                    heightMeasureMode
                )
            } catch (exc: Throwable) {
                // 交给默认的未捕获异常处理器后继续抛出
                val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), exc)
                throw exc
            }
        }
    }
}
