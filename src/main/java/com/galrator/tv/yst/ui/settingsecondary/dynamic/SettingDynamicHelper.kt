/*
 * Caches dynamic-view templates for the secondary setting screens and turns them into DynamicModel
 * objects. init registers the two setting descriptors with the fetcher. preloadTemplates then
 * refreshes their resources on an IO coroutine and replaces the cache with the fetcher's list,
 * while ensureTemplate adds a single missing style on demand. createModel, hasTemplate and
 * getTemplateVersion only read the cache, so they see a style only after one of those two paths
 * has stored it. Every access to templates holds that list's lock, because the preload coroutine
 * writes to it from a background thread.
 */
package com.galrator.tv.yst.ui.settingsecondary.dynamic

import android.content.Context
import app.core.TemplateDescriptors
import com.alibaba.fastjson.JSON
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
import tv.danmaku.android.log.BLog

object SettingDynamicHelper {

    private var context: Context? = BiliContext.application()
    private val fetcher = DynamicTemplateFetcher()

    private val templateDescriptors: MutableList<TemplateDescriptor> = mutableListOf()
    private val templates: MutableList<DynamicTemplate> = mutableListOf()

    /**
     * Set only at the end of the preload coroutine, so it stops new loads once one has finished,
     * but not while one is still running.
     */
    private var loaded = false

    init {
        templateDescriptors.add(TemplateDescriptors.settingPlayerLabTemplate)
        templateDescriptors.add(TemplateDescriptors.settingPrivacyTemplate)
        fetcher.addTemplates(templateDescriptors)
    }

    private fun buildModel(module: String, template: DynamicTemplate): DynamicModel {
        return DynamicModel(template, module, "", JsEnvUtil.getInjectEnvToJS())
    }


    /**
     * Returns null while the style is not cached yet; running ensureTemplate first is what fills
     * it in.
     */
    fun createModel(module: String, style: String): DynamicModel? {
        val template = findTemplate(style)
        if(template != null) {
            return buildModel(module, template)
        }
        return null
    }


    /**
     * Returns true when the style is already cached or the fetcher returns it, in which case it is
     * appended to the cache; a null fetch leaves the cache unchanged and gives false.
     */
    suspend fun ensureTemplate(style: String): Boolean {
        var template = findTemplate(style)

        // In debug mode the server card template is always fetched again
        if (DebugConfig.DEBUG && style == DebugConfig.SERVER_CARD) {
            template?.let { synchronized(templates) { templates.remove(it) } }
            template = null
        }

        return template != null || fetcher.getTemplate(style)?.also { synchronized(templates) { templates.add(it) } } != null
    }

    fun hasTemplate(style: String): Boolean {
        return findTemplate(style) != null
    }

    /**
     * Matches by style and returns the first hit, so an earlier entry of the same style shadows a
     * later one.
     */
    private fun findTemplate(style: String) = synchronized(templates) { templates.firstOrNull { it.style == style } }

    fun preloadTemplates() {
        if (!loaded) {
            CoroutineScope(Dispatchers.IO).launch {
                BLog.d("SettingDynamicHelper", "dynamicview-init loadResource start")
                YstDynamicManager.updateModResource(templateDescriptors)
                val temp = fetcher.getTemplateList()
                synchronized(templates) {
                    templates.clear()
                    templates.addAll(temp)
                }
                loaded = true
                BLog.d("SettingDynamicHelper", "dynamicview-init loadResource end")
            }
        }
    }

    /**
     * Returns 1 only when the ab_bucket config parses to an object holding boolean true under
     * hit_setting_dynamic; a missing key, false, or no object all give 0.
     */
    fun getAbHitFlag(): Int{
        val abJObject = JSON.parseObject(BLConfigManager.getStringLatency("ab_bucket"));
        if (abJObject != null) {
            val hitSetting = abJObject.getBoolean("hit_setting_dynamic")
            return if (hitSetting == true) 1 else 0
        }
        return 0
    }

    /**
     * Empty string when the style is not cached.
     */
    fun getTemplateVersion(style: String): String {
        return findTemplate(style)?.version ?: ""
    }

    fun isSettingDynamicEnabled(): Boolean {
        return YstDynamicManager.isSettingDynamicEnabled()
    }

}
