package tv.danmaku.biliplayerv2.service.kvo

import com.fenrafen.bilibili.tv.DanmuPlayerViewConfig
import com.fenrafen.bilibili.tv.DmViewReply
import java.util.Locale
import kotlin.math.roundToInt
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IDanmakuService
import tv.danmaku.biliplayerv2.service.setting.IPlayerSettingService

/**
 * The viewer's danmaku settings kept by the server (KVO) against the local player settings: applies
 * the server's values locally and converts between the server's and the local scales.
 */
object PlayerKVOService {

    private const val TAG = "PlayerKVOService"

    /**
     * With the bottom blank kept, a domain reaching the bottom of the screen stops here, so the
     * lowest part stays free for subtitles.
     */
    private const val BOTTOM_BLANK_DOMAIN = 0.85f

    /**
     * Server speed levels step by 10 ("适中" = 30); local speed is the scroll time in seconds
     * (default 7). Each level is 1.5 s: 10 -> 10 s, 20 -> 8.5 s, 30 -> 7 s, 40 -> 5.5 s, 50 -> 4 s.
     */
    private const val KVO_SPEED_MIDDLE = 30
    private const val LOCAL_SPEED_MIDDLE = 7.0f
    private const val SECONDS_PER_KVO_UNIT = 0.15f

    fun translateKVOSpeedToLocal(kvoSpeed: Int): Float {
        return LOCAL_SPEED_MIDDLE - (kvoSpeed - KVO_SPEED_MIDDLE) * SECONDS_PER_KVO_UNIT
    }

    fun translateLocalSpeedToKVO(localSpeed: Float): Int {
        return KVO_SPEED_MIDDLE + ((LOCAL_SPEED_MIDDLE - localSpeed) / SECONDS_PER_KVO_UNIT).roundToInt()
    }

    /**
     * Domains between the bottom-blank limit and full screen (1.0) end at the limit; smaller ones
     * and the special values above 1 pass unchanged.
     */
    fun transformDanmakuDomain(domain: Float): Float {
        return if (domain > BOTTOM_BLANK_DOMAIN && domain <= 1f) BOTTOM_BLANK_DOMAIN else domain
    }

    /**
     * The option value as the setting stores it after the transform, two decimals ("1.00" ->
     * "0.85"); a value that is no number comes back as it is.
     */
    fun transformDanmakuDomainStr(domain: String?): String? {
        val value = domain?.toFloatOrNull() ?: return domain
        return String.format(Locale.US, "%.2f", transformDanmakuDomain(value))
    }

    /**
     * Applies the server's settings to the local ones. [switchSave] is the server's "remember the
     * danmaku switch" (null in projection or when the reply has no config). When the switch is not
     * remembered, each video starts with its danmaku shown unless the video closed its danmaku.
     */
    fun applyKVOToLocal(
        config: DanmuPlayerViewConfig,
        switchSave: Boolean?,
        settingService: IPlayerSettingService,
        danmakuService: IDanmakuService,
        dmViewReply: DmViewReply? = null,
        isProjection: Boolean = false
    ) {
        val save = switchSave
            ?: if (!isProjection && config.hasDanmukuPlayerConfig()) config.danmukuPlayerConfig.playerDanmakuSwitchSave else null
        BLog.i(TAG, "applyKVOToLocal switchSave $save projection $isProjection")
        if (save == null) {
            return
        }
        settingService.putBoolean("danmaku_switch_save", save)
        if (!save && !isProjection && dmViewReply?.closed != true && !danmakuService.isShown()) {
            danmakuService.show(false)
        }
    }
}
