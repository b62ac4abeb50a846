/*
 * One segment inside a view, parsed by fastjson; the same class holds image fields, text fields
 * and a countdown, and any field the JSON omits stays null.
 */
package com.galrator.tv.yst.video.ui.widgets.flexible

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class FlexibleSegmentModel {

    @JSONField(name = "id")
    var id: String? = null

    /**
     * segment元素类型
     */
    @JSONField(name = "type")
    var type: String? = null
//图片类元素布局属性
    /**
     * 图片地址
     */
    @JSONField(name = "image_url")
    var imageUrl: String? = null

    /**
     * Width and height are kept as strings, so the JSON value passes through unparsed.
     */
    @JSONField(name = "width")
    var width: String? = null

    @JSONField(name = "height")
    var height: String? = null

//文字类元素布局属性
    /**
     * 文字内容
     */

    @JSONField(name = "text_content")
    var textContent: String? = null

    /**
     * 文字大小
     */
    @JSONField(name = "text_size")
    var textSize: Int? = null

    /**
     * 文字粗体属性
     */
    @JSONField(name = "text_font_weight")
    var textFontWeight: Int? = null

    /**
     * 文字颜色
     */
    @JSONField(name = "text_color")
    var textColor: String? = null


    /**
     * Margins are nullable Ints, so a missing key gives null rather than zero.
     */
    @JSONField(name = "margin_left")
    var marginLeft: Int? = null

    @JSONField(name = "margin_right")
    var marginRight: Int? = null
//其他属性

    @JSONField(name = "countdown")
    var countdown: Int? = null
}
