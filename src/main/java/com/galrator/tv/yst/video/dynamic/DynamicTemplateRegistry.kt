/*
 * Keeps a process-wide cache of dynamic view templates and turns JSON modules into DynamicModel
 * objects. A fixed descriptor list is handed to the fetcher at initialization, with a test
 * descriptor added only when dmStyle is "yst-test" and dmUrl is non-empty. ensureTemplate loads a
 * style into the cache, refreshing resources first and forcing a reload for the debug server card
 * or an auto-loaded dm style. buildModel, hasTemplate and getTemplateVersion read only the cache,
 * so they find a style only after ensureTemplate has succeeded for it.
 */
package com.galrator.tv.yst.video.dynamic

import android.content.Context
import app.core.DynamicTemplates2
import com.bilibili.base.BiliContext
import com.bilibili.dynamicview2.DynamicModel
import com.bilibili.dynamicview2.template.DynamicTemplate
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.util.sGlobalGson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.galrator.tv.ystdynamicview.YstDynamicManager
import com.galrator.tv.ystdynamicview.bridge.JsEnvUtil
import com.galrator.tv.ystdynamicview.pm.DebugConfig
import com.galrator.tv.ystdynamicview.pm.DynamicTemplateFetcher
import com.galrator.tv.ystdynamicview.pm.TemplateDescriptor
import com.galrator.tv.ystdynamicview.pm.dmAutoLoad
import com.galrator.tv.ystdynamicview.pm.dmStyle
import com.galrator.tv.ystdynamicview.pm.dmUrl
import tv.danmaku.biliplayerv2.service.Video

object DynamicTemplateRegistry {

    private var appContext: Context? = BiliContext.application()

    private val templateFetcher = DynamicTemplateFetcher()

    private val descriptors = mutableListOf<TemplateDescriptor>().apply {
        add(DynamicTemplates2.getBookingTemplate())
        add(DynamicTemplates2.getAwardTemplate())
        add(DynamicTemplates2.getLotteryShowTemplate())
        add(DynamicTemplates2.getLiveRemindTemplate())
        add(DynamicTemplates2.getLiveShareTemplate())
        add(DynamicTemplates2.getShareQrTemplate())
        add(DynamicTemplates2.getAttentionTemplate())
        add(DynamicTemplates2.getQuestionFeedTemplate())
        add(DynamicTemplates2.getFeedbackFeedTemplate())
        add(DynamicTemplates2.getQuestionHorizontalTemplate())
        add(DynamicTemplates2.getLiveTemplate())
        add(DynamicTemplates2.getIncreaseAttentionTemplate())
        add(DynamicTemplates2.getProjLoginTemplate())
        add(DynamicTemplates2.getLiveRemindBcTemplate())
        add(DynamicTemplates2.getFollowTemplate())
        add(DynamicTemplates2.getOgvFollowTemplate())
        if (dmStyle.isNotEmpty() && dmUrl.isNotEmpty() && dmStyle == "yst-test") {
            add(DynamicTemplates2.getTestTemplate())
        }
    }

    /**
     * Filled only by ensureTemplate; every lookup takes the first entry whose style matches.
     */
    private val templates = mutableListOf<DynamicTemplate>()

    init {
        templateFetcher.addTemplates(descriptors)
    }

    fun buildModel(style: String, module: String, params: Video.PlayableParams?, currentTime: Long? = null): DynamicModel? {
        return templates.firstOrNull { it.style == style }?.let { template ->
            val jsonObject = sGlobalGson.fromJson(module, JsonElement::class.java)?.asJsonObject ?: return null
            // currentTime goes into the module itself, not into the environment object.
            currentTime?.let { jsonObject.addProperty("currentTime", it) }
            val envJsonObject = JsEnvUtil.getInjectEnvToJS().apply {
                // 视频播放页参数注入
                if (params != null) {
                    // Fields written with string templates become the text "null" when null, so a
                    // null title gives "null"; seasonId, fromSpmid, from and spmid become an empty
                    // string instead.
                    val videoParams = JsonObject().apply {
                        addProperty("workId", "${params.avid}")
                        addProperty("workTitle", "${params.title}")
                        addProperty("videoId", "${params.cid}")
                        addProperty("videoTitle", "${params.pageTitle}")
                        addProperty("seasonId", params.seasonId ?: "")
                        addProperty("epId", "${params.epId}")
                        addProperty("cardId", "${params.cardId}")
                        addProperty("roomId", "${params.roomId}")
                        addProperty("fromSpmid", params.fromSpmid ?: "")
                        addProperty("from", params.from ?: "")
                        addProperty("spmid", params.spmid ?: "")
                        addProperty("upperId", "${params.upId}")
                        addProperty("upperName", "${params.upName}")
                        addProperty("upperAvatar", "${params.upFace}")
                    }
                    add("videoParams", videoParams)
                }
            }
            DynamicModel(template, jsonObject.toString(), "", envJsonObject)
        }
    }

    suspend fun ensureTemplate(style: String): Boolean {
        var template = templates.firstOrNull { it.style == style }
        // Because && binds tighter than ||, a reload is forced for the debug server card style
        // when DEBUG is on, or for the dm style when dmAutoLoad is "1"; dropping the cached entry
        // makes the fetch below run again.
        if (DebugConfig.DEBUG && style == DebugConfig.SERVER_CARD ||
            // 自动加载的 dm 模板需要重新获取
            style.isNotEmpty() && style == dmStyle && dmAutoLoad == "1"
        ) {
            template?.let { templates.remove(it) }
            template = null
        }
        if (template != null) {
            return true
        }
        // For every style except these two, matching descriptors go to updateModResource before
        // fetching; a style with no descriptor skips that step.
        if (style != "on-share-qr-vc" && style != "yst-live-share") {
            val list = descriptors.filter { it.style == style }
            if (list.isNotEmpty()) {
                YstDynamicManager.updateModResource(list)
            }
        }
        // getNewStyleTemplate is tried only when getTemplate returns null; a style that neither
        // returns stays uncached and the method returns false.
        template = templateFetcher.getTemplate(style) ?: templateFetcher.getNewStyleTemplate(style)
        if (template != null) {
            templates.add(template)
        }
        return template != null
    }

    /**
     * Checks the cache only and never loads, so it stays false until ensureTemplate has succeeded
     * for style.
     */
    fun hasTemplate(style: String): Boolean {
        return templates.any { it.style == style }
    }

    /**
     * Read from config on every access; nothing is cached.
     */
    val danmakuAb: Int
        get() = BLConfigManager.getIntLatency("dynamic_danmaku_ab")

    fun getTemplateVersion(style: String): String {
        // Returns an empty string when the style is not cached or its version is null.
        return templates.firstOrNull { it.style == style }?.version ?: ""
    }
}
