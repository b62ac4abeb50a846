/*
 * Declares two methods that turn optional top-bar data into nullable view states.
 */
package app.core

import com.galrator.tv.yst.api.topbar.TopBarData

interface TopBarFactory {
    fun createPrimaryItem(data: TopBarData?): TopBarViewState?
    fun createSecondaryItem(data: TopBarData?): TopBarViewState?
}
