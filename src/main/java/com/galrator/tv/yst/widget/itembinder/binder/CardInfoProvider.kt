/*
 * Supplies per-item card text, images and label visibility, so a binder can swap in its own values
 * for the base binder's defaults.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo

interface CardInfoProvider {

    fun getCardInfo(item: ICardInfo): String?

    fun getCardPortrait(item: ICardInfo): String?

    fun getCardSubTitle(item: ICardInfo): String?

    fun getCardCover(item: ICardInfo): String? {
        return null
    }


    /**
     * 是否显示卡片标签
     */
    fun showCardLabel(item: ICardInfo): Boolean?
}
