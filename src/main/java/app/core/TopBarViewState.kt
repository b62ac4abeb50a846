package app.core

import com.galrator.tv.yst.api.topbar.TopBarData

open class TopBarViewState (
    open val topBarData: TopBarData?,
    open var isShowBadge: Boolean,
    open val uiBizType: ClickActionTypes
){
    /**
     * These flags start false and are set after construction.
     */
    var isLoaded = false
    var pinned = false
    var isFocused = false
    var isAnimating = false
    /** Set to make the top-bar diff report this item as changed, so it is rebound. */
    var isForceUpdate = false
}
