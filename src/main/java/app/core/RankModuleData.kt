/*
 * Data for a rank module: list metadata, rank cards and a mutable player container, plus a flag
 * tracking whether exposure was reported.
 */
package app.core

import com.galrator.tv.yst.api.RankCard
import tv.danmaku.biliplayerv2.PlayerContainer

data class RankModuleData(
    val listName: String? = null,
    val rankCards: List<RankCard>? = null,
    val playSceneModule: String? = null,
    val listType: Int? = null,
    val groupId: Int? = null,
    var playerContainer: PlayerContainer? = null,
    // 是否已上报曝光
    var exposureReported: Boolean = false
 ) : ModuleData()
