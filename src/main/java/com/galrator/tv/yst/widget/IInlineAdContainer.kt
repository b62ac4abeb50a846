/*
 * Contract for an inline ad view: it is shown or hidden, refreshed from an autoplay card, given a
 * config and two boolean callbacks, and fed the playback position.
 */
package com.galrator.tv.yst.widget

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.main.MainIndividuation

interface IInlineAdContainer {

    fun setShow(isShow: Boolean)

    fun updateView(card: AutoPlayCard?, isShow: Boolean)

    fun setDependency(config: MainIndividuation.Config?, enableOp: (Boolean) -> Unit, fillCategoryTitle: (Boolean) -> Unit)

    fun addBackground()

    fun notifyPlayProgress(position: Int)
}
