/*
 * Builds the ordered list of display modules shown for an auto-play card in the player. Each of
 * the card's play lists becomes a RecommendItem, given the position of the current video as found
 * by one of the find* matchers, which read the container's current video or playable params.
 * buildDisplayData groups these modules by groupId alone. buildDisplayDataV2 also filters by
 * episode, routes flex modules out of the tab, and appends rank and bottom-button modules.
 * flattenTabDisplayData can then expand tabs into per-item entries.
 */
package com.galrator.tv.yst.video.unite.ui

import app.core.BottomButtonsItem
import app.core.FlattenItem
import app.core.HorizontalPlayState
import app.core.ModuleData2
import app.core.RankModuleData
import app.core.RecommendItem
import app.core.TabModuleData
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.tribe.IChannelReturnConfig
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Groups the card's modules by groupId and returns them in ascending groupId order, with plays
 * that have no groupId under the key -1. Returns null when the card or its playList is null.
 */
fun buildDisplayData(
    card: AutoPlayCard?,
    container: PlayerContainer?
): List<ModuleData2>? {
    // Every play becomes one module here, with no episode filtering and no special handling of
    // rank lists.
    val baseModuleList = createBaseModules(card, container) ?: return null

    val result = mutableListOf<ModuleData2>()
    
    // 使用 Kotlin 的方式进行分组：获取所有存在的 GroupId 并排序
    val grouped = baseModuleList.groupBy { it.play?.groupId ?: -1 }
    // Sorting fixes the output order regardless of play order. For example, groupIds [2, -1, 2, 3]
    // give keys [-1, 2, 3]: the -1 module comes first, then a tab holding both group-2 modules,
    // then the lone group-3 module.
    val sortedGroupIds = grouped.keys.sorted()

    sortedGroupIds.forEach { groupId ->
        val group = grouped[groupId] ?: return@forEach // 安全跳过空组
        
        // Ungrouped modules are emitted one by one, a group with one member is emitted as that
        // module, and larger groups collapse into a single TabModuleData that keeps the members in
        // play order.
        when {
            groupId == -1 -> {
                // 处理 groupId 为 -1 的逻辑
                result.addAll(group)
            }
            group.size == 1 -> {
                // 处理只有一个元素的情况
                val module = group[0]
                // Only in child mode does a lone module get a horizontalList, which then holds
                // just its own play state, or nothing if its play is null.
                if (BiliConfig.isChildMode()) {
                    module.horizontalList = group
                        .mapNotNull { item -> item.play?.let { p -> HorizontalPlayState(p, item.selectedIndex) } } // 自动过滤 null
                }
                result.add(module)
            }
            else -> {
                // 处理多个元素（即 Tab 逻辑）
                result.add(TabModuleData(group, card))
            }
        }
    }

    BLog.i("moduleData", "ret is: $result")
    return result
}

/**
 * Reads the card from the current video's extra and builds from it; returns null when the
 * container, director, or video is missing, or when extra is not an AutoPlayCard.
 */
fun buildDisplayDataFromContainer(container: PlayerContainer?): List<ModuleData2>? {
    val card = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
    return card?.let { buildDisplayData(it, container) } // 使用 let 处理非空逻辑
}

/**
 * Result order is: one tab of group heads, then standalone flex modules, then rank modules, then
 * bottom buttons. Each part is added only when it is non-empty, and the flex part is also dropped
 * under the channel-return skip.
 */
