/*
 * Holds an uploader space reply bound from JSON by fastjson field names: profile, follow state,
 * optional share text and tabs. Each Tab serves as both a titled item and tab data, exposing label
 * as title and extra as extraStr.
 */
package com.galrator.tv.yst.ui.continuous.uploader

import androidx.annotation.Keep

import app.core.TitledItem
import com.galrator.tv.yst.widget.cardlist.ITabData

import com.alibaba.fastjson.annotation.JSONField

@Keep
class UpperSpaceData {
    @JSONField(name = "avatar")
    var avatar: String = ""

    @JSONField(name = "name")
    var name: String = ""

    @JSONField(name = "followed")
    var followed: Boolean = false

    @JSONField(name = "share_info")
    var shareConfig: ShareConfig? = null

    @JSONField(name = "tabs")
    var tabs: List<Tab> = emptyList()

    @Keep
    class Tab : TitledItem, ITabData {
        @JSONField(name = "label")
        var label: String = ""

        @JSONField(name = "extra")
        var extra: String = ""

        override val title: String
            get() = label
        override val extraStr: String
            get() = extra

        override fun toString(): String = "Tab(extra='$extra', label='$label')"
    }

    @Keep
    class ShareConfig {
        /**
         * With no JSONField annotation, this binds by its property name.
         */
        var text = ""
    }
}
