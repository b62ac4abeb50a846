/*
 * Gathers the player's current danmaku display settings into one JSON object and sends it as a
 * single "setting" event through the reporter service. Values come from the passed DanmakuParams,
 * from whether the danmaku service is shown, and from stored player settings. Most switches are
 * encoded as 1 for on and 2 for off, and the scroll duration is bucketed into levels by
 * toSpeedLevel. Nothing is reported when the params are null.
 */
package tv.danmaku.biliplayerv2.utils

import org.json.JSONObject
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.report.NeuronsEvents
import tv.danmaku.danmaku.external.DanmakuParams

object DanmakuReportHelper {
    fun reportAllDanmakuSetting(playerContainer: PlayerContainer, danmakuParams: DanmakuParams?) {
        if (danmakuParams == null) {
            return
        }
        val reporterService = playerContainer.reporterService
        val playerSettingService = playerContainer.playerSettingService
        val data = JSONObject()
        // 1 开; 2 关
        val dmSwitch = if (playerContainer.danmakuService?.isShown() == true) 1 else 2
        // A missing dmViewReply counts as no mask.
        val maskItem = danmakuParams.dmViewReply?.hasMask() ?: false
        val maskSwitch = playerSettingService.getBoolean("DanmakuMask", true)
        //0 初始状态; 1 开; 2 关
        val dmMask = if (maskItem) if (maskSwitch) 1 else 2 else 0
        // 1 when subtitle info exists, otherwise 2.
        val antiBlockType = if (danmakuParams.danmakuSubtitleInfo != null) 1 else 2
        // Collects the enabled block codes as a comma-separated list; each code after merging is
        // written with a leading comma.
        val typeBlockBuilder = StringBuilder()
        if (danmakuParams.isDanmakuDuplicateMerging) {
            typeBlockBuilder.append(1)
        }
        if (danmakuParams.isDanmakuBlockTop) {
            typeBlockBuilder.append(",")
            typeBlockBuilder.append(2)
        }
        // Blocking either left or right scrolling adds a single code 3.
        if (danmakuParams.isDanmakuBlockToLeft || danmakuParams.isDanmakuBlockToRight) {
            typeBlockBuilder.append(",")
            typeBlockBuilder.append(3)
        }
        if (danmakuParams.isDanmakuBlockBottom) {
            typeBlockBuilder.append(",")
            typeBlockBuilder.append(4)
        }
        if (danmakuParams.isDanmakuBlockColorful) {
            typeBlockBuilder.append(",")
            typeBlockBuilder.append(5)
        }
        if (danmakuParams.isDanmakuBlockSpecial) {
            typeBlockBuilder.append(",")
            typeBlockBuilder.append(6)
        }
        // If merging is off, the list starts with a comma, so ",2,4" becomes "2,4"; with nothing
        // enabled the value is an empty string.
        if (typeBlockBuilder.startsWith(",")) typeBlockBuilder.deleteCharAt(0)

        // 1 合并重复; 2 顶部; 3 滚动; 4 底部; 5 彩色; 6 特殊
        data.put("dm-switch", dmSwitch)
        data.put("ai-filter", danmakuParams.danmakuBlockLevel)
        data.put("dm-mask", dmMask)
        data.put("anti-block-subtitle", antiBlockType)
        data.put("type-block",typeBlockBuilder.toString())
        data.put("alpha",danmakuParams.danmakuAlphaFactor)
        data.put("size",danmakuParams.danmakuTextSizeScaleFactor)
        data.put("area",danmakuParams.danmakuScreenDomain)
        data.put("speed",toSpeedLevel(danmakuParams.danmakuDuration))

        // 1 打开，2 关闭
        val keywordsSwitch = if (playerSettingService.getBoolean("pref_key_player_enable_keywords_block", true)) 1 else 2
        data.put("filter-switch",keywordsSwitch)

        val boldSwitch = if (danmakuParams.isDanmakuTextStyleBold) 1 else 2
        data.put("bold",boldSwitch)

        val monoSwitch = if (danmakuParams.isDanmakuMonospaced) 1 else 2
        data.put("mono",monoSwitch)

        val danmakuStyleStroke = playerSettingService.getInt("DanmakuTextStyle", -1)
        // The stored style is shifted by 2, so the default of -1 is reported as 1.
        data.put("danmaku-stroke",danmakuStyleStroke+2)

        // Here stored true is reported as 2 and false as 1.
        val saveState = if (playerSettingService.getBoolean("danmaku_switch_save", false)) 2 else 1
        data.put("dm-switch-default",saveState)

        reporterService.report(
            NeuronsEvents.NormalEvent(
                "player.player.danmaku-set.all.player",
                "setting",
                data.toString()
            )
        )
    }

    /**
     * Example: 1.0 gives 3 and 0.5 gives 5; NaN fails every comparison and also gives 5.
     */
    private fun toSpeedLevel(value: Float): Int {
        // >= 1.6 1; 1.3~< 1.6 2; 0.9~< 1.3 3; 0.65~< 0.9 4; 其他 5
        return if (value >= 1.6f) {
            1
        } else if (value >= 1.3f && value < 1.6f) {
            2
        } else if (value >= 0.9f && value < 1.3f) {
            3
        } else if (value >= 0.65f && value < 0.9f) {
            4
        } else {
            5
        }
    }
}