fun buildDisplayDataV2(
    card: AutoPlayCard?,
    container: PlayerContainer?
): List<ModuleData2>? {
    // Used only for logging: counts plays per listType, keyed in ascending order. For example,
    // types [3, 1, 3] log as {1=1, 3=2}.
    val playLists = card?.playList?.let { lists -> lists.groupingBy { it.listType }.eachCount().toSortedMap() }
    BLog.w("ViewV2Chain", "ModuleData.convertDisplayDataV2: cardId=${card?.cardId}, cardType=${card?.cardType}, playListSize=${card?.playList?.size}, playListTypes=$playLists")
    // True only when the channel-return config says the user came from a channel and the card has
    // a jumpLine. It suppresses the standalone flex modules further down.
    val shouldSkipRecommendGroups = IChannelReturnConfig.get()?.mIsFromChannel == true && card?.jumpLine != null
    // buildModuleListV2 returns null only when the card or its playList is null. An empty list
    // still continues, so rank modules and buttons can be the whole result.
    val moduleList = buildModuleListV2(card, container) ?: run {
        // 模块列表为空时，仍返回底部按钮
        val bottomButtons = card?.bottomButtons?.takeIf { it.isNotEmpty() }
        if (bottomButtons != null) return mutableListOf(BottomButtonsItem(bottomButtons, container))
        return null
    }

    val result = mutableListOf<ModuleData2>()
    // Under this experiment group, the grouping key also includes listType, so plays of different
    // types that share a groupId become separate groups.
    val shouldSplitPugvByItems = PlayControl186Config.isExpGroup2(card)
    
    // 按 (groupId, listType) 分组，保持插入顺序
    val groupedModules = moduleList.groupBy { module ->
        if (shouldSplitPugvByItems) {
            // For example, modules (groupId 1, type 3) and (groupId 1, type 4) form groups (1,3)
            // and (1,4) here, but the single group (1,-1) otherwise. groupBy keeps keys in
            // first-seen order.
            Pair(module.play?.groupId ?: -1, module.play?.listType ?: -1)
        } else {
            Pair(module.play?.groupId ?: -1, -1)
        }
    }

    // ret collects group heads that end up inside one tab; moreRecommendGroups collects heads, or
    // pugv splits, shown as standalone modules.
    val ret = mutableListOf<RecommendItem>()
    val moreRecommendGroups = mutableListOf<RecommendItem>()

    // 遍历 Map
    groupedModules.forEach { (ids, list) ->
        val groupId = ids.first
        
        // 计算 selectedIndex：组内第一个已选中模块的下标
        val globalSelectedIndex = list.indexOfFirst { it.selectedIndex != -1 }

        // 使用 firstOrNull 安全地获取头元素
        list.firstOrNull()?.let { moduleData ->
            val listSourceText = list.joinToString(prefix = "[", postfix = "]", transform = ModuleSourceDescriber)
            // 填充 horizontalList
            moduleData.horizontalList = list.mapNotNull {
                // Only the first module of each group survives. Its horizontalList carries every
                // member's play, itself included, with each member's own selectedIndex. Members
                // with a null play are skipped.
                it.play?.let { p -> HorizontalPlayState(p, it.selectedIndex) }
            }
            
            // This overwrites the head's own selectedIndex with the position inside the group of
            // the first member that has a selection. For example, members with selectedIndex [-1,
            // 2, -1] give 1; if no member is selected, the result is -1.
            moduleData.selectedIndex = globalSelectedIndex

            val horizontalListText = moduleData.horizontalList?.joinToString(prefix = "[", postfix = "]", transform = PlayItemDescriber)

            // Flex heads on the 158 detail layout leave the tab. Each of the four type checks
            // below that matches adds the head once, so a head matching several checks is added
            // several times, and a flex head matching none is added nowhere.
            if (TvUtils.is158Detail() && moduleData.play?.isFlexType() == true) {
                if (moduleData.play?.isRecommendType() == true) {
                    BLog.w("ViewV2Chain", "ModuleData.convertDisplayDataV2.groupMerge: cardId=${card?.cardId}, groupId=$groupId, decision=recommend, primaryType=${moduleData.play?.listType}, source=$listSourceText, horizontal=$horizontalListText")
                    moreRecommendGroups.add(moduleData)
                }
                // pugv 有横向列表时按项拆分，否则保留原模块
                if (moduleData.play?.isPugvType() == true) {
                    // Splitting gives one copy of the head per horizontal entry, each with that
                    // entry's play and selected position. With the split experiment on, a group
                    // holds one listType, so every entry here is pugv.
                    if ((moduleData.horizontalList?.size ?: 0) > 0) {
                        BLog.w("ViewV2Chain", "ModuleData.convertDisplayDataV2.groupMerge: cardId=${card?.cardId}, groupId=$groupId, decision=pugv_split, primaryType=${moduleData.play?.listType}, source=$listSourceText, horizontal=$horizontalListText")
                        moduleData.horizontalList?.forEach { horizontalPlayState ->
                            moreRecommendGroups.add(
                                moduleData.copy(
                                    play = horizontalPlayState.listData,
                                    selectedIndex = horizontalPlayState.selectedPosition
                                )
                            )
                        }

                    } else {
                        BLog.w("ViewV2Chain", "ModuleData.convertDisplayDataV2.groupMerge: cardId=${card?.cardId}, groupId=$groupId, decision=pugv_keep, primaryType=${moduleData.play?.listType}, source=$listSourceText, horizontal=$horizontalListText")
                        moreRecommendGroups.add(moduleData)
                    }
                }

                if (moduleData.play?.isMoreRecommendType() == true) {
                    BLog.w("ViewV2Chain", "ModuleData.convertDisplayDataV2.groupMerge: cardId=${card?.cardId}, groupId=$groupId, decision=more_recommend, primaryType=${moduleData.play?.listType}, source=$listSourceText, horizontal=$horizontalListText")
                    moreRecommendGroups.add(moduleData)
                }
                if (moduleData.play?.isRelateChannelType() == true) {
                    BLog.w("ViewV2Chain", "ModuleData.convertDisplayDataV2.groupMerge: cardId=${card?.cardId}, groupId=$groupId, decision=relate_channel, primaryType=${moduleData.play?.listType}, source=$listSourceText, horizontal=$horizontalListText")
                    moreRecommendGroups.add(moduleData)
                }
            } else {
                // 其他归入 Tab
                BLog.w("ViewV2Chain", "ModuleData.convertDisplayDataV2.groupMerge: cardId=${card?.cardId}, groupId=$groupId, decision=tab, primaryType=${moduleData.play?.listType}, source=$listSourceText, horizontal=$horizontalListText")
                // Any head that is not flex, or any head when not on the 158 detail layout, goes
                // to the tab.
                ret.add(moduleData)
            }
        }
    }

    // 构建最终结果
    if (ret.isNotEmpty()) {
        // All tab-routed heads share one TabModuleData, even when they come from different
        // groupIds.
        result.add(TabModuleData(ret, card))
    }
    
    // The skip flag drops only the standalone flex modules; the tab, rank and button modules are
    // still added.
    if (moreRecommendGroups.isNotEmpty() && !shouldSkipRecommendGroups) {
        result.addAll(moreRecommendGroups)
    }

    // 添加排行榜模块
    card?.playList
        ?.filter { it.listType == 15 && it.rankCards?.isNotEmpty() == true }
        ?.forEach { item ->
            result.add(
                RankModuleData(
                    item.listName,
                    item.rankCards,
                    item.playSceneModule,
                    item.listType,
                    item.groupId,
                    container
                )
            )
        }

    // 添加底部按钮
    val bottomButtons = card?.let { c ->
        c.bottomButtons?.takeIf { it.isNotEmpty() }
    }
    // Rank modules above are taken from the unfiltered card.playList, keeping only listType 15
    // entries with non-empty rankCards, so the episode filter does not affect them. The bottom
    // buttons always come last.
    if (bottomButtons != null) {
        result.add(BottomButtonsItem(bottomButtons, container))
    }

    // describeItems labels each entry through DisplayItemDescriber.
    BLog.w("ViewV2Chain", "ModuleData.convertDisplayDataV2: cardId=${card?.cardId}, result=${describeItems(result)}")

    return result
}

