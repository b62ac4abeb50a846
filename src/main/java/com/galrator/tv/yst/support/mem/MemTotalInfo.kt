/*
 * Nullable holder that fastjson fills from the JSON keys page_info, bitmap_info and pss_summary;
 * the nested classes bind by their own property names, and @Keep stops shrinking from renaming
 * what reflection reads.
 */
package com.galrator.tv.yst.support.mem

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class MemTotalInfo {

    @JSONField(name = "page_info")
    var pageInfo: PageInfo? = null

    @JSONField(name = "bitmap_info")
    var bitmapInfo: BitmapInfo? = null

    @JSONField(name = "pss_summary")
    var pssSummary: Map<String, String>? = null

    @Keep
    class PageInfo {
        var name: String? = null
        var lowMemory: Boolean = false
    }

    @Keep
    class BitmapInfo {
        var totalCache: Int = 0
        var exclusiveCache: Int = 0
    }

}
