package com.galrator.tv.yst.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class PgcIndexEntry {
    companion object {
        const val HAS_COPYRIGHT = "1";
        const val NO_COPYRIGHT = "0";

        /**
         * Builds an entry with every display field null, hasCopyright set to "1" for true or "0"
         * for false, and the placeholder flag raised.
         */
        fun createCopyrightPlaceholder(hasCopyright: Boolean): PgcIndexEntry {
            return PgcIndexEntry().also {
                it.hasCopyright = if (hasCopyright) HAS_COPYRIGHT else NO_COPYRIGHT
                it.placeholderFlag = true
            }
        }
    }

    @JSONField(name = "subtitle")
    var subtitle: String? = null

    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "cover")
    var cover: String? = null

    @JSONField(name = "focus_cover")
    var coverFocus: String? = null

    @JSONField(name = "pgc_goto")
    var pgcIndexEntryGoTo: PgcIndexEntryGoTo? = null

    @JSONField(name = "overlay_img")
    var overlayImg: String? = null

    var hasCopyright: String? = null

    private var placeholderFlag: Boolean = false

    fun isPlaceholder(): Boolean {
        return placeholderFlag == true
    }
}