/**
 * Same lookup as buildDisplayDataFromContainer but for the V2 builder; every non-card case returns
 * null after logging.
 */
fun buildDisplayDataV2FromContainer(container: PlayerContainer?): List<ModuleData2>? {
    val extra = container?.videoPlayDirectorService?.currentVideo?.extra

    if (extra is AutoPlayCard) {
        return buildDisplayDataV2(extra, container)
    }

    BLog.i("moduleData", "module data's size is: null")
    return null
}

/**
 * Maps each play to a RecommendItem whose index is the current video's position in that play. Type
 * 8 compares card ids. Types 1, 7 and 9 search the list cards for OGV cards, and the card's own
 * cidList otherwise. Other types are chosen by the play's type predicates, and -1 means no match.
 */
private fun createBaseModules(
    card: AutoPlayCard?,
    container: PlayerContainer?
): MutableList<RecommendItem>? {
    val list = card?.playList?.map { play ->
        val index = when (play.listType) {
            8 -> findCurrentCardIndex(container, play.listCards)
            1, 7, 9 -> {
                if (AutoPlayUtils.isOGV(card.cardType)) {
                    findPlayurlCidIndex(container, play.listCards)
                } else {
                    findCidIndex(container, card.autoPlay?.cidList)
                }
            }
            else -> when {
                play.isUgcSeasonType || play.isSerialType || play.isUpSpaceType -> findUgcOrOgvIndex(container, play.listCards)
                play.isAutoListType() -> findCardAndVideoIndex(container, play.listCards)
                play.isMultiScene() -> findCardIdCidIndex(container, play.listCards)
                else -> -1
            }
        }
        // The index from the matcher is passed into RecommendItem alongside the play, the
        // container and the owning card.
        RecommendItem(play, null, -1, container, index, false, card)
    }?.toMutableList()

    BLog.i("moduleData", "list is: $list")
    return list
}


