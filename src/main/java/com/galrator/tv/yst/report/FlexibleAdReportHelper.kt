/*
 * Fills report parameter maps for cards that carry flexible guide components. The host-ad and
 * recommend-card entry points share appendDaoliuParams, which writes spmid, user identity, track
 * and action ids, and fields from one chosen guide component. The host path then adds type and may
 * override daoliu_url. The component path builds from the ReportContext alone and appends the
 * ad_ext fields of ctx.playCard. Keys are assigned directly, so earlier values are replaced;
 * track_id alone is kept when it is already non-empty.
 */
package com.galrator.tv.yst.report

import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.support.tracer.ApplicationTracer

/**
 * FlexibleAD 上报辅助工具
 *
 * 提供可灵活配置广告的共享字段拼装逻辑：
 * - 广告卡片 OTT 上报通过 appendHostAdParams() 调用
 * - 推荐卡片 OTT 上报通过 appendRecommendCardParams() 调用
 * - 组件卡片 OTT 上报通过 appendComponentParams() 调用（含 action_id/session_id 以及 ad_ext 字段）
 */
object FlexibleAdReportHelper {

    /** 业务透传上下文 */
    class ReportContext(
        val spmid: String? = null,
        val fromSpmid: String? = null,
        val roomId: Long? = null,
        val playCard: AutoPlayCard? = null,
        val showingComponent: GuideData.GuideComponentConfig? = null,
    )

    /**
     * flexibleListLive 或 flexibleListDemand 任一非空时返回 true；card 为 null 时返回 false。
     */
    fun hasFlexibleComponent(card: AutoPlayCard?): Boolean {
        if (card == null) return false
        return card.flexibleListLive.isNotEmpty() || card.flexibleListDemand.isNotEmpty()
    }

    /**
     * 补齐广告卡片 OTT 上报共享字段。
     *
     * @param params 目标 Map，方法会向其追加字段
     * @param card 当前播放卡片，用于提取 flexibleList 相关字段
     * @param ctx 业务透传上下文
     */
    fun appendHostAdParams(params: MutableMap<String, String>, card: AutoPlayCard?, ctx: ReportContext? = null) {
        // flexibleList 全空时跳过整个块
        if (!hasFlexibleComponent(card)) return
        // The shared fields must be written first, so that the type and landingUrl writes below
        // take precedence over them; the returned component is the one game_id and the other
        // fields were read from.
        val component = appendDaoliuParams(params, card, ctx)
        // When no component is found, type is written as an empty string.
        params["type"] = component?.componentType ?: ""
        // 组件有 landingUrl 时用它覆盖 daoliu_url
        component?.landingUrl?.takeIf { it.isNotEmpty() }?.let { params["daoliu_url"] = it }
    }

    /**
     * 补齐推荐卡片 OTT 上报播控字段。
     *
     * 区别于 [appendHostAdParams]：
     * - 只补通用播控字段（spmid/actionId/gameId/situation/cardType/url/operationId）
     * - **不**填 type 字段
     */
    fun appendRecommendCardParams(
        params: MutableMap<String, String>,
        card: AutoPlayCard?,
        ctx: ReportContext? = null,
    ) {
        if (!hasFlexibleComponent(card)) return
        // The returned component is ignored here, so daoliu_url stays as gameUrl with no
        // landingUrl override.
        appendDaoliuParams(params, card, ctx)
    }

    /**
     * 补齐组件卡片 OTT 上报共享字段，并追加 ctx.playCard 的 ad_ext 字段。
     */
    fun appendComponentParams(params: MutableMap<String, String>, ctx: ReportContext?) {
        // Unlike the other entry points, there is no hasFlexibleComponent check and no user
        // identity field; a null ctx leaves spmid, from_spmid and room_id empty.
        appendSpmidParams(params, ctx)
        // Non-positive ids are reported as empty; for example, roomId 0 gives "".
        params["room_id"] = ctx?.roomId?.takeIf { it > 0 }?.toString() ?: ""
        params["action_id"] = PageViewTracker.getInstance().currentPolarisActionId() ?: ""
        params["teenager_mode"] = BiliConfig.getHomeModeStorage().toString()
        // Only a non-empty landingUrl is written; otherwise any daoliu_url already in params is
        // left unchanged.
        ctx?.showingComponent?.landingUrl?.takeIf { it.isNotEmpty() }?.let {
            params["daoliu_url"] = it
        }
        // ApplicationTracer.initialize is called with the application to obtain the session id,
        // and an empty string is used when it has none.
        params["session_id"] = ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId ?: ""
        // This runs last and only adds keys, so for a null playCard or adExt the ad_ext fields are
        // simply absent.
        appendAdExtParams(params, ctx?.playCard)
    }

