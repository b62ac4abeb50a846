/*
 * Response models for a page of smart channel tags, with offset and has_more for paging. @Keep
 * stops code shrinking from removing or renaming these classes and their snake_case fields.
 */
package com.galrator.tv.yst.ui.continuous.smartchannel

import androidx.annotation.Keep

@Keep
class SmartChannelTag {
    var data: List<Tag>? = null
    var offset: Int = 0
    var has_more: Boolean = false

    @Keep
    class Tag {
        var tid: String = ""
        var name: String = ""
        var server_info: String = ""

        /**
         * Prints all three fields, for logging.
         */
        override fun toString(): String {
            return "Tag(tid='$tid', name='$name', server_info='$server_info')"
        }
    }
}
