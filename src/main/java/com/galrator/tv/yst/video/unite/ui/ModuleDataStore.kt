/*
 * Holds the card list of one play list taken from a RecommendItem source, splits long episode
 * lists into pages of 20, and tracks the page and card that are selected. initData or setPlayList
 * must run first. Each one resets the state, then fills the source, the cards, the page split and
 * the anchor page that the initial card sits on. Later calls such as selectPage, updateCardList
 * and the getters compare pageIndex with anchorPage, so a selection only counts while the unpaged
 * list or the anchor page is shown. The build methods combine this state with the player's current
 * video to produce tab titles, module names and tracking parameters.
 */
package com.galrator.tv.yst.video.unite.ui

import android.util.Log
import app.core.GroupItem2
import app.core.RecommendItem
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class ModuleDataStore {

    private var source: RecommendItem? = null

    /** 分页后的卡片列表，每页 20 张。*/
    private var cardPages: List<List<AutoPlayCard>>? = null

    /** 当前显示的卡片列表。*/
    private var cards: List<AutoPlayCard>? = null

    /**
     * 当前页索引；
     * -1 代表未分页。
     */
    private var pageIndex = -1

    /**
     * 当前显示列表中选中项的索引，-1 代表无效。
     */
    private var selectedIndex = -1

    /**
     * 初始化时所在的页，-1 代表未分页。
     */
    private var anchorPage = -1

    /**
     * 当前播放列表在水平列表中的索引。
     */
    private var currentItemIndex = -1

    /** 末页推荐卡对应的标签 */
    private var headerItem: GroupItem2? = null

    /**
     * 以 [item] 作为当前播放列表初始化数据。
     */
    fun initData(source: RecommendItem?, item: Play) {
        // reset clears everything except currentItemIndex, which the next line always overwrites
        // in this method.
        reset()
        this.source = source
        // Each horizontal entry's play is compared with item by equality. The result is -1 when
        // the source is null or no entry matches, and later getOrNull lookups on the horizontal
        // list then return null.
        this.currentItemIndex = source?.getHorizontalDataList()?.indexOfFirst { it.getListData() == item } ?: -1
        if (source != null) {
            val cardList = item.listCards
            // 卡片索引，即初始卡索引。
            val cardIndex = source.getCardIndex()
            // Paging is decided from item here, whereas setPlayList decides it from the source's
            // own list data.
            val needPaging = needsPagingFor(item)
            if (needPaging) {
                splitIntoPages(cardList)

                // Kotlin division truncates toward zero: cardIndex 47 gives page 2 and
                // selectedIndex 7, and cardIndex -1 gives page 0 and selectedIndex -1.
                val pageIdx = cardIndex / SINGLE_PAGE_CARD_COUNT
                val canUseDirectly = cardPages != null && cardPages!!.size > pageIdx

                // When pageIdx is past the last page, cards stays null while pageIndex and
                // anchorPage still point at that page, so getCardList returns an empty list.
                if (canUseDirectly) {
                    this.cards = cardPages!![pageIdx]
                }
                this.pageIndex = pageIdx
                this.selectedIndex = cardIndex % SINGLE_PAGE_CARD_COUNT
                this.anchorPage = pageIdx
            } else { // 不分页，直接取整个列表。
                this.cards = cardList
                // pageIndex is still -1 after reset, so this reads the selected position stored on
                // the horizontal entry at currentItemIndex, not the source's card index.
                this.selectedIndex = resolveSelectedIndex()
            }
        }

        // Only the first five card ids are logged, through CardIdFormatter. PlayListItemFormatter
        // renders each horizontal entry.
        val modulenameLog = "ModuleDataStore.initData2: " +
                "moduleListType=${item.listType}, moduleGroupId=${item.groupId}, moduleName=${item.listName}," +
                " currentItemIndex=${currentItemIndex}, horizontalData=${source?.getHorizontalDataList()?.joinToString(prefix = "[", postfix = "]", transform = PlayListItemFormatter)}, " +
                "selectedPosition=${selectedIndex}, cardListHead=${cards?.take(5)?.joinToString(transform = CardIdFormatter)}"
        Log.w("ViewV2Chain", modulenameLog)

        // Runs after paging so that the header tab can be derived from the last page. It does
        // nothing when no paging happened.
        updateRecommendTitle()
    }

    /**
     * 以数据源当前的列表初始化数据；儿童模式下按 [listDataType] 定位水平列表索引。
     */
    fun setPlayList(listData: RecommendItem?, listDataType: Play? = null) {
        reset()
        this.source = listData
        // Outside child mode, or when listDataType is null, currentItemIndex keeps its value from
        // the previous init, because reset does not clear it.
        if (BiliConfig.isChildMode() && listDataType != null) {
            this.currentItemIndex = listData?.getHorizontalDataList()?.indexOfFirst { it.getListData() == listDataType } ?: -1
        }
        if (listData != null) {
            val cardList = listData.getListData()?.listCards
            val cardIndex = listData.getCardIndex()
            val needPaging = needsPagingForCurrent()
            if (needPaging) {
                splitIntoPages(cardList)
                val pageIdx = cardIndex / SINGLE_PAGE_CARD_COUNT

                val canUseDirectly = cardPages != null && cardPages!!.size > pageIdx
                if (canUseDirectly) {
                    this.cards = cardPages!![pageIdx]
                }
                this.pageIndex = pageIdx
                this.selectedIndex = cardIndex % SINGLE_PAGE_CARD_COUNT
                this.anchorPage = pageIdx
            } else { // 不分页，直接取整个列表。
                this.cards = cardList
                // In the unpaged case the raw source card index becomes the selection, whereas
                // initData reads it from the horizontal entry.
                this.selectedIndex = cardIndex
            }
        }

        updateRecommendTitle()
    }

    /** 末页最后一张为 OGV 推荐卡时，生成推荐标签 */
    private fun updateRecommendTitle() {
        // Only paged lists get a header tab. In initData and setPlayList, reset has already
        // cleared any earlier headerItem.
        if (cardPages == null || cardPages!!.isEmpty()) return

        val lastCardList = cardPages!![cardPages!!.size - 1]
        if (lastCardList.isEmpty()) return

        val item = lastCardList[lastCardList.size - 1]
        val cidList = item.autoPlay?.cidList
        // Only the card's first cid decides whether it counts as a recommend card.
        val cid = if (cidList.isNullOrEmpty()) null else cidList[0]

        // A recommend card that is not OGV leaves headerItem null, so buildPageTabs then counts
        // that card in the last range.
        if (cid != null && cid.isRecommend && AutoPlayUtils.isOGV(item.cardType)) {
            this.headerItem = GroupItem2().apply {
                updatePlayCard(item)
                cid.title?.let { updateTitle(it) }
            }
            Log.d("tvTitle", "${cid.title}")
        }
    }

    /** 根据当前列表的 groupId 取卡片对应标签的标题，取不到时使用列表名 */
    private fun resolveListTitle(moduleDS: ModuleDataStore, item: AutoPlayCard?): String? {
        val groupId = moduleDS.source?.getListData()?.groupId
        // A null groupId matches no tab, so the result falls back to the list name.
        return item?.playListTabs?.firstOrNull { if (groupId == null) false else it.groupId == groupId }?.title
            ?: moduleDS.source?.getListData()?.listName
    }

    /** 每页 20 个 AutoPlayCard */
    private fun splitIntoPages(cardList: List<AutoPlayCard>?) {
        // Null or empty input leaves cardPages as it is (null after reset), so buildPageTabs
        // returns no tabs.
        if (cardList.isNullOrEmpty()) return
        val listSize = cardList.size

        // 末尾的推荐卡不计入分页数量，附在最后一页。
        val item = cardList[cardList.size - 1]
        val purificationSize = if (isRecommendCard(item)) {
            listSize - 1
        } else {
            listSize
        }

        // Ceiling division of the count without the recommend card: 44 cards give 2 + 1 = 3 pages.
        val pageCount = purificationSize / SINGLE_PAGE_CARD_COUNT + if (purificationSize % SINGLE_PAGE_CARD_COUNT != 0) 1 else 0
        val pages = ArrayList<List<AutoPlayCard>>(pageCount)

        var pageIdx = 0
        while (pageIdx < pageCount - 1) {
            val page = cardList.subList(pageIdx * SINGLE_PAGE_CARD_COUNT, (pageIdx + 1) * SINGLE_PAGE_CARD_COUNT)
            pages.add(page)
            pageIdx++
        }

        if (isRecommendCard(item)) {
            // With 45 cards ending in a recommend card, the last page is [40, 45), so the
            // recommend card sits on the third page. Without a recommend card the last page ends
            // at purificationSize.
            val lastPage = cardList.subList(pageIdx * SINGLE_PAGE_CARD_COUNT, purificationSize + 1)
            pages.add(lastPage)
        } else {
            val lastPage = cardList.subList(pageIdx * SINGLE_PAGE_CARD_COUNT, purificationSize)
            pages.add(lastPage)
        }
        this.cardPages = pages
    }

    /**
     * Uses the same first-cid test as updateRecommendTitle, but without the OGV condition.
     */
    private fun isRecommendCard(item: AutoPlayCard?): Boolean {
        if (item == null) return false

        val cidList = item.autoPlay?.cidList
        val cid = if (cidList.isNullOrEmpty()) null else cidList[0]
        return cid != null && cid.isRecommend
    }

    fun selectPage(pageIdx: Int): List<AutoPlayCard>? {
        // Elvis binds tighter than <, so pageIdx is compared with lastIndex. When there are no
        // pages it is compared with 0 instead.
        if (pageIdx < 0 || this.cardPages?.lastIndex ?: 0 < pageIdx) return null // invalid

        // Only pageIndex moves. cards still holds the anchor page, which is why getSelectedCard
        // returns null while another page is selected.
        this.pageIndex = pageIdx
        return this.cardPages?.get(pageIdx)
    }

    /**
     * 替换当前卡片列表，并同步数据源与选中位置。
     */
    fun updateCardList(newCardList: List<AutoPlayCard>) {
        this.cards = newCardList
        // The source gets its own mutable copy of the list, so later edits to the source's list do
        // not change cards.
        source?.getListData()?.listCards = newCardList.toMutableList()

        // The selection index is recomputed from the player container and written back as the
        // source's card index.
        val selIndex = findUgcSerialOrOgvIndex(source?.getPlayerContainer(), newCardList.toMutableList())
        source?.setCardIndex(selIndex)
        // For an unpaged list the selection lives on the horizontal entry. For a paged list only
        // the anchor page stores it in selectedIndex, and on any other page the old value is kept.
        if (pageIndex == -1) {
            val currentItem = source?.getHorizontalDataList()?.getOrNull(currentItemIndex)
            currentItem?.setSelectedPosition(selIndex)
        } else if (pageIndex == anchorPage) {
            selectedIndex = selIndex
        }

        // cardPages is not split again here, so the header tab still reflects the list from the
        // last init.
        updateRecommendTitle()
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    fun reset() {
        cardPages = null
        pageIndex = -1
        anchorPage = -1
        selectedIndex = -1
        source = null
        cards = null
        headerItem = null
    }

    fun getPageIndex(): Int = pageIndex

    fun getAnchorPage(): Int = anchorPage

    /**
     * Returns null for an empty list, for a negative or out-of-range index, or when a page other
     * than the anchor page is selected.
     */
    fun getSelectedCard(): AutoPlayCard? {
        val currentCards = cards
        val currentIndex = selectedIndex
        if (currentCards?.isNotEmpty() != true || currentIndex < 0) return null

        return if (pageIndex == -1 || pageIndex == anchorPage) {
            if (currentCards.size > currentIndex) currentCards[currentIndex] else null
        } else {
            null
        }
    }

    /**
     * Applies the same checks and returns the same result as getSelectedCard, and changes no
     * state.
     */
    fun peekSelectedCard(): AutoPlayCard? {
        val currentCards = cards
        val currentIndex = selectedIndex
        if (currentCards?.isNotEmpty() != true || currentIndex < 0) return null

        return if (pageIndex == -1 || pageIndex == anchorPage) {
            if (currentCards.size > currentIndex) currentCards[currentIndex] else null
        } else {
            null
        }
    }

    fun buildPageTabs(): List<GroupItem2> {
        val pages = cardPages
        if (pages == null || pages.isEmpty()) return emptyList()
        val pageCount = pages.size

        // One extra slot is reserved for the recommend header tab after the page tabs.
        val extraSize = if (headerItem != null) pageCount + 1 else pageCount
        val tabs = ArrayList<GroupItem2>(extraSize)
        // Ranges are 1-based: three pages give 1~20, then 21~40, then the range of the last page.
        var cardIndex = 1

        var pageIdx = 0
        while (pageIdx < pageCount - 1) {
            val gi2 = GroupItem2().apply {
                updateTitle("${cardIndex}~${cardIndex + SINGLE_PAGE_CARD_COUNT - 1}")
            }
            tabs.add(gi2)
            cardIndex += SINGLE_PAGE_CARD_COUNT
            pageIdx++
        }

        GroupItem2().apply {

            // headerItem is only set when the last card is an OGV recommend card, so that card is
            // left out of the range. A last page of 5 cards gives 41~44 followed by the header
            // tab; without a header the range would read 41~45.
            if (headerItem != null) {
                // 末页的推荐卡不计入范围
                updateTitle("${cardIndex}~${cardIndex + pages[pageIdx].size - 1 - 1}")
                tabs.add(this)
                tabs.add(headerItem!!)
            } else {
                updateTitle("${cardIndex}~${cardIndex + pages[pageIdx].size - 1}")
                tabs.add(this)
            }
        }
        return tabs
    }

    fun getDataSource(): RecommendItem? = source

    fun getCardList(): List<AutoPlayCard> = cards ?: emptyList()

    fun getListType(): Int? = source?.getListData()?.listType

    fun getPlayByType(listType: Int?): Play? {
        // For list type 9 the play comes from the horizontal entry at currentItemIndex. Every
        // other type, including null, uses the source's list data.
        return if (listType == 9) {
            source?.getHorizontalDataList()?.getOrNull(currentItemIndex)?.getListData()
        } else {
            source?.getListData()
        }
    }

    fun isSerialList(): Boolean = source?.getListData()?.listType == 11

    fun isEpisodeTypeForBottomItem(): Boolean = source?.getListData()?.isEpType() ?: false

    fun consumeJumpRecommendPosition(): Int {
        // One-shot read: the current video's card keeps its jump position until this call sets it
        // to -1, so a second call returns -1.
        val item = source?.getPlayerContainer()?.getVideoPlayDirectorService()?.getCurrentVideo()?.getExtra() as? AutoPlayCard
        if (item == null) return -1
        val jump = item.jumpRecommendPosition
        if (jump != -1) {
            item.jumpRecommendPosition = -1
        }
        return jump
    }

    fun buildListName(): String? {
        var positionSuffix = ""
        // Only list type 10 with a current TvPlayableParams adds a counter: selectedIndex 4 in a
        // list of 30 cards gives " (5/30)". getCurrentTvPlayableParams may throw
        // IllegalArgumentException here.
        if (source?.getListData()?.listType == 10) {
            val params = getCurrentTvPlayableParams()
            if (params != null) {
                positionSuffix = " (${selectedIndex + 1}/${source?.getListData()?.listCards?.size})"
            }
        }
        return source?.getListData()?.listName?.let { it + positionSuffix }
    }

    fun buildModuleName(selectedPosition: Int): String? {
        val item = source?.getPlayerContainer()?.getVideoPlayDirectorService()?.getCurrentVideo()?.getExtra() as? AutoPlayCard
        val isUseUgcPlayControlUI = PlayControl186Config.isExpGroup2(item)
        val isAnchorCard = selectedPosition >= 0
        val isEffectAdUseUgcPlayControl = AutoPlayUtils.isEffectAdUseUgcPlayControl(item)
        // The first branch handles the first horizontal entry with a non-negative position and
        // reads the source's list data. The else branch reads the horizontal entry at
        // currentItemIndex instead.
        val result = if (currentItemIndex == 0 && isAnchorCard) {
            val listType = source?.getListData()?.listType
            val cardType = item?.cardType
            when {
                listType == 4 -> {
                    // Position 0 in a 12-card list gives "Name (1/12)".
                    source?.getListData()?.listName?.plus(" (${selectedPosition + 1}/${source?.getListData()?.listCards?.size})")
                }
                listType == 1 && AutoPlayUtils.isUGC(cardType) && PlayControl186Config.isUgcExpGroup2() -> {
                    source?.getListData()?.listName
                }
                listType == 11 -> {
                    if (AutoPlayUtils.isSerial(cardType) || AutoPlayUtils.isUGC(cardType) || isEffectAdUseUgcPlayControl)
                        source?.getListData()?.listName?.plus(" (${selectedPosition + 1}/${source?.getListData()?.listCards?.size})")
                    else null
                }
                else -> {
                    if (isUseUgcPlayControlUI || isEffectAdUseUgcPlayControl) {
                        resolveListTitle(this, item)
                    } else null
                }
            }
        } else {
            // Uses full-width brackets: a list named X with 12 cards and no update time gives
            // "X（共12集）".
            if (source?.getHorizontalDataList()?.getOrNull(currentItemIndex)?.getListData()?.listType == 4) {
                val current = source?.getHorizontalDataList()?.getOrNull(currentItemIndex)?.getListData()
                val updateTime = current?.updateTime
                val cardsSize = current?.listCards?.size
                source?.getHorizontalDataList()?.getOrNull(currentItemIndex)?.getListData()?.listName?.let {
                    if (updateTime.isNullOrEmpty()) "$it（共${cardsSize}集）"
                    else "$it（$updateTime 共${cardsSize}集）"
                }
            } else {
                val listType = source?.getHorizontalDataList()?.getOrNull(currentItemIndex)?.getListData()?.listType
                if (listType == 9 || listType == 12) {
                    source?.getHorizontalDataList()?.getOrNull(currentItemIndex)?.getListData()?.listName
                } else if (AutoPlayUtils.isOGV(item?.cardType) && currentItemIndex == 0) {
                    // This is reached only with a negative selectedPosition, since
                    // currentItemIndex is 0 here. The tab title by group id is used only for a
                    // single horizontal entry whose list has cards.
                    if ((source?.getHorizontalDataList()?.size ?: 0) > 1 || source?.getListData()?.listCards.isNullOrEmpty()) {
                        if ((isUseUgcPlayControlUI || isEffectAdUseUgcPlayControl) && currentItemIndex == 0) resolveListTitle(this, item)
                        else null
                    } else {
                        resolveListTitleByGroupId(item, source?.getListData()?.groupId)
                            ?: source?.getListData()?.listName
                    }
                } else {
                    if ((isUseUgcPlayControlUI || isEffectAdUseUgcPlayControl) && currentItemIndex == 0) resolveListTitle(this, item)
                    else null
                }
            }
        }

        Log.w("ViewV2Chain", "ModuleDataStore.getModuleNameV2: currentItemIndex=$currentItemIndex, selectedPositionArg=$selectedPosition, " +
                "listDataType=${source?.getListData()?.listType}, listDataGroupId=${source?.getListData()?.groupId}, listDataName=${source?.getListData()?.listName}, " +
                "horizontalCurrentType=${source?.getHorizontalDataList()?.getOrNull(currentItemIndex)?.getListData()?.listType}, horizontalCurrentName=${source?.getHorizontalDataList()?.getOrNull(currentItemIndex)?.getListData()?.listName}, " +
                "result=$result")
        return result
    }

    /** 根据 groupId 取卡片对应标签的标题 */
    private fun resolveListTitleByGroupId(item: AutoPlayCard?, groupId: Int?): String? {
        return item?.playListTabs?.firstOrNull { if (groupId == null) false else it.groupId == groupId }?.title
    }

    /**
     * 当前播放卡片的上报参数。
     */
    fun buildTrackParams(playSceneModule: String): MutableMap<String, String> {
        // The card, the playable params and the container are read from the player's current video
        // at call time, so the values follow whatever is playing now.
        val cardLike = source?.getPlayerContainer()?.getVideoPlayDirectorService()?.getCurrentVideo()?.getExtra() as? AutoPlayCard

        val playableParams = source?.getPlayerContainer()?.getVideoPlayDirectorService()?.getCurrentPlayableParamsV2()

        val iScmidProvider = source?.getPlayerContainer()?.getContext() as? IScmidProvider
        // The scmid from the context takes precedence. The data source's report data is the
        // fallback, and an empty string is used when both are missing.
        val cScmid = iScmidProvider?.getScmid() ?: (source?.getPlayerContainer()?.getPlayerParams()?.getPlayerDataSource() as? CommonPlayerDataSource)?.reportData?.scmid

        val moduleParams = mapOf(
            "play_scene_page" to (cardLike?.playScenePage ?: ""),
            "play_scene_module" to playSceneModule,
            "scmid" to (cScmid ?: ""),
            "from_spmid" to (playableParams?.getFromSpmid() ?: ""),
            "spmid" to (playableParams?.getSpmid() ?: ""),
            "spmid_from" to (playableParams?.getLiveSpmid() ?: ""),
            "internal_track_id" to (cardLike?.internalTrackId ?: "")
        ).toMutableMap()
        // The mutable map is passed to PlayControl186Config together with the card type, after the
        // base keys are set.
        PlayControl186Config.appendTrackParams(moduleParams, cardLike?.cardType)
        return moduleParams
    }

    /**
     * 返回当前选中卡片的位置，不在初始页时返回 -1。
     */
    fun resolveCurrentPosition(): Int {
        // With a decoupled player, the position comes from resolveSelectedIndex, which for an
        // unpaged list reads the horizontal entry instead of selectedIndex.
        return if (source?.getPlayerContainer()?.getPlayerParams()?.getConfig()?.isDecouplingPlayer() == true) {
            resolveSelectedIndex()
        } else if (pageIndex != -1 && pageIndex != anchorPage) {
            -1
        } else {
            selectedIndex
        }
    }

    /**
     * 未分页时取水平列表当前项的选中位置；
     * 分页时仅在初始页返回 [selectedIndex]，否则返回 -1。
     */
    private fun resolveSelectedIndex(): Int = if (pageIndex == -1) {
        source?.getHorizontalDataList()?.getOrNull(currentItemIndex)?.getSelectedPosition() ?: -1
    } else {
        if (pageIndex == anchorPage) selectedIndex else -1
    }

    /**
     * 关注状态：listFollowed 为 1 返回 false，为 2 返回 true，其余返回 null。
     */
    fun getFollowState(currentPosition: Int, videoDetail: AutoPlayCard): Boolean? {
        // When this switch is on, serial and UGC cards return false before any list checks run.
        if (TvUtils.ab159FollowButton) {
            if (AutoPlayUtils.isSerial(videoDetail.cardType) || AutoPlayUtils.isUGC(videoDetail.cardType))
                return false
        }
        return if (currentItemIndex == 0 && currentPosition >= 0) {
            val listTypeSnapshot = source?.getListData()?.listType
            // Only serial cards in list types 4 or 11, and UGC cards in type 11, report a follow
            // state. All other cards give null.
            val mark1 = AutoPlayUtils.isSerial(videoDetail.cardType) && (listTypeSnapshot == 4 || listTypeSnapshot == 11)
            val mark2 = AutoPlayUtils.isUGC(videoDetail.cardType) && listTypeSnapshot == 11

            if (mark1 || mark2) {
                when (source?.getListData()?.listFollowed) {
                    1 -> false
                    2 -> true
                    else -> null
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    /** 当前播放参数为 TvPlayableParams 时返回，否则返回 null */
    private fun getCurrentTvPlayableParams(): TvPlayableParams? {
        val directorService = source?.getPlayerContainer()?.getVideoPlayDirectorService() ?: return null
        // This checks the class hierarchy, not the instance, so within one build it either always
        // throws or never does.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // Returns null when the params are of another PlayableParams type.
        return directorService.getCurrentPlayableParamsV2() as? TvPlayableParams
    }

    fun needsPagingForCurrent(): Boolean = needsPagingFor(source?.getListData())

    /** 剧集、去掉末尾推荐卡后超过一页且不是 TV 节目时分页 */
    fun needsPagingFor(listData: Play?): Boolean {
        // A trailing recommend card is not counted: 22 cards ending in one count as 21.
        var listDataSize = listData?.listCards?.size ?: 0
        if (listDataSize > 0) {
            val item = listData?.listCards?.get(listDataSize - 1)
            if (isRecommendCard(item)) {
                listDataSize -= 1
            }
        }

        val itIsSerial = listData?.isEpType() ?: false
        // When TvPlayableParams is null, the comparison with false fails, so such lists never
        // page. Exactly 20 countable cards also stays unpaged.
        return itIsSerial && listDataSize > SINGLE_PAGE_CARD_COUNT && getCurrentTvPlayableParams()?.isTVShow() == false
    }

    companion object {
        /**
         * Page size used for splitting, for the page and index arithmetic, in needsPagingFor and
         * for the tab ranges.
         */
        private const val SINGLE_PAGE_CARD_COUNT = 20
    }

}
