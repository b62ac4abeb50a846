/*
 * Decides which play-control experiment features are active, using remote config flags and group
 * numbers, and maps server module codes to local module constants. Every gate first calls
 * isPlayControlAllowed, which turns everything off for premium play or child mode. Card-family
 * checks send UGC and serial cards to the UGC group and OGV and class cards to the OGV group.
 * Remote values are read lazily, so the first access fixes them for this object, while
 * isPremiumPlay is read again on every call.
 */
package com.galrator.tv.yst.support

import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.ad.adStyleV186
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.android.log.BLog

/**
 * Play-control 186 experiment/config helpers.
 */
object PlayControl186Config {

    /**
     * UGC module codes sit in the 100s, OGV codes in the 200s and class codes in the 300s. The
     * grouped variants 2011 and 3011 are returned only when flattening is requested.
     */
    const val MODULE_TYPE_UGC_COLLECTION = 101
    const val MODULE_TYPE_UGC_MULTI_P = 102
    const val MODULE_TYPE_UGC_UP_WORKS = 103
    const val MODULE_TYPE_UGC_UP_COLLECTION = 104
    const val MODULE_TYPE_UGC_RECOMMEND = 105
    const val MODULE_TYPE_UGC_RELATED_COLLECTION = 106

    const val MODULE_TYPE_OGV_EPISODE = 201
    const val MODULE_TYPE_OGV_EPISODE_GROUPED = 2011
    const val MODULE_TYPE_OGV_SERIES = 202
    const val MODULE_TYPE_OGV_SIDELIGHTS = 203
    const val MODULE_TYPE_OGV_RECOMMEND = 204
    const val MODULE_TYPE_OGV_RANK = 206
    const val MODULE_TYPE_OGV_MORE_RECOMMEND = 250

    const val MODULE_TYPE_CLASS_EPISODE = 301
    const val MODULE_TYPE_CLASS_EPISODE_GROUPED = 3011

    /**
     * Marked volatile so that writes from other threads are seen. It is checked on every gate call
     * rather than cached, so changing it flips every experiment check at once.
     */
    @Volatile
    var isPremiumPlay: Boolean = false

    /**
     * Lazy: the first access reads the remote value and caches it, and later config changes are
     * not picked up by this object.
     */
    private val playControlModificationVersion: Boolean by lazy {
        BLConfigManager.getBooleanLatency("ott_186_playcontrol_modification", false)
    }
    /**
     * Compared with thresholds: a value of 2 or more passes both the group-1-or-above and group-2
     * checks, 1 passes only the first, and anything lower passes neither.
     */
    val ogvPlayControlGroup: Int by lazy {
        BLConfigManager.getIntLatency("ott_186_ogv_playcontrol_modification")
    }
    val ugcPlayControlGroup: Int by lazy {
        BLConfigManager.getIntLatency("ott_186_ugc_playcontrol_modification")
    }
    /**
     * A value of 1 or 2 enables the purchase experiment, and only exactly 2 is group B. For
     * example, 3 enables the experiment but is not group B.
     */
    val ogvPurchaseEntry: Int by lazy {
        BLConfigManager.getIntLatency("ott_186_ogv_purchase_entry")
    }
    val ogvUseCrossControl: Boolean by lazy {
        BLConfigManager.getBooleanLatency("ott_186_ogv_episode_list", false)
    }

    fun isPlayControlModificationEnabled(): Boolean {
        return isPlayControlAllowed() && playControlModificationVersion
    }

    fun isOgvExpGroup1OrAbove(): Boolean = isPlayControlAllowed() && ogvPlayControlGroup >= 1

    /**
     * Needs both the OGV group and an OGV or class card, so a UGC card gets false here even when
     * the OGV group is 2.
     */
    fun isOgvExpGroup1OrAboveForCard(cardType: Int?): Boolean {
        return isOgvExpGroup1OrAbove() &&
            (AutoPlayUtils.isOGV(cardType) || AutoPlayUtils.isClass(cardType))
    }

