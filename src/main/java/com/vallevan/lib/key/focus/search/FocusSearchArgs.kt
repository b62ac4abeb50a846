package com.vallevan.lib.key.focus.search

/**
 * 焦点查找参数
 * @param edgeTouched 触碰到边界
 * @param arg1 备用参数
 * @param arg2 备用参数
 *
 */
class FocusSearchArgs(
    var edgeTouched: Boolean = false,
    var arg1: Any? = null,
    var arg2: Any? = null
)
