/*
 * Holds the process-wide player menu data and answers lookups by page name and menu type. The list
 * is filled lazily: reading menuList while it is empty calls initLocalData. That either starts one
 * network request, whose MenuListCallback stores the result or falls back, or parses a JSON array
 * from remote config or the bundled menu_v2_default.json asset. Query methods take the first
 * MenuDataV2 whose page matches, then flatten or filter its entries. Menu types arrive as strings
 * and are compared with the int constants below through toString() or toIntOrNull().
 */
package com.galrator.tv.yst.player.menu.v2

import android.content.Context
import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.TvUtils
import java.util.concurrent.atomic.AtomicBoolean
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

object MenuV2Manager {
    const val TAG = "MenuV2Manager"

    /**
     * Reading this is not a plain getter. A null or empty cache calls initLocalData with the
     * application context. When the API path is chosen, that call only starts an async request, so
     * this read can still return null or empty until MenuListCallback assigns the list.
     */
    var menuList: List<MenuDataV2>?
        get() {
            if (cachedMenuList == null || cachedMenuList?.isEmpty() == true) {
                initLocalData(FoundationAlias.getFapp())
            }
            return cachedMenuList
        }
        set(menuList) {
            cachedMenuList = menuList
        }

    // 新投屏页面中仍保留的菜单类型
    private fun isBuiltinMenu(primaryMenu: PrimaryMenu) =
        arrayOf(
            EXTERNALTYPE__ALL,
            EXTERNAL_TYPE_PGC_EP,
            EXTERNAL_TYPE_PLAY_NEXT,
            EXTERNAL_TYPE_SPEED,
            EXTERNAL_TYPE_CLARITY,
            EXTERNAL_TYPE_LINE,
            EXTERNAL_TYPE_LIVE_NOTIFY,
            EXTERNAL_TYPE_LIVE_SQUARE,
            EXTERNAL_TYPE_UNITE_DANMAKU,
            EXTERNAL_TYPE_UNITE_SETTINGS
        ).contains(primaryMenu.type.toIntOrNull() ?: 0)

    /**
     * When builtinMenu is true the list is returned untouched. Otherwise items whose type parses
     * to a member of externalTypes are dropped. A type that does not parse becomes null, which is
     * never in the array, so such items are kept: "26" is removed, while "7" and "abc" stay.
     */
    fun filterExternalResources(
        builtinMenu: Boolean,
        primaryMenuItems: List<PrimaryMenu>?
    ): List<PrimaryMenu>? {
        if (builtinMenu) return primaryMenuItems
        return primaryMenuItems?.filter { it.type.toIntOrNull() !in getExcludedTypes() }
    }

