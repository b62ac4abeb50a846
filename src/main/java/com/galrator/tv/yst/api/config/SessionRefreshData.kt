/*
 * Holds a set of configuration values bound from one JSON object, with each property taking its
 * value from the snake_case key named in its JSONField annotation. Every property has a default,
 * so a key missing from the JSON leaves that default in place: for example, splashEnable and
 * playStyle stay 1, showDefaultHomePromptPageId stays -1, and splashShowTimeOutPeriod stays 1200.
 * Nested objects, lists and the two string-keyed maps default to null, so readers must handle
 * their absence.
 */
package com.galrator.tv.yst.api.config

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField
import com.bilibili.api.utils.ShareToast
import com.bilibili.api.utils.TripleToast

/**
 * Keep stops code shrinking from removing or renaming this class and its members, which
 * reflection-based JSON binding relies on. Because every constructor parameter has a default,
 * Kotlin also emits a no-argument constructor on the JVM, and each property is a var with a
 * setter.
 */
@Keep
data class SessionRefreshData(
    @JSONField(name = "play_style") var playStyle: Int = 1,
    @JSONField(name = "feed_introduce") var feedIntroduce: FeedIntroduce? = null,
    @JSONField(name = "triple_toast") var tripleToast: TripleToast? = null,
    @JSONField(name = "share_toast") var shareToast: ShareToast? = null,
    @JSONField(name = "ad_triple_dm_cfg") var adToast: HashMap<String, TripleToast>? = null,
    @JSONField(name = "block_monitor") var blockMonitor: Boolean? = false,
    @JSONField(name = "cerf")
    var cerf: Cerf? = null,
    @JSONField(name = "privacy_version")
    var privacyVersion: Int = 0,

    @JSONField(name = "privacy_reshow_ts")
    var privacyReshow: Long = 0,

    @JSONField(name = "dynamic_danmaku_ab")
    var dynamicDanmakuAb: Int = 0,

    @JSONField(name = "splash_enable")
    var splashEnable: Int = 1,

    @JSONField(name = "splash_rate") var splashRate: String? = null,

    @JSONField(name = "unevitable_time_ypf")
    var unEvitableTime: Int = 0,

    @JSONField(name = "splash_show_priority")
    var splashShowPriority: List<String>? = null,

    @JSONField(name = "splash_operate")
    var splashOperate: String? = null,

    @JSONField(name = "splash_uri_operate")
    var uriSplashOperate: String? = null,

    @JSONField(name = "feed_cfg")
    var feedConfig: FeedConfig? = null,

    @JSONField(name = "switch_default_tab_window_page_id")
    var showDefaultHomePromptPageId: Long = -1,

    @JSONField(name = "hq_region_qn_new_name")
    var hqRegionQnName: String? = null,
    @JSONField(name = "hq_region_qn_min")
    var hqRegionQnMin: Int? = null,
    @JSONField(name = "hq_region_qn_sub_desc")
    var hqRegionQnSubDesc: String? = null,

    @JSONField(name = "notify_load_type")
    var notifyLoadType: String? = null,
    @JSONField(name = "xi_ping")
    var screenOff: ScreenOffConfig? = null,

    @JSONField(name = "vip_cfg") var vipCFG: VipCFG? = null,

    @JSONField(name = "cashier_cfg") var cashierCfg: CashierCfg? = null,
    @JSONField(name = "play_scene_map") var playSceneMap: HashMap<String, PlaySceneConfig>? = null,
    @JSONField(name = "splash_show_time_out_period")
    var splashShowTimeOutPeriod: Long = 1200
)
