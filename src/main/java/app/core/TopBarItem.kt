/*
 * Top bar view state that passes its arguments unchanged to TopBarViewState and starts out
 * focused.
 */
package app.core

import com.galrator.tv.yst.api.topbar.TopBarData

open class TopBarItem(
    topBarData: TopBarData? = null,
    visible: Boolean = false,
    uiBizType : ClickActionTypes
) : TopBarViewState(topBarData, visible,uiBizType) {

    init {
        isFocused = true
    }
}