    /**
     * Same rule for sub menus; a null type also yields null and is kept.
     */
    fun filterExternalResourcesForSubMenu(
        builtinMenu: Boolean,
        subMenuItems: List<SubMenu>?
    ): List<SubMenu>? {
        if (builtinMenu) return subMenuItems
        return subMenuItems?.filter { it.type?.toIntOrNull() !in getExcludedTypes() }
    }
    fun getDefaultUniteMenuItem(playerContainer: PlayerContainer): List<PrimaryMenu>{
        val videoPlayDirectorService = playerContainer.getVideoPlayDirectorService()
        // Checks the class hierarchy of TvPlayableParams itself, not the current params instance.
        // It throws IllegalArgumentException whenever TvPlayableParams does not directly extend
        // Video.PlayableParams.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e(
                "BiliPlayerV2",
                "error playable params ,clazz:" + TvPlayableParams::class.java.toString()
            )
            throw java.lang.IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val currentPlayableParamsV2 = videoPlayDirectorService.currentPlayableParamsV2
        val isUrlAd = (currentPlayableParamsV2 as? TvPlayableParams)?.isUrlAd == true
        // A URL ad gets no default items; otherwise the result is a single settings entry whose
        // type is EXTERNAL_TYPE_UNITE_SETTINGS as a string.
        if (isUrlAd) return listOf<PrimaryMenu>()
        val defaultMenuList: MutableList<PrimaryMenu> = mutableListOf<PrimaryMenu>();
        PrimaryMenu().apply {
            name = "设置"
            type = EXTERNAL_TYPE_UNITE_SETTINGS.toString()
            defaultMenuList.add(this)
        }
        return defaultMenuList;
    }
    /**
     * 获取一级菜单列表
     * @param pageName 页面名称
     */
    fun getPrimaryMenu(pageName: String): List<PrimaryMenu>? {
        // Only the first MenuDataV2 for the page counts. Entries with a null primaryMenu are
        // skipped, and the remaining primaryMenu lists are concatenated in order. The result is
        // null when there is no menu list or no matching page.
        val primaryMenus = menuList?.firstOrNull { it.page == pageName }?.menuList
            ?.filter { it.primaryMenu != null }
            ?.mapNotNull { it.primaryMenu }
            ?.flatten()
            ?.toList()
        BLog.i(TAG, "[213]get menu list pageName" + pageName + " value:  " + primaryMenus)
        return primaryMenus
    }

    fun getSubMenu(pageName: String, primaryMenuType: String): List<SubMenu>? {
        BLog.d(TAG, "getSubMenu() called with: pageName = $pageName, primaryMenuType = $primaryMenuType")
        // An empty page name returns null before menuList is read, so it never triggers the lazy
        // load.
        if (pageName.isEmpty()) return null

        // Among entries whose primaryMenu contains the requested type, the first with non-empty
        // subMenus wins. If none has any, the first match's subMenus, null or empty, is returned.
        // For matches A(subMenus=[]) and B(subMenus=[x]) the result is [x].
        return menuList?.firstOrNull { it.page == pageName }?.menuList
            ?.filter { it.primaryMenu?.any { it.type == primaryMenuType } == true }
            ?.let {
                // 支持同类型菜单有多个，但是只取一个
                val subMenus = it.firstOrNull { it.subMenus?.isNotEmpty() == true }?.subMenus
                    ?: it.firstOrNull()?.subMenus
                BLog.i(TAG, "[297]get menu list pageName" + primaryMenuType + " value:  " + subMenus)
                subMenus
            }
    }

    fun getTopMenu(pageName: String):List<PrimaryMenu>? {
        if(isDecouplingPlayer(pageName)){
            // Decoupled pages take only the primaryMenu of the page's first entry, unfiltered and
            // without getPrimaryMenu's flattening.
            return menuList?.firstOrNull { it.page == pageName }?.menuList?.firstOrNull()?.primaryMenu
        }else{
            return getPrimaryMenu(pageName)?.filter {
                // On new projection pages only built-in types survive; on every other page the
                // predicate is true for each item and nothing is removed.
                !(this.isProjectionNew(pageName) && !this.isBuiltinMenu(it))
            }
        }
    }
    fun isProjectionNew(pageName:String):Boolean {
        // Both conditions are needed: the page must be one of the two projection pages and
        // TvUtils.isProjectionNew() must report true.
        return arrayOf(MenuV2Manager.PROJECTION, MenuV2Manager.PROJECTION_LIVE_PAGE).contains(pageName) && TvUtils.isProjectionNew()
    }
    fun initMenu() {
        // Goes straight to the API request without checking the config switches read in
        // initLocalData; it is skipped while a request is already in flight.
        requestMenuList(FoundationAlias.getFapp())
    }

    fun getStatParam(menuType: Int): String {
        // Maps an int menu type to a statistics event id. Several playback-related types share one
        // id, and any unmapped type yields an empty string.
        return when (menuType) {
            EXTERNAL_TYPE_PGC_EP,
            EXTERNALTYPE__ALL,
            EXTERNAL_TYPE_DEMAND_LIVE,
            EXTERNAL_TYPE_PLAY_NEXT -> "ott-platform.play-control.more.all.click"
            EXTERNAL_TYPE_UNITE_LIKE -> "ott-platform.play-control.zan.all.click"
            EXTERNAL_TYPE_UNITE_FAVORITE -> "ott-platform.play-control.collection.all.click"
            EXTERNAL_TYPE_UNITE_SETTINGS -> "ott-platform.play-control.set.all.click"
            EXTERNAL_TYPE_SPEED -> "ott-platform.play-control.double-speed.all.click"
            EXTERNAL_TYPE_CLARITY -> "ott-platform.play-control.definition.all.click"
            EXTERNAL_TYPE_MORE -> "ott-platform.play-control.set-more.all.click"
            EXTERNAL_TYPE_RELATED_PLAYMODE -> "ott-platform.play-control.play-type.all.click"
            EXTERNAL_TYPE_UNITE_LIVE -> "ott-platform.play-control.gotolive.all.click"
            EXTERNAL_TYPE_UNITE_DANMAKU_SETTING -> "ott-platform.set.danmuku.panel.show"
            EXTERNAL_TYPE_NEGATIVE_FEEDBACK -> "ott-platform.play-control.feedback.0.click"
            EXTERNAL_TYPE_UNITE_DDC -> "ott-platform.play-control.view-more.al.click"
            else -> ""
        }
    }

    fun isDecouplingPlayer(pageName: String): Boolean {
        // Exact string match against the decoupled page names. FEED_AD_OGV_PAGE,
        // FEED_AD_UGC_AD_PAGE and FEED_UGC_DEMAND_PAGE are not listed, so getTopMenu sends them
        // down the getPrimaryMenu path.
        return arrayOf(
            FEED_OGV_PAGE,
            FEED_UGC_PAGE,
            FEED_UGC_DDC_PAGE,
            FEED_UGC_LIVE_PAGE,
            NO_FEED_UGC_PAGE,
            NO_FEED_OGV_PAGE,
            COMMON_OGV_PAGE,
            COMMON_UGC_PAGE,
            NO_FEED_LIVE_PAGE,
            COMMON_LIVE_PAGE,
            COMMON_LIVE_SQUARE_PAGE,
            DETAIL_COMMON_PAGE,
            NO_DETAIL_COMMON_PAGE
        ).contains(pageName)
    }
    /**
     * Types removed by both filter methods when builtinMenu is false; the array is built once on
     * first use.
     */
    private val externalTypes: Array<Int> by lazy {
        arrayOf(
            EXTERNAL_TYPE_UNITE_LIKE,
            EXTERNAL_PGC_TYPE_FOLLOW,
            EXTERNAL_TYPE_UNITE_COIN,
            EXTERNAL_TYPE_VOLUME_EQ,
            EXTERNAL_TYPE_LINE,
            EXTERNAL_TYPE_LONG_PRESS_OK
        )
    }
    private fun getExcludedTypes(): Array<Int> = externalTypes

    fun isUpdateNotifyMenu(type: String?): Boolean {
        // Matches either update-notify type string exactly; a null type gives false.
        return (type != null) && (type == EXTERNAL_TYPE_UPDATE_NOTIFY.toString() || type == EXTERNAL_TYPE_UPDATE_NOTIFY_170.toString())
    }
     @Volatile
    private var cachedMenuList: List<MenuDataV2>? = null

    /**
     * Read by MenuListCallback to choose between one delayed retry and the local fallback.
     */
    internal var hasRetried = false

    /**
     * Set when a request starts and cleared by MenuListCallback on success or error; while set,
     * further requests are skipped.
     */
    internal val isRequesting = AtomicBoolean(false)

    private fun requestMenuList(context: Context) {
        // compareAndSet makes check-and-set one atomic step, so two callers racing here start only
        // one request; the loser just logs and returns.
        if (!isRequesting.compareAndSet(false, true)) {
            BLog.i(TAG, "get menu list skipped, already requesting, hasRetry=$hasRetried")
            return
        }
        BLog.i(TAG, "get menu list request started, hasRetry=$hasRetried")
        // The request runs asynchronously; enqueue hands the result to a new MenuListCallback,
        // which receives the caller's context for a possible fallback.
        BiliApiApiService::class.java.let {
            ServiceGenerator.createService(
                it
            )
        }
            .getMenuList(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey ?: ""
            )
            .enqueue(MenuListCallback(context))
    }
    /**
     * Tries sources in this order. First comes the API, when allowFetchRemote is true and
     * is_menu_use_api is 1. Next is the remote-config JSON, when is_menu_use_remote_config is 1
     * and the string is non-empty. Last is the bundled asset. Any Throwable is logged and leaves
     * the cache as it was.
     */
    internal fun initLocalData(context: Context?,allowFetchRemote: Boolean = true) {
        // 这里是初始化菜单项的部分
        try {
            val isUseRemoteConfig =
                BLConfigManager.getIntLatency("is_menu_use_remote_config")
            val isUseAPi =
                BLConfigManager.getIntLatency("is_menu_use_api")
            BLog.i(TAG, "initLocalData useConfig = $isUseRemoteConfig, useApi = $isUseAPi")
            // This branch returns without touching the cache; the list arrives later through
            // MenuListCallback.
            if (allowFetchRemote && isUseAPi == 1) {
                var tempCtx = context;
                // The application context substitutes only for the request; the asset branch below
                // still needs the caller's context and is skipped when it is null.
                if (tempCtx == null) {
                    tempCtx = FoundationAlias.getFapp();
                }
                BLog.i(TAG, "initLocalData getMenuList, tempCtx = $tempCtx")
                requestMenuList(tempCtx);
                return;
            }
            if (isUseRemoteConfig == 1) {
                val jsonStr = ConfigManager.config()
                    .get("yst.default_menu_from_remote_config") as String?
                if (jsonStr != null && jsonStr.isNotEmpty()) {
                    // A null or empty config string falls through to the asset file rather than
                    // clearing the cache.
                    cachedMenuList = JSON.parseArray(jsonStr, MenuDataV2::class.java)
                    BLog.i(TAG, "initLocalData useConfig jsonStr not null")
                    return
                }
            }
            // 获取到assets里面的menu_v2_default.json文件，用String的方式获取
            if (context != null) {
                BLog.i(TAG, "initLocalData by local menu_v2_default.json")
                val open = context.assets.open("menu_v2_default.json")
                // use closes the reader, and with it the asset stream, after the whole file has
                // been read.
                val jsonStr = open.bufferedReader().use { it.readText() }
                cachedMenuList = JSON.parseArray(jsonStr, MenuDataV2::class.java)
            }
        } catch (e: Throwable) {
            BLog.e(TAG, "initLocalData failed, e=$e")
        }
    }

    // 菜单列表是否已由接口赋值
    @Volatile
    var hasAssignedByApi = false

    /**
     * Page names compared against MenuDataV2.page in the lookup methods and in the page-set
     * checks.
     */
    const val UGC_PAGE = "ugc_view" // ugc播放页面
    const val CHILD_MODE_PAGE = "child_view" // 儿少模式播放页面
    const val LIVE_PAGE = "live_view" // 直播页面
    const val PGC_PAGE = "pgc_view" // PGC播放页面

    // 投屏页
    const val PROJECTION = "projection"
    // 投屏页-直播
    const val PROJECTION_LIVE_PAGE = "projection_live"
    const val FEED_OGV_PAGE = "feed_ogv"
    const val FEED_UGC_PAGE = "feed_ugc"
    const val FEED_AD_OGV_PAGE = "feed_ad_ogv"
    const val FEED_AD_UGC_AD_PAGE = "feed_ad_ugc"
    const val FEED_UGC_DDC_PAGE = "feed_ugc_ddc"
    const val FEED_UGC_LIVE_PAGE = "feed_ugc_live"
    const val FEED_UGC_DEMAND_PAGE = "feed_demand_live"
    const val NO_FEED_UGC_PAGE = "no_feed_ugc"
    const val NO_FEED_OGV_PAGE = "no_feed_ogv"
    const val COMMON_OGV_PAGE = "common_ogv"
    const val COMMON_UGC_PAGE = "common_ugc"
    const val NO_FEED_LIVE_PAGE = "no_feed_live"
    const val COMMON_LIVE_PAGE = "common_live_v2"
    const val COMMON_LIVE_SQUARE_PAGE = "common_live_v2_square"
    const val DETAIL_COMMON_PAGE = "detail_common"
    const val NO_DETAIL_COMMON_PAGE = "no_detail_common"


    /**
     * Numeric menu types. Items carry them as strings, so the lookups either convert these with
     * toString() or parse the item with toIntOrNull().
     */
    const val EXTERNALTYPE__ALL = 1
    const val EXTERNAL_TYPE_FIRST = 0

    const val EXTERNAL_TYPE_UPDATE_NOTIFY = 45    // 更新提醒菜单
    const val EXTERNAL_TYPE_UPDATE_NOTIFY_170 = 48 // 更新提醒菜单
    const val EXTERNAL_TYPE_VOLUME_EQ = 49         // 音效功能
    const val EXTERNAL_PGC_TYPE_FOLLOW = 50        // PGC关注
    const val EXTERNAL_TYPE_LIVE_REPORT = 47       // 直播举报
    const val EXTERNAL_TYPE_UNITE_DDC = 39
    const val EXTERNAL_TYPE_LIVE_BACK = 38         // 直播回放
    const val EXTERNAL_TYPE_LIVE_NOTIFY = 40       // 直播预约
    const val EXTERNAL_TYPE_LIVE_SQUARE = 41       // 直播-进入广场
    const val EXTERNAL_TYPE_DEMAND_LIVE = 43
    const val EXTERNAL_TYPE_SHARE = 44             // 分享
    const val EXTERNAL_TYPE_MORE_SETTING = 46      // 更多设置


    /**
     * EXTERNAL_TYPE_UNITE_LIKE and EXTERNAL_TYPE_UNITE_COIN are among the types in externalTypes,
     * so the filter methods drop them for non-built-in menus.
     */
    const val EXTERNAL_TYPE_UNITE_LIKE = 26        //点赞
    const val EXTERNAL_TYPE_RECOMMOND_FUNCTION = 6
    const val EXTERNAL_TYPE_UNITE_COIN = 27        //投币
    const val EXTERNAL_TYPE_UNITE_FAVORITE = 28    //收藏
    const val EXTERNAL_TYPE_UNITE_SETTINGS = 29    //统一设置入口
    const val EXTERNAL_TYPE_UNITE_SEND_DANMAKU = 90001 //发送弹幕
    const val EXTERNAL_TYPE_PGC_EP = 10            //PGC选集
    const val EXTERNAL_TYPE_MORE = 9               //更多
    const val EXTERNAL_TYPE_CLARITY = 8            //清晰度
    const val EXTERNAL_TYPE_SPEED = 7              //倍速

    const val EXTERNAL_TYPE_NEGATIVE_FEEDBACK = 34 //视频不喜欢反馈
    const val EXTERNAL_TYPE_INTERACTIVE = 5
    const val EXTERNAL_TYPE_UGC_UPPER = 4

    const val EXTERNAL_TYPE_UNITE_DANMAKU = 35        //弹幕菜单
    const val EXTERNAL_TYPE_UNITE_DANMAKU_SETTING = 52 //统一弹幕设置
    const val EXTERNAL_TYPE_UNITE_DETAIL = 30         //统一详情
    const val EXTERNAL_TYPE_UNITE_LIVE = 42           //统一直播


    const val EXTERNAL_TYPE_RELATED_PLAYMODE = 25
    const val EXTERNAL_TYPE_PLAY_NEXT = 37          //自动连播

    const val EXTERNAL_USE_PHONE_WATCH = 51

    const val EXTERNAL_TYPE_BLOCK_SCREEN_LISTEN = 54 //锁屏听剧场景功能
    const val EXTERNAL_TYPE_CHILD_MODE_UNITE_SETTINGS = 55 // 儿少 统一设置入口
    const val EXTERNAL_TYPE_OGV_VIDEO_DETAIL = 56
    const val EXTERNAL_TYPE_SVIP_BUY = 57
    const val EXTERNAL_TYPE_LONG_PRESS_OK = 58
    /**
     * Appears both in the built-in set used by getTopMenu and in externalTypes. It is therefore
     * kept on new projection pages but dropped by the filter methods when builtinMenu is false.
     */
    const val EXTERNAL_TYPE_LINE = 14            // 多路选择

    const val EXTERNAL_TYPE_RELATED_LIVE = 15       //直播推荐

    const val EXTERNAL_TYPE_LINK_AD = 53 // 关联广告
}