/**
 * Like createBaseModules, but first filters plays by episode and drops listType 15, which
 * buildDisplayDataV2 adds back as rank modules. Returns null when the card or its playList is
 * null.
 */
private fun buildModuleListV2(
    card: AutoPlayCard?,
    container: PlayerContainer?
): MutableList<RecommendItem>? {
    val directorService = container?.videoPlayDirectorService
    val playableParams = if (directorService != null) {
        // 类校验
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            // This depends only on the class hierarchy, not the current params, so when it fails
            // every call with a director present throws IllegalArgumentException.
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // A null director, or params that are not TvPlayableParams, leave this null, which selects
        // the unfiltered branch below.
        directorService.currentPlayableParamsV2 as? TvPlayableParams
    } else {
        null
    }

    // Positive params filter by their own epId. A null epId there keeps only plays without epIds.
    // epType 9 filters by the card's pgcExt playListEpId. Everything else keeps all plays.
    val filteredPlayList = when {
        playableParams?.isPositive == true -> {
            val epId = playableParams.epId
            card?.playList?.filter { matchesEpId(epId, it) }
        }

        playableParams?.epType == 9 -> {
            // 过滤出无 epIds 或者 epIds 包含 playListEpId 的 Play
            val targetId = card?.pgcExt?.playListEpId ?: 0L
            // A missing pgcExt or playListEpId becomes 0L, which disables filtering.
            if (targetId != 0L) {

                val epId = card?.pgcExt?.playListEpId
                card?.playList?.filter { matchesEpId(epId, it) }
            } else {
                // 非正片逻辑：不进行过滤
                card?.playList
            }
        }

        else -> {
            // 非正片逻辑：不进行过滤
            card?.playList
        }
    }

    BLog.w("ViewV2Chain", "ModuleData.convertModuleList2: cardId=${card?.cardId}, filteredPlayList=${filteredPlayList?.joinToString(prefix = "[", postfix = "]", transform = PlayListDescriber)}")

    val moduleList = filteredPlayList
        ?.filter { it.listType != 15 }
        ?.map { play ->
            // 计算索引
            val index = when (play.listType) {
                8 -> findCurrentCardIndex(container, play.listCards)
                1, 7, 9 -> {
                    if (AutoPlayUtils.isOGV(card?.cardType)) {
                        findPlayurlCidIndex(container, play.listCards)
                    } else {
                        findCidIndex(container, card?.autoPlay?.cidList)
                    }
                }
                else -> when {
                    // Unlike createBaseModules, this matcher also accepts serial cards matched by
                    // avid.
                    play.isUgcSeasonType || play.isSerialType || play.isUpSpaceType -> findUgcSerialOrOgvIndex(container, play.listCards)
                    play.isAutoListType() -> findCardAndVideoIndex(container, play.listCards)
                    play.isMultiScene() -> findCardIdCidIndex(container, play.listCards)
                    else -> -1
                }
            }

            RecommendItem(play, null, -1, container, index, false, card)
        }?.toMutableList()

    BLog.w("ViewV2Chain", "ModuleData.convertModuleList2: cardId=${card?.cardId}, modules=${moduleList?.joinToString(prefix = "[", postfix = "]", transform = ModuleDescriber)}")
    return moduleList
}

/**
 * A null epId keeps only plays with null epIds. Otherwise only listType 9 plays that carry epIds
 * are checked. For example, epId 5 passes epIds [3, 5] but fails [3]; a listType 1 play or null
 * epIds always passes.
 */
private fun matchesEpId(epId: Long?, play: Play): Boolean {
    // epId 为空：仅匹配 epIds 为空的 Play
    if (epId == null) {
        return play.epIds == null
    }

    // 只有当 listType == 9 且 epIds 非空时才校验 epIds 是否包含 epId，否则默认通过验证
    return if (play.listType == 9) {
        play.epIds?.contains(epId) ?: true
    } else {
        true
    }
}

/**
 * Returns the first card whose cardId equals the params' cardId and whose cidList holds a Cid with
 * the params' videoId. Returns -1 on a missing director, non-TvPlayableParams params, a null list,
 * or no match.
 */
