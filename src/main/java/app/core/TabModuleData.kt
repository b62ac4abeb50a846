/*
 * ModuleData carrying a nullable RecommendItem list and a nullable AutoPlayCard.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard

internal data class TabModuleData(
    var itemData: List<RecommendItem>?,
    var displayCardData: AutoPlayCard?,
) : ModuleData()
