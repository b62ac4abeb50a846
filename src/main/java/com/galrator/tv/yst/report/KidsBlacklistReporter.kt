/*
 * Builds analytics parameter maps for the kids blacklist screens and sends them as click or
 * exposure events, dropping every event unless child mode is on. Each public report method either
 * takes a ContentSnapshot or converts a KidBlacklistContent into one. It then adds fixed keys such
 * as mode=kid, pos, ban_count, popup or trigger type, and hands the map to sendClick or
 * sendExposure. fillSnapshotParams adds the content ids, choosing avid or seasonid/epid by
 * business. Errors from the config check or the report helper are caught inside this object, so
 * callers never see an exception from reporting.
 */
package com.galrator.tv.yst.report

import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.kids.KidBlacklistContent
import com.galrator.tv.yst.api.kids.KidsBlacklistOperationResult
import tv.danmaku.android.log.BLog

/**
 * 儿童版黑名单埋点。
 *
 * Reports, only in child mode:
 * - Fullscreen player ban button exposure / click
 * - Blacklist list exposure (non-empty / empty state)
 * - Each blocked content card exposure, click and remove click
 * - Ban management button click
 * - Kids setting ban list entry exposure / click
 * - Block popup exposure and actions
 */
object KidsBlacklistReporter {

    /**
     * Values callers pass as sourcePage to the list page and popup reports; nothing here checks
     * which string is passed.
     */
    const val SOURCE_KIDS_BAN_LIST = "kids_ban_list"
    const val SOURCE_FULLSCREEN_PLAY = "fullscreen_play"

    /** 黑名单内容快照，用于填充埋点的业务参数。 */
    data class ContentSnapshot(
        val business: String,
        val aid: Long,
        val seasonId: Long,
        val epId: Long,
    ) {
        /**
         * Maps business to the reported content_type, for example "pgc" gives "ogv". Any other
         * business gives null, and fillSnapshotParams then leaves content_type out.
         */
        val contentType: String?
            get() = when (business) {
                "archive" -> "ugc"
                "pgc" -> "ogv"
                "cheese" -> "class"
                else -> null
            }

        companion object {
            /** Build the snapshot from blocked content and skip any type or id that cannot be reported. */
            fun from(content: KidBlacklistContent?): ContentSnapshot? {
                val safe = content ?: return null
                val business = safe.business ?: return null
                // Validation is per business: archive needs aid > 0, while pgc and cheese need
                // seasonId > 0 but accept any epId. A null content, a null business or an unknown
                // business all return null.
                when (business) {
                    "archive" -> {
                        if (safe.aid <= 0) return null
                    }

                    "pgc",
                    "cheese" -> {
                        if (safe.seasonId <= 0) return null
                    }

                    else -> return null
                }
                // Ids that do not belong to the business are zeroed. For example, an archive with
                // aid 12 keeps no seasonId or epId even if the content carried them.
                return ContentSnapshot(
                    business = business,
                    aid = if (business == "archive") safe.aid else 0L,
                    seasonId = if (business == "archive") 0L else safe.seasonId,
                    epId = if (business == "archive") 0L else safe.epId,
                )
            }
        }
    }

    /** 弹窗类型（popup_type）。 */
    enum class PopupType(val value: String) {
        ADD_BAN_SUCCESS("add_ban_success"),
        PRE_PLAY_BLOCK("pre_play_block"),
        CARD_REMOVE_CONFIRM("card_remove_confirm"),
        MANAGE_REMOVE_CONFIRM("manage_remove_confirm"),
        MANAGE_REMOVE_FAVORITES_CONFIRM("manage_remove_favorites_confirm"),
    }

    /** 弹窗触发类型（trigger_type）。 */
    enum class TriggerType(val value: String) {
        ADD_BAN("add_ban"),
        PRE_PLAY_CHECK("pre_play_check"),
        CARD_CLICK("card_click"),
        MANAGE_REMOVE("manage_remove"),
        FAVORITES_REMOVE("favorites_remove"),
    }

    /** 弹窗点击事件的 action_type 值。 */
    enum class ActionType(val value: String) {
        KNOW("know"),
        BACK("back"),
        REMOVE("remove"),
        CONFIRM("confirm"),
        CANCEL("cancel"),
        REMOVE_AND_BAN("remove_and_ban"),
        RECONSIDER("reconsider"),
    }

    /** 点击结果（click_result），可由 toClickResult 从接口结果转换。 */
    enum class ClickResult(val value: String) {
        SUCCESS("success"),
        FAIL("fail"),
        UNSUPPORT("unsupport"),
    }

    // ---- Fullscreen player ban button ----

