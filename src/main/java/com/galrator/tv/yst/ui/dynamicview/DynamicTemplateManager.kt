/*
 * Keeps a process-wide cache of dynamic view templates and builds DynamicModel instances from it.
 * The descriptor list is seeded once with the operate-tab template and handed to the fetcher.
 * startLoading refreshes module resources and replaces the whole cache on an IO coroutine, while
 * ensureTemplateLoaded fetches single styles on demand. createModel and getTemplateVersion only
 * read the cache, so they give null or an empty string for a style until its template has been
 * added.
 */
package com.galrator.tv.yst.ui.dynamicview

import android.content.Context
import app.core.TemplateDescriptors
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.base.BiliContext
import com.bilibili.dynamicview2.DynamicModel
import com.bilibili.dynamicview2.template.DynamicTemplate
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.ystdynamicview.YstDynamicManager
import com.galrator.tv.ystdynamicview.bridge.JsEnvUtil
import com.galrator.tv.ystdynamicview.pm.DebugConfig
import com.galrator.tv.ystdynamicview.pm.DynamicTemplateFetcher
import com.galrator.tv.ystdynamicview.pm.TemplateDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.android.log.BLog

object DynamicTemplateManager {
    private var context: Context? = BiliContext.application()
    private val fetcher = DynamicTemplateFetcher()
    private val descriptors = mutableListOf<TemplateDescriptor>()
    /**
     * Copy-on-write, so lookups from callers can run while the loading coroutine clears and
     * refills the list.
     */
    private val templates = CopyOnWriteArrayList<DynamicTemplate>()
    private var loaded = false
    @Volatile
    private var loading = false

    init {
        // Runs once, when the object is first touched, so the fetcher knows the descriptors before
        // any lookup.
        descriptors.add(TemplateDescriptors.operateTabTemplate)
        fetcher.addTemplates(descriptors)
    }

    fun createModel(style: String, data: String): DynamicModel? {
        return templates.find { it.style == style }?.let {
            val env = JsEnvUtil.getInjectEnvToJS()
            DynamicModel(it, data, "", env)
        }
    }

    suspend fun ensureTemplateLoaded(style: String): Boolean {
        var template = templates.find { it.style == style }
        // In debug builds the server card style is always fetched again: any cached copy is
        // dropped first.
        if (DebugConfig.DEBUG && style == DebugConfig.SERVER_CARD) {
            template?.let {
                templates.remove(it)
                template = null
            }
        }
        if (template != null) {
            return true
        }

        // Tries the regular lookup, then the new-style one; a style found by neither returns false
        // and nothing is cached.
        template = fetcher.getTemplate(style)
        if (template == null) {
            template = fetcher.getNewStyleTemplate(style)
        }

        template?.let { templates.add(it) }

        return template != null
    }
    fun isOperateDynamicHit():Int{
        // A missing config or flag counts as not hit, so this returns 0; it returns 1 only when
        // hit_operate_dynamic is true.
        val isHitLong: JSONObject? = JSON.parseObject(BLConfigManager.getStringLatency("ab_bucket"))
        val isHit = isHitLong?.getBoolean("hit_operate_dynamic") ?: false
        return if (isHit) 1 else 0
    }

    @Synchronized
    fun startLoading() {
        if (loaded || loading) {
            return
        }
        loading = true
        // loaded is set only when the coroutine ends; loading keeps calls made before then from
        // launching another load.
        CoroutineScope(Dispatchers.IO).launch {
            BLog.d("DynamicViewFragmentDynamicHelper", "dynamicview-init loadResource start")
            YstDynamicManager.updateModResource(descriptors)
            val fetchList = fetcher.getTemplateList()
            // The list is replaced, not merged, so templates added earlier by ensureTemplateLoaded
            // are dropped unless the fetcher returns them too.
            templates.clear()
            templates.addAll(fetchList)

            loaded = true
            BLog.d("DynamicViewFragmentDynamicHelper", "dynamicview-init loadResource end")
        }.invokeOnCompletion { loading = false }
    }

    fun getTemplateVersion(style: String): String {
        templates.find { it.style == style }?.let {
            // Returns "" both when no template matches and when the match has no version.
            return it.version ?: ""
        }
        return ""
    }
}
