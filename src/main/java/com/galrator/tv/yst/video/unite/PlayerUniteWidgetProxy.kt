/*
 * Turns remote-control keys and menu clicks on the TV player's control layer into focus moves,
 * panel changes, playback actions, page routes and click reports. The key handlers branch on which
 * area holds focus (menu row, top menu, progress bar, top group, bottom view, recommend lists, ad
 * bar) and on the numeric panel state kept on the wrapped PlayerControlWidget, then move focus,
 * call showPanel or hand the key to the base class. onMenuItemClick dispatches on the item's
 * numeric type to like, coin, follow, next-video, settings, purchase and favourite flows, many of
 * which send a click report. Shared state is that panel state, the ignoreNextKey flag that
 * interceptKey sets and onFocusDown consumes, and the single open favourite folder dialog.
 */
package com.galrator.tv.yst.video.unite

import android.app.Activity
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import app.core.AutoPlayCardHelper
import app.core.IPlayerUniteWidget
import app.core.IdRes
import app.core.MenuFocusHelper
import app.core.PlayControlReporter
import app.core.PlayerWidget
import app.core.FunctionWidgetConfig2
import app.core.StringRes
import app.core.UniteMenuItem
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.findActivityOrNull
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.PurchaseEntry
import com.galrator.tv.yst.api.main.CashierDesk
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.jump.LiveJumpHelper
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.loginprompt.LoginPromptDialogService
import com.galrator.tv.yst.ui.favorite.revision.FavoriteRightDialog
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ToastUtils
import com.galrator.tv.yst.util.getLiveRecommendJumpSpmid
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.video.jump.CashierRouter
import com.galrator.tv.yst.video.jump.PayPointRouter
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.service.VideoPlayerService
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import com.galrator.tv.yst.video.ui.unite.DynamicTopGroupWidget
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.galrator.tv.yst.video.unite.child.ChildModePlayerControlWidget
import com.galrator.tv.yst.video.util.AutoPlayJumper
import com.vallevan.lib.network.BaseApiCallBack
import com.vallevan.lib.route.BackRouteHelper
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.tvassistant.TvAssistantLauncher
import com.vallevan.lib.util.visible
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * The wrapped widget goes to the base class, and realWidget keeps the same object so this class
 * can cast it to PlayerControlWidget; when that cast fails, panel state reads and writes through
 * realWidget do nothing.
 */
open class PlayerUniteWidgetProxy<T>(real: PlayerWidget<T>) : AbsPlayerUniteWidgetProxy<T>(real), IPlayerUniteWidget<T> {

    companion object {
        /**
         * Hands out the base class's hide delay through this type; bindDetailDialogCallback
         * schedules its hide with the same value.
         */
        fun defaultHideDelay(): Long = AbsPlayerUniteWidgetProxy.defaultHideDelay()
    }

    /**
     * Set from outside; handleSpecialKey dismisses it, together with the PlayerViewModel's own
     * login prompt, on every special key before any other handling.
     */
    var loginPromptDialog: LoginPromptDialogService? = null

    /** The folder dialog that collectPlayingVideo opened; cleared when it goes away. */
    private var favoriteRightDialog: FavoriteRightDialog? = null
    /**
     * Set by interceptKey when a detail-page bangumi down key opens panel 2 with the next-video
     * tip; the next down key that onFocusDown sees while the menu row has focus is swallowed and
     * clears it, so that press neither opens the recommend list nor shakes the menu.
     */
    private var ignoreNextKey: Boolean = false
    private val realWidget: PlayerWidget<T> = real
    // Held here because upperFollow keeps only a weak reference to it.
    private val followHideCallback: () -> Unit = {
        getPlayerContainer()?.controlContainerService?.apply {
            // Hiding is switched back on before hide() is called, so the controls close whenever
            // this callback runs, even if hiding had been turned off.
            setHideEnable(true)
            hide()
        }
    }

    /**
     * 播控公共上报参数
     */
    private fun getCommonReportParams(): MutableMap<String, String> {
        // Only a CommonPlayerDataSource carries reportData, so any other data source leaves
        // playlist_id empty.
        val playerDataSource: PlayerDataSource? = getPlayerContainer()?.playerParams?.playerDataSource
        val dataSource: CommonPlayerDataSource? = playerDataSource as? CommonPlayerDataSource
        val params = getPlayableParams()
        // Every id falls back to an empty string, so the report keeps the same keys even when no
        // playable params exist.
        val avid: String = params?.avid?.toString() ?: ""
        val cid: String = params?.cid?.toString() ?: ""
        val seasonId: String = params?.seasonId ?: ""
        val epId: String = params?.epId?.toString() ?: ""
        val playlistId: String = dataSource?.reportData?.compilationsId ?: ""
        // Order matters: a card type that passes isSerial reports 3 even if it would also pass
        // isOGV or isUGC; no card, or a card of none of the three kinds, reports an empty string.
        val videoType: String = (getCurrentVideo()?.extra as? AutoPlayCard).let {
            when {
                AutoPlayUtils.isSerial(it?.cardType) -> "3"
                AutoPlayUtils.isOGV(it?.cardType) -> "2"
                AutoPlayUtils.isUGC(it?.cardType) -> "1"
                else -> ""
            }
        }
        val map = mutableMapOf(
            "avid" to avid,
            "cid" to cid,
            "seasonid" to seasonId,
            "epid" to epId,
            "playlist_id" to playlistId,
            "video_type" to videoType,
            "from_spmid" to getFromSpmid(),
            "spmid" to getSpmid()
        )
        // A logged-in user adds mid; a guest adds guest_id only when a tourist id exists, so the
        // map may carry neither.
        BiliAccount.get(FoundationAlias.getFapp()).apply {
            if (isLogin) {
                map["mid"] = mid().toString()
            } else {
                BiliConfig.touristId?.let {
                    map["guest_id"] = it
                }
            }
        }
        // user_type is 1 when either VIP check passes, else 0.
        map["user_type"] = if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) "1" else "0"
        val track = getPlayableParams()
        // source encodes the content: UGC as 7_avid_cid, e.g. avid 100 and cid 200 give 7_100_200;
        // anything else as 2_seasonId_epId. With no playable params source is left out.
        if (track != null) {
            if (track.isUgc()) {
                map["source"] = "7_${track.avid}_${track.cid}"
            } else {
                map["source"] = "2_${track.seasonId}_${track.epId}"
            }
        }
        // 获取清晰度名
        val m = getPlayerContainer()
        if (m != null) {
            val danmakuQualityFactory = QualityMenuData.buildQualityData(m.playerCoreService, m)
            if (danmakuQualityFactory != null) {
                val qualityList = danmakuQualityFactory.qualityList
                val currentQuality = danmakuQualityFactory.currentQuality
                // definition_name is added only when the current quality index falls inside the
                // list; for a list of 3 names, index 2 picks the third name, while -1 or 3 adds
                // nothing.
                if (currentQuality >= 0 && currentQuality < qualityList.size) {
                    val qualityName = danmakuQualityFactory.qualityList[danmakuQualityFactory.currentQuality]
                    map["definition_name"] = qualityName
                }
            }
        }

