/*
 * Hands out chronos renderers and touchable views and takes them back, keeping a small per-key
 * pool so that released instances can be handed out again instead of created anew. Callers get
 * instances from obtainRenderer or obtainView and return them through recycleInstance. Both paths
 * share the recycledInstances map and the viewCount and rendererCount counters, which is why every
 * entry point is marked main-thread. A remote flag switches pooling on or off; when it is off,
 * each returned instance is released at once and anything already cached is discarded. Slow native
 * releases are timed and reported.
 */
package com.bilibili.common.chronoscommon

import android.content.Context
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import app.core.ChronosLogger
import app.core.RendererType
import app.core.ViewTransparency
import com.bilibili.common.chronosinterface.ChronosEngine
import com.bilibili.common.chronosinterface.IChronosRenderer
import com.bilibili.common.chronosinterface.IChronosView
import com.bilibili.common.chronosinterface.ITouchableChronosView
import com.bilibili.common.chronosinterface.LoadCompleteCallback
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.neuron.api.Neurons

/**
 * 管理 chronos view 与 renderer 实例的创建、复用与释放
 */
object ChronosInstanceManager {
    /**
     * 已创建的 view 数量
     */
    private var viewCount = 0
    /**
     * 已创建的 renderer 数量
     */
    private var rendererCount = 0
    /**
     * 已保存且有效的对象
     * @key renderer 或 view
     * @value ChronosEngine 列表
     */
    private val recycledInstances = mutableMapOf<String, MutableList<ChronosEngine>>()
    /**
     * 同一类型(key)最多需要缓存的 ChronosEngine 数量
     */
    private val maxRecycledPerKey = ConfigManager.config()["chronos.instance_manager_max_count"]?.toInt() ?: 2

    /**
     * 释放一个不再继续使用的 chronos，优先尝试缓存以便重用，否则执行释放并销毁对象
     */
    @MainThread
    fun recycleInstance(chronosInstance: ChronosEngine, callback: () -> Unit) {
        // With pooling off, the instance is released and the callback runs right away.
        // discardRecycled then frees instances cached while pooling was on, so nothing stays in
        // the map after the flag is turned off.
        if (!isPoolEnabled()) {
            if (chronosInstance is ITouchableChronosView) viewCount-- else rendererCount--
            logState("release instance:$chronosInstance, viewTotalCount:$viewCount rendererTotalCount:$rendererCount")
            releaseInstance(chronosInstance, ReleaseReason.NORMAL)
            callback.invoke()
            discardRecycled()
            return
        }

        // Views get one key per renderer mode, so a Texture view is never handed out for a Surface
        // request; all renderers share a single key.
        val key = instanceKey(chronosInstance)
        recycledInstances.getOrPut(key) { mutableListOf() }.apply {
            if (size < maxRecycledPerKey) {
                // The instance is not added to the pool here. It joins the list only when
                // runPackage reports completion through invokeAndRecycle, so obtain calls cannot
                // hand it out before then.
                chronosInstance.runPackage(null, LoadCompleteCallback { status ->
                    invokeAndRecycle(callback, this, chronosInstance, status)
                })
                // A pooled view is detached from its current parent so that a later obtainView
                // caller can attach it to another ViewGroup.
                if (chronosInstance is ITouchableChronosView) {
                    logState("cache recycled instance:$chronosInstance, key:$key, parent:q${(chronosInstance as? View)?.parent}")
                    ((chronosInstance as? View)?.parent as? ViewGroup)?.apply {
                        removeView(chronosInstance as View)
                    }
                } else {
                    logState("cache recycled instance:$chronosInstance, key:$key")
                }
            } else {
                // The pool for this key is full (by default 2 instances), so the instance is
                // released as OVERLOAD and stops counting toward the live totals.
                if (chronosInstance is ITouchableChronosView) viewCount-- else rendererCount--
                releaseInstance(chronosInstance, ReleaseReason.OVERLOAD)
                callback.invoke()
            }
        }
    }

    /**
     * value is the string sent as the "reason" field of the release-overtime report.
     */
    enum class ReleaseReason(val value: String) {
        NORMAL("normal"),
        OVERLOAD("overload"),
        DISCARD("discard"),
    }

    private fun instanceKey(instance: ChronosEngine): String = when (instance) {
        is ITouchableChronosView -> viewKey(instance.rendererMode)
        else -> rendererKey()
    }

