/*
 * Groups two nested data holders. OperationMaterialData is filled from JSON by fastjson using the
 * JSONField key names, and @Keep keeps it from being shrunk away.
 */
package tv.danmaku.biliplayer.viewmodel

import android.support.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

class PlayerUgcVideo {
    class ItemBuffer {
        /**
         * total and index both start at -1, and items starts as an empty list.
         */
        private var total = -1
        private var index = -1
        val items: List<Any> = emptyList()

    }

    @Keep
    class OperationMaterialData {
        @JSONField(name = "id")
        var id: Long = 0
        @JSONField(name = "name")
        var name: String? = null
        @JSONField(name = "icon")
        var icon: String? = null
        @JSONField(name = "url")
        var url: String? = null
        @JSONField(name = "bg_pic")
        var bgPic: String? = null
        @JSONField(name = "bg_color")
        var bgColor: String? = null
        @JSONField(name = "type")
        var type = 0
    }
}
