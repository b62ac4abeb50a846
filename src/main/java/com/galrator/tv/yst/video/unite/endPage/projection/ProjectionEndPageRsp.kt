/*
 * Top-level JSON response for the end page: a countdown number and text, an end text, one button,
 * a single play list and a list of play lists.
 */
package com.galrator.tv.yst.video.unite.endPage.projection

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class ProjectionEndPageRsp {

    /**
     * Stays 0 when countdown_num is missing, since it is not nullable like the other fields.
     */
    @JSONField(name = "countdown_num")
    var countdownNum: Long = 0

    @JSONField(name = "countdown_text")
    var countdownText: String? = null

    @JSONField(name = "end_text")
    var endText: String? = null

    @JSONField(name = "button")
    var button: Button? = null

    @JSONField(name = "play_list")
    var playList: PlayList? = null

    @JSONField(name = "play_list_multi")
    var playListMulti: List<PlayList>? = null
}
