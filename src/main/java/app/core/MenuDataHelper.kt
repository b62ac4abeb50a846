package app.core

import android.util.SparseArray
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.menu.MenuUtil
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.player.menu.v2.PrimaryMenu
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.adStyleV160
import com.galrator.tv.yst.support.ad.adStyleV186
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * MenuDataHelper -- 菜单数据入口
 *
 * 按当前页面从 MenuV2Manager 获取各区域的菜单数据，
 * 页面不受支持时降级到旧版数据源。
 */
class MenuDataHelper(
    private val playerContainer: PlayerContainer
) : PrimaryMenuProvider {

    /** 菜单类实例缓存，key 为 superMenuType */
    private val menuStructs = SparseArray<PlayerMenuPanel<*>>()

    /** 菜单类注册表：superMenuType -> 菜单类 */
    private var menuClasses = SparseArray<Class<out PlayerMenuPanel<*>>>()

    /** 旧版数据源，用于降级兼容 */
    private var legacyHelper: PlayerMenuController? = PlayerMenuController(playerContainer)

    // ======================== PrimaryMenuProvider 接口 ========================

    /**
     * 获取顶层菜单列表
     *
     * 从 MenuV2Manager 获取当前页面的 line=1 菜单。
     *
     * @param includeExternalResources 是否合并 external 扩展资源
     * @return 顶层菜单列表，页面不受支持时返回 null
     */
    override fun getTopMenus(includeExternalResources: Boolean): List<PrimaryMenu>? {
        // Unsupported pages return null here, with no fall back to the legacy controller as in
        // getSubMenus, so callers must handle null.
        if (!isPageSupported(playerContainer)) return null

        // Only line=1 entries of the page's first menu group are kept. If no page in
        // MenuV2Manager.menuList has this name, null is passed on to filterExternalResources.
        val menus = filterLine1Menus(getPageName(playerContainer))
        return MenuV2Manager.filterExternalResources(includeExternalResources, menus)
    }

    /**
     * 获取中层菜单列表
     *
     * 从 MenuV2Manager 获取当前页面的 line=2 菜单，
     * 过滤当前不可用的菜单后，合并 external 扩展资源。
     *
     * @param includeExternalResources 是否合并 external 扩展资源
     * @return 中层菜单列表
     */
    override fun getSubMenus(includeExternalResources: Boolean): List<PrimaryMenu>? {
        // 页面不受支持，fallback 到旧版本
        if (!isPageSupported(playerContainer)) {
            BLog.i("MenuDataHelperExFor159", "bottomMenus() called use old")
            // legacyHelper is set non-null at construction, so the ?. call yields null only if the
            // field has since been set to null.
            return legacyHelper?.buildMenuList()
        }

        var menuList = filterLine2Menus(getPageName(playerContainer))

        // 页面支持但没有中层菜单数据，展示「设置」菜单
        if (menuList.isNullOrEmpty()) {
            // Both a null and an empty line=2 list land here. They are replaced by a single 设置
            // entry of type 29, or by an empty list for URL ads.
            menuList = getSettingMenus(playerContainer)
        } else {
            // 过滤当前不可用的菜单
            menuList = menuList.filter {
                // Types are strings. A non-numeric type maps to 0, which matches none of the
                // checks in shouldFilterMenu, so such entries are always kept.
                !shouldFilterMenu(it.type.toIntOrNull() ?: 0)
            }
        }

        return MenuV2Manager.filterExternalResources(includeExternalResources, menuList)
    }

    /**
     * 获取扩展菜单列表
     *
     * 从 MenuV2Manager 获取顶层菜单：
     * - 播放全部收藏：没有选集菜单时在最前面插入选集菜单
     *
     * @param includeExternalResources 是否合并 external 扩展资源
     * @return 扩展菜单列表
     */
    override fun getExtraMenus(includeExternalResources: Boolean): List<PrimaryMenu>? {
        // 获取顶层菜单，并处理播放全部收藏的特殊情况
        var topMenus = MenuV2Manager.getTopMenu(getPageName(playerContainer))

        // 如果是播放全部收藏且没有选集菜单，添加选集菜单
        if (isFavouritePlayAll() && topMenus?.any { it.type == "1" } != true) {
            // This path never calls isPageSupported and uses getTopMenu rather than the line
            // filter. In a favourite play-all with top menus [type 3], the result is [选集 type 1,
            // type 3]. With null top menus, it is [选集].
            val mutableList = topMenus?.toMutableList() ?: mutableListOf()
            // 插入到最前面
            mutableList.add(0, createEpisodeMenu())
            topMenus = mutableList
        }

        return MenuV2Manager.filterExternalResources(includeExternalResources, topMenus)
    }

    // ======================== 底层菜单组件映射 ========================

    fun getFirstLevelBottomMenus(includeExternal: Boolean): List<PlayerMenuTab> {
        // 降级：页面不受支持时使用旧版数据源
        if (!isPageSupported(playerContainer)) {
            return legacyHelper?.getMenuItems() ?: emptyList()
        }
        // Must run before registerMenuStruct, which looks types up in menuClasses. The first call
        // fills that registry from the router.
        initMenuStructs()
        val result = mutableListOf<PlayerMenuTab>()
        val pageInfo = getPageName(playerContainer)

        // 从 MenuV2Manager 获取当前页面菜单（保留全部 line 层级）
        val allMenus = MenuV2Manager.filterExternalResources(includeExternal, getAllPageMenus(pageInfo))

        // Type strings of the middle-row entries. In phase 2, a panel whose pageIndex string
        // equals one of them is skipped, so a menu already shown in the middle row is not repeated
        // below.
        val topMenuList = filterLine2Menus(getPageName(playerContainer))?.map { it.type }

        // 阶段 1：注册 MenuStruct
        allMenus?.forEach { registerMenuStruct(it.type.toIntOrNull() ?: 0, it.name, playerContainer) }

        BLog.i("MenuDataHelperExFor159","getFirstLevelBottomMenus pageInfo=$pageInfo, allMenus=${allMenus?.map { "${it.type}:${it.name}" }}")
        // 阶段 2：遍历 allMenus，获取每个菜单项的二级菜单，跳过空条目
        allMenus?.forEach { menu ->
            val type = menu.type
            // 从 menuStructs 获取菜单结构
            val menuStruct = menuStructs[type.toIntOrNull() ?: 0]
            // Types with no registered class never get a panel. A type cached by an earlier call
            // keeps its first panel and title, because registerMenuStruct never replaces an entry.
            if (menuStruct == null) {
                BLog.i("MenuDataHelperExFor159","menu[${type}:${menu.name}] skipped: menuStruct not found")
                return@forEach
            }
            // 过滤已出现在中层菜单中的菜单
            if (menuStruct.isFilteredByTopMenu(topMenuList)) {
                BLog.i("MenuDataHelperExFor159","menu[${type}:${menu.name}] skipped: filterTopMenu")
                return@forEach
            }
            // The legacy controller can still veto a panel by its pageIndex, even on pages served
            // by MenuV2Manager.
            if (legacyHelper?.isItemDisabled(menuStruct.pageIndex) == true) {
                BLog.i("MenuDataHelperExFor159","menu[${type}:${menu.name}] skipped: filterLocal")
                return@forEach
            }
            // 获取二级菜单列表
            val secondaryList = menuStruct.loadItems(true)
            // Empty or null item lists normally drop the panel. Type 52 is the exception and still
            // gets a view. The check runs before the audio filter check, so an empty type 49 panel
            // is dropped here.
            if (secondaryList.isNullOrEmpty()) {
                BLog.i("MenuDataHelperExFor159","menu[${type}:${menu.name}] skipped: sencondaryList empty")
                if (type == "52"){
                    result.add(menuStruct.createView())
                }
                return@forEach
            }
            // 音频滤镜需要播放内核支持，否则跳过
            if (type == "49" && !playerContainer.playerCoreService.supportAudioFilter()) {
                BLog.i("MenuDataHelperExFor159","menu[${type}:${menu.name}] skipped: audioFilter not supported")
                return@forEach
            }
            // 将 menu 对象转换为视图添加到 result 列表
            result.add(menuStruct.createView())
        }
        BLog.i("MenuDataHelperExFor159","getFirstLevelBottomMenus result=${result.map { it.getTitle() }}")
        // Views appear in the same order as allMenus, which is the order of the page's menu groups
        // flattened.
        return result
    }

    /**
     * Unlike registerMenuStruct, this builds a new panel on every call and does not cache it. It
     * returns null for a type with no registered class. getConstructor throws
     * NoSuchMethodException if a registered class lacks the (Int, String, Int, PlayerContainer)
     * constructor.
     */
    fun <T> createMenuStruct(
        menuType: Int, itemTitle: String
    ): PlayerMenuPanel<T>? {
        // 注册菜单类
        initMenuStructs()
        if (menuClasses.indexOfKey(menuType) >= 0) {
            val cls = menuClasses.get(menuType)!!
            val constructor = cls.getConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                PlayerContainer::class.java
            )
            // The third constructor argument is always 0 here and in registerMenuStruct.
            val menuStruct = constructor.newInstance(menuType, itemTitle, 0, playerContainer)
            return  menuStruct as? PlayerMenuPanel<T>
        }
        return null
    }

    private fun registerMenuStruct(superMenuType: Int, itemTitle: String, container: PlayerContainer
    ): Boolean {
        // Returns false for a type that is already cached or has no class, and true only after a
        // new panel has been stored.
        if (menuStructs.indexOfKey(superMenuType) >= 0) {
            BLog.i("MenuDataHelperExFor159", "already register!!")
            return false
        }
        if (menuClasses.indexOfKey(superMenuType) >= 0) {
            val cls = menuClasses.get(superMenuType)!!
            val constructor = cls.getConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                PlayerContainer::class.java
            )
            val menuStruct = constructor.newInstance(superMenuType, itemTitle, 0, container)
            // The lock guards only the put into menuStructs.
            synchronized(this) {
                menuStructs.put(superMenuType, menuStruct)
            }
            return true
        }
        return false
    }

    private fun PlayerMenuPanel<*>.isFilteredByTopMenu(topMenuList: List<String>?): Boolean {
        if (topMenuList == null) return false
        // pageIndex is compared as its decimal string. For example, pageIndex 7 matches a type "7"
        // but not "07". A null list filters nothing.
        return topMenuList.contains(pageIndex.toString())
    }

    // ======================== 内部工具方法 ========================

    /**
     * 获取当前页面中层菜单（line=2）
     */
    private fun filterLine2Menus(pageName: String?): List<PrimaryMenu>? {
        // Null when the page is missing. A page with no line=2 entries gives an empty list, which
        // getSubMenus treats the same as null.
        val menuData = getPageMenus(pageName) ?: return null
        return menuData.filter { it.line == 2 }
    }

    private fun getPageMenus(pageName: String?): List<PrimaryMenu>? {
        pageName ?: return null
        // 获取菜单数据
        val menuData = MenuV2Manager.menuList
            ?.firstOrNull { it.page == pageName }
            ?: return null

        // Only the first menu group counts here, while getAllPageMenus flattens every group of the
        // page.
        return menuData.menuList?.firstOrNull()?.primaryMenu
    }

    /**
     * 获取当前页面全部菜单项的一级菜单
     */
    private fun getAllPageMenus(pageName: String): List<PrimaryMenu>? {
        // The entries of all groups are joined in group order, with every line level kept. The
        // result is null when no page has this name.
        val menus = MenuV2Manager.menuList
            ?.firstOrNull { it.page == pageName }
            ?.menuList
            ?.map { it.primaryMenu }
            ?.flatten()
            ?.toList()
        BLog.i("MenuV2Manager", "get menu list pageName$pageName value:  $menus")
        return menus
    }

    /**
     * 获取当前页面顶层菜单（line=1）
     */
    private fun filterLine1Menus(pageName: String?): List<PrimaryMenu>? {
        return getPageMenus(pageName)?.filter { it.line == 1 }
    }

    /**
     * 中层菜单为空时使用的「设置」菜单，URL 广告不展示
     */
    private fun getSettingMenus(container: PlayerContainer): List<PrimaryMenu> {
        val params = container.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        // A URL ad gets an empty middle row instead of 设置. Params that are not TvPlayableParams
        // still get 设置.
        return if (params != null && isUrlAd(params)) {
            emptyList()
        } else {
            val menu = PrimaryMenu()
            menu.name = "设置"
            menu.type = "29"
            listOf(menu)
        }
    }

    /**
     * 创建选集菜单项
     */
    private fun createEpisodeMenu(): PrimaryMenu {
        val menu = PrimaryMenu()
        menu.name = "选集"
        menu.type = "1" // 选集菜单
        return menu
    }

    private fun initMenuStructs() {
        // 注册菜单类
        if (menuClasses.size() == 0) {
            // The !! throws if the router has no "default" ViewTypeRegistry. If the registry
            // returns an empty array, it is queried again on each call.
            val viewTypeRegistry=BLRouter.get(ViewTypeRegistry::class.java, "default")!!
            menuClasses = viewTypeRegistry.getViewTypes()
        }
    }

    // ======================== 页面信息提取 ========================

    companion object {

        /**
         * 播放全部收藏（儿童收藏或收藏夹）场景，按 spmid 判断。
         */
        fun isFavouritePlayAll(playerContainer: PlayerContainer): Boolean {
            val spmid = playerContainer.videoPlayDirectorService.currentPlayableParamsV2?.spmid
            // Only these two exact spmids count. Any other spmid, or null params, returns false.
            return spmid == "ott-platform.child-favourate.play-all.0" || spmid == "ott-platform.ott-favourate.play-all.0"
        }

        /**
         * 根据播放参数确定页面名称
         */
        fun getPageName(playerContainer: PlayerContainer): String {
            // Params that are not TvPlayableParams give an empty page name, so no MenuV2Manager
            // page is found for them.
            val playerParams = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
                ?: return ""

            val card = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
            // The card type of an AutoPlayCard in the current video's extra takes priority over
            // the card type in the params.
            val cardType = if (card != null) card.cardType else playerParams.cardType
            // The branch order decides the page. Child mode wins over all others, and a detail
            // spmid wins over ads. For example, a non-detail ad with isUrlAd true gets an empty
            // name before the general ad branch is reached.
            val pageName = when {
                BiliConfig.isChildMode() -> "child_view"
                isDetailSpmid(playerParams) -> getDetailPageName(cardType)
                isUrlAd(playerParams) -> ""
                isAdParams(playerParams) -> {
                    // An effect ad needs adFrom equal to "syxg" and TvUtils.effectAdPlaycontrol188
                    // both true. A missing card or adExt gives the common ad page.
                    val isEffectAd = (playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard)?.adExt?.let {
                        it.adFrom == "syxg" && TvUtils.effectAdPlaycontrol188
                    } ?: false
                    if (isEffectAd) {
                        //特效广告
                        "no_detail_effect_ad_v188"
                    } else {
                        //普通广告
                        "no_detail_common_ad_v177"
                    }
                }
                else -> getNoDetailPageName(cardType)
            }

            BLog.i(
                "MenuDataHelperExFor159",
                "getPageInfo selected page: $pageName, " +
                        "cardType: $cardType, " +
                        "spmid: ${playerParams.getSpmid()}, " +
                        "isAd: ${playerParams.isAd}"
            )
            return pageName
        }

        fun isPageSupported(playerContainer: PlayerContainer): Boolean {
            val playerParams = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
            // Non-live ads are supported only when adStyleV160, adStyleV186 or an adSubType of
            // "162" holds. A live ad skips this branch and is rejected by isProjectionOrLive.
            return if (playerParams?.isAd == true && !playerParams.isLive()) {
                val data = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
                val subType = data?.adExt?.adSubType
                val isUrlAdv2 = subType == "162"

                adStyleV160() || adStyleV186() || isUrlAdv2
            } else if (isProjectionOrLive(playerParams)) {
                false //多屏和直播旧版本处理
            } else {
                true
            }
        }

        private fun isProjectionOrLive(playerParams: TvPlayableParams?): Boolean {
            return playerParams?.let {
                // The ?: true makes a missing TvPlayableParams count as projection or live.
                it.isProjectionLive() || it.isLive() || it.isProjection()
            } ?: true
        }

        private fun isAdParams(currentPlayParams: TvPlayableParams): Boolean {
            return currentPlayParams.isAd
        }

        private fun isDetailSpmid(currentPlayParams: TvPlayableParams): Boolean {
            return currentPlayParams.spmid == "ott-platform.ott-detail.0.0"
        }

        /**
         * 是否为 URL 广告
         */
        private fun isUrlAd(currentPlayParams: TvPlayableParams): Boolean {
            return currentPlayParams.isUrlAd
        }

        private fun getNoDetailPageName(cardType: Int?): String {
            val spmid = when {
                // OGV or class cards are checked first, so a card type matching both the OGV and
                // UGC tests takes the _ogv name.
                AutoPlayUtils.isOGV(cardType) || AutoPlayUtils.isClass(cardType)
                -> pickPageName("no_detail_common_v159_ogv","no_detail_common_v159")
                AutoPlayUtils.isUGC(cardType) || AutoPlayUtils.isSerial(cardType) -> pickPageName("no_detail_common_v159_ugc","no_detail_common_v159")
                else -> "no_detail_common_v159"
            }
            return spmid
        }

        private fun getDetailPageName(cardType: Int?): String {
            val spmid = when {
                AutoPlayUtils.isOGV(cardType) || AutoPlayUtils.isClass(cardType)
                -> pickPageName("detail_common_v159_ogv", "detail_common_v159")
                AutoPlayUtils.isUGC(cardType) || AutoPlayUtils.isSerial(cardType) -> pickPageName("detail_common_v159_ugc", "detail_common_v159")
                else -> "detail_common_v159"
            }
            return spmid
        }

        private fun pickPageName(
            target: String,
            fallback: String
        ): String {
            // The specialised name is used only if some MenuV2Manager page has exactly that name.
            // For example, an OGV card with no "no_detail_common_v159_ogv" page gets
            // "no_detail_common_v159".
            return if (MenuV2Manager.menuList?.any { it.page == target } == true) {
                target
            } else {
                fallback
            }
        }
    }

    /**
     * 判断是否为"播放全部收藏"
     * 
     * 检查 spmid 是否为收藏播放全部场景。
     */
    private fun isFavouritePlayAll(): Boolean = isFavouritePlayAll(playerContainer)

    /**
     * 根据菜单类型判断是否需要隐藏该菜单
     */
    private fun shouldFilterMenu(menuSuperType: Int): Boolean {
        // 倍速
        if (menuSuperType == 7) {
            // 优先读取实验开关的强制设置
            val labState = TvPreferenceHelper.getLabSpeedState(FoundationAlias.getFapp())
            // Any lab state other than -1 overrides every later check. A state of 0 hides the
            // menu, and any other value shows it even when speed play is not allowed.
            if (labState != -1) {
                // -1:默认状态（让权限控制决定），0:强制隐藏
                return labState == 0
            }
            if (!MenuUtil.isSpeedPlayAllow()) {
              return true
            }
            // 不支持倍速播放
            if (!playerContainer.playerParams.config.supportSpeedPlay) {
              return true
            }
            // 不支持倍速播放
            if (!playerContainer.playerCoreService.supportPlaySpeed()) {
              return true
            }
        }

        // Type 58 stays only for a card that is not excluded from long press OK, is in experiment
        // group 2, and passes the same three speed checks as type 7. It has no lab override.
        if (menuSuperType == 58) {
            val card = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
            if (PlayControl186Config.isLongPressOkExcluded(card)) {
                return true
            }
            if (!PlayControl186Config.isExpGroup2(card)) {
                return true
            }
            if (!MenuUtil.isSpeedPlayAllow() || !playerContainer.playerParams.config.supportSpeedPlay
                || !playerContainer.playerCoreService.supportPlaySpeed()) {
                return true
            }
        }

        val params = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        val isUgc = params != null && params.isUgc()
        val card = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard

        // 广告商品菜单
        if (menuSuperType == 43) {
            // A missing card or adExt counts as no shop. A shop card is still hidden under child
            // lock or in account mode 5.
            val isShop = card?.adExt?.shop == true
            if (!isShop || ChildModeManager.isChildLock()
                || HomeModeStorage.getInstance().currentAccountMode == 5) {
                return true
            }
        }

        // 是否有 PGC 入口（菜单 39）
        val hasPgcEntrance = if (isUgc) {
            // For UGC, at least one of the three entrance fields must be set, and contentType must
            // be "5" outside child lock and account mode 5. Non-UGC playback never has the
            // entrance.
            if (card?.pgcExt?.entrance == null && card?.pgcExt?.entranceV2 == null
                && card?.pgcExt?.entranceV3 == null) {
                false
            } else {
                card?.infocExt?.contentType == "5"
                        && !ChildModeManager.isChildLock()
                        && HomeModeStorage.getInstance().currentAccountMode != 5
            }
        } else {
            false
        }

        // UP 主是否有直播间（菜单 42）
        val hasLiveRoom = if (isUgc) {
            val liveRoom = card?.ugcExt?.upExt?.liveRoom
            // A null or empty liveRoom string means no live room. Child lock or account mode 5
            // also hide the menu.
            !liveRoom.isNullOrEmpty() && !ChildModeManager.isChildLock()
                    && HomeModeStorage.getInstance().currentAccountMode != 5
        } else {
            false
        }

        // Types 39 and 42 are hidden whenever the checks above found nothing. This also applies to
        // non-UGC playback, where both flags are false.
        if (menuSuperType == 39 && !hasPgcEntrance) {
            return true
        }
        if (menuSuperType == 42 && !hasLiveRoom) {
            return true
        }
        // 画质
        val supportQuality = playerContainer.playerParams.config.supportQuality
        // Type 8 is hidden only when the config does not support quality. Any type not hidden by
        // an earlier check returns false here and stays visible.
        return menuSuperType == 8 && !supportQuality
    }

}