private fun findCardAndVideoIndex(
    container: PlayerContainer?,
    list: List<AutoPlayCard>?
): Int {
    // Guard Clause 模式，提前处理空值，避免深层嵌套
    val playableParams = container?.videoPlayDirectorService ?: return -1

    // 类校验
    if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
        PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
        throw IllegalArgumentException("current param is not Video.PlayableParams")
    }

    // 提前进行类型转换，如果失败则返回 -1
    val params = playableParams.currentPlayableParamsV2 as? TvPlayableParams ?: return -1

    // The return inside the inline forEachIndexed leaves the whole function, so the first match
    // wins.
    list?.forEachIndexed { index, card ->
        // 判断必须是同一个 Card 且包含目标视频
        if (card.cardId == params.cardId && 
            card.autoPlay?.cidList?.any { it.videoId == params.videoId } == true) {
            return index
        }
    }

    // 未找到时返回 -1
    return -1
}

/**
 * Searches a card's own cidList rather than a list of cards, matching each Cid's playurlArgs cid
 * against the params' cid. The -1 cases are the same as in the other matchers.
 */
private fun findCidIndex(
    container: PlayerContainer?,
    list: List<Cid>?
): Int {
    // Guard Clause (卫语句) 处理空值，减少嵌套
    val playableParams = container?.videoPlayDirectorService ?: return -1

    if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
        PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
        throw IllegalArgumentException("current param is not Video.PlayableParams")
    }

    // 在循环前进行唯一的强转判断
    val params = playableParams.currentPlayableParamsV2 as? TvPlayableParams ?: return -1

    list?.forEachIndexed { index, cid ->
        // 利用安全属性链比较 cid
        if (cid.playurlArgs?.cid == params.cid) {
            return index
        }
    }

    // 未找到时返回 -1
    return -1
}

/**
 * Returns the first card with any Cid in its cidList whose playurl cid equals the params' cid. A
 * card with a null autoPlay or cidList never matches.
 */
fun findPlayurlCidIndex(
    container: PlayerContainer?,
    list: MutableList<AutoPlayCard>?
): Int {
    // Guard Clause (卫语句) 处理空值，减少嵌套
    val playableParams = container?.videoPlayDirectorService ?: return -1

    if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
        PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
        throw IllegalArgumentException("current param is not Video.PlayableParams")
    }

    // 提前进行类型转换，如果失败则返回 -1
    val params = playableParams.currentPlayableParamsV2 as? TvPlayableParams ?: return -1

    // 安全访问 autoPlay?.cidList，查找包含当前 cid 的卡片
    list?.forEachIndexed { index, autoPlayCard ->
        val isMatch = autoPlayCard.autoPlay?.cidList?.any { cid ->
            cid.playurlArgs?.cid == params.cid
        } == true

        if (isMatch) {
            return index
        }
    }

    // 未找到时返回 -1
    return -1
}

/**
 * Compares each card's cardId directly with the params' cid, not with a card id, and returns the
 * first equal position or -1.
 */
fun findCardIdCidIndex(
    container: PlayerContainer?,
    list: MutableList<AutoPlayCard>?
): Int {
    // Guard Clause (卫语句) 处理空值，减少嵌套
    val playableParams = container?.videoPlayDirectorService ?: return -1

    if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
        PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
        throw IllegalArgumentException("current param is not Video.PlayableParams")
    }

    // 在循环前进行唯一的强转判断
    val params = playableParams.currentPlayableParamsV2 as? TvPlayableParams ?: return -1

    list?.forEachIndexed { index, autoPlayCard ->
        // 直接比较 AutoPlayCard 的 cardId 与 TvPlayableParams 的 cid
        if (autoPlayCard.cardId == params.cid) {
            return index
        }
    }

    // 未找到时返回 -1
    return -1
}

/**
 * Unlike the other matchers, this reads the current video's extra card instead of the playable
 * params and does no class check. It returns the first list position with the same cardId, or -1.
 */
fun findCurrentCardIndex(
    container: PlayerContainer?,
    list: MutableList<AutoPlayCard>?
): Int {
    // 安全获取当前视频对应的 card
    val card = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard

    return if (card != null) {
        val cardId = card.cardId
        // 通过 forEachIndexed 查找并提前返回，未找到时返回 -1
        list?.forEachIndexed { ind, i -> if (card.cardId == i.cardId) return ind }
        -1
    } else {
        -1
    }
}

/**
 * Matches UGC cards by avid and OGV cards by seasonId converted to Long. A null seasonId makes the
 * OGV comparison false for any non-null cardId.
 */
