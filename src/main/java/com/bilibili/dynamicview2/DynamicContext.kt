/*
 * Ties one DynamicModel to an Android context and gives it a JS runner, color, drawable and URL
 * resolvers, and click, exposure and error callbacks. Its own LifecycleRegistry follows the parent
 * lifecycle through an observer added at construction. When the parent reaches DESTROYED,
 * release() unbinds the renderer, detaches that observer, marks the registry DESTROYED and
 * destroys the JS runner; after that, getSapNode returns null. bindData pushes new data into the
 * model and asks the renderer to rebind. Every error and performance report carries the template
 * name, template version, module id and engine version. The Builder supplies defaults for the HTTP
 * client, bridge delegates and error reporter.
 */
package com.bilibili.dynamicview2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.core.ColorResolver
import app.core.DynamicExpression
import app.core.DrawableFactory
import app.core.DrawableResolver
import app.core.DynamicPerformanceReporter
import app.core.DynamicViewListener
import app.core.ErrorLogger
import app.core.ErrorReport
import app.core.ExpressionColorProvider
import app.core.JsEngineWrapper
import app.core.PackageInfoCache
import app.core.RankTabState2
import app.core.Taggable
import app.core.UrlExpressionEvaluator
import app.core.createTagStore
import app.core.getTag
import app.core.hasTag
import app.core.setTag
import com.bilibili.dynamicview2.js.DynamicJsBridgeDelegate
import com.bilibili.dynamicview2.js.DynamicJsRunner
import com.bilibili.dynamicview2.js.JsBridge
import com.bilibili.dynamicview2.resource.StateResources
import com.bilibili.dynamicview2.sapling.SapNode
import okhttp3.OkHttpClient
import okio.Buffer

/**
 * Sink that receives each ErrorReport built by reportError, after the common template parameters
 * have been merged into it.
 */
typealias ContextErrorReporter = (ErrorReport) -> Unit

/**
 * 动态视图的上下文。
 */
