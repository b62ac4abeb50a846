/*
 * Pairs a focus target with an integer generation. Data-class equality compares both values.
 */
package app.core

import com.galrator.tv.yst.ui.popular.FocusTarget

internal data class PopularFocusRequest(
    val generation: Int,
    val target: FocusTarget
)
