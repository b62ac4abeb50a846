package com.galrator.tv.yst.ui.main.content.dynamic.util

/**
 * Return null, or a null nextFocus, to defer to the next finder.
 */
interface FocusFindAbility {

    //返回需要寻找的焦点
    //true 表示请求焦点成功
    //false 表示请求焦点失败，将需要将需要寻找的焦点直接返回
    fun find(): FocusAssistant?
}
