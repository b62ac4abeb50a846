package app.core

/**
 * 一段文字及其两个状态标记。
 */
class TextOptions(
    /**
     * 要显示的文字。
     */
    var text: CharSequence?,
    var isHighlighted: Boolean = false,
    var isDismissable: Boolean = false
)
