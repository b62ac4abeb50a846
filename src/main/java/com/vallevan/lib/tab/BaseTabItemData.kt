package com.vallevan.lib.tab

/**
 * 基础的 Tab item数据
 *
 * @property focused 有focus状态
 * @property selected 是否选中状态
 */
open class BaseTabItemData(open var focused: Boolean = false, open var selected: Boolean = false) {
}
