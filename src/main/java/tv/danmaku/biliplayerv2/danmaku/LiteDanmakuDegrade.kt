/*
 * Swaps in fixed danmaku display-area and scroll-speed values when the lite-degrade AB flag is on
 * and the routed IDanmakuAbility reports danmakuType 3. Both values are resolved once, during
 * object initialization, from danmaku_menu_options. The handle methods return the caller's value
 * unchanged unless degrade applies.
 */
package tv.danmaku.biliplayerv2.danmaku

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.config.BLConfigManager
import java.util.Locale

/**
 * 全局单例
 */
object LiteDanmakuDegrade {

    private val liteDegradeEnabled = ConfigManager.ab().get("enable_lite_degrade") as? Boolean ?: true
    private val defaultSpeed = ConfigManager.config().get("danmaku.default_speed") as? String ?: "适中"
    private val defaultDomain = ConfigManager.config().get("danmaku.default_domain") as? String ?: "25%"

    private fun loadDomainValue(): Float {
        try {
            val optionArr = JSON.parseArray(
                    BLConfigManager.getStringLatency("danmaku_menu_options"))
            // Takes the entry of type 5204, then its option whose text equals defaultDomain, and
            // parses that option's value. Any missing step gives 0.25f, and any Throwable, such as
            // a bad number, is caught and also gives 0.25f.
            return (optionArr.find {
                it is JSONObject && it.getIntValue("type") == 5204
            } as? JSONObject)?.getJSONArray("options")?.find {
                (it as? JSONObject)?.getString("text") == defaultDomain
            }?.let {
                (it as? JSONObject)?.getString("value")?.toFloat()
            } ?: 0.25f
        } catch (ignore: Throwable) {
        }
        return 0.25f
    }

    private fun loadSpeedValue(): Int {
        try {
            val optionArr = JSON.parseArray(
                    BLConfigManager.getStringLatency("danmaku_menu_options"))
            // Same lookup for speed under type 5201, with 30 as the fallback.
            return (optionArr.find {
                it is JSONObject && it.getIntValue("type") == 5201
            } as? JSONObject)?.getJSONArray("options")?.find {
                (it as? JSONObject)?.getString("text") == defaultSpeed
            }?.let {
                (it as? JSONObject)?.getString("value")?.toInt()
            } ?: 30
        } catch (ignore: Throwable) {
        }
        return 30
    }

    /**
     * These must stay below defaultSpeed and defaultDomain, because object properties initialize
     * in declaration order and the loaders read those labels.
     */
    private val liteSpeedValue: Int = loadSpeedValue()
    private val liteDomainValue: Float = loadDomainValue()

    fun handlePlayerDanmakuDomain(domain: Float) =
            if (needLiteDegrade()) liteDomainValue else domain

    fun handlePlayerDanmakuSpeed(speed: Int) =
            if (needLiteDegrade()) liteSpeedValue else speed

    /**
     * A missing service turns into the text "null", so there is no degrade. The AB flag is fixed
     * at init, but the router is queried on every call.
     */
    fun needLiteDegrade() = liteDegradeEnabled && BLRouter.get(IDanmakuAbility::class.java,
            "default")?.danmakuType.toString() == "3"

    fun getLiteDomainTip() = ConfigManager.config().get(
            "danmaku.lite_domain_tip") as? String ?: "本设备暂不支持更改显示区域"

    /**
     * The US locale keeps a dot as the separator, so 0.25f formats as 0.25.
     */
    fun getLiteDomainValue() = String.format(Locale.US, "%.2f", liteDomainValue)

    fun getLiteSpeedTip() = ConfigManager.config().get(
            "danmaku.lite_speed_tip") as? String ?: "本设备暂不支持更改滚动速度"

    fun getLiteSpeedValue() = liteSpeedValue.toString()
}
