/*
 * Builds the player's menu lists for the current video by first choosing a page key from the
 * playable params and the current video's card, then asking MenuV2Manager for the menus set up for
 * that key. getMenuItems loads panel classes from a routed registry, builds them by reflection,
 * caches one instance per menu type in registeredItems, and turns the panels that have sub-items
 * into tabs. buildMenuList filters the top menu by type ranges, interaction data, card flags and
 * projection state, and getSubMenus serves its result. Both paths use isItemDisabled to drop types
 * whose playback conditions fail. loadItemClasses must run before createItem can build anything,
 * and getMenuItems calls it first.
 */
package app.core

import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.menu.MenuUtil
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.player.menu.v2.PrimaryMenu
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer

class PlayerMenuController(
    private val playerContainer: PlayerContainer
) : PrimaryMenuProvider {
    private val tag = PlayerMenuController::class.java.simpleName
    /**
     * Panel instances keyed by menu type. This class only ever adds entries, so a panel built once
     * is reused for the life of the controller, even when the page key later changes.
     */
    private val registeredItems = SparseArray<PlayerMenuPanel<*>>()
    /**
     * Type-to-class map that loadItemClasses fills on first use. While it is empty, createItem
     * builds nothing.
     */
    private var itemClasses = SparseArray<Class<out PlayerMenuPanel<*>>>()

    /**
     * Builds a panel through the class's (Int, String, Int, PlayerContainer) constructor, passing
     * 0 as the third argument. Returns false when the type is already cached or has no registered
     * class. A class without that exact constructor makes getConstructor throw, and the exception
     * leaves getMenuItems.
     */
    private fun createItem(type: Int, name: String, container: PlayerContainer): Boolean {
        if (registeredItems.indexOfKey(type) >= 0) {
            BLog.i(tag, "already register!!")
            return false
        }
        if (itemClasses.indexOfKey(type) >= 0) {
            val itemClass = itemClasses.get(type)
            val constructor = itemClass.getConstructor(
                Int::class.java,
                String::class.java,
                Int::class.java,
                PlayerContainer::class.java
            )
            val newInstance = constructor.newInstance(type, name, 0, container)
            synchronized(this) {
                registeredItems.put(type, newInstance)
            }
            return true
        }
        return false
    }

    /**
     * Hides an item only when a top-menu type list exists, the page is a decoupling or
     * new-projection page, and the list holds the item's pageIndex as a string. For example,
     * pageIndex 7 with the list ["7","40"] is hidden on such a page. A null list never hides
     * anything.
     */
    private fun isHiddenByList(
        item: PlayerMenuPanel<*>,
        pageKey: String,
        topMenuTypes: List<String>?
    ): Boolean {
        if (topMenuTypes == null) {
            return false
        }
        return (MenuV2Manager.isDecouplingPlayer(pageKey) || MenuV2Manager.isProjectionNew(pageKey)) && topMenuTypes.contains(
            item.pageIndex.toString()
        )
    }

    private fun loadItemClasses() {
        // The router is asked only while the map is empty. If it returns null, the !! throws.
        if (itemClasses.size() == 0) {
            // Menu item classes are provided by the registry routed under "default"
            val registry = BLRouter.get(ViewTypeRegistry::class.java, "default")
            itemClasses = registry!!.getViewTypes()
        }
    }

    /**
     * A non-numeric menu type becomes 0, which is not in the set, so it never matches.
     */
    private fun isSpecialType(menu: PrimaryMenu): Boolean {
        val integers = arrayOf(1, 10, 37, 7, 8, 14, 40, 41, 35)
        return integers.contains(menu.type.toIntOrNull() ?: 0)
    }

    /**
     * Returns true when a menu type should be left out. Types 7 and 58 must pass their own checks
     * and then fall through to the shared checks below. Type 43 needs a shop card, type 27 is
     * always disabled, and any other type is disabled only by the final from-page check.
     */
    fun isItemDisabled(type: Int): Boolean {
        if (type == 7) {
            // A lab setting other than -1 overrides the speed play checks
            val labSpeedState = TvPreferenceHelper.getLabSpeedState(FoundationAlias.getFapp())
            if (labSpeedState != -1) {
                return labSpeedState == 0
            } else {
                // With no lab override, speed play must be allowed globally, by the player config
                // and by the core service. A missing config counts as supported here.
                if (!MenuUtil.isSpeedPlayAllow()) {
                    return true
                }
                val playerParams = playerContainer.getPlayerParams()
                val supportSpeedPlay = playerParams?.getConfig()?.getSupportSpeedPlay() ?: true
                if (!supportSpeedPlay) {
                    return true
                }
                if (!playerContainer.getPlayerCoreService().supportPlaySpeed()) {
                    return true
                }
            }
        }
        if (type == 58) {
            val currentVideo =
                playerContainer.getVideoPlayDirectorService().getCurrentVideo()
            val autoPlayCard = currentVideo?.extra as? AutoPlayCard
            val config = PlayControl186Config
            // Type 58 also needs the card not to be excluded from long-press OK and to be in
            // experiment group 2. A missing card is passed straight to these checks.
            if (config.isLongPressOkExcluded(autoPlayCard)) {
                return true
            }
            if (!config.isExpGroup2(autoPlayCard)) {
                return true
            }
            if (!MenuUtil.isSpeedPlayAllow()) {
                return true
            }
            val playerParams = playerContainer.getPlayerParams()
            // Unlike type 7, missing params or config count as unsupported here, so type 58 is
            // disabled.
            val supportSpeedPlay = playerParams?.getConfig()?.getSupportSpeedPlay() == true
            if (!supportSpeedPlay) {
                return true
            }
            if (!playerContainer.getPlayerCoreService().supportPlaySpeed()) {
                return true
            }
        }
        val currentVideo =
            playerContainer.getVideoPlayDirectorService().getCurrentVideo()
        val autoPlayCard = currentVideo?.extra as? AutoPlayCard
        // Type 43 stays enabled only when the current card's ad extension is flagged as a shop. A
        // missing card or extension disables it.
        if (type == 43) {
            val areEqual = autoPlayCard?.adExt?.shop == true
            if (!areEqual) {
                return true
            }
        }
        if (type == 27) {
            return true
        }

        val currentPlayableParamsV2 =
            playerContainer.getVideoPlayDirectorService().getCurrentPlayableParamsV2()
        val tvPlayableParams = currentPlayableParamsV2 as? TvPlayableParams
        // Type 8 is disabled only when the params report from-page 27. For example, type 8 with
        // from-page 12 returns false, and type 9 with from-page 27 also returns false.
        return tvPlayableParams?.getFromPage() == 27 && type == 8
    }

    /**
     * The first pass builds a panel for every primary-menu entry. The second pass keeps each
     * cached panel that is not hidden, not disabled and has at least one sub-item. Type "52" is
     * kept even with no sub-items. The disabled check uses the panel's pageIndex, not the menu's
     * type string.
     */
    fun getMenuItems(): List<PlayerMenuTab> {
        this.loadItemClasses()
        val items = ArrayList<PlayerMenuTab>()
        val pageKey = getPageKey(this.playerContainer)
        val primaryMenu = MenuV2Manager.getPrimaryMenu(pageKey)
        // The top menu's type strings are used only for isHiddenByList. The list is null when the
        // page has no top menu, and then nothing is hidden.
        val stringList = MenuV2Manager.getTopMenu(pageKey)?.map {
            it.type
        }
        if (primaryMenu != null) {
            for (menuItem in primaryMenu) {
                val itemName = menuItem.name
                this.createItem(
                    menuItem.type.toIntOrNull() ?: 0,
                    itemName,
                    this.playerContainer
                )
            }
        }
        if (primaryMenu != null) {
            for (menuItem in primaryMenu) {
                // Non-numeric types map to key 0, so all of them share one cache slot.
                val itemMenu = this.registeredItems.get(menuItem.type.toIntOrNull() ?: 0)

                if (itemMenu == null ||
                    isHiddenByList(itemMenu, pageKey, stringList) ||
                    isItemDisabled(itemMenu.pageIndex)
                ) {
                    continue
                }
                val subItems = itemMenu.loadItems(true)
                if (subItems != null && !subItems.isEmpty()) {
                    items.add(itemMenu.createView())
                    continue
                }
                if (menuItem.type == "52") {
                    items.add(itemMenu.createView())
                }

            }
        }

        return items
    }

    /**
     * Starts from the page's top menu, falls back to the default unite menu when that yields
     * nothing, and then removes entries by card, page and projection rules in order.
     */
    fun buildMenuList(): List<PrimaryMenu> {
        val pageKey = getPageKey(this.playerContainer)
        var menus = MenuV2Manager.getTopMenu(pageKey)?.filter { menu ->
            val type: Int = menu.type.toIntOrNull() ?: 0
            // Types 26 to 35 and the listed single types always pass. Other types pass only on
            // decoupling or new-projection pages, and only when isSpecialType accepts them. For
            // example, type 40 passes on a decoupling page, while type 5 never passes.
            if (type in 26..35 || type == 39 || type == 42 || type == 43 || type == 46 || type == 51 || type == 53) {
                return@filter true
            } else {
                val pageKey = getPageKey(this.playerContainer)
                if (!MenuV2Manager.isDecouplingPlayer(
                        pageKey
                    ) && !MenuV2Manager.isProjectionNew(
                        pageKey
                    )
                ) {
                    return@filter false
                }
                return@filter isSpecialType(menu)
            }
        }

        // The default fallback skips the danmaku and disabled filters in the else branch, although
        // the later card and projection filters still apply.
        if (menus == null || menus.isEmpty()) {
            menus = MenuV2Manager.getDefaultUniteMenuItem(this.playerContainer)
        } else {
            // A null context makes the !! throw, and a context that is not a FragmentActivity
            // makes the cast throw.
            val context = playerContainer.getContext()!!
            val interactionData = PlayerViewModel.get(context as FragmentActivity).interactionData
            // Type "36" is removed when interaction data exists and turns the danmaku button off.
            if (interactionData != null && !interactionData.danmukuButton) {
                menus = menus.filter { it.type != "36" }
            }
            menus = menus?.filter { !isItemDisabled(it.type.toIntOrNull() ?: 0) }
        }

        val currentVideo =
            this.playerContainer.getVideoPlayDirectorService().getCurrentVideo()
        val autoPlayCard = currentVideo?.extra as? AutoPlayCard
        val areEqual = autoPlayCard?.adExt?.shop == true
        if (areEqual) {
            // Shop cards with more than five menus lose type 34. For example, six menus including
            // 34 become five. toInt throws on non-numeric types, unlike the toIntOrNull used
            // above.
            if ((menus?.size ?: 0) > 5) {
                menus = menus?.filter {
                    it?.type?.toInt() != 34
                }
            }
        }

        // On the live square page, a card that passes the live decoration check loses type 40.
        if (pageKey == "common_live_v2_square" &&
            autoPlayCard != null &&
            AutoPlayUtils.checkLiveDecoration(autoPlayCard)
        ) {
            menus = menus?.filter { it.type.toInt() != 40 }
        }

        val currentPlayableParamsV2 =
            this.playerContainer.getVideoPlayDirectorService().getCurrentPlayableParamsV2()
        val tvPlayableParams = currentPlayableParamsV2 as? TvPlayableParams
        // Simple-URL projection loses type 8.
        if (tvPlayableParams != null && tvPlayableParams.isProjectionSimpleUrl()) {
            menus = menus?.filter {
                it?.type?.toInt() != 8
            }
        }

        // Projection from outside replaces a non-null list with an empty one. A null list stays
        // null.
        if (tvPlayableParams != null && tvPlayableParams.isProjectionFromOut()) {
            menus = menus?.let { emptyList() }
        }

        // If menus is null here, the cast to a non-null List throws.
        return menus as List<PrimaryMenu>

    }

    /**
     * This provider never supplies top menus, builds sub menus with buildMenuList, and leaves
     * extra menus to the interface default.
     */
    override fun getTopMenus(isTv: Boolean): List<PrimaryMenu>? {
        return null
    }

    override fun getSubMenus(isTv: Boolean): List<PrimaryMenu>? {
        return buildMenuList()
    }

    override fun getExtraMenus(isTv: Boolean): List<PrimaryMenu>? {
        return super.getExtraMenus(isTv)
    }

    companion object {
        /**
         * Returns "" for projection, ad, live or child-mode playback, so getPageKey falls through
         * to its type-specific branches. Otherwise it picks the detail or non-detail common key.
         */
        private fun getDetailKey(isDetail: Boolean, params: TvPlayableParams): String {
            if (params.isProjectionLive() || params.isProjection()) {
                return ""
            } else if (params.isAd()) {
                return ""
            } else if (params.isLive()) {
                return ""
            } else if (BiliConfig.isChildMode()) {
                return ""
            }

            return if (isDetail) { "detail_common" } else { "no_detail_common" }
        }

        /**
         * Returns "" when the current params are not TvPlayableParams. Otherwise the common detail
         * key wins when it applies, and after that the branches are checked in this order:
         * projection live, live, child mode, bangumi, UGC, projection.
         */
        fun getPageKey(mPlayerContainer: PlayerContainer): String {
            val currentPlayableParamsV2 =
                mPlayerContainer.getVideoPlayDirectorService().getCurrentPlayableParamsV2()
            val tvPlayableParams = currentPlayableParamsV2 as? TvPlayableParams ?: return ""

            val enableDecoupling =
                mPlayerContainer.getPlayerParams().getConfig().isDecouplingPlayer()
            val isDetail = tvPlayableParams.getSpmid() == "ott-platform.ott-detail.0.0"
            val isRecommend =
                tvPlayableParams.getSpmid()?.startsWith("ott-platform.ott-recommend") == true
            val isLiveSquare =
                tvPlayableParams.getSpmid()?.startsWith("ott-platform.live-square") == true

            val videoPlayDirectorService =
                mPlayerContainer.getVideoPlayDirectorService()
            val extra = videoPlayDirectorService?.getCurrentVideo()?.getExtra()
            val autoPlayCard = extra as? AutoPlayCard
            // A card counts as DDC when its pgc extension has an entrance and its infoc content
            // type is "5".
            val isDDC =
                (
                        autoPlayCard?.pgcExt?.entrance != null &&
                                autoPlayCard.infocExt
                                    ?.contentType == "5"
                        )
            val liveRoom = autoPlayCard?.ugcExt?.upExt?.liveRoom
            val hasLiveRoom = !liveRoom.isNullOrEmpty()
            val isShop = autoPlayCard?.adExt?.shop == true
            val isLivePlay = tvPlayableParams.getSpmid() == "ott-platform.live-play.0.0"
            val isCompetition =
                tvPlayableParams.getSpmid() == "ott-platform.detail-competition.0.0"

            var key = ""

            // DDC and live-room cards skip the common detail key, so even on the detail spmid they
            // reach the type branches.
            val detailKey = if ((!isDDC && !hasLiveRoom)) {
                this.getDetailKey(isDetail, tvPlayableParams)
            } else {
                ""
            }

            // Example: a UGC card with a live room, on a decoupling player and not an ad, gets
            // detailKey "" and then "feed_ugc_live". The same video without a live room, DDC, ad,
            // live, projection or child mode returns "detail_common" on the detail spmid and
            // "no_detail_common" on any other spmid.
            if (detailKey.length > 0) {
                return detailKey
            } else if (tvPlayableParams.isProjectionLive()) {
                key = "projection_live"
            } else if (tvPlayableParams.isLive()) {
                // A null decoupling flag makes the !! throw, and the same applies in the bangumi
                // and UGC branches.
                if (enableDecoupling!!) {
                    key =
                        if (TvUtils.getLiveFeatureEnable()) {
                            if (isLiveSquare)
                                "common_live_v2_square"
                            else
                                "common_live_v2"
                        } else {
                            "no_feed_live"
                        }
                } else {
                    key = "live_view"
                }
            } else if (BiliConfig.isChildMode() && !tvPlayableParams.isProjection()) {
                key = "child_view"
            } else if (tvPlayableParams.isBangumi()) {
                if (enableDecoupling!!) {
                    if (tvPlayableParams.isAd()) {
                        key = "feed_ad_ogv"
                    } else if (isRecommend) {
                        key = "feed_ogv"
                    } else if (isDetail) {
                        key = "no_feed_ogv"
                    } else {
                        key = "common_ogv"
                    }
                } else {
                    key = "pgc_view"
                }
            } else if (tvPlayableParams.isUgc()) {
                if (enableDecoupling!!) {
                    if (tvPlayableParams.isAd()) {
                        key = "feed_ad_ugc"
                    } else if (hasLiveRoom) {
                        key = "feed_ugc_live"
                    } else if (isDDC) {
                        key = "feed_ugc_ddc"
                    } else if (isRecommend) {
                        key = "feed_ugc"
                    } else if (isDetail) {
                        key = "no_feed_ugc"
                    } else
                        key = "common_ugc"
                } else {
                    key = "ugc_view"
                }
            } else if (tvPlayableParams.isProjection()) {
                key = "projection"
            }

            // When no branch matches, the key stays "".
            return key
        }

        /**
         * Projection and live playback reuse getPageKey, other playback takes its name from
         * MenuDataHelper, and params that are not TvPlayableParams give "".
         */
        fun getPageKeyForMenu(playerContainer: PlayerContainer): String {
            val currentPlayableParamsV2 =
                playerContainer.getVideoPlayDirectorService().getCurrentPlayableParamsV2()
            val tvPlayableParams = currentPlayableParamsV2 as? TvPlayableParams ?: return ""

            return if (!tvPlayableParams.isProjectionLive() && !tvPlayableParams.isProjection()) {
                if (tvPlayableParams.isLive()) {
                    getPageKey(playerContainer)
                } else {
                    MenuDataHelper.getPageName(playerContainer)
                }
            } else {
                getPageKey(playerContainer)
            }
        }
    }
}
