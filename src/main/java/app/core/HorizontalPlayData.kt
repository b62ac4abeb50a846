/*
 * Holds a Play plus horizontal and vertical selected positions, both defaulting to -1.
 */
package app.core

import com.galrator.tv.yst.api.Play

data class HorizontalPlayData(
    var listData: Play,
    var selectedPosition: Int = -1,
    var selectedVerticalPosition: Int = -1
)
