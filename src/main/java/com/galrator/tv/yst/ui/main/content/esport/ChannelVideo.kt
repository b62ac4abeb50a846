/*
 * One page of AutoPlayCard items with paging state and play settings; @Keep stops shrinking from
 * removing or renaming either class.
 */
package com.galrator.tv.yst.ui.main.content.esport

import androidx.annotation.Keep
import com.galrator.tv.yst.api.AutoPlayCard

@Keep
class ChannelVideo {
    var conf: Conf? = null

    /**列表*/
    var items: List<AutoPlayCard>? = null

    /**是否有更多数据*/
    var has_more = false

    /**页码（分页id）*/
    var offset = ""

    var spmid = ""

    @Keep
    class Conf {
        /**
         * Every setting is a string, empty until set.
         */
        var auto_play: String = ""
        var auto_next: String = ""
        var default_sound: String = ""
        var interval: String = ""
        var guest_id: String = ""
    }
}
