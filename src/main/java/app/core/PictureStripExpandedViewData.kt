/*
 * Top bar item for a picture strip that reads its data from raw, with isShowBadge reading and
 * writing the requireFocus field.
 */
package app.core

import com.galrator.tv.yst.api.topbar.TopBarData

data class  PictureStripExpandedViewData(
    private val raw: TopBarData? = null,
    private var requireFocus: Boolean = false,
) : TopBarItem(raw, uiBizType = ClickActionTypes.PictureStrip.instance) {

    override val topBarData: TopBarData?
        get() = raw

    override var isShowBadge: Boolean
        get() = requireFocus
        set(value) {requireFocus = value}
}
