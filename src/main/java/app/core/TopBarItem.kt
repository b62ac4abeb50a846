package app.core

import com.galrator.tv.yst.api.topbar.TopBarData

open class TopBarItem(
    private val topBarData: TopBarData? = null,
    private val visible: Boolean = false,
    private val uiBizType : ClickActionTypes
) : TopBarViewState(topBarData, visible,uiBizType) {

    init {
        // Every item starts out focused.
        isFocused = true
    }

    override fun getUiBizType(): ClickActionTypes  =uiBizType
}