    /** 拼装用户身份字段（mid 与 guest_id 互斥） */
    fun appendUserParams(params: MutableMap<String, String>) {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        // Only one of mid or guest_id is written, and a key set earlier for the other login state
        // is not removed.
        if (account.isLogin) {
            params["mid"] = account.mid().toString()
        } else {
            params["guest_id"] = BiliConfig.touristId.toString()
        }
    }

    // ------------------------------------------------------------
    // 内部工具
    // ------------------------------------------------------------

    /** 追加 ad_ext 扩展字段 */
    private fun appendAdExtParams(params: MutableMap<String, String>, card: AutoPlayCard?) {
        // With no adExt, none of the ad_ext keys are added.
        val adExt = card?.adExt ?: return
        // aid carries the creative id, and only for Bili ads whose id is positive.
        if (adExt.isBiliAd() && adExt.mCreativeId > 0) {
            params["aid"] = adExt.mCreativeId.toString()
        }
        adExt.video?.avid?.takeIf { it > 0 }?.let {
            params["avid"] = it.toString()
        }
        adExt.adFrom?.takeIf { it.isNotEmpty() }?.let { params["ad_from"] = it }
        adExt.mRequestId?.takeIf { it.isNotEmpty() }?.let { params["request_id"] = it }
        // OTT 字段名是 ott_request_id
        adExt.inlineRequestId?.takeIf { it.isNotEmpty() }?.let { params["ott_request_id"] = it }
    }

    /** 拼装通用播控字段（spmid/trackId/actionId/gameId/situation/cardType/url/operationId） */
    private fun appendDaoliuParams(
        params: MutableMap<String, String>,
        card: AutoPlayCard?,
        ctx: ReportContext?,
    ): GuideData.GuideComponentConfig? {
        appendSpmidParams(params, ctx)
        appendUserParams(params)
        // 仅在 trackId 未被外部写入时从 adExt 兜底取
        if (params["track_id"].isNullOrEmpty()) {
            params["track_id"] = card?.adExt?.cm_from_track_id ?: ""
        }
        params["action_id"] = PageViewTracker.getInstance().currentPolarisActionId() ?: ""

        // With no showingComponent, a card whose live list is empty but whose demand list has
        // entries uses the first demand entry.
        val component = findGuideComponent(card, ctx)
        // 仅当 id > 0 才写入原始值，否则一律用 ""
        params["game_id"] = component?.gameId?.takeIf { it > 0 }?.toString() ?: ""
        params["daoliu_situation"] = component?.daoLiuSituation?.takeIf { it > 0 }?.toString() ?: ""
        params["daoliu_card_type"] = component?.cardType?.takeIf { it > 0 }?.toString() ?: ""
        // gameUrl is written even when empty; appendHostAdParams may replace it afterwards with a
        // non-empty landingUrl.
        params["daoliu_url"] = component?.gameUrl ?: ""
        // 操作位标识
        params["operation_id"] = component?.operationId ?: ""
        // The component is returned so that appendHostAdParams reads type and landingUrl from the
        // same component used above.
        return component
    }

    /** 提取 spmid + from_spmid */
    private fun appendSpmidParams(params: MutableMap<String, String>, ctx: ReportContext?) {
        params["spmid"] = ctx?.spmid ?: ""
        params["from_spmid"] = ctx?.fromSpmid ?: ""
    }

    /** 优先使用透传的 showingComponent，其次从 card.flexibleListLive/Demand 首位取 */
    private fun findGuideComponent(card: AutoPlayCard?, ctx: ReportContext?): GuideData.GuideComponentConfig? {
        // When the live list is empty, firstOrNull yields null and the chain falls through to the
        // demand list; a null card and null ctx end at null.
        return ctx?.showingComponent
            ?: card?.flexibleListLive?.firstOrNull()
            ?: card?.flexibleListDemand?.firstOrNull()
    }

    // ------------------------------------------------------------
    // 点击类型常量
    // ------------------------------------------------------------
    const val CLICK_TYPE_OK = "1"
    const val CLICK_TYPE_BACK = "2"
    const val CLICK_TYPE_AUTO_DISMISS = "3"
}