    /**
     * Frees every cached instance, lowers the matching counter for each one, and then empties the
     * map.
     */
    private fun discardRecycled() {
        if (!isDiscardEnabled()) {
            logState("discard recycled instance disabled")
            return
        }
        logState("discard recycled instance enabled")
        recycledInstances.forEach {
            it.value.forEach { instance ->
                if (instance is ITouchableChronosView) viewCount-- else rendererCount--
                releaseInstance(instance, ReleaseReason.DISCARD)
            }
            it.value.clear()
        }
        recycledInstances.clear()
    }

    private fun logState(state: String) {
        val poolState = if (isPoolEnabled()) "<Enabled>" else "<Normal>"
        // A pool size prints as null when its key has never been created by getOrPut.
        ChronosLogger.error("ChronosFactory", " $poolState $state, viewTotalCount:$viewCount recycleViewCount<Texture>:${recycledInstances[viewKey(RendererType.Texture.value)]?.size} recycleViewCount<Surface>:${recycledInstances[viewKey(RendererType.Surface.value)]?.size} rendererTotalCount:$rendererCount recycleRendererCount:${recycledInstances[rendererKey()]?.size}")
    }

    /**
     * Times the blocking release call. For example, a release that takes 1500 ms is over the 1000
     * ms limit, so a report with cost 1500 is posted to handler thread 1 and does not hold up the
     * caller.
     */
    private fun releaseInstance(instance: ChronosEngine, reason: ReleaseReason) {
        val s = System.currentTimeMillis()
        instance.release()
        val cost = System.currentTimeMillis() - s
        if (cost > 1000L) {
            HandlerThreads.post(1) {
                reportReleaseOvertime(cost, reason)
            }
        }
        logState("release instance:$instance reason:$reason timeCost:$cost")
    }

    private fun reportReleaseOvertime(releaseTimeCost: Long, reason: ReleaseReason) {
        Neurons.trackCustom(
                "chronos.native.release.overtime",
                1,
                releaseTimeCost.toInt(),
                0,
                0,
                0,
                null,
                mapOf("reason" to reason.value),
                TrueSupplier
        )
    }

    /**
     * The status from runPackage is ignored. The callback runs before the instance is added, so
     * the instance becomes reusable only after the callback returns.
     */
    private fun invokeAndRecycle(callback: () -> Unit, targetList: MutableList<ChronosEngine>, instance: ChronosEngine, status: Boolean) {
        callback.invoke()
        targetList.add(instance)
    }

    @MainThread
    fun obtainRenderer(context: Context, surface: Surface?): IChronosRenderer = if (!isPoolEnabled()) {
        rendererCount++
        val instance = IChronosRenderer.createRenderer(context, surface, ChronosLogger)
        logState("create chronos renderer:$instance, viewTotalCount:$viewCount rendererTotalCount:$rendererCount")
        instance
    } else {
        val key = rendererKey()
        // Reuse is first in, first out. A reused renderer ignores the surface argument, because
        // that argument is only passed to createRenderer.
        recycledInstances[key]?.removeFirstOrNull()?.let {
            logState("reuse chronos renderer:$it, key:$key")
            return it as IChronosRenderer
        }

        rendererCount++
        val instance = IChronosRenderer.createRenderer(context.applicationContext, surface, ChronosLogger)
        logState("create chronos renderer:$instance")
        instance
    }

    @MainThread
    fun obtainView(context: Context, renderMode: RendererType, transparencyMode: ViewTransparency): ITouchableChronosView = if (!isPoolEnabled()) {
        viewCount++
        val instance = ITouchableChronosView.createView(context, null, renderMode.value, transparencyMode.value, ChronosLogger)
        logState("create chronos view:$instance, viewTotalCount:$viewCount rendererTotalCount:$rendererCount")
        instance
    } else {
        val key = viewKey(renderMode.value)
        // The key depends only on renderMode, so a reused view keeps whatever transparency it was
        // created with.
        recycledInstances[key]?.removeFirstOrNull()?.let {
            (it as ITouchableChronosView).apply { logState("reuse chronos view:$it key:$key parent:${(this as? View)?.parent}") }
            return it
        }

        viewCount++
        val instance = ITouchableChronosView.createView(context.applicationContext, null, renderMode.value, transparencyMode.value, ChronosLogger)
        logState("create chronos view:$instance")
        instance
    }

    private fun rendererKey(): String = IChronosRenderer::class.java.toString()

    private fun viewKey(mode: IChronosView.RendererMode): String = "${ITouchableChronosView::class.java}-$mode"

    /**
     * Both switches default to true when the AB value is absent.
     */
    private fun isDiscardEnabled(): Boolean = ConfigManager.ab()["chronos.instance_manager_discard_enabled"] ?: true

    private fun isPoolEnabled(): Boolean = ConfigManager.ab()["chronos.instance_manager_enabled"] ?: true
}
