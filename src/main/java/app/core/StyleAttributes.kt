/*
 * Reads named style properties from a string map; as an inline value class it adds no wrapper
 * object at runtime. Most getters return the raw string for one key, or null if it is absent, and
 * leave unit and color parsing to callers. The two boolean flags go through
 * StyleParser.parseBoolean with false as the default, and line height is parsed to a Float.
 */
package app.core

/**
 * 样式属性提取工具类
 */
@JvmInline
value class StyleAttributes(val styles: Map<String, String>) {

    /**
     * Key spelling is mixed: some keys are camelCase, like itemSpacing, and others are CSS-style,
     * like font-size; lookups must match exactly.
     */
    fun getItemSpacing(): String? = styles["itemSpacing"]

    fun getProgressColor(): String? = styles["progressColor"]

    fun getTrackColor(): String? = styles["trackColor"]

    fun getFontSize(): String? = styles["font-size"]

    fun getFontWeight(): String? = styles["font-weight"]

    fun getEllipsizeMode(): String? = styles["ellipsize-mode"]

    /**
     * 是否循环播放
     * 默认为 false
     */
    fun isLoopAnimation(): Boolean {
        return StyleParser.parseBoolean(styles["loopAnimation"], false)
    }

    fun getNumberOfLines(): String? = styles["number-of-lines"]

    fun getLineHeight(): Float? {
        // Null when the key is missing or when parseFloatOrNull rejects the text.
        return styles["line-height"]?.let { it.parseFloatOrNull() }
    }

    fun getColor(): String? = styles["color"]

    fun getTextDecoration(): String? = styles["text-decoration"]

    // ==================== 布尔属性 ====================

    /**
     * 是否请求获取焦点
     * 默认为 false
     */
    fun isRequestFocus(): Boolean {
        return StyleParser.parseBoolean(styles["requestFocus"], false)
    }

    /**
     * 边框属性
     */

    fun getBorderRadius(): String? = styles["border-radius"]

    fun getBorderTopLeftRadius(): String? = styles["border-top-left-radius"]

    fun getBorderTopRightRadius(): String? = styles["border-top-right-radius"]

    fun getBorderBottomLeftRadius(): String? {
        return styles["border-bottom-left-radius"]
    }

    fun getBorderBottomRightRadius(): String? {
        return styles["border-bottom-right-radius"]
    }

    fun getBorderColor(): String? = styles["border-color"]

    fun getBorderWidth(): String? = styles["border-width"]
}
