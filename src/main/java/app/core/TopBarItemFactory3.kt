package app.core

import com.galrator.tv.yst.api.topbar.TopBarResponse

/**
 * 导航栏条目工厂
 */
interface TopBarItemFactory3 {
    /**
     * Both arguments may be null, yet an item must still be returned.
     */
    fun createLeadingItem(request: TopBarRequest?, data: TopBarResponse?): TopBarViewData2

    fun createTrailingItem(request: TopBarRequest?, data: TopBarResponse?): TopBarViewData2
}
