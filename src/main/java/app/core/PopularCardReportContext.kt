/*
 * Holds tab, weekly number and refresh generation, defaulting to HOT and zeros.
 */
package app.core

import com.galrator.tv.yst.ui.popular.PopularType

data class PopularCardReportContext(
    val tab: PopularType = PopularType.HOT,
    val weeklyNumber: Long = 0L,
    val refreshGeneration: Int = 0,
)
