/*
 * Supplies the current category name, or null when there is none.
 */
package com.galrator.tv.yst.topbar

interface CategoryGetter {
    /**
     * 返回当前类目
     * */
    fun getCurrentCategory(): String?
}