    fun reportBanButtonShow(content: KidBlacklistContent?) {
        // Unlike the list and popup reports, the ban button events are not sent at all when the
        // content cannot be turned into a snapshot.
        val snap = ContentSnapshot.from(content) ?: return
        sendExposure("ott-platform.fullscreen-play.kids-ban.button.show", baseParams(snap))
    }

    /**
     * The caller supplies click_result, for example via toClickResult from the operation's
     * outcome.
     */
    fun reportBanButtonClick(content: KidBlacklistContent?, result: ClickResult) {
        val snap = ContentSnapshot.from(content) ?: return
        val params = baseParams(snap)
        params["click_result"] = result.value
        sendClick("ott-platform.fullscreen-play.kids-ban.button.click", params)
    }

    // ---- Ban list management ----

    fun reportBanListPageShow(
        isNonEmpty: Boolean,
        banCount: Long,
        sourcePage: String,
        firstSnapshot: ContentSnapshot?,
    ) {
        // type is "1" for a non-empty list and "2" for an empty one. For example, an empty list
        // with banCount 0 sends type=2 and ban_count=0, with no pos and no content ids.
        val type = if (isNonEmpty) "1" else "2"
        val params = mutableMapOf(
            "mode" to "kid",
            "type" to type,
            "ban_count" to banCount.toString(),
            "source_page" to sourcePage,
        )
        if (isNonEmpty) {
            // pos is fixed at "1" because the page exposure describes the first card, whose
            // snapshot may still be null.
            params["pos"] = "1"
            if (firstSnapshot != null) fillSnapshotParams(params, firstSnapshot)
        }
        sendExposure("ott-platform.kids-ban-list.content-card.all.show", params)
    }

    /**
     * A null snapshot still sends the event, carrying only mode and pos.
     */
    fun reportBanListCardShow(snapshot: ContentSnapshot?, pos: Int) {
        val params = mutableMapOf("mode" to "kid", "pos" to pos.toString())
        fillSnapshotParams(params, snapshot)
        sendExposure("ott-platform.kids-ban-list.content-card.item.show", params)
    }

    fun reportCardClick(snapshot: ContentSnapshot?, pos: Int) {
        val params = mutableMapOf("mode" to "kid", "pos" to pos.toString())
        fillSnapshotParams(params, snapshot)
        sendClick("ott-platform.kids-ban-list.content-card.all.click", params)
    }

    /**
     * click_result and ban_count are always sent, and content ids are added only when a snapshot
     * exists. ban_count is whatever the caller passes; it is not recounted here.
     */
    fun reportRemoveClick(snapshot: ContentSnapshot?, pos: Int, banCount: Long, result: ClickResult) {
        val params = mutableMapOf(
            "mode" to "kid",
            "pos" to pos.toString(),
            "ban_count" to banCount.toString(),
            "click_result" to result.value,
        )
        if (snapshot != null) fillSnapshotParams(params, snapshot)
        sendClick("ott-platform.kids-ban-list.content-card.remove.click", params)
    }

    /**
     * The manage button, setting entry show and setting entry click all share the same mode plus
     * ban_count parameters and differ only in spid and event kind.
     */
    fun reportManageClick(banCount: Long) {
        sendClick("ott-platform.kids-ban-list.list-manage.button.click", banCountParams(banCount))
    }

    fun reportSettingEntryShow(banCount: Long) {
        sendExposure("ott-platform.kids-setting.content-safe.ban-list-entry.show", banCountParams(banCount))
    }

    fun reportSettingEntryClick(banCount: Long) {
        sendClick("ott-platform.kids-setting.content-safe.ban-list-entry.click", banCountParams(banCount))
    }

    // ---- Block popups ----

    fun reportPopupShow(
        snapshot: ContentSnapshot?,
        popupType: PopupType,
        triggerType: TriggerType,
        sourcePage: String,
    ) {
        // Show and click popup events share one spid pair; popup_type and trigger_type tell the
        // popups apart.
        sendExposure("ott-platform.kids-ban.block-popup.all.show", popupParams(snapshot, popupType, triggerType, sourcePage))
    }

    fun reportPopupAction(
        actionType: ActionType,
        snapshot: ContentSnapshot?,
        popupType: PopupType,
        triggerType: TriggerType,
        sourcePage: String,
        result: ClickResult? = null,
    ) {
        // click_result is added only when a result is given. For example, a KNOW action on an
        // add-ban success popup can be reported without it.
        val params = popupParams(snapshot, popupType, triggerType, sourcePage)
        params["action_type"] = actionType.value
        if (result != null) params["click_result"] = result.value
        sendClick("ott-platform.kids-ban.block-popup.all.click", params)
    }

    // ---- Overloads taking KidBlacklistContent: converted to a snapshot first ----