        return map
    }

    /**
     * Bounds-checked lookup in the top menu adapter: with 4 items, index 4 or -1 returns null
     * instead of throwing; onCenterKey uses it for top menu clicks.
     */
    private fun getMenuItemAt(i: Int): UniteMenuItem? {
        return getPlayerControlWidget()?.mTopMenuAdapter?.getItems()?.let { if (i >= 0 && i < it.size) it.get(i) else null }
    }

    /**
     * Null when the current video's extra is not an AutoPlayCard or has no uploader; upperFollow
     * receives the value as it is.
     */
    private fun getUpMid(): Long? {
        val card = getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        return card?.uploader?.upMid
    }

    private fun isSeekKey(event: KeyEvent): Boolean {
        // Key codes 21 and 22 are DPAD_LEFT and DPAD_RIGHT, 89 and 90 MEDIA_REWIND and
        // MEDIA_FAST_FORWARD; interceptKey lets these through while seeking or on the progress
        // bar.
        return listOf(21, 22, 90, 89).contains(event.keyCode)
    }

    private fun shouldHandleDownKey(event: KeyEvent): Boolean {
        // True only for a D-pad down on bangumi content opened from fromPage 16 whose card
        // upDownMode is not 1; a null upDownMode, as with no card, still passes. interceptKey
        // gives such keys its own next-video handling.
        val isDetail by lazy { getPlayableParams()?.fromPage == 16 }
        val card = getCurrentVideo()?.extra as? AutoPlayCard
        val upDownMode by lazy { card?.upDownMode }
        val isPgc by lazy { getPlayableParams()?.isBangumi() == true }
        val isDown by lazy { event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN }
        BLog.d("PlayerUniteWidgetProxy", "isDetail $isDetail isPgc $isPgc isDown $isDown upDownMode $upDownMode")
        return isDetail && isPgc && isDown && upDownMode != 1
    }

    private fun handlePurchaseEntry(
        entry: PurchaseEntry,
        card: AutoPlayCard?
    ) {
        // jumpType picks the route: 1 and any unknown type open the half-screen page with request
        // code 1004, 4 uses 1013, 2 and 5 fetch a cashier desk first, 6 and 8 go to the SVIP pay
        // point, 7 opens the play route, 10 asks for login.
        when (entry.jumpType) {
            1 -> openCommonRoute(1004, entry.internalTrackId)
            2, 5 -> {
                // Asynchronous: openCashierRoute runs with whatever desk the request hands back,
                // and drops out when card is null.
                CashierRouter.requestCashierDesk(
                    getPlayerContainer(),
                    4,
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                    getPlayableParams()?.seasonId?.toString().toString(),
                    card?.catalog?.catalogId ?: 0,
                    getPlayableParams()?.internalLinkId2 ?: ""
                ) { desk -> openCashierRoute(desk, card, entry.internalTrackId) }
            }

            4 -> openCommonRoute(1013, entry.internalTrackId)
            6 -> jumpSvipPayPoint(entry.internalTrackId)
            7 -> jumpToTrackRoute(entry.internalTrackId)
            8 -> jumpSvipPayPoint(entry.internalTrackId, true)
            10 -> {
                // Without an activity nothing happens; otherwise the login dialog opens and the
                // control widget is told that the activity hides the controls.
                activity?.let { activity ->
                    showLoginDialog(activity)
                    controlWidget.setActivityHideControl(true)
                }
            }

            else -> openCommonRoute(1004, entry.internalTrackId)
        }
    }

    private fun toggleUpFollow(
        isFollow: Boolean,
        card: AutoPlayCard,
    ) {
        // Both requests need an uploader mid and an Activity context; without either, nothing is
        // sent.
        val upMid = card.uploader?.upMid ?: return
        val activity = getPlayerContainer()?.context as? Activity ?: return
        val actionId = PlayerReportUtil.getActionId()
        val trackId = PlayerReportUtil.getTrackId(getPlayerContainer())
        val entity = PlayerReportUtil.getFollowEntity(getPlayerContainer())
        val entityId = PlayerReportUtil.getFollowEntityId(getPlayerContainer())
        // The two branches differ only in the endpoint. Only a successful response flips the
        // card's hasFollow, which the next click on menu item 40 reads to pick the direction; a
        // failure leaves it as it was.
        if (isFollow) {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .upFollow(
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                    upMid,
                    402,
                    getSpmid(),
                    0L,
                    getFromSpmid(),
                    actionId,
                    trackId,
                    entity,
                    entityId
                )
                .enqueue(
                    BaseApiCallBack(
                        WeakReference(activity),
                        { card.uploader?.hasFollow = true },
                        { }
                    )
                )
        } else {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .upUnfollow(
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                    upMid,
                    402,
                    getSpmid(),
                    0L,
                    getFromSpmid(),
                    actionId,
                    trackId,
                    entity,
                    entityId
                )
                .enqueue(
                    BaseApiCallBack(
                        WeakReference(activity),
                        { card.uploader?.hasFollow = false },
                        { }
                    )
                )
        }
    }

    private fun jumpToTrackRoute(
        internalTrackId: String?,
    ) {
        val card = getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val cardInternalTrackId = card?.internalTrackId ?: ""
        // Two track ids travel with the play request: the card's own, or empty, and the one the
        // purchase entry carried.
        val request = PlayRouteHelper.buildPlayRequest(
            getPlayerContainer(),
            ottTrackIdCard = cardInternalTrackId,
            ottTrackIdCashier = internalTrackId,
        )
            .extras { put("is_from_player", "1") }
            .requestCode(1004).build()
        // Routes through the wrapper activity of the container context with request code 1004, the
        // same code openCommonRoute uses for jumpType 1.
        BLRouter.routeTo(request, TvUtils.getWrapperActivity(getPlayerContainer()?.context))
    }

    /**
     * pageType ends up as the cashier track id; callers pass a purchase entry's internalTrackId,
     * or null from onPurchaseEntryClick.
     */
    private fun openCommonRoute(requestCode: Int, pageType: String?) {
        val card = getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val cardInternalTrackId = card?.internalTrackId ?: ""
        val reportData = (getPlayerContainer()?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData
        val request = PlayRouteHelper.buildHalfScreenRequest(
            getPlayerContainer(),
            situation = "4",
            ottTrackIdCard = cardInternalTrackId,
            ottTrackIdCashier = pageType,
        )
            .extras {
                // The request code goes both into the extras as a string and onto the route
                // itself.
                put("request_code", requestCode.toString())
                put("from_spmid", reportData?.fromSpmid ?: "")
            }
            .requestCode(requestCode).build()

        BLRouter.routeTo(request, TvUtils.getWrapperActivity(getPlayerContainer()?.context))
    }

    private fun openCashierRoute(
        desk: CashierDesk?,
        card: AutoPlayCard?,
        pageType: String?
    ) {
        // The card supplies price, images and catalog; the cashier callback can pass null and then
        // nothing opens.
        if (card == null) return
        val cardInternalTrackId = card.internalTrackId ?: ""
        val reportData = (getPlayerContainer()?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData
        // Without playable params fromPage is the literal text null, not an empty string.
        val fromPage: String = getPlayableParams()?.fromPage?.toString() ?: "null"
        val request = CashierRouter.buildPayRoute(
            getPlayerContainer(),
            AutoPlayUtils.isClass(card.cardType),
            card.cardId.toString(),
            card.horizontalUrl ?: "",
            card.verticalUrl ?: "",
            card.catalog?.catalogId ?: 0,
            card.title,
            card.payment?.originalAmount ?: "",
            card.payment?.payAmount ?: "",
            card.payment?.desc ?: "",
            fromPage = fromPage,
            showExt = card.payment?.showExt,
            desk = desk,
            ottTrackIdCard = cardInternalTrackId,
            ottTrackIdCashier = pageType
        ).extras {
            put("from_spmid", reportData?.fromSpmid ?: "")
            put("spmid", reportData?.spmid ?: "")
        }
            .requestCode(1002)
            .build()
        // Routes with request code 1002, and only when a wrapper activity is found.
        TvUtils.getWrapperActivity(getPlayerContainer()?.context)?.let {
            BLRouter.routeTo(request, it)
        }
    }

    private fun jumpSvipPayPoint(
        internalTrackId: String?,
        isTvVip: Boolean = false
    ) {
        val card = getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val cardInternalTrackId = card?.internalTrackId ?: ""
        // The card's internalTrackId is passed twice, positionally and as ottTrackIdCard, with the
        // purchase entry's id as ottTrackIdCashier; the fixed spm string names the purchase
        // entrance click.
        val request = PayPointRouter.buildPayPointRequest(
            getPlayerContainer(),
            card?.internalTrackId ?: "",
            "ott-platform.play-control.purchase-entrance.0.click",
            ottTrackIdCard = cardInternalTrackId,
            ottTrackIdCashier = internalTrackId,
        )
            .requestCode(1014)
            .build()
        // Request code 1014; with no wrapper activity there is no route.
        TvUtils.getWrapperActivity(getPlayerContainer()?.context)?.let {
            BLRouter.routeTo(request, it)
        }
    }

    private fun playRecommendedVideo(params: Video.PlayableParams, card: AutoPlayCard) {
        // Both ids start empty and are read out of the card's JSON strings; if parsing throws,
        // each keeps what it held at that moment, so a bad recommendSceneCard still keeps a
        // track_id already read.
        var trackId: String? = ""
        var autoPlaySessionId: String? = ""
        try {
            val scenePage = card.scenePage
            trackId = if (scenePage != null) JSON.parseObject(scenePage).getString("track_id") else ""
            val recommendSceneCard = card.recommendSceneCard
            autoPlaySessionId = if (recommendSceneCard != null) JSON.parseObject(recommendSceneCard).getString("internal_track_id") else ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The main VideoPlayerService's session id goes along; the jump starts at position 0 and
        // uses type 2 for cards with fromPage 11, else 1.
        val session =
            getPlayerContainer()?.playerServiceManager?.getService(VideoPlayerService::class.java)?.getMainImpl()?.autoPlaySessionId
        val type = if (card.fromPage == 11) 2 else 1
        AutoPlayJumper.jumpByCardType(getPlayerContainer(), params, 0, card, trackId, autoPlaySessionId, session, type)
    }


    private fun onPurchaseEntryClick() {
        val card = getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val entry = card?.purchaseEntry
        // The click report goes out first, with whatever card and entry exist, before any route is
        // chosen.
        reportPurchaseEntry("ott-platform.play-control.purchase-entrance.0.click", card, entry)
        val schema = entry?.schema
        // A style-2 entry with a schema opens that URL directly and schedules the panel hide;
        // other entries go through handlePurchaseEntry, and with no entry at all the half-screen
        // page opens with 1013 for a TV VIP who is also a guest VIP, else 1004.
        if (entry?.buttonStyle == 2
            && !schema.isNullOrEmpty()
        ) {
            hideAfterDelay()
            RouteHelper(activity).handStrUrl(entry.schema!!)
            return
        }
        if (entry != null) {
            handlePurchaseEntry(entry, card)
        } else {
            openCommonRoute(if (TvUtils.isTvVipAndGuestVip()) 1013 else 1004, null)
        }
    }

    private fun reportPurchaseEntry(event: String, card: AutoPlayCard?, entry: PurchaseEntry?) {
        val container = getPlayerContainer()
        // findCid supplies section and video type; without card or container both report fields
        // stay empty.
        val cid = if (card != null && container != null) AutoPlayCardHelper.findCid(container, card)?.first else null
        val reportData = (getPlayerContainer()?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData
        val params = getPlayerContainer()?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val category = if (params?.fromPage == 11) "1" else "2"
        val isLogin = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "1" else "0"
        // is_vip is 1 when AccountHelper sees a TV VIP, 2 when only TvUtils does, else 0.
        val isVip = if (AccountHelper.isTvVip()) "1" else if (TvUtils.isTvVip()) "2" else "0"
        val currentEpInfo = AutoPlayUtils.getCurrentEpInfo(params?.epId, card?.autoPlay)
        // The current episode's buy button wins: type 6 gives 1, type 8 or 9 gives 3; only then
        // does the card's pgcExt buy button of type 1 or 4 give 2; anything else is empty.
        val buttonType = when {
            currentEpInfo?.buyButton?.type == 6 -> "1"
            currentEpInfo?.buyButton?.type == 8 || currentEpInfo?.buyButton?.type == 9 -> "3"
            intArrayOf(1, 4).contains(card?.pgcExt?.buyButton?.type ?: 0) -> "2"
            else -> ""
        }
        val sectionType = cid?.sectionType?.toString() ?: ""
        val videoType = cid?.videoType?.toString() ?: ""
        // source is a small JSON text, e.g. seasonId 10 and epId 20 give
        // {"seasonid":"10","epid":"20"}; from_spmid prefers the route helper's value over the
        // report data.
        val map = hashMapOf(
            "avid" to (params?.avid?.toString() ?: ""),
            "source" to """{"seasonid":"${params?.seasonId ?: ""}","epid":"${params?.epId ?: ""}"}""",
            "from_spmid" to (PlayRouteHelper.getReportFromSpmid() ?: (reportData?.fromSpmid ?: "")),
            "spmid" to (reportData?.spmid ?: ""),
            "is_main_recommend" to category,
            "watch_right" to (card?.watchRight ?: ""),
            "section_type" to sectionType,
            "button_type" to buttonType,
            "internal_track_id" to (entry?.internalTrackId ?: ""),
            "is_login" to isLogin,
            "is_vip" to isVip,
            "vedio_type" to videoType
        )
        // Play-control fields are merged into the map before it goes out as a click under the
        // given event id.
        PlayControlReporter.appendPlayControlParams(map, getPlayerContainer())
        NeuronReportHelper.reportClick(event, map)
    }

    private fun isPlayerReady(): Boolean {
        // Feeds refreshMenuState from showPanel. Not ready means core state 5, or state 7 while a
        // live stream plays; with no container the state reads 0 and the player counts as ready.
        var isLive = false
        getPlayerContainer()?.videoPlayDirectorService?.apply {
            // The same guard appears in onFocusDown and showPausePanel: it throws unless
            // TvPlayableParams directly extends Video.PlayableParams, and runs only when a
            // director service exists.
            if (!TvPlayableParams::class.java.superclass.equals(Video.PlayableParams::class.java)) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            val p = currentPlayableParamsV2 as? TvPlayableParams
            isLive = p?.isLive() == true
        }
        val state = getPlayerContainer()?.playerCoreService?.getState() ?: 0
        return !(state == 5 || (state == 7 && isLive))

    }

    private fun showLoginDialog(activity: Activity) {
        // 弹出 toast 提示
        TvToastHelper.showToastShort(activity, StringRes.bangumi_not_login)
        val loginParams: MutableMap<String, String> = HashMap()
        loginParams["from"] = "in"
        loginParams["resource"] = "detail"
        // The from value is made from these two fixed entries through InfoEyesReportHelper.
        val from = InfoEyesReportHelper.handleArgs3(loginParams)
        val accountHelper = AccountHelper
        // A fresh login session id is built before buildLoginExtend, which runs only with a
        // container; without one the login opens with a null extra map.
        accountHelper.buildLoginSessionId()
        // 构建extra，用于登录上报
        val currentParams = getPlayerContainer()?.videoPlayDirectorService?.currentPlayableParamsV2
        val map = getPlayerContainer()?.let { p -> accountHelper.buildLoginExtend(p) }
        if (map != null) {
            currentParams?.seasonId?.let {
                map["sid"] = it
            }
            if (currentParams != null) {
                map["avid"] = currentParams.avid.toString()
            }
            // epid and cid are skipped when 0, sid and cover when null, while avid is written
            // whenever params exist.
            currentParams?.epId?.let {
                if (it != 0L) {
                    map["epid"] = it.toString()
                }
            }
            currentParams?.cid?.let {
                if (it != 0L) {
                    map["cid"] = it.toString()
                }
            }
            getPlayableParams()?.fromPage?.let {
                map["fromPage"] = it.toString()
            }
            currentParams?.displayParams?.cover?.let { element ->
                map["cover"] = element
            }
        }

        // Request code 9996 and source 5 go with the login.
        accountHelper.login(activity, 9996, "5", from, map)

    }

    /**
     * A switch to the play-list panel shows it with the controls; on the panel already (the page's default, or shown and
     * hidden again) nothing changes, and Back goes on to leave the page.
     */
    private fun showPlayListPanel(panelId: Int) {
        val card = getCurrentVideo()?.extra as? AutoPlayCard
        // Compares with the widget's current panel state: when it already is 4, for example,
        // nothing is shown again.
        if ((realWidget as? PlayerControlWidget?)?.panelState != panelId) showPanel(panelId)
    }

    /**
     * Empty string when nothing plays; getSpmid works the same way.
     */
    private fun getFromSpmid(): String {
        val param = getPlayerContainer()?.videoPlayDirectorService?.currentPlayableParamsV2
        val fromSpmid = param?.fromSpmid
        return fromSpmid ?: ""
    }

    override fun isSeekable(): Boolean {
        // Not seekable in core state 5; otherwise seeking is off on panel 7 or while an ad or live
        // stream plays. Without a PlayerControlWidget both checks pass and the result is true.
        if (getPlayerContainer()?.playerCoreService?.getState() == 5) {
            return false
        }
        val widget = controlWidget as? PlayerControlWidget
        return widget?.panelState != 7 && widget?.isAdOrLivePlaying != true
    }

    override fun onFocusDown(event: KeyEvent, currentFocus: View?): Boolean {
        val uniteControlWidget = controlWidget as? PlayerControlWidget?
        val panelState = uniteControlWidget?.panelState
        // On panel 7, down opens the bottom recommend list unless it has no items, in which case
        // the key is still consumed.
        if (panelState == 7) {
            val widget = controlWidget as? PlayerControlWidget
            val recommendCount = widget?.bvRecommend?.bottomListAdapter?.itemCount ?: 0
            //相关数据为0无法获取焦点，拦截此事件
            if (recommendCount == 0) {
                return true
            }
            // Marks the list as opened from this panel before the container shows and the menu
            // hides.
            widget?.isRecommendFromNoTrySee = true
            //显示推荐列表
            getPlayerContainer()?.controlContainerService?.show()
            hideMenu()
            widget?.showBvRecommend()
            return true
        }

        // From here the branch is chosen by where focus sits; the first match decides.
        if (isTopMenuFocused()) {
            controlWidget.requestFocusSafely(controlWidget.mProgressBar)
            return true
        } else if (isSeeking()) {
            // While seeking, down shows panel 3 without the play control bar and puts focus on the
            // progress bar.
            showPanel(3, false)
            controlWidget.mProgressBar?.requestFocus()
            return true
        } else if (isMenuFocused()) {
            val card = getCurrentVideo()?.extra as? AutoPlayCard

            var isLive = false
            getPlayerContainer()?.videoPlayDirectorService?.apply {
                if (!TvPlayableParams::class.java.superclass.equals(Video.PlayableParams::class.java)) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                    throw IllegalArgumentException("current param is not Video.PlayableParams")
                }
                isLive = (currentPlayableParamsV2 as? TvPlayableParams)?.isLive() == true
            }
            // The press after interceptKey showed the next-video tip is swallowed once.
            if (ignoreNextKey) {
                ignoreNextKey = false
                return true
            }

            // Non-live cards in experiment group 2 open the recommend list; all others get the
            // auto-play hint and a shake on the focused view.
            if (!isLive && PlayControl186Config.isExpGroup2(card)) {
                (controlWidget as? PlayerControlWidget?)?.showBvRecommend()
                return true
            }
            (controlWidget as? PlayerControlWidget?)?.showAutoPlayHint()
            ViewShakable.get().shake(focusedView, true)
            return true
        } else if (isProgressFocused()) {
            val menuRecycler = controlWidget.mMenuRecycler
            // From the progress bar, down goes to the menu row when it is visible and has
            // children, else to a visible ad button bar; with neither, the key falls through to
            // moveFocusByOrientation.
            if (menuRecycler != null && menuRecycler.visibility == View.VISIBLE && menuRecycler.childCount > 0) {
                MenuFocusHelper.requestMenuFocus(controlWidget.mMenuRecycler)
                return true
            }
            val adBtnBar = controlWidget.adBtnBar
            if (adBtnBar != null && adBtnBar.visibility == View.VISIBLE) {
                adBtnBar.requestDefaultFocus()
                return true
            }
        } else if (isBottomFocused()) {
            // The bottom view and the bottom recommend list get the raw event, and the key counts
            // as handled whatever they do with it.
            controlWidget.mBottomView?.dispatchKeyEvent(event)
            return true
        } else if (isBottomRecommendFocused()) {
            (controlWidget as? PlayerControlWidget?)?.bvRecommend?.dispatchKeyEvent(event)
            return true
        } else if (isTopGroupFocused()) {
            // The top bar is closed before trying to move down inside the top group; focus leaves
            // the group only when that move fails.
            controlWidget.mTopGroupLayout?.setTopBarClose(true)
            if (moveFocus(controlWidget.mTopGroupLayout, focusedView, View.FOCUS_DOWN)) {
                return true
            }
            // With the panel showing, focus goes to the bottom view when it has children, and the
            // menu hides; otherwise it goes to the menu row.
            if (controlWidget.isPanelShowing()) {
                val childCount = controlWidget.mBottomView?.childCount ?: 0
                if (childCount > 0) {
                    controlWidget.mBottomView?.requestCustomFocus(true)
                    hideMenu()
                }
            } else {
                if (!moveFocus(controlWidget.mTopGroupLayout, focusedView, View.FOCUS_DOWN)) {
                    MenuFocusHelper.requestMenuFocus(controlWidget.mMenuRecycler)
                }
            }
            return true
        } else if (isRecommendFocused()) {
            try {
                val recommendList = (controlWidget as? PlayerControlWidget)?.recommendList
                // Only probes for a view below; the move itself is left to moveFocusByOrientation
                // after the branch, and an error during the probe is ignored.
                val focusView = recommendList?.focusSearch(focusedView, View.FOCUS_DOWN)
                if (focusView == null)
                    ViewShakable.get().shake(focusedView, true)
            } catch (e: Throwable) {
                // 查找焦点失败时忽略
            }
        }

        return moveFocusByOrientation(View.FOCUS_DOWN)
    }

    override fun onFocusLeft(event: KeyEvent, currentFocus: View?): Boolean {
        // While seeking the key is not handled here, leaving it to seek handling.
        if (isSeeking()) {
            return false
        }
        if (isRecommendFocused()) {
            try {
                // Shakes when nothing lies to the left among the siblings, then still asks the
                // list's focusSearch to move; the key is consumed either way.
                val findNextFocusView = FocusFinder.getInstance().findNextFocus(focusedView?.parent as ViewGroup?, focusedView, View.FOCUS_LEFT)
                if (findNextFocusView == null) {
                    ViewShakable.get().shake(focusedView, false)
                }
                val recommendList = (controlWidget as? PlayerControlWidget)?.recommendList
                recommendList?.focusSearch(focusedView, View.FOCUS_LEFT)?.requestFocus()
            } catch (e: Throwable) {
                // 查找焦点失败时忽略
            }
            return true
        } else if (isBottomRecommendFocused()) {
            // On the bottom recommend list, left is consumed here without moving focus.
            return true
        } else if (isTopMenuFocused()) {
            // Left on the top menu is confined to mRvTopMenu and always consumed.
            moveFocus(getPlayerControlWidget()?.mRvTopMenu, focusedView, View.FOCUS_LEFT)
            return true
        }
        return super.onFocusLeft(event, currentFocus)
    }

    override fun onFocusRight(event: KeyEvent, currentFocus: View?): Boolean {
        if (isSeeking()) {
            return false
        }
        if (isRecommendFocused()) {
            try {
                // Same as left: shake when no sibling lies to the right, then move through the
                // list's focusSearch, consuming the key.
                val findNextFocusView = FocusFinder.getInstance().findNextFocus(focusedView?.parent as ViewGroup?, focusedView, View.FOCUS_RIGHT)
                if (findNextFocusView == null) {
                    ViewShakable.get().shake(focusedView, false)
                }
                val recommendList = (controlWidget as? PlayerControlWidget)?.recommendList
                recommendList?.focusSearch(focusedView, View.FOCUS_RIGHT)?.requestFocus()
            } catch (e: Throwable) {
                // 查找焦点失败时忽略
            }
            return true
        } else if (isTopMenuFocused()) {
            moveFocus(getPlayerControlWidget()?.mRvTopMenu, focusedView, View.FOCUS_RIGHT)
            return true
        } else if (isBottomRecommendFocused()) {
            return true
        }
        return super.onFocusRight(event, currentFocus)
    }

    override fun onFocusUp(event: KeyEvent, currentFocus: View?): Boolean {
        if (isMenuFocused()) {
            // Up from the menu row goes to the progress bar.
            controlWidget.mProgressBar?.requestFocus()
            return true
        } else if (isProgressFocused()) {
            // With preview available, up from the progress bar opens panel 5. Otherwise focus goes
            // to the top menu only if it is visible; the unite widget, which has no top menu, hands
            // it to its top group (the uploader and follow). The key is consumed either way.
            if (isSeekBarFocusable() && controlWidget.mProgressBar?.canShowPreview() == true) {
                showPanel(5, false)
                return true
            }
            if (getPlayerControlWidget()?.mRvTopMenu?.visible == true) {
                controlWidget.requestFocusSafely(getPlayerControlWidget()?.mRvTopMenu)
            } else if (getPlayerControlWidget() == null) {
                moveFocus(controlWidget.mTopGroupLayout, focusedView, View.FOCUS_UP)
            }
            return true
        } else if (isTopGroupFocused()) {
            // Any target other than the title container reopens the top bar; the key counts as
            // handled only when a view takes focus.
            val resolveFocusView = resolveNextFocus(controlWidget.mTopGroupLayout, focusedView, View.FOCUS_UP)
            if (resolveFocusView?.id != IdRes.cl_video_title_container) {
                controlWidget.mTopGroupLayout?.setTopBarClose(false)
            }
            return resolveFocusView?.requestFocus() == true
        } else if (isBottomFocused()) {
            val bottomView = controlWidget.mBottomView
            // The bottom view tries the key first; if it declines and the panel is showing, focus
            // moves to the top group, through DynamicTopGroupWidget's default focus when possible,
            // or stays in the bottom view when the top group has nothing focusable.
            if (bottomView != null && !bottomView.dispatchKeyEvent(event) && controlWidget.isPanelShowing()) {
                val lay = controlWidget.mTopGroupLayout
                if (lay != null && ViewCompat.hasExplicitFocusable(lay)) {
                    val dynamicTopGroup = controlWidget.mTopGroupLayout as? DynamicTopGroupWidget
                    if (dynamicTopGroup == null || !dynamicTopGroup.requestDefaultFocus()) {
                        controlWidget.mTopGroupLayout?.requestFocus(View.FOCUS_UP)
                    }
                } else {
                    controlWidget.mBottomView?.requestCustomFocus(true)
                }
            }
            return true
        } else if (isBottomRecommendFocused()) {
            val card = getCurrentVideo()?.extra as? AutoPlayCard
            if (AutoPlayUtils.isOGV(card?.cardType)) {
                // The widget gets the key first; if it does not handle it, the bottom recommend
                // list closes. The key is consumed in both cases.
                if ((controlWidget as? PlayerControlWidget?)?.dispatchKeyEvent(event) == false) {
                    (controlWidget as? PlayerControlWidget?)?.hideBvRecommend()
                }
                return true
            }
            if ((controlWidget as? PlayerControlWidget?)?.dispatchKeyEvent(event) == false) {
                (controlWidget as? PlayerControlWidget?)?.hideBvRecommend()
            }
            return true
        } else if (isRecommendFocused()) {
            (controlWidget as? PlayerControlWidget?)?.hideRecommendLayout()
            // Up from the recommend row closes that layout and consumes the key.
            return true
        } else if (isAdBtnBarFocused()) {
            controlWidget.mProgressBar?.requestFocus()
            return true
        } else if (isTopMenuFocused()) {
            // On the top menu, and on a focused live share button, up only shakes; both then still
            // reach moveFocusByOrientation.
            ViewShakable.get().shake(focusedView, true)
        } else {
            controlWidget.mLivePlayerShare?.let { if (it.hasFocus()) ViewShakable.get().shake(focusedView, true) }
        }
        return moveFocusByOrientation(View.FOCUS_UP)
    }

    fun isRecommendFocused(): Boolean {
        // True only for a direct child of recommendList; a deeper descendant does not count,
        // unlike isBottomRecommendFocused.
        return focusedView != null && focusedView?.parent == (controlWidget as? PlayerControlWidget?)?.recommendList
    }

    fun isBottomRecommendFocused(): Boolean {
        val leaf = (controlWidget as? PlayerControlWidget?)?.bvRecommend
        // Walks from the focused view up through its parents, so any depth under bvRecommend
        // counts; with no bvRecommend nothing matches.
        return generateSequence(focusedView) { it.parent as? View }.any { it === leaf }
    }

    fun isSeeking(): Boolean {
        return (controlWidget as? PlayerControlWidget?)?.isSeeking() == true
    }

    private fun isTopMenuFocused(): Boolean {
        // Direct children of mRvTopMenu only, and false whenever the real widget is not a
        // PlayerControlWidget.
        return focusedView != null &&
                getPlayerControlWidget() != null &&
                focusedView?.parent == getPlayerControlWidget()?.mRvTopMenu
    }

    override fun isDetailEntryFocused(): Boolean {
        // The detail entry is the title container inside a DynamicTopGroupWidget; any other top
        // group never reports it.
        return (controlWidget.mTopGroupLayout as? DynamicTopGroupWidget)?.findFocus()?.id == IdRes.cl_video_title_container
    }

    override fun dispatchUniteKey(event: KeyEvent): Boolean {
        return super.dispatchUniteKey(event)
    }

    override fun onKeyEvent(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyEvent(view, keyCode, event)
    }

    override fun bindDetailDialogCallback() {
        (controlWidget.mTopGroupLayout as? DynamicTopGroupWidget)?.setDetailDialogGoneCallback {
            // When the detail dialog closes, the panel hide is scheduled with the default delay,
            // except in core state 5.
            if (getPlayerContainer()?.playerCoreService?.getState() != 5) {
                hideAfterDelay(AbsPlayerUniteWidgetProxy.defaultHideDelay())
            }
        }
    }

    override fun hidePanel(delay: Long) {
        // Any delay, 0 included, goes straight to hideAfterDelay; handleBack uses 0.
        hideAfterDelay(delay)
    }

    override fun onMenuItemClick(current: View?, menuItem: UniteMenuItem?) {
        // The clicked view is remembered before dispatch.
        mLastFocusMenu = current
        // A type that is not a number gives null and goes to the base class.
        val functionId: Int? = menuItem?.type?.toIntOrNull()
        when (functionId) {
            26 -> {
                getPlayerControlWidget()?.showMenuTipIfNeeded(menuItem)
                (getPlayerContainer()?.context as? FragmentActivity)?.let {
                    // Liking needs a FragmentActivity for the view model; request code 9997 goes
                    // with it.
                    PlayerViewModel.get(it).doLike(it, getCurrentVideo()?.extra as? AutoPlayCard, 9997, trackId = PlayerReportUtil.getTrackId(getPlayerContainer()))
                }
            }

            1, 10 -> {
                val simpleName = getPlayerContainer()?.context?.javaClass?.simpleName
                // Only this activity's class name marks the more action in BackRouteHelper.
                if (simpleName == "SmartChannelActivity") {
                    BackRouteHelper.mActionMap.put("more", "1")
                }
                NeuronReportHelper.reportClick("ott-platform.play-control.more.0.click", getCommonReportParams())
                val currentVideo = getPlayerContainer()?.videoPlayDirectorService?.currentVideo
                val currentCard = currentVideo?.extra as? AutoPlayCard
                val currentPlayableParamsV2 = getPlayerContainer()?.videoPlayDirectorService?.currentPlayableParamsV2
                val currentPos = getPlayerContainer()?.playerCoreService?.getCurrentPosition() ?: 0
                var mainAutoPlayTrackId: String? = ""
                var mainRecTrackId: String? = ""
                // Same parsing as playRecommendedVideo: an exception leaves each id as it stood
                // when it was thrown.
                try {
                    val scenePage = currentCard?.scenePage
                    mainAutoPlayTrackId = if (scenePage != null) JSON.parseObject(scenePage).getString("track_id") else ""
                    val recommendSceneCard = currentCard?.recommendSceneCard
                    mainRecTrackId = if (recommendSceneCard != null) JSON.parseObject(recommendSceneCard).getString("internal_track_id") else ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val autoPlaySessionId = getPlayerContainer()?.playerServiceManager?.getService(VideoPlayerService::class.java)?.getMainImpl()?.autoPlaySessionId
                val type = if (currentCard?.fromPage == 11) 2 else 1
                // Passes the current position, 0 with no core service, where playRecommendedVideo
                // passes 0.
                AutoPlayJumper.jumpByCardType(getPlayerContainer(), currentPlayableParamsV2, currentPos, currentCard, mainAutoPlayTrackId, mainRecTrackId, autoPlaySessionId, type)

                // A second click report goes out under the more.all event with the item title and
                // card type.
                val reportParam = hashMapOf(
                    "position_type" to "1",
                    "button_name" to (menuItem?.title ?: ""),
                    "avid" to (currentPlayableParamsV2?.avid?.toString() ?: ""),
                    "card_type" to (currentCard?.cardType?.toString() ?: "")
                )
                PlayControlReporter.appendCommonParams(reportParam, getPlayerContainer())
                NeuronReportHelper.reportClick("ott-platform.play-control.more.all.click", reportParam)
                hideAfterDelay()
            }

            37 -> {
                // 视频的上下切换
                val directorService = getPlayerContainer()?.videoPlayDirectorService
                val currentVideo = directorService?.currentVideo
                val currentCard = currentVideo?.extra as? AutoPlayCard
                val reportParam = getCommonReportParams()
                reportParam["card_type"] = currentCard?.cardType?.toString() ?: ""
                reportParam["from_avid"] = getPlayableParams()?.fromAvid ?: ""
                NeuronReportHelper.reportClick("ott-platform.play-control.next.0.click", reportParam)

                hideAfterDelay()

                // A non-detail card plays the item after the current index, e.g. index 2 plays
                // list item 3; past the end getOrNull gives null and nothing plays. A detail card,
                // or no card, posts EVENT_MENU_PLAY_NEXT instead.
                if (currentCard != null && !currentCard.isDetail) {
                    val params = currentVideo?.currentIndex?.plus(1)
                        ?.let { directorService?.playerDataSource?.availableVideoItemList?.getOrNull(it) }
                    if (params != null) {
                        playRecommendedVideo(params, currentCard)
                    }
                } else {
                    directorService?.playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_MENU_PLAY_NEXT)
                }
                // Hiding is switched back on after the switch.
                getPlayerContainer()?.controlContainerService?.setHideEnable(true)

                val params2 = hashMapOf(
                    "position_type" to "1",
                    "button_name" to (menuItem?.title ?: "")
                )
                PlayControlReporter.appendCommonParams(params2, getPlayerContainer())
                NeuronReportHelper.reportClick("ott-platform.play-control.more.all.click", params2)
            }

            7, 8, 14 -> {
                // Speed (7) and definition (8) send two reports each; type 14 sends none but still
                // opens its setting widget.
                val firstEvent = when (functionId) {
                    7 -> "ott-platform.play-control.double-speed.0.click"
                    8 -> "ott-platform.play-control.definition.0.click"
                    else -> null
                }
                if (firstEvent != null) {
                    val map = getCommonReportParams()
                    EffectAdReportHelper.appendEffectAdParams(map, getCurrentVideo()?.extra as? AutoPlayCard, true)
                    NeuronReportHelper.reportClick(firstEvent, map)
                }
                val allEvent = when (functionId) {
                    7 -> "ott-platform.play-control.double-speed.all.click"
                    8 -> "ott-platform.play-control.definition.all.click"
                    else -> null
                }
                if (allEvent != null) {
                    val map = hashMapOf("position_type" to "1")
                    if (allEvent == "ott-platform.play-control.definition.all.click") {
                        val homeModeStorage = BiliConfig.getHomeModeStorage()
                        // mode: storage 1 reports default, 5 reports kid, any other value family.
                        map["mode"] = if (homeModeStorage != 1) (if (homeModeStorage != 5) "family" else "kid") else "default"
                    }
                    PlayControlReporter.appendCommonParams(map, getPlayerContainer())
                    PlayControlReporter.appendPlayControlParams(map, getPlayerContainer())
                    EffectAdReportHelper.appendEffectAdParams(map, getCurrentVideo()?.extra as? AutoPlayCard, true)
                    NeuronReportHelper.reportClick(allEvent, map)
                }
                // While time-shifting, types 8 and 14 show a 1.5 s toast in place of the setting
                // widget; type 7 always opens its widget.
                if (isTimeShifting() && (functionId == 8 || functionId == 14)) {
                    val tip = if (functionId == 8)
                        "\u8bf7\u8fd4\u56de\u76f4\u64ad\u72b6\u6001\u540e\uff0c\u518d\u8c03\u6574\u6e05\u6670\u5ea6"
                    else
                        "\u8bf7\u8fd4\u56de\u76f4\u64ad\u72b6\u6001\u540e\uff0c\u518d\u5207\u6362\u7ebf\u8def"
                    getPlayerContainer()?.context?.let {
                        ToastUtils.makeText(it, tip, 1500).show()
                    }
                } else {
                    menuItem?.type?.toIntOrNull()?.let {
                        // The widget is keyed by the same numeric type and titled with the item's
                        // title.
                        showSettingWidget(FunctionWidgetConfig2(it, menuItem?.title))
                    }
                }
                hideAfterDelay()
            }

            38 -> {
                (controlWidget as? PlayerControlWidget?)?.showSubMenuPanel()
                hideAfterDelay()
            }

            40 -> {
                val currentVideo = getPlayerContainer()?.videoPlayDirectorService?.currentVideo
                // No AutoPlayCard ends the whole click handler here, with no report.
                val currentCard = currentVideo?.extra as? AutoPlayCard ?: return
                val uploader = currentCard.uploader
                // A follow is sent only when an uploader exists and is not yet followed; otherwise
                // an unfollow, which toggleUpFollow drops when there is no uploader mid. The
                // report's switch is 1 for follow, 0 otherwise.
                val target = uploader != null && !uploader.hasFollow
                toggleUpFollow(target, currentCard)
                val params = hashMapOf(
                    "switch" to if (target) "1" else "0",
                    "track_id" to PlayerReportUtil.getTrackId(getPlayerContainer())
                )
                PlayControlReporter.appendCommonParams(params, getPlayerContainer())
                NeuronReportHelper.reportClick("ott-platform.play-control.start-reminder.all.click", params)
            }

            41 -> {
                // 直播广场
                val currentVideo = getPlayerContainer()?.videoPlayDirectorService?.currentVideo
                val card = currentVideo?.extra as? AutoPlayCard
                // Room id and card type come from the card, so with no card both are read from
                // null.
                LiveJumpHelper.jumpLiveSquare(
                    AutoPlayUtils.getRoomID(card), card?.cardType,
                    getLiveRecommendJumpSpmid(getSpmid(), getFromSpmid())
                )
                val reportParam = hashMapOf<String, String>()
                PlayControlReporter.appendCommonParams(reportParam, getPlayerContainer())
                NeuronReportHelper.reportClick("ott-platform.play-control.live-square.all.click", reportParam)

                hideAfterDelay()
            }

            44 -> {
                // Reports event 25 before the base class handles the item.
                reportEvent("25")
                super.onMenuItemClick(current, menuItem)
            }

            45, 48 -> {
                // A selected item means already followed, so a click flips it: selected items
                // unfollow, others follow.
                val isFollow = menuItem?.isSelected != true
                val reportData = (getPlayerContainer()?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData
                val fromSpmid = PlayRouteHelper.getReportFromSpmid() ?: (reportData?.fromSpmid ?: "")
                val fragmentActivity = getPlayerContainer()?.context as? FragmentActivity
                // The follow needs a FragmentActivity; the click report below goes out even
                // without one.
                if (fragmentActivity != null) {
                    val card = getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
                    val cardId = card?.cardId ?: 0L
                    val trackId = PlayerReportUtil.getTrackId(getPlayerContainer())
                    val followEntity = PlayerReportUtil.getFollowEntity(getPlayerContainer())
                    val followEntityId = PlayerReportUtil.getFollowEntityId(getPlayerContainer())
                    PlayerViewModel.get(fragmentActivity).upperFollow(
                        isFollow, getUpMid(), getSpmid(), fragmentActivity, fromSpmid, cardId, null,
                        WeakReference(followHideCallback),
                        trackId, followEntity, followEntityId
                    )
                }
                PlayControlReporter.reportUpdateNotifierClick(getPlayerContainer(), "1", reportData, isFollow, "0")
            }

            27 -> {
                val activity = (getPlayerContainer()?.context).findActivityOrNull()
                // Not logged in: the login dialog opens and controls are hidden by the activity;
                // logged in: a coin is inserted and the panel hide is scheduled.
                if (!BiliAccount.get(activity).isLogin) {
                    activity?.apply {
                        showLoginDialog(this)
                        controlWidget.setActivityHideControl(true)
                    }
                } else {
                    (getPlayerContainer()?.context as? FragmentActivity)?.let {
                        PlayerViewModel.get(it).insertCoin(getPlayerContainer())
                    }
                    hideAfterDelay()
                }
            }

            57 -> onPurchaseEntryClick()

            // 发送弹幕: the phone companion's code, for the phone to send the danmaku
            90001 -> (getPlayerContainer()?.context as? AppCompatActivity)?.let { TvAssistantLauncher.showDialog(it) }

            else -> super.onMenuItemClick(current, menuItem)
        }
    }

    override fun showPausePanel() {
        val childWidget = controlWidget as? ChildModePlayerControlWidget
        // The control bar shows only for the child-mode widget while child lock is off.
        val isShow = childWidget != null && !ChildModeManager.isChildLock()
        // Blocked ends up true only when the bar is not shown and a live stream plays; e.g. a
        // regular widget on a live room blocks, the same widget on a video does not, and an
        // unlocked child widget never does.
        var isLiveRecommendBlocked = true
        if (!isShow) {
            var isLive = false
            getPlayerContainer()?.videoPlayDirectorService?.apply {
                if (!TvPlayableParams::class.java.superclass.equals(Video.PlayableParams::class.java)) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                    throw IllegalArgumentException("current param is not Video.PlayableParams")
                }
                isLive = (currentPlayableParamsV2 as? TvPlayableParams)?.isLive() == true
            }
            if (!isLive) {
                isLiveRecommendBlocked = false
            }
        } else {
            isLiveRecommendBlocked = false
        }
        // When blocked, the recommend row's descendants cannot take focus while panel 2 opens, and
        // after 100 ms focus is put on the menu row.
        if (isLiveRecommendBlocked) {
            (controlWidget as? PlayerControlWidget?)?.llRecommend?.descendantFocusability =
                ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
        showPanel(2, isShow)
        if (isLiveRecommendBlocked) {
            getPlayerControlWidget()?.mMenuRecycler?.let { rv ->
                rv.postDelayed({
                    MenuFocusHelper.requestMenuFocus(rv)
                }, 100L)
            }
        }
    }

    override fun togglePanel() {
        // Nothing toggles while seeking or with focus on the recommend row.
        if (!isSeeking() && !isRecommendFocused()) {
            val widget = getPlayerControlWidget()
            val isPanelInVisible = getControlContainerService()?.isShowing.let { it != true }
            val card = (getCurrentVideo()?.extra as? AutoPlayCard)
            // For an OGV card in experiment group 2 and purchase group B with a purchase entry, a
            // hidden panel opens as panel 2 with the bar shown instead of panel 3.
            val isCartoon186QAPlayLater = PlayControl186Config.isOgvExpGroup2ForCard(card?.cardType) && PlayControl186Config.isOgvPurchaseGroupB()
                    && widget?.hasPurchaseEntry() == true
            if (isPanelInVisible && isCartoon186QAPlayLater) {
                showPanel(2, true)
                return
            }
            // Panel 3 shows its bar exactly when the panel was hidden, so each call flips it.
            showPanel(3, isPanelInVisible)
            // Once showing, the exit state resets to 0 and the top widget hides.
            if (getControlContainerService()?.isShowing == true) {
                controlWidget.updateExitState(0)
                controlWidget.showTopWidget(false)
            }
        }
    }

    override fun showDefaultPanel() {
        val widget: PlayerControlWidget? = (realWidget as? PlayerControlWidget?)
        val activity = (getPlayerContainer()?.context as? Activity?)
        val card = getCurrentVideo()?.extra as? AutoPlayCard
        // Panel 2 with showPanel's default for the play control bar.
        showPanel(2)
    }

    override fun handleSpecialKey(keyCode: Int): Boolean {
        (getPlayerContainer()?.context as? FragmentActivity)?.let {
            // Any special key first dismisses both login prompts, the view model's and this
            // proxy's.
            PlayerViewModel.get(it).loginPromptDialog?.dismiss()
        }

        loginPromptDialog?.dismiss()
        val widget = getPlayerControlWidget()
        // The current panel state may claim the key outright.
        if (widget != null && widget.currentPanelState.shouldInterceptProxy(widget, this, keyCode)) {
            return true
        }

        // MENU with no panel visible opens the menu panel and is consumed.
        val shouldShowPanel = !isPanelVisible() && KeyEvent.KEYCODE_MENU == keyCode
        if (shouldShowPanel) {
            showMenuPanel()
            return true
        }
        // Back runs handleBack but still returns false, so the key is not consumed here.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBack()
        }
        return false
    }

    override fun showPanel(id: Int, isShowPlayControlBar: Boolean) {
        val playerWidget = getPlayerControlWidget()
        val currentVideo = getCurrentVideo()
        val card = currentVideo?.extra as? AutoPlayCard
        val cardType = card?.cardType
        // Opening panel 2 while the controls are hidden, for an OGV card in experiment group 2 and
        // purchase group B, flags the purchase entry to take focus.
        if (id == 2) {
            val controlService = getControlContainerService()
            val isControlVisible = controlService?.isShowing ?: false
            val isCartoon186QAGroupB = PlayControl186Config.isOgvExpGroup2ForCard(cardType) && PlayControl186Config.isOgvPurchaseGroupB()
            if (!isControlVisible && isCartoon186QAGroupB) {
                (realWidget as? PlayerControlWidget?)?.needFocusPurchaseEntry = true
            }
        }

        (realWidget as? PlayerControlWidget?)?.panelState = id
        // The state is stored on the widget for every id; panel 0 skips the menu refresh, which
        // gets isPlayerReady and the bar flag.
        if (id != 0) {
            refreshMenuState(isPlayerReady(), isShowPlayControlBar)
        }
    }


    override fun handleBack() {
        // The base class runs first; then a player with a play-list panel goes to panel 4 and any
        // other hides at once.
        super.handleBack()
        val card = getCurrentVideo()?.extra as? AutoPlayCard
        if (getPlayerContainer()?.playerParams?.config?.hasPlayListPanel == true) {
            showPlayListPanel(4)
        } else {
            hidePanel(0L)
        }
    }

    override fun onCenterKey(): Boolean {
        var position = 0
        // The menu row item is found from the focused child's layout position.
        if (isMenuFocused()) {
            controlWidget.mMenuRecycler?.let {
                position = it.getChildLayoutPosition(focusedView!!)
            }
            onMenuItemClick(focusedView, getMenuItem(position))
            return true
        }
        if (isTopMenuFocused()) {
            // Top menu clicks use the bounds-checked getMenuItemAt, so a position outside the top
            // menu list gives a null item.
            controlWidget.mMenuRecycler?.let {
                position = it.getChildLayoutPosition(focusedView!!)
            }
            onMenuItemClick(focusedView, getMenuItemAt(position))
            return true
        }
        // Focus on either recommend list returns false, leaving the key unhandled here.
        if (!isRecommendFocused() && !isBottomRecommendFocused()) {
            if (isSidePanelFocused()) {
                return false
            }
            // Outside the top group and bottom view: progress bar, function bar and seeking return
            // false, the ad bar gets a click, and anything else toggles playback.
            if (!isTopGroupFocused() && !isBottomFocused()) {
                if (isProgressFocused()) {
                    return false
                }
                if (isFunctionBarFocused()) {
                    return false
                }
                if (isSeeking()) {
                    return false
                }
                if (isAdBtnBarFocused()) {
                    controlWidget.adBtnBar?.onClick(1)
                    return true
                }
                // Read before playOrPause: pressing center from state 5 also hides the panel at
                // once; from any other state the panel stays.
                val wasPaused = getPlayerState() == 5
                playOrPause()
                if (wasPaused) {
                    hidePanel(0L)
                }
                return true
            }
            // Reached only with the top group or bottom view focused: the title container opens
            // the detail dialog and a focused bottom child is clicked.
            if (isDetailEntryFocused()) {
                showDetailDialog()
                return true
            }
            if (isBottomFocused()) {
                controlWidget.mBottomView?.findFocus()?.performClick()
                return true
            }
            return super.onCenterKey()
        }
        return false
    }

    override fun onMenuKey(): Boolean {
        if (isTopMenuFocused() || isMenuFocused()) {
            // MENU on either menu releases its tip first.
            getPlayerControlWidget()?.theMenuTipHelper?.release()
        }
        // Only with nothing of the top group, bottom view or bottom recommend list focused and
        // neither top nor bottom visible does MENU toggle the panel, and then only when premium
        // interaction data is not true; that path returns false either way.
        if (!isTopGroupFocused() && !isBottomFocused() && !isTopOrBottomShowing() && !isBottomRecommendFocused()) {
            if (!isMenuFocused() && !isSidePanelFocused() && !isTopMenuFocused()) {
                val fragmentActivity = getPlayerContainer()?.context as? FragmentActivity
                if (fragmentActivity == null || PlayerViewModel.get(fragmentActivity).premiumInteractionData.value != true) {
                    val card = getCurrentVideo()?.extra as? AutoPlayCard
                    val cardType = card?.cardType
                    if (!isPanelVisible()) {
                        // A hidden panel for an OGV card in experiment group 2 and purchase group
                        // B flags the purchase entry for focus before the toggle.
                        if (PlayControl186Config.isOgvExpGroup2ForCard(cardType) && PlayControl186Config.isOgvPurchaseGroupB()) {
                            (realWidget as? PlayerControlWidget?)?.needFocusPurchaseEntry = true
                        }
                    }
                    togglePanel()
                }
                return false
            }
            return super.onMenuKey()
        }
        return super.onMenuKey()
    }

    override fun onDirectionKey(event: KeyEvent): Boolean {
        // Counts as next to a menu when the progress bar has focus and the key points at a visible
        // menu: up toward the top menu, down toward the menu row.
        val isNextToMenu = if (isProgressFocused()) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> getPlayerControlWidget()?.mRvTopMenu?.visible == true
                KeyEvent.KEYCODE_DPAD_DOWN -> controlWidget.mMenuRecycler?.visibility == View.VISIBLE
                else -> false
            }
        } else {
            false
        }
        if (isNextToMenu || isTopMenuFocused() || isMenuFocused()) {
            getPlayerControlWidget()?.theMenuTipHelper?.release()
        }
        // Up on the focusable progress bar while its function widget shows closes that widget and
        // opens panel 5.
        if (controlWidget.mProgressBar?.isWidgetShowing() == true && isSeekBarFocusable()
            && isProgressFocused() && event.keyCode == KeyEvent.KEYCODE_DPAD_UP
        ) {
            controlWidget.mProgressBar?.hideFunctionWidget()
            showPanel(5, false)
            return true
        }
        return super.onDirectionKey(event)
    }

    override fun interceptKey(event: KeyEvent): Boolean {
        // A detail-page bangumi down key, as shouldHandleDownKey defines it: locked controls let
        // it through, a visible panel in any state but 1 swallows it, and panel 7 swallows it too.
        if (shouldHandleDownKey(event)) {
            if (isControlLocked()) {
                return false
            }
            if (isPanelVisible()) {
                if ((realWidget as? PlayerControlWidget?)?.panelState != 1) {
                    return true
                }
            }
            // Otherwise a press with a next item opens panel 2 and the next-video tip and arms
            // ignoreNextKey; once the tip has been shown, or with no next item, playback pauses
            // and the key goes on.
            if ((realWidget as? PlayerControlWidget?)?.panelState != 7) {
                val hasNext = getPlayerContainer()?.videoPlayDirectorService?.hasNextVideoItem() == true
                if (hasNext) {
                    val widget = realWidget as? PlayerControlWidget?
                    if (widget != null && !widget.isNextTipShown()) {
                        showPanel(2)
                        ignoreNextKey = true
                        (controlWidget as? PlayerControlWidget?)?.showNextVideoTip()
                        return true
                    }
                }
                getPlayerContainer()?.playerCoreService?.pause()
                return false
            }
            return true
        }
        // Other keys are intercepted only while the panel is visible.
        if (!isPanelVisible()) {
            return false
        }
        // While seeking, or on the progress bar that starts a seek, the seek keys must reach seek
        // handling, so they are not intercepted even though both also appear in the list below.
        if ((isSeeking() || isProgressFocused()) && isSeekKey(event)) {
            return false
        }
        // Any key down while the top group or bottom view is visible is taken.
        if (isTopOrBottomShowing() && event.action == KeyEvent.ACTION_DOWN) {
            return true
        }
        // Otherwise only key downs are taken, and only with focus in one of the listed areas or
        // while seeking; key ups always pass.
        return event.action == KeyEvent.ACTION_DOWN && (isMenuFocused() || isTopMenuFocused() || isProgressFocused()
                || isSidePanelFocused() || isFunctionBarFocused() || isSeeking() || isRecommendFocused()
                || isAdBtnBarFocused() || isBottomRecommendFocused())
    }

    override fun showMenuPanel() {
        showPanel(2)
    }

    private fun getPlayerControlWidget(): PlayerControlWidget? {
        // Null when the wrapped widget is another kind; the top-menu paths then do nothing or
        // report false.
        return realWidget as? PlayerControlWidget
    }

    private fun getSpmid(): String {
        val param = getPlayerContainer()?.videoPlayDirectorService?.currentPlayableParamsV2
        val spmid = param?.spmid
        return spmid ?: ""
    }

    private fun showDetailDialog() {
        (controlWidget.mTopGroupLayout as? DynamicTopGroupWidget)?.showVideoInfoDialog()
    }

    private fun isSeekBarFocusable(): Boolean {
        return (controlWidget as? PlayerControlWidget?)?.canSeekBarFocus() == true
    }

    private fun isTimeShifting(): Boolean {
        return (controlWidget as? PlayerControlWidget?)?.isTimeShift() == true
    }

    private fun isTopOrBottomShowing(): Boolean {
        // True if either is visible; onMenuKey and interceptKey use it.
        return controlWidget.mTopGroupLayout?.visibility == View.VISIBLE ||
                controlWidget.mBottomView?.visibility == View.VISIBLE
    }

    private fun isAdBtnBarFocused(): Boolean {
        // hasFocus counts focus anywhere inside the bar.
        return controlWidget.adBtnBar?.hasFocus() == true
    }

    /** The exit state of the control widget (the bottom list shown for leaving the video) is on. */
    fun isExitShowing(): Boolean = controlWidget.isExitStateActive()

    /** The avid that a favourite request names; null when nothing plays. */
    fun getTimestamp(): Long? = getPlayableParams()?.avid

    /**
     * Empty when nothing plays.
     */
    fun getResourceFrom(): String = getPlayableParams()?.getResourceFrom() ?: ""

    fun getFavoriteRightDialog(): FavoriteRightDialog? = favoriteRightDialog

    /** The folder dialog is gone: a later favourite opens a new one. */
    fun resetFavoriteState() {
        favoriteRightDialog = null
    }

    /**
     * Adds the playing video to the favourites (collect) or removes it. An add picks the folder in
     * FavoriteRightDialog, with playback paused while it is up; a direct add (voice or danmaku
     * command, no remote to pick with) goes to the default folder.
     */
    fun collectPlayingVideo(collect: Boolean, direct: Boolean = false) {
        // Needs an AppCompatActivity context; without one nothing happens.
        val activity = getPlayerContainer()?.context as? AppCompatActivity ?: return
        // OGV cards are favourited with link type 42, all others with 0.
        val linkType = if (AutoPlayUtils.isOGV((getCurrentVideo()?.extra as? AutoPlayCard)?.cardType)) 42 else 0
        if (collect && !direct) {
            // One folder dialog at a time: another add while one is open does nothing until
            // resetFavoriteState clears the field.
            if (favoriteRightDialog != null) return
            // Playback is paused only in core state 4, and the observer gets that flag, telling it
            // whether the video was running before the dialog.
            val playing = getPlayerContainer()?.playerCoreService?.getState() == 4
            if (playing) getPlayerContainer()?.playerCoreService?.pause()
            favoriteRightDialog = FavoriteRightDialog.show(activity, true).apply {
                itemClickListener = FavoriteFolderClickListener(activity, linkType, this@PlayerUniteWidgetProxy)
                setDialogVisibleObserver(PlayerDialogVisibleObserver(playing, this@PlayerUniteWidgetProxy, activity))
            }
            return
        }
        // Removals and direct adds skip the dialog; both need an avid, and doFavorite gets action
        // 1 to add, 2 to remove.
        val aid = getTimestamp() ?: return
        PlayerViewModel[activity].doFavorite(
            if (collect) 1 else 2, activity, aid, null, null, linkType, getResourceFrom(),
            getPlayableParams()?.spmid, getFromSpmid(), PlayerReportUtil.getTrackId(getPlayerContainer())
        )
    }

    /** The voice command's favourite: always direct, as no folder can be picked by voice. */
    fun collectPlayingVideoForVoiceControlWidget(collect: Boolean, direct: Boolean) {
        collectPlayingVideo(collect, true)
    }
}