private fun findUgcOrOgvIndex(
    container: PlayerContainer?,
    list: MutableList<AutoPlayCard>?
): Int {
    // 首先，进行 container 的空检查，如果 container 为 null，直接返回 -1
    val playableParams = container?.videoPlayDirectorService ?: return -1

    // 检查 playableParams 的超类是否符合预期
    if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
        PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
        throw IllegalArgumentException("current param is not Video.PlayableParams")
    }

    // 安全转换为 TvPlayableParams 类型，如果转换失败，直接返回 -1
    val params = playableParams.currentPlayableParamsV2 as? TvPlayableParams ?: return -1

    // 使用 forEachIndexed 遍历 list
    list?.forEachIndexed { index, autoPlayCard ->
        // 检查是否是 UGC 类型，并且 cardId 与 avid 相匹配
        val isUgcOrSerial = AutoPlayUtils.isUGC(autoPlayCard.cardType) && autoPlayCard.cardId == params.avid

        // 检查是否是 OGV 类型，并且 cardId 与 seasonId 相匹配
        val isOgv = AutoPlayUtils.isOGV(autoPlayCard.cardType) && autoPlayCard.cardId == params.seasonId?.toLong()

        // 如果满足条件之一，直接返回当前的 index
        if (isUgcOrSerial || isOgv) {
            return index
        }
    }

    // 如果没有找到匹配的 autoPlayCard，返回 -1
    return -1
}

/**
 * Same as findUgcOrOgvIndex, with serial card types also matched against avid.
 */
fun findUgcSerialOrOgvIndex(
    container: PlayerContainer?,
    list: MutableList<AutoPlayCard>?
): Int {
    // 首先处理 container 的空值，使用 Elvis 操作符 (?:) 提供默认返回
    val playableParams = container?.videoPlayDirectorService ?: return -1

    if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
        PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
        throw IllegalArgumentException("current param is not Video.PlayableParams")
    }

    // 安全转换 playableParams 为 TvPlayableParams 类型
    val params = playableParams.currentPlayableParamsV2 as? TvPlayableParams ?: return -1

    list?.forEachIndexed { index, autoPlayCard ->
        val isUgcOrSerial = (AutoPlayUtils.isUGC(autoPlayCard.cardType) && autoPlayCard.cardId == params.avid) ||
                (AutoPlayUtils.isSerial(autoPlayCard.cardType) && autoPlayCard.cardId == params.avid)

        val isOgv = AutoPlayUtils.isOGV(autoPlayCard.cardType) && (autoPlayCard.cardId == params.seasonId?.toLong())

        // 如果满足条件，立即返回当前的 index
        if (isUgcOrSerial || isOgv) {
            return index
        }
    }

    // 未找到匹配项时统一返回 -1
    return -1
}

/**
 * Keeps non-tab items as they are and replaces each tab with one FlattenItem per tab member, in
 * order; a null input returns null.
 */
fun flattenTabDisplayData(list: List<ModuleData2>?): List<ModuleData2>? {
    if (list == null) return null

    val resultList = mutableListOf<ModuleData2>()

    list.forEach { item ->
        when (item) {
            is TabModuleData -> {
                item.itemData?.forEach { recommendItem ->
                    val horizontalList = recommendItem.horizontalList
                    // Under the split experiment, a member with two or more horizontal entries
                    // becomes one FlattenItem per entry. For example, a tab of two members where
                    // the first has 3 entries yields 4 FlattenItems.
                    if (PlayControl186Config.isExpGroup2(recommendItem.card) && (horizontalList?.size ?: 0) > 1) {
                        horizontalList?.forEach { play ->
                            resultList.add(
                                FlattenItem(
                                    recommendItem.copy(
                                        play = play.listData,
                                        selectedIndex = play.selectedPosition
                                    )
                                )
                            )
                        }
                    } else {
                        resultList.add(FlattenItem(recommendItem))
                    }
                }
            }
            else -> {
                resultList.add(item)
            }
        }
    }

    BLog.w("ViewV2Chain", "ModuleData.flattenTabDisplayData: result=${describeItems(resultList)}")

    return resultList
}

/**
 * Joins the display labels of all entries for logs; a null list prints as "null".
 */
private fun describeItems(list: List<ModuleData2>?): String {
    return list?.joinToString(prefix = "[", postfix = "]", transform = DisplayItemDescriber) ?: "null"
}
