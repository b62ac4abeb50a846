/*
 * A Fastjson model: the JSONField names map snake_case JSON keys to these properties, and Keep
 * stops shrinking from removing or renaming them.
 */
package com.galrator.tv.yst.player.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlayCard

/**
 * 青少年模式结束页
 * @property countdownText 倒计时文案
 * @property countdownNum  倒计时
 * @property endText 结束文案
 * @property playList 播放列表
 */
@Keep
class ChildModeEndPage {
    @JSONField(name = "countdown_text")
    var countdownText: String? = null

    /**
     * Stays 0 when the key is absent.
     */
    @JSONField(name = "countdown_num")
    var countdownNum: Int = 0

    @JSONField(name = "end_text")
    var endText:String? = null

    @JSONField(name = "play_list")
    var playList: MutableList<PlayList>? = null


    @Keep
    class PlayList {

        @JSONField(name = "list_cards")
        var listCards: MutableList<AutoPlayCard>? = null

        /**
         * Filled from the JSON key list_type.
         */
        @JSONField(name = "list_type")
        var playTime: String? = null
    }
}
