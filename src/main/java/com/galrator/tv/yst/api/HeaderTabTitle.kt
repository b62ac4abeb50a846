/*
 * Header tab model that exposes its title and default selection through ITabInfo. It also carries
 * mutable per-tab state: load result, page number and card position.
 */
package com.galrator.tv.yst.api

import com.galrator.tv.yst.widget.itembinder.bean.ITabInfo

class HeaderTabTitle : ITabInfo {
    var title: String? = null

    var type: String? = null

    var currentCardPosition: Int = 0

    var defaultSelect: Boolean? = null


    //标记这个tab对应的数据有没有加载成功,true表示已经加载成功
    var loadSuccess: Boolean = false

    //标记这片区域数据对应的页数
    var pageId = 1

    override fun getTabTitle(): String?
        = title

    /**
     * A null defaultSelect is treated as not selected.
     */
    override fun getSelectDefault(): Boolean
        = defaultSelect ?: false
}
