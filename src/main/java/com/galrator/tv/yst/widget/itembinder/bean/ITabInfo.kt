/*
 * A tab entry supplies its display title and whether it starts selected.
 */
package com.galrator.tv.yst.widget.itembinder.bean

interface ITabInfo {
    fun getTabTitle(): String?
    fun getSelectDefault(): Boolean
}
