/*
 * Holds the settings for a single component in a flexible group container, filled by fastjson,
 * which maps each snake_case JSON key to the property named in its @JSONField. The class has no
 * behaviour; it only carries the text, size, spacing, background, corner, image, focus, layering,
 * report and segment values that rendering code reads. Nullable properties stay null when their
 * key is missing, so "not set" differs from a real value, while padding, marquee, focus flags and
 * zIndex fall back to false or 0. @Keep keeps the class from being removed or renamed by
 * minification.
 */
package com.galrator.tv.yst.video.ui.widgets.flexible

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * 灵活组容器 - 单组件
 */
@Keep
class FlexibleViewModel {

    @JSONField(name = "id")
    var id: String? = null

    /**
     * Stored as free text; nothing here checks it against a fixed set of component types.
     */
    @JSONField(name = "type")
    var type: String? = null               // 类型

    // ── 文字相关 ──────────────────────────────────────────────────────────
    @JSONField(name = "text_content")
    var textContent: String? = null

    @JSONField(name = "text_size")
    var textSize: Int? = null              // 文字尺寸

    @JSONField(name = "text_color")
    var textColor: String? = null          // 文字颜色

    @JSONField(name = "text_focus_color")
    var textFocusColor: String? = null     // 聚焦状态文字颜色

    /**
     * The JSON key is is_marquee but the property is marquee, so the annotation is what links
     * them; a missing key leaves false.
     */
    @JSONField(name = "is_marquee")
    var marquee: Boolean = false           // 文字是否跑马灯显示（默认 false）

    @JSONField(name = "text_font_weight")
    var textFontWeight: Int? = null        // 文字粗细

    @JSONField(name = "text_focus_font_weight")
    var textFocusFontWeight: Int? = null   // 聚焦状态文字粗细

    @JSONField(name = "text_line_height")
    var textLineHeight: Int? = null        // 行高

    @JSONField(name = "text_horizontal_align")
    var textHorizontalAlign: String? = null  // 文字水平对齐

    @JSONField(name = "text_max_line")
    var textMaxLine: Int? = null             // 最大显示行数

    // ── 布局尺寸 ──────────────────────────────────────────────────────────
    @JSONField(name = "width")
    var width: String? = null              // 宽度

    /**
     * Width and height are strings, unlike the Int margins and paddings, so they may hold
     * non-numeric values and any parsing is left to the code that reads them.
     */
    @JSONField(name = "height")
    var height: String? = null             // 高度

    // ── 外边距 ─────────────────────────────────────────────────────────────
    @JSONField(name = "margin_left")
    var marginLeft: Int? = null

    /**
     * Margins are nullable while paddings default to 0, so a missing margin can be told apart from
     * an explicit 0.
     */
    @JSONField(name = "margin_top")
    var marginTop: Int? = null

    @JSONField(name = "margin_right")
    var marginRight: Int? = null

    @JSONField(name = "margin_bottom")
    var marginBottom: Int? = null

    // ── 内边距（默认 0）─────────────────────────────────────────────────────
    @JSONField(name = "padding_left")
    var paddingLeft: Int = 0

    @JSONField(name = "padding_top")
    var paddingTop: Int = 0

    @JSONField(name = "padding_right")
    var paddingRight: Int = 0

    @JSONField(name = "padding_bottom")
    var paddingBottom: Int = 0

    // ── 背景相关 ──────────────────────────────────────────────────────────
    @JSONField(name = "bg_color")
    var bgColor: String? = null            // 背景色

    @JSONField(name = "focus_bg_color")
    var focusBgColor: String? = null       // 聚焦状态背景色

    @JSONField(name = "bg_img_url")
    var bgImgUrl: String? = null           // 背景图片 URL

    // ── 圆角 ────────────────────────────────────────────────────────────────
    @JSONField(name = "corner_radius")
    var cornerRadius: Int? = null              // 通用圆角（4个角统一）

    /**
     * The per-corner radii are stored alongside the uniform cornerRadius; this class keeps all
     * five independently and does not decide which one applies when several are set.
     */
    @JSONField(name = "corner_radius_top_left")
    var cornerRadiusTopLeft: Int? = null      // 左上角圆角

    @JSONField(name = "corner_radius_top_right")
    var cornerRadiusTopRight: Int? = null     // 右上角圆角

    @JSONField(name = "corner_radius_bottom_left")
    var cornerRadiusBottomLeft: Int? = null    // 左下角圆角

    @JSONField(name = "corner_radius_bottom_right")
    var cornerRadiusBottomRight: Int? = null   // 右下角圆角

    // ── 图片相关 ──────────────────────────────────────────────────────────
    @JSONField(name = "image_url")
    var imageUrl: String? = null           // 图片 URL

    // ── 聚焦状态 ──────────────────────────────────────────────────────────
    @JSONField(name = "default_focus")
    var defaultFocus: Boolean = false      // 是否为默认聚焦项，默认 false

    /**
     * Independent of defaultFocus, so nothing here stops an item from being the default focus
     * while focusable stays false.
     */
    @JSONField(name = "focusable")
    var focusable: Boolean = false         // 是否可聚焦，默认 false

    // ── Z轴层级 ──────────────────────────────────────────────────────────
    @JSONField(name = "z_index")
    var zIndex: Int = 0                    // Z轴顺序，默认 0

    // ── 点位埋点上报 ──────────────────────────────────────────────────────
    @JSONField(name = "report_show")
    var reportShow: FlexibleReport? = null  // 组件展现点位上报

    // ── segments ─────────────────────────────────────
    @JSONField(name = "segments")
    var segments: List<FlexibleSegmentModel>? = null
}