    fun reportPopupShow(
        content: KidBlacklistContent?,
        popupType: PopupType,
        triggerType: TriggerType,
        sourcePage: String,
    ) = reportPopupShow(ContentSnapshot.from(content), popupType, triggerType, sourcePage)

    /**
     * If the content fails validation, the card event is still sent, just without content ids.
     */
    fun reportCardClick(content: KidBlacklistContent?, pos: Int) {
        reportCardClick(ContentSnapshot.from(content), pos)
    }

    fun reportPopupAction(
        actionType: ActionType,
        content: KidBlacklistContent?,
        popupType: PopupType,
        triggerType: TriggerType,
        sourcePage: String,
        result: ClickResult? = null,
    ) = reportPopupAction(actionType, ContentSnapshot.from(content), popupType, triggerType, sourcePage, result)

    /**
     * As with the other overloads, content that cannot be snapshotted still produces the event,
     * with only the non-content parameters.
     */
    fun reportRemoveClick(content: KidBlacklistContent?, pos: Int, banCount: Long, result: ClickResult) {
        val snap = ContentSnapshot.from(content)
        reportRemoveClick(snap, pos, banCount, result)
    }

    /**
     * This when is an expression with no else branch, so it must cover every operation result
     * value; a new value needs a branch here before this compiles.
     */
    fun toClickResult(result: KidsBlacklistOperationResult): ClickResult = when (result) {
        KidsBlacklistOperationResult.SUCCESS -> ClickResult.SUCCESS
        KidsBlacklistOperationResult.FAIL -> ClickResult.FAIL
        KidsBlacklistOperationResult.UNSUPPORT -> ClickResult.UNSUPPORT
    }

    // ---- Shared convenience helpers ----

    private fun baseParams(snapshot: ContentSnapshot): MutableMap<String, String> =
        mutableMapOf("mode" to "kid").apply { fillSnapshotParams(this, snapshot) }

    /**
     * The popup params start from the four fixed keys, and a null snapshot simply adds no content
     * keys.
     */
    private fun popupParams(
        snapshot: ContentSnapshot?,
        popupType: PopupType,
        triggerType: TriggerType,
        sourcePage: String,
    ): MutableMap<String, String> =
        mutableMapOf(
            "mode" to "kid",
            "popup_type" to popupType.value,
            "trigger_type" to triggerType.value,
            "source_page" to sourcePage,
        ).apply { snapshot?.let { fillSnapshotParams(this, it) } }

    /**
     * Builds the shared mode and ban_count map used by the button and entry events.
     */
    private fun banCountParams(banCount: Long): MutableMap<String, String> =
        mutableMapOf("mode" to "kid", "ban_count" to banCount.toString())

    /** Common blocked-content business params; does nothing without a snapshot. */
    private fun fillSnapshotParams(params: MutableMap<String, String>, snapshot: ContentSnapshot?) {
        if (snapshot == null) return
        // Example: cheese with seasonId 5 and epId 0 yields seasonid=5 and content_type=class, but
        // no epid. Any other business adds no id keys.
        when (snapshot.business) {
            "archive" -> params["avid"] = snapshot.aid.toString()
            "pgc",
            "cheese",
            -> {
                params["seasonid"] = snapshot.seasonId.toString()
                // Keep seasonid even when an ep_id is unavailable.
                if (snapshot.epId > 0) params["epid"] = snapshot.epId.toString()
            }
        }
        snapshot.contentType?.let { params["content_type"] = it }
    }

    private fun sendClick(spid: String, params: Map<String, String>) {
        // Send reports only in child mode; non-child mode is intentionally ignored.
        if (!isChildMode()) return
        // Any Throwable from the helper is logged with the spid and swallowed, so a reporting
        // failure cannot break the button or popup that triggered it.
        try {
            NeuronReportHelper.reportClick(spid, params)
        } catch (tr: Throwable) {
            BLog.e("KidsBlacklistReporter", "report click $spid failed", tr)
        }
    }

    private fun sendExposure(spid: String, params: Map<String, String>) {
        // The same child-mode gate as sendClick applies here, checked on every call rather than
        // cached.
        if (!isChildMode()) return
        try {
            NeuronReportHelper.reportExposure(spid, params)
        } catch (tr: Throwable) {
            BLog.e("KidsBlacklistReporter", "report exposure $spid failed", tr)
        }
    }

    /** 当前是否处于儿童模式；拿不到配置时按非儿童处理。 */
    private fun isChildMode(): Boolean = try {
        // If the config lookup throws, the result is false, so the event is dropped rather than
        // sent without knowing the mode.
        BiliConfig.isChildMode()
    } catch (tr: Throwable) {
        false
    }
}
