/*
 * Response model for one page of smart channel videos: the cards, paging state through has_more
 * and a string offset, an spmid, and playback settings in Conf.
 */
package com.galrator.tv.yst.ui.continuous.smartchannel

import androidx.annotation.Keep
import com.galrator.tv.yst.api.AutoPlayCard

@Keep
class SmartChannelVideo {
    var items: MutableList<AutoPlayCard>? = null
    var has_more: Boolean = false
    var offset: String = ""
    var conf: Conf? = null
    var spmid: String = ""

    /**
     * Every setting is kept as a string that defaults to empty, so callers parse the values
     * themselves.
     */
    @Keep
    class Conf {
        var auto_play: String = ""
        var auto_next: String = ""
        var default_sound: String = ""
        var interval: String = ""
        var guest_id: String = ""
    }
}