class DynamicContext internal constructor(
    val context: Context,
    private val parentLifecycle: Lifecycle,
    val dynamicModel: DynamicModel,
    var renderer: DynamicViewListener?,
    private val onClickEventListener: ((DynamicContext, ClickEvent) -> Unit)?,
    private val onExposureEventListener: ((DynamicContext, ExposureEvent) -> Unit)?,
    internal val okHttpClient: OkHttpClient,
    jsBridgeDelegateMap: Map<String, DynamicJsBridgeDelegate>,
    private val errorReporter: ContextErrorReporter
) : Taggable, LifecycleOwner {
    /**
     * Backing store for the Taggable methods at the end of the class.
     */
    private val tags = createTagStore()

    /**
     * Read once at construction; DynamicModel.getEngineEnv takes appVersion and appName from it.
     */
    internal val packageInfo: PackageInfo = PackageInfoCache.getPackageInfo2(context)

    /**
     * Comes from the configured provider, so it may differ from the display density; the px and
     * template-dimension conversions divide or multiply by it.
     */
    val density = DynamicViewCoreConfiguration.templateDimensionDensityProvider.getDensity(context)
    val scaledDensity = DynamicViewCoreConfiguration.templateDimensionDensityProvider.getScaledDensity(context)

    /**
     * This registry, not the parent lifecycle, is what jsRunner receives; only lifecycleObserver
     * and release() move its state.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Makes release() idempotent and makes getSapNode return null once set.
     */
    private var released = false

    /**
     * Copies each parent event's target state into the registry; on DESTROYED it calls release(),
     * which also removes this observer.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        lifecycleRegistry.currentState = event.targetState
        if (event.targetState == Lifecycle.State.DESTROYED) {
            release()
        }
    }

    /**
     * Property initializers run in declaration order, so jsBridge and lifecycleRegistry must stay
     * above jsRunner, which uses both.
     */
    private val jsBridge = JsBridge(this, context, okHttpClient, jsBridgeDelegateMap)

    /**
     * The JS engine is built from the script carried by the model's template.
     */
    val jsRunner = DynamicJsRunner(this, lifecycleRegistry, jsBridge, JsEngineWrapper(this, dynamicModel.template.js))

    val flexMeasureHelper = RankTabState2(this)

    /**
     * Runs after the properties above are set, so the observer exists when it is added; AndroidX
     * replays events to a new observer up to the parent's current state, which brings the registry
     * up to date.
     */
    init {
        parentLifecycle.addObserver(lifecycleObserver)
    }

    private val colorResolver = ColorResolver(this)
    private val drawableResolver = DrawableResolver(this)
    private val urlResolver = UrlExpressionEvaluator(this)
    /**
     * Bitwise test of the debuggable flag in the host application's info.
     */
    val isDebuggableApk = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * Writes into the given map and overwrites any entries with these four keys; a null moduleId
     * becomes an empty string.
     */
    private fun addCommonParams(params: MutableMap<String, String>) {
        val template = dynamicModel.template
        params["templateName"] = template.style
        params["templateVersion"] = template.version
        params["moduleId"] = dynamicModel.moduleId ?: ""
        params["EngineVersion"] = "3"
    }

    /**
     * 更新数据
     */
    fun bindData(data: String): Boolean {
        // The model drops its cached tree here, so the renderer's rebind leads to a fresh render.
        // This method always returns true and does not check whether the context was released.
        dynamicModel.updateData(data)
        renderer?.bindContext(this)
        return true
    }

    /**
     * The model returns its cached tree until the next bindData, so repeated calls do not re-run
     * the engine.
     */
    fun getSapNode() = if (released) null else dynamicModel.render(this)

    fun parseColor(string: String): ColorStateList? {
        return colorResolver.resolveColorStateList(string)
    }

    fun parseColor(expression: DynamicExpression): StateResources<Int>? {
        return colorResolver.evaluate(expression)
    }

    fun parseColorStatefulResource(string: String): StateResources<Int>? {
        return colorResolver.parse(string)
    }

    fun parseDrawable(expression: DynamicExpression): StateResources<Drawable>? {
        return drawableResolver.findDrawable(expression)
    }

    fun parseDrawable(string: String): Drawable? {
        return drawableResolver.parseDrawable(string)
    }

    fun parseUrl(expression: DynamicExpression): String? {
        return urlResolver.evaluate(expression)
    }

    fun parseUrl(string: String): String? {
        return urlResolver.resolve(string)
    }

    /**
     * 释放环境，释放后 [getSapNode] 不再渲染
     */
    fun release() {
        // A second call, for example a direct call after the lifecycle already destroyed the
        // context, does nothing.
        if (released) return

        // Runs before released is set, so during unbind the renderer still sees an unreleased
        // context.
        renderer?.unbindContext(this)

        released = true
        parentLifecycle.removeObserver(lifecycleObserver)
        // Set explicitly because the observer is gone, and a direct release() call would otherwise
        // leave the registry in its old state.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        jsRunner.destroy()
    }

    /**
     * With density 3, 300 px becomes 100 template units; templateDimensionToPx reverses this.
     */
    fun pxToTemplateDimension(px: Float): Float = px.div(density)

    fun templateDimensionToPx(dimension: Float): Float = dimension * density

    override fun toString(): String {
        // Builds the text in an okio Buffer; the identity hash is printed in hex.
        return Buffer().writeUtf8("DynamicContext@")
            .writeUtf8(System.identityHashCode(this).toString(16))
            .writeUtf8("{\n")
            .writeUtf8("isReleased: ")
            .writeUtf8("$released").writeUtf8("\n")
            .writeUtf8("}")
            .readUtf8()
    }

    /**
     * 上报错误信息，附带模板的公共参数。
     */
    fun reportError(errorDomain: String, desc: String? = null, exception: Throwable? = null) {
        // Forwards to the overload below with no extras.
        reportError(errorDomain, desc, emptyMap(), exception)
    }

    /**
     * 上报错误信息，附带模板的公共参数。
     */
    fun reportError(
        errorDomain: String,
        desc: String? = null,
        extras: Map<String, String> = emptyMap(),
        exception: Throwable? = null
    ) {
        // Copies the extras so the caller's map is untouched; common parameters are added
        // afterwards and win over extras with the same key.
        val params = extras.toMutableMap()
        addCommonParams(params)
        errorReporter(ErrorReport(errorDomain, desc, params, exception))
    }

    /**
     * 上报动态视图的通用性能埋点
     */
    fun reportCommonPerformance(type: String, startTime: Long, extra: Map<String, String>? = null) {
        // Common parameters go in first and extra entries are added after them, so extra values
        // win on a key clash; LinkedHashMap keeps that insertion order.
        val params = LinkedHashMap<String, String>()
        addCommonParams(params)
        extra?.let { params += it }
        DynamicPerformanceReporter.reportPerformance(type, startTime, params)
    }

    /**
     * 上报动态视图的引擎性能埋点
     */
    internal fun reportEnginePerformance(ext: Map<String, String>) {
        // Copies the engine map, then adds the common parameters, which replace any engine entries
        // with the same key.
        val extra = ext.toMutableMap()
        addCommonParams(extra)
        DynamicPerformanceReporter.reportPerformanceExtra(extra)
    }

    /**
     * 派发动态视图点击事件
     */
    fun dispatchClickEvent(clickEvent: ClickEvent) {
        // Does nothing when no click listener was set on the Builder.
        onClickEventListener?.invoke(this, clickEvent)
    }

    /**
     * 派发动态视图曝光事件
     */
    fun dispatchExposureEvent(exposureEvent: ExposureEvent) {
        onExposureEventListener?.invoke(this, exposureEvent)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun getTag(tagId: Int): Any? {
        return tags.getTag(tagId)
    }

    override fun hasTag(tagId: Int): Boolean {
        return tags.hasTag(tagId)
    }

    override fun setTag(tagId: Int, tag: Any?) {
        return tags.setTag(tagId, tag)
    }

    fun registerColorParser(colorParser: ExpressionColorProvider) {
        colorResolver.addColorParser(colorParser)
    }

    fun registerDrawableParser(drawableParser: DrawableFactory) {
        drawableResolver.addParser(drawableParser)
    }

    /**
     * Collects optional collaborators; build() substitutes defaults for any that were not set.
     */
    internal class Builder(
        private val context: Context,
        private val parentLifecycle: Lifecycle,
        private val dynamicModel: DynamicModel
    ) {
        private var renderer: DynamicViewListener? = null
        private var okHttpClient: OkHttpClient? = null
        private var clickEventListener: ((DynamicContext, ClickEvent) -> Unit)? = null
        private var exposureEventListener: ((DynamicContext, ExposureEvent) -> Unit)? = null
        private var jsBridgeDelegates: MutableMap<String, DynamicJsBridgeDelegate>? = null
        private var errorListener: ContextErrorReporter? = null

        /**
         * 取全局默认的 [OkHttpClient]，没有时创建一个并保存为默认值
         */
        private fun obtainDefaultClient(): OkHttpClient {
            // The default client is shared process-wide through the configuration: the first build
            // without an explicit client creates it, and later builds reuse it.
            val configuration = DynamicViewCoreConfiguration
            return configuration.defaultOkHttpClient ?: OkHttpClient().also {
                configuration.defaultOkHttpClient = it
            }
        }

        fun renderer(renderer: DynamicViewListener) = apply { this.renderer = renderer }

        /**
         * Unlike the other setters, this one returns Unit, so it cannot be chained.
         */
        fun okHttpClient(okHttpClient: OkHttpClient) {
            this.okHttpClient = okHttpClient
        }

        fun addJsBridgeDelegate(name: String, delegate: DynamicJsBridgeDelegate) = apply {
            // The map is created on the first add; adding the same name again replaces the earlier
            // delegate.
            val hashMap = jsBridgeDelegates ?: HashMap<String, DynamicJsBridgeDelegate>().also { jsBridgeDelegates = it }
            hashMap[name] = delegate
        }

        fun removeJsBridgeDelegate(name: String) = apply {
            jsBridgeDelegates?.remove(name)
        }

        fun onClickEvent(block: (DynamicContext, ClickEvent) -> Unit) = apply {
            clickEventListener = block
        }

        fun onExposureEvent(block: (DynamicContext, ExposureEvent) -> Unit) = apply {
            exposureEventListener = block
        }

        fun onError(errorReporter: ContextErrorReporter) = apply {
            this.errorListener = errorReporter
        }

        fun build(): DynamicContext {
            val client = okHttpClient ?: obtainDefaultClient()
            // With no delegates added, the bridge receives an empty map.
            val delegates = jsBridgeDelegates ?: emptyMap()
            // Without an onError callback, errors go to an ErrorLogger.
            val reporter = errorListener ?: ErrorLogger()
            return DynamicContext(
                context,
                parentLifecycle,
                dynamicModel,
                renderer,
                clickEventListener,
                exposureEventListener,
                client,
                delegates,
                errorReporter = reporter
            )
        }
    }
}