    fun isOgvExpGroup2(): Boolean = isPlayControlAllowed() && ogvPlayControlGroup >= 2

    fun isOgvExpGroup2ForCard(cardType: Int?): Boolean {
        return isOgvExpGroup2() && (AutoPlayUtils.isOGV(cardType) || AutoPlayUtils.isClass(cardType))
    }

    fun isUgcExpGroup1OrAbove(): Boolean = isPlayControlAllowed() && ugcPlayControlGroup >= 1

    fun isUgcExpGroup1OrAboveForCard(cardType: Int?): Boolean {
        return isUgcExpGroup1OrAbove() &&
            (AutoPlayUtils.isUGC(cardType) || AutoPlayUtils.isSerial(cardType))
    }

    fun isUgcExpGroup2(): Boolean = isPlayControlAllowed() && ugcPlayControlGroup >= 2

    fun isUgcExpGroup2ForCard(cardType: Int?): Boolean {
        return isUgcExpGroup2() && (AutoPlayUtils.isUGC(cardType) || AutoPlayUtils.isSerial(cardType))
    }

    /**
     * UGC or serial is tested first, so a type matching both families uses the UGC group. Ad cards
     * fall to else and get false, unlike isExpGroup2.
     */
    fun isExpGroup1OrAbove(cardType: Int?): Boolean {
        return when {
            AutoPlayUtils.isUGC(cardType) || AutoPlayUtils.isSerial(cardType) -> isUgcExpGroup1OrAbove()
            AutoPlayUtils.isOGV(cardType) || AutoPlayUtils.isClass(cardType) -> isOgvExpGroup1OrAbove()
            else -> false
        }
    }

    fun isExpGroup1OrAbove(card: AutoPlayCard?): Boolean = isExpGroup1OrAbove(card?.cardType)

    fun isExpGroup2(cardType: Int?): Boolean {
        return when {
            AutoPlayUtils.isUGC(cardType) || AutoPlayUtils.isSerial(cardType) -> isUgcExpGroup2()
            AutoPlayUtils.isOGV(cardType) || AutoPlayUtils.isClass(cardType) -> isOgvExpGroup2()
            // Ads are decided only by adStyleV186, with no isPlayControlAllowed check in this
            // method.
            AutoPlayUtils.isAd(cardType) -> adStyleV186()
            else -> false
        }
    }

    fun isExpGroup2(card: AutoPlayCard?): Boolean = isExpGroup2(card?.cardType)

    fun isOgvPurchaseExperiment(): Boolean = isPlayControlAllowed() && ogvPurchaseEntry >= 1

    fun isOgvPurchaseGroupB(): Boolean = isPlayControlAllowed() && ogvPurchaseEntry == 2

    /**
     * Manga drama and class cards are always excluded. Cards without pgcExt are not excluded, and
     * all other cards are excluded unless TvUtils reports their resourceFrom as internal.
     */
    fun isLongPressOkExcluded(card: AutoPlayCard?): Boolean {
        if (AutoPlayUtils.isMangaDrama(card)) return true
        val epType = card?.cardType
        if (AutoPlayUtils.isClass(epType)) return true
        if (card?.pgcExt == null) return false
        val epFrom = card.pgcExt?.resourceFrom
        return !TvUtils.isInternalResource(epFrom)
    }

    /**
     * Flattening needs OGV group 2 and the separate episode-list cross-control flag.
     */
    fun shouldFlattenOgv(): Boolean = isOgvExpGroup2() && ogvUseCrossControl

