/*
 * Reads remote configuration through BLRemoteConfig and turns it into typed settings with fallback
 * defaults. initialize must create the instance before upToDate or any getter calls getInstance.
 * upToDate limits refreshes with a timestamp stored in this object. Private helpers read ints,
 * strings, JSON objects and comma-separated int lists, and fall back to a default or null when a
 * value is absent or fails to parse. Because every public property is a getter, it reads the
 * config again on each access.
 */
package com.galrator.tv.yst.support

import android.content.Context
import android.os.SystemClock

import app.core.StringResources

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.lib.config.BLRemoteConfig
import com.bilibili.lib.foundation.FoundationAlias

object OnlineParamsHelper {
    /**
     * Zero means no refresh has run yet. elapsedRealtime keeps the throttle unaffected by
     * wall-clock changes.
     */
    private var lastUpdateTime: Long = 0

    fun initialize(context: Context) {
        BLRemoteConfig.createInstance(context)
    }

    fun upToDate() {
        val now = SystemClock.elapsedRealtime()
        // The first call always refreshes, and later calls refresh at most once per 300 * 1000 ms,
        // which is five minutes.
        if (lastUpdateTime == 0L || now - lastUpdateTime > 300 * 1000L) {
            BLRemoteConfig.getInstance().update(
                BiliConfig.getChannel(),
                BiliConfig.getBiliVersionCode(),
                BiliConfig.getMobiApp()
            )
            // The timestamp is taken after update returns, so the five-minute window starts when
            // the refresh ends.
            lastUpdateTime = SystemClock.elapsedRealtime()
        }
    }

    private fun getRemoteInt(key: String, defaultValue: Int): Int {
        return try {
            BLRemoteConfig.getInstance().getInt(key, defaultValue)
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }

    private fun getRemoteString(key: String, defaultValue: String? = null): String? {
        return BLRemoteConfig.getInstance().getString(key, defaultValue)
    }

    private fun getRemoteJson(key: String): JSONObject? {
        var json: JSONObject? = null
        val s = BLRemoteConfig.getInstance().getString(key)
        // A missing value skips parsing. Malformed JSON is caught, so the result stays null.
        s?.run {
            try {
                json = JSON.parseObject(this)
            } catch (e: JSONException) {}
        }
        return json
    }

    @Deprecated(message = "这个配置应该是没用了")
    val customerQrcode: String?
        get() = getRemoteString("customer_qrcode", "https://service.example/v2/chat/pc/index.html?sysNum=SYS_NUM_PLACEHOLDER&groupId=GROUP_ID_PLACEHOLDER&robotFlag=32")

    fun vipSale(): String? {
        return BLRemoteConfig.getInstance().getString("tv_clientad", "0")
    }

    /**
     * The pay page names WeChat beside Alipay only when "vip_pay_show_wxpay" is 1.
     */
    fun vipPayShowWxPay(): Boolean = getRemoteInt("vip_pay_show_wxpay", 0) == 1

    fun hideYstLogo(): Boolean {
        // The logo is hidden only when the value is explicitly 0. An absent key reads as 1.
        return BLRemoteConfig.getInstance().getInt("tv_watermarking_show", 1) == 0
    }

    private fun parseIntArray(key: String, def: IntArray): IntArray {
        return try {
            // Null or empty text gives def, and the empty check matters because "" splits into one
            // blank entry that would fail toInt. Entries are trimmed, so "74, 112" parses. One bad
            // entry, as in "74,x", throws, and then the whole list falls back to def.
            val s = getRemoteString(key) ?: return def
            if (s.isNotEmpty()) {
                s.split(',').map { it.trim().toInt() }.toIntArray()
            } else {
                def
            }
        } catch (e: NumberFormatException) {
            def
        }
    }

    /**
     * 播放器ugc 大会员画质
     *
     */
    @JvmStatic
    val ugcVipQualities: IntArray
        get() = parseIntArray("player_ugc_vip_qn", intArrayOf(74, 112, 116, 120))

    /**
     * 播放器pgc 大会员画质
     *
     */
    @JvmStatic
    val pgcVipQualities: IntArray
        get() = parseIntArray("player_pgc_vip_qn", intArrayOf(74, 112, 116, 120))

    val infoEyesReportSize: Int
        get() = getRemoteInt("info_eyes_size_threshold", 10)

    val infoEyesReportTimeInterval: Int
        get() = getRemoteInt("info_eyes_time_interval", 20)

    val blinkOff: Int
        get() = getRemoteInt("blink_onoff", 0)

    @JvmStatic
    val isAppMultiDomainEnabled: Boolean
        get() = getRemoteInt("multi_domain_app", 1) == 1

    fun infoEyesErrorReportEnabled(): Boolean {
        return getRemoteInt("info_eyes_error_enable_report", 0) == 1
    }

    @JvmStatic
    val isCDNStrategy: Boolean
        get() = getRemoteInt("cdn_strategy", 1) == 1

    @JvmStatic
    val isHttpsEnabled: Boolean
        get() = getRemoteInt("use_https_api", 1) == 1

    /*
        0:非强关，1，强关
     */
    fun getForceClose(): ForceClose? {
            // Null when "force_close" is absent or not valid JSON. A missing "status" reads as 0
            // through getIntValue.
            val json = getRemoteJson("force_close") ?: return null
            val status = json.getIntValue("status")
            // A missing "msg" gives an empty message.
            val msg = json.getString("msg") ?: ""
            return ForceClose(status, msg)
        }

    class ForceClose(
        private var status: Int,
        var mMsg: String
    ) {
        /**
         * Only status 1 asks for closing. Every other value, including 0, does not.
         */
        fun needClosed(): Boolean {
            return status == 1
        }
    }

    val aboveOpenDynamicEffect: Int
        get() = getRemoteInt("above_open_dynamic_effect", 19)

    fun enableDebugMode() = BLRemoteConfig.setDebug(true)

    fun getLoginTipText(): String? {
        val context = FoundationAlias.getFapp()
        // The localized login text is the default when "login_ad" is absent.
        val text = context.getString(StringResources.topbar_login_text)
        return getRemoteString(
            "login_ad",
            defaultValue = text
        )
    }

    @JvmStatic
    val apiErrorNeuronSampleRate: Int
        get() = getRemoteInt("api_error_neuron_sample_rate", 1000)

    fun getLiveBufferCheck(): Int {
            val result = BLRemoteConfig.getInstance().getInt("tv_live_buffer_check")
            // A result of 0 is replaced by 50, so 0 itself can never be returned.
            if(result==0)  return 50
            return result
        }
}
