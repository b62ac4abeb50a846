/*
 * The two styles an entrance can take: a watch label or a marketing icon.
 */
package com.galrator.tv.yst.ui.main.broadside

sealed interface EntranceStyle {
    object WatchStyle: EntranceStyle
    object MarketingStyle: EntranceStyle
}