    fun mapModuleType(
        moduleType: Int,
        functionType: Int?,
        cardType: Int?,
        ogvShouldFlat: Boolean = false,
        forceMap: Boolean = false
    ): Int {
        // Without group 2 or forceMap, the raw moduleType is returned unchanged.
        if (!isExpGroup2(cardType) && !forceMap) return moduleType

        return when {
            // forceMap also selects this UGC table whatever the card type, so an OGV card with
            // forceMap is mapped with UGC rules. Example: functionType 1 with moduleType 4 becomes
            // 101.
            AutoPlayUtils.isUGC(cardType) || AutoPlayUtils.isSerial(cardType) || forceMap -> when {
                functionType == 1 && moduleType == 4 -> MODULE_TYPE_UGC_COLLECTION
                (functionType == 1 && moduleType == 1) ||
                    (functionType == 1 && moduleType == 11) -> MODULE_TYPE_UGC_MULTI_P
                (functionType == 2 && moduleType == 11) ||
                    (functionType == 3 && moduleType == 11) ||
                    (functionType == 3 && moduleType == 10) -> MODULE_TYPE_UGC_UP_WORKS
                (functionType == 6 && moduleType == 1) ||
                    (functionType == 6 && moduleType == 13) -> MODULE_TYPE_UGC_UP_COLLECTION
                functionType == 4 && moduleType == 2 -> MODULE_TYPE_UGC_RECOMMEND
                (functionType == 3 && moduleType == 1) ||
                    (functionType == 3 && moduleType == 13) -> MODULE_TYPE_UGC_RELATED_COLLECTION
                else -> moduleType
            }
            // The flat case must come before the plain one because both match the pair (1, 1).
            // Swapped, 3011 could never be returned. Example: (1, 1, flat) gives 3011 and (1, 1,
            // not flat) gives 301.
            AutoPlayUtils.isClass(cardType) -> when {
                functionType == 1 && moduleType == 1 && ogvShouldFlat -> MODULE_TYPE_CLASS_EPISODE_GROUPED
                functionType == 1 && moduleType == 1 -> MODULE_TYPE_CLASS_EPISODE
                else -> moduleType
            }
            // Example: (8, 15) gives 206. Unmatched pairs pass through as the raw moduleType, so
            // callers can get raw and mapped codes from the same table.
            AutoPlayUtils.isOGV(cardType) -> when {
                functionType == 1 && moduleType == 1 && ogvShouldFlat -> MODULE_TYPE_OGV_EPISODE_GROUPED
                functionType == 1 && moduleType == 1 -> MODULE_TYPE_OGV_EPISODE
                functionType == 2 && moduleType == 8 -> MODULE_TYPE_OGV_SERIES
                functionType == 3 && moduleType == 9 -> MODULE_TYPE_OGV_SIDELIGHTS
                functionType == 5 && moduleType == 2 -> MODULE_TYPE_OGV_RECOMMEND
                functionType == 7 && moduleType == 13 -> MODULE_TYPE_OGV_MORE_RECOMMEND
                functionType == 8 && moduleType == 15 -> MODULE_TYPE_OGV_RANK
                else -> moduleType
            }
            else -> moduleType
        }
    }

    /**
     * Changes and returns the caller's map, overwriting any existing play_control_version entry.
     */
    fun appendTrackParams(
        params: MutableMap<String, String>,
        cardType: Int?
    ): MutableMap<String, String> {
        params["play_control_version"] = getPlayControlVersion(cardType).toString()
        return params
    }

    private fun isPlayControlAllowed(): Boolean = !isPremiumPlay && !BiliConfig.isChildMode()

    /**
     * Gives 1 when the card's family is in group 1 or above, otherwise 0. Ad cards always get 0
     * because isExpGroup1OrAbove has no ad branch.
     */
    fun getPlayControlVersion(cardType: Int?): Int = if (isExpGroup1OrAbove(cardType)) 1 else 0

    /**
     * Parses the whole play_control_186_config JSON on each call. A parse exception or a missing
     * key both give null, so callers fall back to their defaults.
     */
    private fun readRemoteConfigString(key: String): String? {
        return runCatching {
            val remote = JSON.parseObject(
                BLConfigManager.getStringLatency("play_control_186_config")
            )
            if (remote?.containsKey(key) == true) remote.getString(key) else null
        }.getOrNull()
    }

