/*
 * Maps top bar data to view state: a primary item becomes a picture strip when it has any icon;
 * everything else, including all secondary items, yields null.
 */
package app.core

import com.galrator.tv.yst.api.topbar.TopBarData

class TopBarItemMapper : TopBarFactory {

    override fun createPrimaryItem(data: TopBarData?): TopBarViewState? {
        data ?: return null
        when {
            !data.icon.isNullOrEmpty() || !data.focusedIcon.isNullOrEmpty() -> return PictureStripExpandedViewData(data)
            else -> Unit
        }
        return null
    }

    override fun createSecondaryItem(data: TopBarData?): TopBarViewState? {
        return null
    }
}
