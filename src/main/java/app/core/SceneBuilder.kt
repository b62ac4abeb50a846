package app.core

import com.galrator.tv.yst.api.topbar.TopBarResponse

/**
 * 导航栏条目工厂
 * The leading items make the normal top bar, the trailing items the teenager-mode one.
 */
interface SceneBuilder {
    /**
     * Both arguments may be null, yet an item must still be returned.
     */
    fun createLeadingItem(request: TopBarRequest?, data: TopBarResponse?): SettledViewData

    fun createTrailingItem(request: TopBarRequest?, data: TopBarResponse?): SettledViewData

    fun build(request: TopBarRequest?, data: TopBarResponse?): SettledViewData = createLeadingItem(request, data)

    fun buildForTeenager(request: TopBarRequest?, data: TopBarResponse?): SettledViewData = createTrailingItem(request, data)
}