    /**
     * A missing or non-numeric value falls back to the panel hide time. A remote value is used as
     * is, while the fallback is already converted to milliseconds.
     */
    val autoHideTimeoutUgc: Long by lazy {
        readRemoteConfigString("auto_hide_timeout_ugc")
            ?.toLongOrNull()
            ?: getDefaultPanelHideTime()
    }
    val autoHideTimeoutOgv: Long by lazy {
        readRemoteConfigString("auto_hide_timeout_ogv")
            ?.toLongOrNull()
            ?: getDefaultPanelHideTime()
    }
    val longPressLockSec: Int by lazy {
        readRemoteConfigString("long_press_lock_sec")
            ?.toIntOrNull()
            ?: 5
    }
    /**
     * An empty string falls back to the default tip, whereas the lock and cancel tips below keep
     * an empty string.
     */
    val longPressTips: String by lazy {
        readRemoteConfigString("long_press_tips")?.takeIf { it.isNotEmpty() } ?: "倍速中"
    }
    val longPressLockTips: String by lazy {
        readRemoteConfigString("long_press_lock_tips") ?: ""
    }
    val longPressCancelTips: String by lazy {
        readRemoteConfigString("long_press_cancel_tips") ?: ""
    }
    /**
     * A missing, non-numeric or non-positive value gives 3. Values above 4 are logged and then
     * clamped, so 7 logs a warning and gives 4.
     */
    val longPressCancelTipsDurationSec: Int by lazy {
        (readRemoteConfigString("long_press_cancel_tips_duration_sec")?.toIntOrNull()?.takeIf { it > 0 } ?: 3)
            .also { if (it > 4) BLog.w("PlayControl186Config", "long_press_cancel_tips_duration_sec=$it exceeds max 4, clamped") }
            .coerceAtMost(4)
    }
    /**
     * Read from its own config key, not from the shared JSON. Only entries with non-empty text and
     * a value of 1 or 2 are kept, and any exception gives an empty list.
     */
    val longPressOkSetting: List<LongPressOkOption> by lazy {
        runCatching {
            JSON.parseArray(
                BLConfigManager.getStringLatency("long_press_ok_setting"),
                LongPressOkOption::class.java
            )?.filter { it.text.isNotEmpty() && (it.value == 1 || it.value == 2) } ?: emptyList()
        }.getOrDefault(emptyList())
    }
    /**
     * A missing key or a parse failure both give null.
     */
    val tripleGuide: TripleGuideConfig? by lazy {
        runCatching { readRemoteConfigString("triple_guide")?.let { JSON.parseObject(it, TripleGuideConfig::class.java) } }
            .getOrNull()
    }
    /**
     * Only a case-insensitive "true" turns this on, so a missing key means off.
     */
    val ifFeedCardViewAutoCall: Boolean by lazy {
        readRemoteConfigString("if_feed_card_view_auto_call")
            ?.equals("true", ignoreCase = true) == true
    }
    val feedCardViewAutoCallTime: Long by lazy {
        readRemoteConfigString("feed_card_view_auto_call_time")?.toLongOrNull() ?: 0L
    }
    /**
     * A missing key means on, but any present value other than "true" means off.
     */
    val ifAutoShowPlayControl: Boolean by lazy {
        readRemoteConfigString("if_auto_show_play_control")
            ?.let { it.equals("true", ignoreCase = true) }
            ?: true  // default true when field absent
    }

    /**
     * True when play control is allowed, the feed card view auto call switch is on with a
     * positive time, the card is not the detail card, and the card is in experiment group 2.
     */
    fun shouldAutoCallFeedCardView(card: AutoPlayCard?): Boolean {
        // The cheap checks run first. A null card or a detail card is rejected before the group
        // lookup.
        if (!isPlayControlAllowed()) return false
        if (!ifFeedCardViewAutoCall || feedCardViewAutoCallTime <= 0L) return false
        if (card == null || card.isDetail) return false
        return isExpGroup2(card)
    }

    private fun getDefaultPanelHideTime(): Long {
        val value = ConfigManager.config().get("yst.play_panel_hide_time")
        // The config value is treated as seconds and multiplied by 1000, for example 8 gives 8000
        // ms. A missing value gives 10,000 ms.
        return value?.let { it.toInt() * 1000L } ?: 10_000L
    }
}
