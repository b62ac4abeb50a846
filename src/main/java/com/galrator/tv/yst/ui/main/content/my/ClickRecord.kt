/*
 * Bundles a clicked item's position, card, tab and view, plus a mutable refresh flag.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.View
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo

data class ClickRecord(
    val position: Int,
    val cardInfo: ICardInfo?,
    val tab: Tab?,
    val clickView: View?,
    var refreshPage: Boolean = false
)
