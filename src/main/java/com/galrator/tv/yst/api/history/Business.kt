/*
 * Describes one history category as a display name plus a business string, filled by fastjson from
 * the JSON keys named on each field; the companion constants list the business values the code
 * defines.
 */
package com.galrator.tv.yst.api.history

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Keep stops code shrinking from removing or renaming the fields that fastjson fills by name.
 */
@Keep
class Business {
    @JSONField(name = "name")
    var name: String = ""

    @JSONField(name = "business")
    var business: String = ""

    companion object {
        /**
         * 全部
         */
        const val HISTORY_ALL = ""

        /**
         * UGC稿件
         */
        const val HISTORY_UGC = "archive"

        /**
         * PGC
         */
        const val HISTORY_PGC = "pgc"

        /**
         * 直播
         */
        const val HISTORY_LIVE = "live"

        /**
         * 合辑
         */
        const val HISTORY_SERIES = "series"
    }
}
