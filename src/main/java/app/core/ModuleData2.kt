package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import tv.danmaku.biliplayerv2.PlayerContainer
import com.galrator.tv.yst.video.unite.ui.buildDisplayData as buildDisplayDataOf
import com.galrator.tv.yst.video.unite.ui.buildDisplayDataFromContainer as buildDisplayDataFromContainerOf
import com.galrator.tv.yst.video.unite.ui.buildDisplayDataV2 as buildDisplayDataV2Of
import com.galrator.tv.yst.video.unite.ui.buildDisplayDataV2FromContainer as buildDisplayDataV2FromContainerOf
import com.galrator.tv.yst.video.unite.ui.findUgcSerialOrOgvIndex as findUgcSerialOrOgvIndexOf
import com.galrator.tv.yst.video.unite.ui.flattenTabDisplayData as flattenTabDisplayDataOf

/**
 * One entry of the player's bottom list (a recommend module, a tab of modules, a rank list, the
 * buttons ...). The companion builds the list from the playing card; the work is done by the
 * functions of com.galrator.tv.yst.video.unite.ui.ModuleData2.kt.
 */
abstract class ModuleData2 {

    companion object {
        @JvmStatic
        fun buildDisplayData(card: AutoPlayCard?, container: PlayerContainer?): List<ModuleData2>? =
            buildDisplayDataOf(card, container)

        @JvmStatic
        fun buildDisplayDataFromContainer(container: PlayerContainer?): List<ModuleData2>? =
            buildDisplayDataFromContainerOf(container)

        @JvmStatic
        fun buildDisplayDataV2(card: AutoPlayCard?, container: PlayerContainer?): List<ModuleData2>? =
            buildDisplayDataV2Of(card, container)

        @JvmStatic
        fun buildDisplayDataV2FromContainer(container: PlayerContainer?): List<ModuleData2>? =
            buildDisplayDataV2FromContainerOf(container)

        @JvmStatic
        fun flattenTabDisplayData(list: List<ModuleData2>?): List<ModuleData2>? = flattenTabDisplayDataOf(list)

        @JvmStatic
        fun findUgcSerialOrOgvIndex(container: PlayerContainer?, list: MutableList<AutoPlayCard>?): Int =
            findUgcSerialOrOgvIndexOf(container, list)
    }
}
