/*
 * Turns an external or in-app launch request into a BLRouter navigation. handleUri copies the
 * URI's query parameters into an ExternalBean and writes a few values into shared state
 * (BackRouteHelper.mStrategyAction and the channel return config's mStay). It then calls
 * dispatchTransition, which switches on the bean's type string to one route method. Each route
 * method builds a RouteRequest with extras and intent flags and returns whether it navigated. A
 * false result on an outside launch falls back to the default zone. Live and esport launches
 * finish asynchronously through network callbacks and fallbackJump, which can promote the bean's
 * secondary type/value pair and run dispatchTransition again.
 */
package com.vallevan.lib.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.commons.StringUtils
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.MutableBundleLike
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.tencent.bugly.crashreport.CrashReport
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.api.remote.ProjectionBody
import com.galrator.tv.yst.jump.LiveJumpHelper
import com.galrator.tv.yst.projection.IProjectionHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.thirdparty.ExternalBean
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.vallevan.lib.tribe.IChannelReturnConfig
import tv.danmaku.android.log.BLog

/**
 * Holds the launch context, the caller's source tag and an optional page URI. sourceTag is used as
 * the spmid for in-app author pages and in the login parameters. A value of "web" suppresses the
 * default-zone fallback in both dispatchTransition and fallbackJump.
 */
class RouteHelper(
    internal var context: Context? = null,
    private var sourceTag: String? = "",
    pageUri: Uri? = null
) {
    private var routeType: String? = ""
    /**
     * Only routeVip reads this, forwarding it as key_url when the bean is flagged as a top-bar
     * request. It stays null unless the constructor received a non-null URI.
     */
    private var pageUri: Uri? = null

    init {
        if (pageUri != null) {
            this@RouteHelper.pageUri = pageUri
        }
    }

    /**
     * Main dispatch for a parsed request: stores the type in routeType, picks one route method by
     * that type and records whether it navigated. uri is the raw launch URI, from which several
     * routes read extra query parameters directly. integer is an optional request code, forwarded
     * only by the VIP, popular and web v2 routes.
     */
    fun dispatchTransition(
        externalBean: ExternalBean,
        uri: Uri? = null,
        integer: Int? = null
    ) {
        routeType = externalBean.type

        BLog.i(
            "channel", "channel id = " +
                    externalBean.value?.channelId + " video id = " + externalBean.value?.avId
        )
        //来源外部  in:内部uri
        val from = InfoEyesReportHelper.generateFromOutside(externalBean)
        val value = externalBean.value
        // Focus is requested only for the exact string "1". handleUri defaults defaultFocus to
        // "1", so URIs without it request focus, while a bean built elsewhere with a null value
        // does not.
        val isDefaultFocus = value?.isRequireDefaultFocus == "1"
        // Stays false if a route throws before assigning, so the fallback after the try block
        // still runs for a failed outside launch.
        var didRouted = false

        try {
            when (routeType) {
                TYPE_CHILD_MODE -> {
                    BLog.d(TAG, "dispatch when type = $TYPE_CHILD_MODE")
                    val stay: String = value?.stay ?: ""
                    TransitionHandler.getInstance().showFailTip = false // 该字段作用以后需要关注
                    didRouted = this.routeChildMode(from, stay, true, true)
                }

                TYPE_MAIN -> {
                    val stay: String = value?.stay ?: ""
                    TransitionHandler.getInstance().showFailTip = false
                    didRouted = this.routeDefault(
                        from,
                        stay,
                        isDefaultFocus,
                        startupType = value?.startupType
                    )
                }

                TYPE_LOGIN -> didRouted = this.routeLogin(externalBean, from)

                // A zone launch needs a value. routeWithFlags also rejects an empty zoneId, and
                // either false result lets the fallback below open the default zone instead.
                TYPE_ZONE -> didRouted = if (value != null) {
                    this.routeWithFlags(
                        value.zoneId, value.stay, from,
                        isDefaultFocus, this.shouldRefreshTab(externalBean),
                        value, value.startupType, externalBean
                    )
                } else {
                    false
                }

                TYPE_CHANNEL -> didRouted = this.routeSmartChannel(externalBean, from)

                TYPE_INDEX -> didRouted = this.routeIndex(externalBean)

                TYPE_CLASS_INDEX -> didRouted = this.routeIndexClass(externalBean, uri)

                TYPE_DETAIL -> {
                    this.onBeforeDispatch(externalBean)
                    didRouted = this.routeVideoPlay(externalBean, from)
                }

                TYPE_LIVE -> {
                    this.onBeforeDispatch(externalBean)
                    // In live square mode the request goes to jumpLiveSquare, with every missing
                    // field turned into an empty string, and success is reported at once.
                    // handleLiveRoom is not called here; it is passed as the callback wrapped by
                    // JumpLiveDetailAction.
                    didRouted = if (value.isLiveSquare()) {
                        val roomId = value.roomId ?: ""
                        val spmidFrom = value.spmidFrom ?: ""
                        val zoneId = value.zoneId ?: ""
                        val fullScreenPlay = value.fullScreenPlay ?: ""
                        val playControl = value.strategyType ?: ""
                        val stay = value.stay ?: ""
                        // liveType stays a string here and is converted with toIntOrNull in the
                        // call below. "2" becomes contentType 2, while an empty or non-numeric
                        // value becomes null.
                        val liveType = value.liveType
                        val groupId = value.groupId ?: ""
                        jumpLiveSquare(
                            listId = roomId,
                            contentType = liveType?.toIntOrNull(),
                            groupId = groupId,
                            spmidFromStr = spmidFrom,
                            stay = stay,
                            zoneId = zoneId,
                            fullScreenPlay = fullScreenPlay,
                            playControl = playControl
                        ) { handleLiveRoom(externalBean, from) }
                        true
                    } else {
                        handleLiveRoom(externalBean, from)
                    }

                }

                TYPE_ESPORTS -> {
                    this.onBeforeDispatch(externalBean)
                    // Same live square handoff as the live branch, except that the list id comes
                    // from eSportId and the deferred callback is handleEsport.
                    didRouted = if (value.isLiveSquare()) {
                        val listId = value.eSportId ?: ""
                        val spmidFrom = value.spmidFrom ?: ""
                        val zoneId = value.zoneId ?: ""
                        val fullScreenPlay = value.fullScreenPlay ?: ""
                        val playControl = value.strategyType ?: ""
                        val stay = value.stay ?: ""
                        val liveType = value.liveType
                        val groupId = value.groupId ?: ""
                        jumpLiveSquare(
                            listId = listId,
                            contentType = liveType?.toIntOrNull(),
                            groupId = groupId,
                            spmidFromStr = spmidFrom,
                            stay = stay,
                            zoneId = zoneId,
                            fullScreenPlay = fullScreenPlay,
                            playControl = playControl
                        ) { handleEsport(externalBean, from) }
                        true
                    } else {
                        handleEsport(externalBean, from)
                    }

                }

                TYPE_EG_LIST -> {
                    didRouted = routeEgLiveList(externalBean)
                }

                TYPE_HISTORY_FAV -> {
                    didRouted = this.routeHistoryFav(from, externalBean, uri)
                }

                TYPE_HISTORY ->
                    didRouted = this.routeVideoHistory(from, externalBean, uri)

                TYPE_SEARCH -> {
                    didRouted = this.routeSearch(externalBean, from)
                }

                TYPE_VIP ->
                    didRouted = this.routeVip(externalBean, uri, integer)

                TYPE_VIP_REDEEM -> didRouted = this.routeVipRedeem(externalBean)

                TYPE_POPULAR -> didRouted = this.routePopular(externalBean, uri, integer)

                TYPE_FAVORITE -> didRouted = this.routeFavorite(externalBean)

                TYPE_AUTHOR -> didRouted = this.routeContinuous(externalBean)

                TYPE_TOPIC_UGC -> didRouted = this.routeRollTopic(externalBean, from)

                TYPE_TOPIC_PGC -> didRouted = this.routeBangumiTopic(externalBean)

                TYPE_WEB -> {
                    didRouted = this.routeWeb(externalBean)
                }

                TYPE_WEB_V2 -> {
                    didRouted = this.routeWebV2(externalBean, integer)
                }

                TYPE_HALF_WEB -> didRouted = this.routeHalfWeb(externalBean)

                TYPE_SETTINGS -> didRouted = this.routeSettings(externalBean)

                TYPE_TIME_TABLE -> didRouted = this.routeTimetable(externalBean)

                //云端投屏
                MOCK_PROJ_CLOUD -> didRouted = playByCloud(externalBean)

                //DLNA投屏
                MOCK_PROJ_DLNA -> didRouted = playByDlna(externalBean)

                //直接传key,调起客户端播放
                MOCK_PROJ_DLNA2 -> didRouted = playByMockDlna(externalBean)

                TYPE_AD_VIDEO -> {
                    didRouted = this.routeAdPlay(externalBean)
                }

                TYPE_COUPON -> {
                    didRouted = this.routeCoupon(externalBean)
                }

                TYPE_SERIAL -> {
                    didRouted = this.routeSerial(externalBean, from)
                }

                TYPE_RANK_LEVEL -> {
                    didRouted = routeRankTab(externalBean, uri)
                }

                TYPE_HELP_FEEDBACK -> {
                    didRouted = routeFaq(externalBean)
                }

                TYPE_DYNAMIC_VIEW -> {
                    didRouted = routeDynamicView(externalBean)
                }

                TYPE_COURSE_FAV -> {
                    didRouted = routeFavCourse(externalBean)
                }

                TYPE_CHRONOS_SETTING -> {
                    didRouted = routeChronos(externalBean)
                }

                else -> {
                    // Unmatched types open the default zone, honouring the refreshTab flag.
                    // routeDefault always returns true, so the fallback below runs for these types
                    // only if this call throws.
                    didRouted =
                        this.routeDefault(from, value?.stay ?: "", isDefaultFocus, this.shouldRefreshTab(externalBean))
                }
            }
        } catch (e: Exception) {
            // A route exception is logged and reported through Bugly's caught-exception API
            // instead of escaping to the caller.
            BLog.e("$e")
            CrashReport.postCatchedException(e)
        }

        // The fallback runs only when nothing navigated, the request came from outside the app,
        // the helper's source tag is not "web" and the bean does not ask to ignore errors. A
        // failed in-app request therefore leaves the user where they are.
        if (!didRouted && !this.isFromInApp(externalBean)
            && "web" != this.sourceTag && !externalBean.ignoreError()
        ) {
            this.routeDefault(from, value?.stay, isDefaultFocus)
        }

    }

    /**
     * Promotes the secondary type/value pair to the primary one and nulls the secondary fields. A
     * second pass through fallbackJump therefore finds no extraType and cannot swap again, which
     * stops the re-dispatch from looping.
     */
    private fun swapExtraValue(externalBean: ExternalBean) {
        externalBean.type = externalBean.extraType
        externalBean.value = externalBean.extraValue
        externalBean.extraValue = null
        externalBean.extraType = null
    }

    /**
     * Needs a non-blank style, otherwise false is returned and dispatch may fall back. A missing
     * pageId is forwarded as an empty string.
     */
    private fun routeDynamicView(externalBean: ExternalBean?): Boolean {
        if (externalBean != null && !externalBean.value?.style.isNullOrBlank()) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/dynamicview_activity"))
                    .extras { it ->
                        putOriginExtras(externalBean, it)
                        it.put("style", externalBean.value?.style ?: "")
                        it.put("pageId", externalBean.value?.pageId ?: "")
                    }
                    .build(), context
            )
            return true

        }
        return false
    }

    /**
     * Routes for any non-null bean; the extras come from a ServiceUrlExtras built on the whole
     * bean.
     */
    private fun routeChronos(externalBean: ExternalBean?): Boolean {
        if (externalBean != null) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/chronos/package"))
                    .extras(ServiceUrlExtras(externalBean))
                    .build(), context
            )
            return true

        }
        return false
    }

    /**
     * Routes for any non-null bean, with extras from FromSpmidExtras built on it.
     */
    private fun routeFavCourse(externalBean: ExternalBean?): Boolean {
        if (externalBean != null) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/fav/course"))
                    .extras(FromSpmidExtras(externalBean))
                    .build(),
                context
            )
            return true

        }
        return false
    }

    private fun onBeforeDispatch(externalBean: ExternalBean) {
    }

    /**
     * True when from is "in", empty or null and the bean's isFromOutside flag is not set. A null
     * bean counts as in-app. For example, from "" with isFromOutside false gives true, and from
     * "push" gives false whatever the flag.
     */
    internal fun isFromInApp(externalBean: ExternalBean?): Boolean {
        return (TextUtils.equals(externalBean?.from, FROM_INNER) || TextUtils
            .isEmpty(externalBean?.from)) && !(externalBean?.isFromOutside ?: false)
    }

    /**
     * Accepts both "1" and "true". Any other value, including null when handleUri saw no
     * refreshTab parameter, means no forced refresh.
     */
    private fun shouldRefreshTab(externalBean: ExternalBean?): Boolean {
        return externalBean?.value?.isRefreshTab == "1" ||
                externalBean?.value?.isRefreshTab == "true"
    }

    private fun isTopBar(externalBean: ExternalBean?): Boolean {
        return TextUtils.equals(externalBean?.value?.isTopBar, "1")
    }

    /**
     * Returns the bean's spmid_from, or the fixed platform spmid when that is null or empty, so
     * the result is never empty.
     */
    internal fun getSpmidOrDefault(externalBean: ExternalBean): String {
        return if (externalBean.value?.spmidFrom.isNullOrEmpty()) {
            "ott-platform.chid.0.0"
        } else {
            externalBean.value?.spmidFrom ?: ""
        }
    }

    /**
     * Always returns true, even for a null bean, because the outcome is decided later. With an
     * eSportId it queries the event status and ESportRouteCallback acts on the answer. Without one
     * it goes straight to fallbackJump.
     */
    private fun handleEsport(externalBean: ExternalBean?, from: String?): Boolean {
        //跳转主播间统计
        if (externalBean != null) {
            val esportId = externalBean.value?.eSportId ?: ""
            if (!TextUtils.isEmpty(esportId)) {
                getEgStatus(
                    esportId,
                    ESportRouteCallback(externalBean, this, from ?: "", externalBean, esportId)
                )
            } else {
                fallbackJump(externalBean)
            }
        }
        return true
    }

    /**
     * Asynchronous: creates the API service, requests the event detail for cid with the current
     * access key and enqueues it. The listener runs from EgDetailCallback after the response
     * arrives, not before this method returns.
     */
    fun getEgStatus(cid: String, listener: (isOpen: Boolean) -> Unit) {
        ServiceGenerator.createService(
            BiliApiApiService::class.java
        )
            .egLiveDetail(cid, BangumiHelper.getAccessKey(FoundationAlias.getFapp()))
            .enqueue(EgDetailCallback(listener))
    }


    /**
     * Picks another destination when a live or esport launch cannot open its target. It clears the
     * fail tip, then tries, in order, the recommend path, the secondary type/value pair and
     * finally the default zone.
     */
    internal fun fallbackJump(externalBean: ExternalBean) {
        TransitionHandler.getInstance().showFailTip = false
        // With recommend "1" the main page opens. If a secondary pair exists, recommend and zoneId
        // are first copied into it, so routeMain still sees them after the swap.
        if (externalBean.value?.recommend == "1") {
            if (!TextUtils.isEmpty(externalBean.extraType)) {
                if (externalBean.extraValue != null) {
                    externalBean.extraValue.recommend = externalBean.value?.recommend
                    externalBean.extraValue.zoneId = externalBean.value?.zoneId
                    swapExtraValue(externalBean)
                }
            }
            routeMain(
                externalBean,
                externalBean.from
                    ?: ""
            )
        } else if (!TextUtils.isEmpty(externalBean.extraType) && externalBean.extraValue != null) {
            // Without recommend, a complete secondary pair is swapped in and dispatched again from
            // the top, with no URI and no request code.
            swapExtraValue(externalBean)
            dispatchTransition(externalBean)
        } else {
            // Last resort mirrors dispatchTransition's fallback. It also skips beans whose
            // resource is the ad marker and does not check isFromInApp.
            if (!isAd(externalBean) && !externalBean.ignoreError() && "web" != sourceTag) {
                routeDefault(externalBean.from ?: "", externalBean.value?.stay)
            }
        }
    }

    /**
     * Chooses the main page path: "/main" by default, or "/main2" only when the build channel
     * equals the literal checked and startupType is not "1". For example, startupType "1" keeps
     * "/main" on every channel, while null or "0" on that channel gives "/main2".
     */
    private fun resolveStartPath(startupType: String?): String {
        var path = "/main"
        if (BiliConfig.getChannel() == "tcl" && !TextUtils.equals("1", startupType)) {
            path = "/main2"
        }
        BLog.i(TAG, "startupType=$startupType, path=$path")
        return path
    }


    /**
     * Overload with no request code.
     */
    fun handleUri(uri: Uri) {
        handleUri(uri, null)
    }


    /**
     * Builds an ExternalBean from the query string and dispatches it. Most fields become an empty
     * string when absent. fullScreenPlay, defaultZone, home, recommend, continuePlay, focusPageId,
     * focusType, refreshTab, style, pageId and is_charging stay null, which later null checks
     * depend on. Any Throwable during parsing or dispatch is only logged, so a malformed URI does
     * nothing.
     */
    fun handleUri(uri: Uri, integer: Int?) {
        try {
            BLog.i(TAG, "handleUri $uri")

            val externalBean = ExternalBean()
            externalBean.type = uri.getQueryParameter("type") ?: ""
            externalBean.from = uri.getQueryParameter("from") ?: ""
            externalBean.out = uri.getQueryParameter("out") ?: ""
            val value = ExternalBean.ExternalValue()
            value.isBangumi = uri.getQueryParameter("isBangumi") ?: ""
            value.isClass = uri.getQueryParameter("isClass") ?: ""
            value.seasonId = uri.getQueryParameter("seasonId") ?: ""
            value.avId = uri.getQueryParameter("avId") ?: ""
            value.epId = uri.getQueryParameter("epId") ?: ""
            value.cId = uri.getQueryParameter("cId") ?: ""
            value.progress = uri.getQueryParameter("progress") ?: ""
            value.forcePlayProgress = uri.getQueryParameter("force_play_progress") ?: ""
            value.zoneId = uri.getQueryParameter("zoneId") ?: ""
            value.mid = uri.getQueryParameter("mid") ?: ""
            value.topicId = uri.getQueryParameter("topicId") ?: ""
            value.rollId = uri.getQueryParameter("rollId") ?: ""
            value.activityId = uri.getQueryParameter("activityId") ?: ""
            value.link = uri.getQueryParameter("link") ?: ""
            value.fullScreenPlay = uri.getQueryParameter("fullScreenPlay")
            value.defaultZone = uri.getQueryParameter("defaultZone")
            value.stay = uri.getQueryParameter("stay") ?: ""
            value.ignoreError = uri.getQueryParameter("ignoreError") ?: ""
            value.stayId = uri.getQueryParameter("stayId") ?: ""
            value.eSportId = uri.getQueryParameter("eSportId") ?: ""
            value.roomId = uri.getQueryParameter("roomId") ?: ""
            // Computed after type and from are set but before value is attached to the bean. An
            // explicit fromOutside query parameter replaces it.
            val defaultFromOutside = (!isFromInApp(externalBean)).toString()
            value.fromOutside = uri.getQueryParameter("fromOutside") ?: defaultFromOutside
            value.index_category = uri.getQueryParameter("index_category") ?: ""
            value.index_category_type = uri.getQueryParameter("index_category_type") ?: ""
            value.home = uri.getQueryParameter("home")
            value.recommend = uri.getQueryParameter("recommend")
            value.channelId = uri.getQueryParameter("channelId") ?: ""
            value.continuePlay = uri.getQueryParameter("continuePlay")
            value.loc = uri.getQueryParameter("loc") ?: ""
            value.isTopBar = uri.getQueryParameter("isTopBar") ?: ""
            value.keyword = uri.getQueryParameter("keyword") ?: ""
            value.business = uri.getQueryParameter("business") ?: ""
            value.serialId = uri.getQueryParameter("serialId") ?: ""
            value.oid = uri.getQueryParameter("oid") ?: ""
            value.otype = uri.getQueryParameter("otype") ?: ""
            // 内部推荐id
            value.internalLinkId = uri.getQueryParameter("internal_link_id") ?: ""
            value.spmidFrom = uri.getQueryParameter("spmid_from") ?: ""
            value.sectionId = uri.getQueryParameter("section_id") ?: ""
            value.cardStyle = uri.getQueryParameter("card_style") ?: ""
            value.kidRegionNew = uri.getQueryParameter("kid_region_new") ?: ""
            value.tagId = uri.getQueryParameter("tag_id") ?: ""
            value.clearFlag = uri.getQueryParameter("clearFlag") ?: ""
            value.vipCode = uri.getQueryParameter("vipCode") ?: ""
            value.livesquare = uri.getQueryParameter("livesquare") ?: ""
            value.groupId = uri.getQueryParameter("groupId") ?: ""
            value.liveType = uri.getQueryParameter("liveType") ?: ""
            value.enableCache = uri.getQueryParameter("enable_cache") ?: ""
            value.showTagList = uri.getQueryParameter("show_tag_list") ?: ""
            value.focusListId = uri.getQueryParameter("focusList") ?: ""
            value.focusGroupId = uri.getQueryParameter("focusGroupId") ?: ""
            value.strategyAction = uri.getQueryParameter("strategyAction") ?: ""
            value.strategyType = uri.getQueryParameter("strategyType") ?: ""
            // Unlike most parameters, defaultFocus defaults to "1" and focusPosition to "0", so
            // focus is requested and a settings position is always sent unless the URI says
            // otherwise.
            value.isRequireDefaultFocus = uri.getQueryParameter("defaultFocus") ?: "1"
            value.focusPageId = uri.getQueryParameter("focusPageId")
            value.focusPosition =
                uri.getQueryParameter("focusPosition") ?: "0"
            value.focusType = uri.getQueryParameter("focusType")
            value.isRefreshTab = uri.getQueryParameter("refreshTab")
            value.style = uri.getQueryParameter("style")
            value.pageId = uri.getQueryParameter("pageId")
            value.isChargingVideo = uri.getQueryParameter("is_charging")
            //投屏的字段
            value.serviceKey = uri.getQueryParameter("service_key") ?: ""

            //优惠券选项卡
            value.option = uri.getQueryParameter("option") ?: ""
            value.feedSession = uri.getQueryParameter("feed_session") ?: ""

            // 是否自动开播
            value.playControl = uri.getQueryParameter("play_control") ?: ""

            value.internalTrackIdForRecommend = uri.getQueryParameter("internal_track_id_for_recommend") ?: ""
            // Writes shared state before dispatch: the strategy action goes to BackRouteHelper,
            // and the stay value goes to the channel return config when one exists. Both are set
            // even if the dispatch later fails.
            BackRouteHelper.mStrategyAction = value.strategyAction
            val config = IChannelReturnConfig.get()
            config?.mStay = value.stay
            // uri 带过来的其他参数
            value.startupType = uri.getQueryParameter("startupType") ?: ""
            value.skipDetail = uri.getQueryParameter("skip_detail") ?: ""
            externalBean.value = value
            externalBean.resource = uri.getQueryParameter("resource") ?: ""
            externalBean.regionId = uri.getQueryParameter("regionid") ?: ""
            externalBean.trackId = uri.getQueryParameter("track_id") ?: ""
            externalBean.internalTrackId = uri.getQueryParameter("internal_track_id") ?: ""
            externalBean.mockValue = uri.getQueryParameter("mockValue") ?: ""
            val extraType = uri.getQueryParameter("extraType")
            // The secondary pair is kept only when extraType is non-empty. extraValue is decoded
            // from JSON with fastjson into an ExternalValue; a parse error lands in the catch
            // below and nothing is dispatched.
            if (!TextUtils.isEmpty(extraType)) {
                externalBean.extraType = extraType
                val extraValueStr = uri.getQueryParameter("extraValue")
                if (!TextUtils.isEmpty(extraValueStr)) {
                    externalBean.extraValue = JSON.parseObject(
                        extraValueStr,
                        ExternalBean.ExternalValue::class.java
                    )
                }
            }
            TransitionHandler.getInstance().showFailTip = false
            dispatchTransition(externalBean, uri, integer)
        } catch (e: Throwable) {
            BLog.e(TAG, "handleUri 解析参数异常", e)
        }
    }

    /**
     * Parses the string with Uri.parse and routes it without a request code.
     */
    fun handStrUrl(str: String) {
        val uri = Uri.parse(str)
        handleUri(uri)
    }

    /**
     * Asynchronous room lookup with the current access key. The listener is wrapped in
     * NormalLiveDetailCallback and runs only after the request completes.
     */
    private fun fetchLiveDetail(roomId: String, listener: (liveDetail: NormalLiveDetail?) -> Unit) {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .liveDetail(roomId, BangumiHelper.getAccessKey(FoundationAlias.getFapp()))
            .enqueue(NormalLiveDetailCallback(listener))
    }

    /**
     * Like handleEsport, always returns true. With a roomId the room detail is fetched and
     * LiveDetailCallback decides the destination; otherwise fallbackJump runs immediately.
     */
    private fun handleLiveRoom(externalBean: ExternalBean?, from: String?): Boolean {

        if (externalBean != null) {
            val roomId = externalBean.value?.roomId ?: ""
            if (!TextUtils.isEmpty(roomId)) {
                fetchLiveDetail(
                    roomId,
                    LiveDetailCallback(
                        externalBean,
                        this,
                        from ?: "",
                        externalBean,
                        roomId
                    )
                )
            } else {
                fallbackJump(externalBean)
            }
        }
        return true
    }

    private fun jumpLiveSquare(
        listId: String,
        contentType: Int?,
        groupId: String,
        spmidFromStr: String,
        stay: String?,
        zoneId: String?,
        fullScreenPlay: String?,
        playControl: String?,
        onLiveSquareCallbackUnit: () -> Unit
    ) {
        // An empty spmid is replaced by the fixed platform spmid. The helper call below receives
        // playControl before fullScreenPlay, the reverse of this method's parameter order.
        val spmidFrom = spmidFromStr.takeIf { it.isNotEmpty() } ?: "ott-platform.chid.0.0"
        LiveJumpHelper.jumpLiveSquareCompat(
            context,
            listId,
            contentType,
            groupId,
            spmidFrom,
            stay,
            zoneId,
            playControl,
            fullScreenPlay,
            JumpLiveDetailAction(onLiveSquareCallbackUnit)
        )
    }

    /**
     * Opens the web route with the link, a report string built from from, resource and activityId,
     * and the stay flag. A blank link returns false so dispatch can fall back; the report string
     * is built before that check.
     */
    @Deprecated("Deprecated by Alex Doe. This function has been deprecated since version 160.")
    private fun routeWeb(externalBean: ExternalBean?): Boolean {
        if (externalBean != null) {
            val previousFromPageInfo = HashMap<String, String>()
            previousFromPageInfo["from"] = InfoEyesReportHelper.handleFrom(externalBean.from)
            previousFromPageInfo["resource"] = externalBean.resource ?: ""
            previousFromPageInfo["h5"] = externalBean.value?.activityId ?: ""
            val from = InfoEyesReportHelper.handleArgs3(previousFromPageInfo)

            val url = externalBean.value?.link
            if (url.isNullOrBlank()) {
                return false
            }
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/web"))
                    .extras { it ->
                        putOriginExtras(externalBean, it)
                        it.put("key_url", externalBean.value?.link ?: "")
                        it.put("from", from)
                        it.put("bundle_back_home", (externalBean.value?.stayAtApp() ?: false).toString())
                    }
                    .build(), context
            )
            return true
        }
        return false
    }

    private fun routeWebV2(externalBean: ExternalBean, integer: Int?): Boolean {
        // Gated by the enable_webview A/B switch. Anything but an explicit true, including a
        // missing key, returns false before the link is read.
        if (ConfigManager.ab().get("enable_webview", false) != true) {
            return false
        }
        //加载静态链接
        val url = externalBean.value?.link
        if (url.isNullOrBlank()) {
            return false
        }
        // Appends internal_track_id when the bean has one; if the URL cannot be rebuilt, the
        // original string is used. For example, "page?a=1" with track id "t9" becomes
        // "page?a=1&internal_track_id=t9".
        val newUrl = runCatching {
            //补充internal_track_id
            val builder = Uri.parse(url).buildUpon()
            if (!externalBean.internalTrackId.isNullOrEmpty()) {
                builder.appendQueryParameter("internal_track_id", externalBean.internalTrackId)
            }
            builder.build().toString()
        }.getOrDefault(url)
        val request = RouteRequest.Builder(schemeUri("/web_v2")).extras { it ->
            putOriginExtras(externalBean, it)
            it.put("url", newUrl)
        }
        if (integer != null) {
            request.setRequestCode(integer)
        }
        BLRouter.routeTo(request.build(), context)
        return true
    }

    /**
     * coupon_type is taken from extraType, so here the secondary type is read as payload and not
     * as a fallback target.
     */
    private fun routeCoupon(externalBean: ExternalBean?): Boolean {
        if (externalBean != null) {
            val builder = RouteRequest.Builder(schemeUri("/coupon"))
                .extras { it ->
                    putOriginExtras(externalBean, it)
                    it.put("bundle_back_home", (externalBean.value?.stayAtApp() ?: false).toString())
                    it.put("coupon_type", externalBean.extraType ?: "")
                    it.put("spmid", externalBean.value?.spmidFrom ?: "")
                    it.put("option", externalBean.value?.option ?: "")
                }

            // Only launches from outside the app get NEW_TASK and CLEAR_TOP; in-app launches are
            // routed with no added flags. The same rule recurs in several routes below.
            if (!isFromInApp(externalBean)) {
                builder.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                builder.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            BLRouter.routeTo(builder.build(), context)
            return true
        }
        return false
    }

    private fun routeIndex(externalBean: ExternalBean?): Boolean {
        if (externalBean != null) {

            val from = externalBean.from ?: ""
            val playControl: String = externalBean.value?.playControl ?: ""
            // Non-numeric or missing categories become 0. For example, index_category "5" with
            // index_category_type "abc" gives category 5, type 0 and the "/index" route. Type "1"
            // selects "/index/bangumi", which is sent no bundle_cat_type.
            val indexCategory: Int =
                if (StringUtils.isNumeric(externalBean.value?.index_category)) {
                    externalBean.value?.index_category!!.toInt()
                } else {
                    0
                }
            val indexCategoryType: Int = if (StringUtils
                    .isNumeric(externalBean.value?.index_category_type)
            ) {
                externalBean.value?.index_category_type!!.toInt()
            } else {
                0
            }
            val builder: RouteRequest.Builder
            if (indexCategoryType == 1) {
                builder = RouteRequest.Builder(schemeUri("/index/bangumi"))
                    .extras { it ->
                        putOriginExtras(externalBean, it)
                        it.put("bundle_category", indexCategory.toString())
                        it.put("bundle_style_id", "0")
                        it.put("bundle_from", from)
                        it.put("bundle_back_home", externalBean.value?.stayAtApp().toString())
                        it.put("play_control", playControl)
                    }
            } else {
                builder = RouteRequest.Builder(schemeUri("/index"))
                    .extras { it ->
                        putOriginExtras(externalBean, it)
                        it.put("bundle_category", indexCategory.toString())
                        it.put("bundle_cat_type", indexCategoryType.toString())
                        it.put("bundle_style_id", "0")
                        it.put("bundle_from", from)
                        it.put("bundle_back_home", externalBean.value?.stayAtApp().toString())
                        it.put("play_control", playControl)
                    }
            }

            if (!isFromInApp(externalBean)) {
                builder.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                builder.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            BLRouter.routeTo(builder.build(), context)
            return true
        }
        return false
    }

    /**
     * Reads nothing from the bean except playControl. The extras come from UriQueryExtras built on
     * the raw launch URI, and the method returns true even for a null bean or uri.
     */
    private fun routeIndexClass(externalBean: ExternalBean?, uri: Uri?): Boolean {
        val playControl = externalBean?.value?.playControl ?: ""
        val builder = RouteRequest.Builder(schemeUri("/index/class")).extras(UriQueryExtras(uri, playControl))
        if (!isFromInApp(externalBean)) {
            builder.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        BLRouter.routeTo(builder.build(), context)
        return true
    }

    private fun routeContinuous(externalBean: ExternalBean?): Boolean {
        if (externalBean != null) {
            val isFromInApp = isFromInApp(externalBean)
            // In-app launches report this helper's source tag as the spmid and never return home.
            // Outside launches use the fixed platform spmid and the bean's stay setting.
            val currentSpmid = if (isFromInApp) sourceTag ?: "" else "ott-platform.chid.0.0"
            val stayAtApp = if (isFromInApp) false else (externalBean.value?.stayAtApp() ?: false)
            val previousFromPageInfo = HashMap<String, String>()
            previousFromPageInfo["from"] = InfoEyesReportHelper.handleFrom(externalBean.from)
            previousFromPageInfo["resource"] = externalBean.resource ?: ""
            val from = InfoEyesReportHelper.handleArgs3(previousFromPageInfo)
            val builder = RouteRequest.Builder(schemeUri("/continuous"))
                .extras { it ->
                    putOriginExtras(externalBean, it)
                    it.put("mid", externalBean.value?.mid ?: "")
                    it.put("type", "up")
                    it.put("from", from)
                    it.put("back_home", stayAtApp.toString())
                    it.put("fromoutside", (!isFromInApp).toString())
                    it.put("from_spmid", currentSpmid)
                }

            // Outside launches clear the whole task with CLEAR_TASK, where most other routes here
            // use CLEAR_TOP.
            if (!isFromInApp) {
                builder.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                builder.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                builder.addFlag(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            }
            BLRouter.routeTo(builder.build(), context)
            return true
        }

        return false
    }

    private fun routeVideoHistory(from: String?, externalBean: ExternalBean?, uri: Uri?): Boolean {
        if (externalBean != null) {
            val builder = RouteRequest.Builder(schemeUri("/video/history"))
                .extras { it ->
                    putOriginExtras(externalBean, it)
                    // scene is read from the raw URI, so it is empty when fallbackJump
                    // re-dispatches, because that call passes no URI.
                    it.put("scene", uri?.getQueryParameter("scene") ?: "")
                    it.put("key_history_from", from ?: "")
                    it.put("bundle_back_home", (externalBean.value?.stayAtApp() ?: false).toString())

                    // bundle_business is added only when non-empty, so the target sees a missing
                    // key rather than an empty string.
                    if (!TextUtils.isEmpty(externalBean.value?.business)) {
                        it.put("bundle_business", externalBean.value.business)
                    }
                }

            // Both branches route without passing context. The only difference is the three flags
            // added for outside launches.
            if (isFromInApp(externalBean)) {
                BLRouter.routeTo(builder.build())
            } else {
                builder.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                builder.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                builder.addFlag(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                BLRouter.routeTo(builder.build())
            }

            return true
        }
        return false
    }

    /**
     * from and uri are not read. All extras come from FromSpmidExtras2 built on the bean.
     */
    private fun routeHistoryFav(from: String?, externalBean: ExternalBean?, uri: Uri?): Boolean {
        if (externalBean != null) {
            val request = RouteRequest.Builder(schemeUri("/historyfav"))
                .extras(FromSpmidExtras2(externalBean))
            if (isFromInApp(externalBean)) {
                BLRouter.routeTo(request.build())
            } else {
                request.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                request.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                request.addFlag(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                BLRouter.routeTo(request.build())
            }

            return true
        }
        return false
    }

    private fun routeEgLiveList(externalBean: ExternalBean?): Boolean {
        if (externalBean != null) {
            val builder = RouteRequest.Builder(schemeUri("/eglivelist"))
                .extras { it ->
                    putOriginExtras(externalBean, it)
                    it.put("bundle_back_home", (externalBean.value?.stayAtApp() ?: false).toString())
                }
            if (!isFromInApp(externalBean)) {
                builder.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                builder.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            BLRouter.routeTo(builder.build(), context)
            return true
        }
        return false
    }



    /**
     * Requires a value with a non-blank link. The NEW_TASK and CLEAR_TOP flags are added whatever
     * the launch origin.
     */
    private fun routeAdPlay(externalBean: ExternalBean): Boolean {
        val externalValue = externalBean.value
        if (externalValue != null) {

            val url = externalValue.link
            if (url.isNullOrBlank()) {
                return false
            }

            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/adPlay"))
                    .extras(UrlExtras(externalValue))
                    .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .build()
            )
            return true
        }
        return false
    }

    /**
     * Returns false only when the bean has no mockJson. It reports true even when the context is
     * null or no IProjectionHelper is registered under "default", in which case nothing plays.
     */
    private fun playByDlna(externalBean: ExternalBean): Boolean {
        val mockJson = externalBean.mockJson ?: return false
        val dlnaUrl = mockJson.optString("url")
        val metaData = mockJson.optString("metaData")

        if (context != null) {
            val impl = BLRouter[IProjectionHelper::class.java, "default"]
            impl?.go2PlayByDlna(context!!, dlnaUrl, metaData)
        }

        return true
    }

    /**
     * Uses mockValue, filled from the mockValue query parameter in handleUri, as the URL and sends
     * empty metadata. It always returns true.
     */
    private fun playByMockDlna(externalBean: ExternalBean): Boolean {
        val url = externalBean.mockValue

        if (context != null) {
            val impl = BLRouter[IProjectionHelper::class.java, "default"]
            impl?.go2PlayByDlna(context!!, url, "")
        }

        return true
    }

    /**
     * Copies ids, seek time and extra from mockJson into a ProjectionBody. The video type is
     * translated with mapVideoType before the cloud projection call. It returns false only when
     * mockJson is missing.
     */
    private fun playByCloud(externalBean: ExternalBean): Boolean {
        val mockJson = externalBean.mockJson ?: return false

        val body = ProjectionBody()
        body.aid = mockJson.optLong("aid")
        body.cid = mockJson.optLong("cid")
        body.season_id = mockJson.optLong("seasonId")
        body.epid = mockJson.optLong("epId")
        body.mid = mockJson.optLong("mid")
        body.content_type = mapVideoType(mockJson.optLong("video_type"))
        body.seekTS = mockJson.optLong("seekTs")
        body.extra = mockJson.optString("extra")
        if (context != null) {
            val impl = BLRouter[IProjectionHelper::class.java, "default"]
            impl?.go2PlayByCloud(context!!, body)
        }
        return true
    }

    /**
     * Translates the incoming video_type into the projection content type. Values 0 to 4 shift up
     * by one (3 becomes 4), 7 stays 7, and every other value, such as 5 or -1, becomes 0.
     */
    private fun mapVideoType(type: Long): Int {
        when (type) {
            0L -> return 1
            1L -> return 2
            2L -> return 3
            3L -> return 4
            4L -> return 5
            7L -> return 7
            else -> return 0
        }
    }

    private fun routeTimetable(externalBean: ExternalBean?): Boolean {
        if (externalBean != null) {
            val request = RouteRequest.Builder(schemeUri("/bangumi/timetable"))
                .extras { it ->
                    putOriginExtras(externalBean, it)
                    it.put(
                        "bundle_back_home", (externalBean
                            .value?.stayAtApp() ?: false).toString()
                    )
                    // moreType carries extraType. The spmid put is wrapped in try, so a failure
                    // there does not stop the route.
                    it.put("moreType", externalBean.extraType ?: "")
                    try {

                        it.put("from_spmid", externalBean.value?.spmidFrom ?: "")
                    } catch (e: Throwable) {
                    }
                }
            if (!isFromInApp(externalBean)) {
                request.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                request.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            BLRouter.routeTo(request.build(), context)
            return true
        }
        return false
    }

    /**
     * Same reporting and blank-link rule as the web route, but the link goes under the key "url"
     * and no back-home flag is sent.
     */
    private fun routeHalfWeb(externalBean: ExternalBean?): Boolean {
        if (externalBean != null) {
            val previousFromPageInfo = HashMap<String, String>()
            previousFromPageInfo["from"] = InfoEyesReportHelper.handleFrom(externalBean.from)
            previousFromPageInfo["resource"] = externalBean.resource ?: ""
            previousFromPageInfo["h5"] = (externalBean.value?.activityId ?: "")
            val from = InfoEyesReportHelper.handleArgs3(previousFromPageInfo)
            val url = externalBean.value?.link
            if (url.isNullOrBlank()) {
                return false
            }
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/half_web"))
                    .extras { it ->
                        putOriginExtras(externalBean, it)
                        it.put("url", externalBean.value?.link ?: "")
                        it.put("from", from)
                    }
                    .build(), context
            )
            return true
        }
        return false
    }

    private fun routeFaq(externalBean: ExternalBean?): Boolean {
        if (externalBean != null) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/faq"))
                    .extras { it ->
                        putOriginExtras(externalBean, it)
                        // pageId comes from focusPageId, which handleUri leaves null when absent,
                        // so the key is then omitted rather than sent empty.
                        val pageId = externalBean.value?.focusPageId
                        if (pageId != null) {
                            it.put("pageId", pageId)
                        }
                    }
                    .build(), context
            )
            return true
        }
        return false
    }

    private fun routeSettings(externalBean: ExternalBean?): Boolean {
        if (externalBean != null) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/setting_activity"))
                    .extras { it ->
                        putOriginExtras(externalBean, it)
                        // focusPosition defaults to "0" in handleUri, so URI launches normally
                        // send bundle_position.
                        val focusPosition = externalBean.value?.focusPosition
                        if (focusPosition != null) {
                            it.put("bundle_position", focusPosition)
                        }
                    }
                    .build(), context
            )
            return true
        }
        return false
    }

    private fun routeBangumiTopic(externalBean: ExternalBean?): Boolean {
        if (externalBean != null) {
            val previousFromPageInfo = HashMap<String, String>()
            previousFromPageInfo["from"] = InfoEyesReportHelper.handleFrom(externalBean.from)
            previousFromPageInfo["resource"] = externalBean.resource ?: ""
            // The report string includes the topic id under the layout key. It is built before the
            // blank-topic check that returns false.
            previousFromPageInfo["layout"] = externalBean.value?.topicId ?: ""
            val from = InfoEyesReportHelper.handleArgs3(previousFromPageInfo)
            val topicId = externalBean.value?.topicId
            if (topicId.isNullOrBlank()) {
                return false
            }
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/bangumi/topic"))
                    .extras { it ->
                        putOriginExtras(externalBean, it)
                        it.put("bundle_topic_id", externalBean.value?.topicId ?: "")
                        it.put("from", from)
                        it.put("bundle_back_home", (externalBean.value?.stayAtApp() ?: false).toString())
                        it.put("fromoutside", (!isFromInApp(externalBean)).toString())
                        it.put("internal_track_id", externalBean.internalTrackId)
                    }
                    .build(), context
            )
            return true
        }
        return false
    }
    /**
     * Adds the original stay and zone id only for outside launches, so the target page can tell
     * where the launch came from. Most route builders here call it first inside their extras
     * block.
     */
    internal fun putOriginExtras(externalBean: ExternalBean, bundle: MutableBundleLike) {
        if (!isFromInApp(externalBean)) {
            bundle.put("origin_stay", externalBean.value?.stay ?: "")
            bundle.put("origin_zone_id", externalBean.value?.zoneId ?: "")
        }
    }
    /**
     * Always adds NEW_TASK, CLEAR_TOP and INCLUDE_STOPPED_PACKAGES, whatever the launch origin,
     * and fixes the search tab id at "0".
     */
    private fun routeSearch(externalBean: ExternalBean?, from: String?): Boolean {
        if (externalBean != null) {
            val builder = RouteRequest.Builder(schemeUri("/search"))
                .extras { it ->
                    putOriginExtras(externalBean, it)
                    it.put("from", from ?: "")
                    it.put("com.galrator.tv.yst.ui.main.search.SearchActivity.EXTRA_TID", "0")
                    it.put("bundle_back_home", (externalBean.value?.stayAtApp() ?: false).toString())
                    it.put("bundle_keyword", externalBean.value?.keyword ?: "")
                }
            builder.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            builder.addFlag(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            BLRouter.routeTo(builder.build())
            return true
        }
        return false
    }

    /**
     * Reads tab and from_spmid from the raw URI and spmid_from from the bean, so both spellings
     * reach the page. A request code is set only when the caller supplied one.
     */
    private fun routePopular(externalBean: ExternalBean, uri: Uri?, requestCode: Int?): Boolean {
        val builder = RouteRequest.Builder(schemeUri("/popular"))
            .extras { it ->
                putOriginExtras(externalBean, it)
                it.put("tab", uri?.getQueryParameter("tab") ?: "")
                it.put("from_spmid", uri?.getQueryParameter("from_spmid") ?: "")
                it.put("spmid_from", externalBean.value?.spmidFrom ?: "")
            }
        if (requestCode != null) {
            builder.setRequestCode(requestCode)
        }
        BLRouter.routeTo(builder.build(), context)
        return true

    }

    /**
     * Always adds NEW_TASK, CLEAR_TOP and INCLUDE_STOPPED_PACKAGES, and routes without passing
     * context.
     */
    private fun routeFavorite(externalBean: ExternalBean?): Boolean {
        if (externalBean != null) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/favorite"))
                    .extras { it ->
                        putOriginExtras(externalBean, it)
                        it.put("bundle_back_home", (externalBean.value?.stayAtApp() ?: false).toString())
                    }
                    .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlag(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    .build()
            )
            return true
        }
        return false
    }

    /**
     * A blank rollId returns false. TopicExtras receives this helper together with the bean and
     * from.
     */
    private fun routeRollTopic(externalBean: ExternalBean?, from: String?): Boolean {
        if (externalBean != null) {
            val rollId = externalBean.value?.rollId
            if (rollId.isNullOrBlank()) {
                return false
            }
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/rollTopic"))
                    .extras(TopicExtras(externalBean, this, externalBean, from))
                    .build()
            )
            return true
        }
        return false
    }

    private fun routeSmartChannel(externalBean: ExternalBean, from: String?): Boolean {
        val externalValue = externalBean.value
        if (externalValue != null) {

            val tagId = externalValue.tagId
            if (tagId.isNullOrBlank()) {
                return false
            }
            val bundle = Bundle()
            val enableCache = externalBean.value?.enableCache == "1"
            val config = BLRouter[IChannelReturnConfig::class.java]
            // show_tag_list is true only for a channel return launch whose showTagList is blank or
            // "1". For example, mIsFromChannel true with showTagList "0" gives false, and without
            // a registered config it is always false. enable_cache is true only for "1".
            if (config != null && config.mIsFromChannel) {
                val showTagList = externalBean.value?.showTagList
                val doShow = showTagList.isNullOrBlank() || externalBean.value?.showTagList == "1"
                bundle.putBoolean("enable_cache", enableCache)
                bundle.putBoolean("show_tag_list", doShow)
            } else {
                bundle.putBoolean("enable_cache", enableCache)
                bundle.putBoolean("show_tag_list", false)
            }

            bundle.putBoolean("fromoutside", externalBean.isFromOutside)
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/smartchannel"))
                    .extras { it ->
                        putOriginExtras(externalBean, it)
                        it.put("arg_tag_id", externalValue.tagId ?: "")
                        it.put("strategyType", externalBean.value?.strategyType ?: "0")
                        it.put("extra_bundle", bundle)
                    }
                    .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .build()
            )
            return true
        }
        return false
    }

    /**
     * Opens the main page on a zone. An empty zoneId returns false, which lets dispatch fall back;
     * otherwise it always routes and returns true.
     */
    private fun routeWithFlags(
        zoneId: String?,
        stay: String?,
        from: String?,
        requestDefaultFocus: Boolean = true,
        refreshTab: Boolean = false,
        externalValue: ExternalBean.ExternalValue? = null,
        startUpType: String? = null,
        external: ExternalBean? = null
    ): Boolean {
        if (TextUtils.isEmpty(zoneId)) {
            return false
        }
        val isDefaultZone = "1" == stay
        val backToZone = externalValue != null && externalValue.backToZone()
        // fromOutside is typed Any: the bean's string when present, otherwise the Boolean true.
        // ZoneExtras may therefore receive either type.
        val defaultFromOutside: Any = externalValue?.fromOutside ?: true
        // Launches whose from is neither "in" nor "", including a null from, get NEW_TASK,
        // CLEAR_TOP and SINGLE_TOP. An in-app or empty from gets NEW_TASK only.
        // overridePendingTransition(0, 0) turns off the transition animation in both cases.
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri(resolveStartPath(startUpType)))
                .extras(
                    ZoneExtras(
                        fromOutside = defaultFromOutside,
                        isRequireDefaultFocus = requestDefaultFocus,
                        zoneId = zoneId,
                        from = from ?: "",
                        showExit = isDefaultZone,
                        value = externalValue,
                        needInsertZone = backToZone,
                        isForceRefreshTab = refreshTab,
                        bean = external
                    )
                )
                .flags(if (FROM_INNER != from && "" != from) {
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                } else {
                    Intent.FLAG_ACTIVITY_NEW_TASK
                })
                .overridePendingTransition(0, 0)
                .build(),
            context
        )

        return true
    }

    /**
     * Opens the main page chosen by the bean's startupType, with extras built from the whole bean.
     * It returns false only for a null bean.
     */
    internal fun routeMain(externalBean: ExternalBean?, from: String?): Boolean {
        if (externalBean != null) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri(resolveStartPath(externalBean.value?.startupType)))
                    .extras(ExternalExtras(externalBean, from ?: ""))
                    .build(),
                context
            )
            return true
        }
        return false
    }

    /**
     * Always uses request code 1010, so a caller's integer is not forwarded here. Outside launches
     * get NEW_TASK and CLEAR_TOP.
     */
    private fun routeVipRedeem(externalBean: ExternalBean): Boolean {
        val builder = RouteRequest.Builder(schemeUri("/vip_redeem"))
            .extras(VipCodeExtras(externalBean))
            .requestCode(1010)

        if (!isFromInApp(externalBean)) {
            builder.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        BLRouter.routeTo(builder.build(), context)
        return true
    }

    private fun routeSerial(externalBean: ExternalBean, from: String?): Boolean {
        val externalValue = externalBean.value
        if (externalValue != null) {

            val serialId = externalValue.serialId
            if (serialId.isNullOrBlank()) {
                return false
            }

            // The spmid is concatenated onto from. For example, from "x." with an empty spmid_from
            // gives "x.ott-platform.chid.0.0", and with spmid_from "y" gives "x.y".
            val spmidFrom = if (externalValue.spmidFrom.isNullOrBlank()) {
                from + "ott-platform.chid.0.0"
            } else {
                from + externalValue.spmidFrom
            }

            val config = IChannelReturnConfig.get()
            // outCall is "1" only when a channel return config exists and reports a launch from a
            // channel; otherwise it is "0".
            val outCall = if (config?.mIsFromChannel == true) "1" else "0"

            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay"))
                    .extras { it ->
                        putOriginExtras(externalBean, it)
                        it.put("bundle_serial_id", serialId)
                        it.put("bundle_jump_video_id", externalValue.oid ?: "")
                        it.put("bundle_serial_type", externalValue.otype ?: "")
                        it.put("bundle_progress", externalValue.progress ?: "")
                        it.put("from", spmidFrom)
                        it.put("kid_region_new", externalValue.kidRegionNew ?: "")
                        it.put("bundle_back_home", externalValue.stayAtApp().toString())
                        it.put("fromoutside", (!isFromInApp(externalBean)).toString())
                        it.put("home", externalValue.home ?: "0")
                        it.put("ignoreError", externalBean.ignoreError().toString())
                        it.put("internal_track_id", externalBean.internalTrackId ?: "")
                        it.put("track_id", externalBean.trackId ?: "")
                        it.put("bundle_fullscreen", externalBean.value.isFullscreenPlay().toString())

                        it.put("outCall", outCall)
                        it.put("stay", externalBean.value?.stay ?: "")
                        it.put("internal_link_id", externalBean.value?.internalLinkId ?: "")
                    }
                    .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .build()
            )
            return true
        }
        return false
    }

    private fun routeRankTab(externalBean: ExternalBean, uri: Uri?): Boolean {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/rank/tab"))
                .extras { it ->
                    putOriginExtras(externalBean, it)
                    // Category, sub-category and card id come from the raw URI and are empty when
                    // no URI was passed, as on a fallbackJump re-dispatch. goBackHome is "true"
                    // only when the URI's stay parameter is exactly "1".
                    it.put("category", uri?.getQueryParameter("category") ?: "")
                    it.put("subCategory", uri?.getQueryParameter("sub_category") ?: "")
                    it.put("cardId", uri?.getQueryParameter("card_id") ?: "")
                    it.put("from_spmid", externalBean.value.spmidFrom ?: "")
                    it.put("internal_track_id", externalBean.internalTrackId ?: "")
                    it.put("goBackHome", (uri?.getQueryParameter("stay") == "1").toString())
                }
                .build(), context
        )
        return true
    }

    /**
     * Passes zoneId "-1", so routeWithFlags' empty-zone check never fails and this always returns
     * true.
     */
    private fun routeDefault(from: String?, stay: String?,
                             requestDefaultFocus: Boolean = true, refreshTab: Boolean = false, startupType: String? = null): Boolean {
        return routeWithFlags("-1", stay, from, requestDefaultFocus, refreshTab, null, startupType, null)
    }

    /**
     * Always opens "/main", ignoring startupType. showExit-style behaviour comes from stay: only
     * "1" marks the default zone.
     */
    private fun routeChildMode(from: String?, stay: String?, requestDefaultFocus: Boolean,
                               refreshTab: Boolean): Boolean {
        BLog.d(TAG, "build route to child mode")
        val isDefaultZone = "1" == stay
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/main"))
                .extras(ChildModeExtras(isDefaultZone, requestDefaultFocus, refreshTab))
                .build(),
            context
        )
        return true
    }

    private fun routeVip(externalBean: ExternalBean, uri: Uri?, integer: Int?): Boolean {
        val mFrom = externalBean.from ?: ""
        val mResource = externalBean.resource ?: ""
        val mRegionId = externalBean.regionId ?: ""
        var mUrl: String = ""
        // key_url is the page URI only for top-bar requests (isTopBar "1") on a helper built with
        // a page URI; otherwise it is sent empty.
        if (pageUri != null && isTopBar(externalBean)) {
            mUrl = pageUri.toString()
        }

        val builder = RouteRequest.Builder(schemeUri("/vip"))
            .extras { it ->
                putOriginExtras(externalBean, it)
                it.put("from", mFrom)
                it.put("source", mResource)
                it.put("skip_home", (externalBean.value?.stayAtApp() ?: false).toString())
                it.put("regionid", mRegionId)
                it.put("is_top_bar", isTopBar(externalBean).toString())
                it.put("key_url", mUrl)

                it.put("internal_link_id", externalBean.value?.internalLinkId ?: "")
                it.put("internal_track_id", externalBean.internalTrackId)
                it.put("ott_track_id_card", uri?.getQueryParameter("ott_track_id_card") ?: "")
                it.put("ott_track_id_cashier", uri?.getQueryParameter("ott_track_id_cashier") ?: "")
                val spmidFrom = externalBean.value?.spmidFrom ?: ""
                // An empty spmid on an outside launch is replaced by the growth spmid; in-app
                // launches keep the empty value.
                it.put("spmid_from",
                    if (spmidFrom.isEmpty() && !isFromInApp(externalBean)) {
                        "ott-platform.active.growth.sys"
                    } else {
                        spmidFrom
                    })
                it.put("section_id", externalBean.value?.sectionId ?: "")
                it.put("card_style", externalBean.value?.cardStyle ?: "")

                it.put("type", externalBean.extraType ?: "")
                it.put("sub_type", uri?.getQueryParameter("extraSubType") ?: "")
                // Forwards the launch URI without its spmid_from parameter, so the spmid reaches
                // the page once, under the spmid_from key above.
                if (uri != null) it.put("url", removeQueryParam(uri, "spmid_from")?.toString() ?: "")
            }
        if (!isFromInApp(externalBean)) {
            builder.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        if (integer != null) {
            builder.setRequestCode(integer)
        }
        BLRouter.routeTo(builder.build(), context)

        return true
    }

    /**
     * Rebuilds the URI with every query parameter except name, keeping repeated values in their
     * order. For example, "p?x=1&spmid_from=2&x=3" becomes "p?x=1&x=3". On any error the original
     * URI is returned.
     */
    private fun removeQueryParam(uri: Uri, name: String?): Uri? {
        try {
            val builder = uri.buildUpon().clearQuery()
            val paramNames = uri.queryParameterNames
            for (paramName in paramNames) {
                if (paramName != name) {
                    uri.getQueryParameters(paramName).forEach { value ->
                        builder.appendQueryParameter(paramName, value)
                    }
                }
            }
            return builder.build()
        } catch (e: Throwable) {
            // ignore
            return uri
        }
    }

    /**
     * True only when the bean's resource equals the ad marker constant; a null bean gives false.
     */
    internal fun isAd(externalBean: ExternalBean?): Boolean {
        return externalBean?.resource == RESOURCE_AD
    }

    /**
     * Returns false for an account already logged in, which lets dispatchTransition fall back for
     * outside launches. Otherwise it starts login with request code 1007 when a context exists,
     * and reports true even when it does not.
     */
    private fun routeLogin(externalBean: ExternalBean, from: String?): Boolean {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        if (!account.isLogin()) {
            val ctx = context
            val params = AccountHelper.buildLoginExtend(sourceTag ?: "")
            params["internal_link_id"] = externalBean.value?.internalLinkId ?: ""
            if (ctx != null) {
                AccountHelper.login(ctx, 1007, sourceTag ?: "", "", params)
            }
            return true
        }
        return false
    }

    /**
     * Returns false without a value. A recommend value of "1" sends the launch to the main page
     * instead of the player.
     */
    private fun routeVideoPlay(externalBean: ExternalBean, from: String?): Boolean {
        val externalValue = externalBean.value ?: return false

        if (externalValue.recommend == "1") {
            return routeMain(externalBean, from)
        }

        val config = IChannelReturnConfig.get()
        val outCall = if (config?.mIsFromChannel == true) "1" else "0"

        // Bangumi launches need a numeric seasonId and build episode extras. All other launches
        // need a numeric avId and build video extras; a failed check returns false so dispatch can
        // fall back.
        if (externalValue.isBangumi()) {
            if (!StringUtils.isNumeric(externalValue.seasonId)) {
                return false
            }

            val builder = RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras(EpisodeExtras(externalValue, this, externalBean, from ?: "", KUKAI_TAB_RESOURCE = "kukaitab", outCall = outCall))
            // An empty clearFlag, which is handleUri's default, adds NEW_TASK and CLEAR_TOP; any
            // non-empty value routes without them.
            if (TextUtils.isEmpty(externalBean.value?.clearFlag)) {
                builder.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK).addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            BLRouter.routeTo(builder.build())

        } else {
            if (!StringUtils.isNumeric(externalValue.avId)) {
                return false
            }

            val builder = RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras(VideoExtras(externalValue, this, externalBean, from ?: "", KUKAI_TAB_RESOURCE = "kukaitab", outCall = outCall))
            if (TextUtils.isEmpty(externalBean.value?.clearFlag)) {
                builder.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK).addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            BLRouter.routeTo(builder.build())
        }


        return true
    }

    companion object {

        const val VIP_FROM_TOP_BAR = "1"

        const val TAG = "RouteHelper"

        //处理内外部请求来源  in为内  其他为外
        const val FROM_INNER = "in"

        /**
         * Type codes, compared as strings against ExternalBean.type in dispatchTransition. A code
         * not matched there takes its else branch.
         */
        const val TYPE_MAIN = "1"
        const val TYPE_ZONE = "2"
        const val TYPE_DETAIL = "3"
        const val TYPE_ESPORTS = "17"
        const val TYPE_LIVE = "18"
        const val TYPE_VIP = "19"
        const val TYPE_CHILD = "41"
        const val TYPE_INDEX = "20"
        const val TYPE_TIME_TABLE = "21"
        const val TYPE_EG_LIST = "22"
        const val TYPE_CAROUSEL = "23"
        const val TYPE_CLASS_INDEX = "32"
        const val TYPE_RANK = "24"
        const val TYPE_POPULAR = "42"
        const val TYPE_FAVORITE = "12"
        const val TYPE_AUTHOR = "13"
        const val TYPE_TOPIC_UGC = "15"
        const val TYPE_TOPIC_PGC = "14"
        @Deprecated("Deprecated by Alex Doe. this parameter has been deprecated since version 160.")
        const val TYPE_WEB = "16"
        const val TYPE_WEB_V2 = "25"
        const val TYPE_HALF_WEB = "36"
        const val TYPE_SEARCH = "11"
        const val TYPE_HISTORY_FAV = "9"
        const val TYPE_HISTORY = "10"
        const val TYPE_CHANNEL = "31"
        const val TYPE_SETTINGS = "38"
        const val TYPE_LOGIN = "30"
        const val TYPE_COUPON = "27"

        const val TYPE_CHILD_MODE = "99"
        const val TYPE_CHRONOS_SETTING = "200"

        //云端投屏
        const val MOCK_PROJ_CLOUD = "100"

        //DLNA投屏
        const val MOCK_PROJ_DLNA = "101"

        //直接传key,调起客户端播放
        const val MOCK_PROJ_DLNA2 = "102"

        //广告落地页
        const val TYPE_AD_VIDEO = "26"

        //绑定视频 and 追番
        const val TYPE_SERIAL = "28"
        const val TYPE_DYNAMIC_VIEW = "39"

        //权益码兑换页面
        const val TYPE_VIP_REDEEM = "35"

        const val TYPE_RANK_LEVEL = "29"

        //帮助反馈
        const val TYPE_HELP_FEEDBACK = "37"

        const val TYPE_COURSE_FAV = "40"

        /**
         * Compared with ExternalBean.resource by isAd; such beans skip fallbackJump's default-zone
         * fallback.
         */
        const val RESOURCE_AD = "commerce_ad"

        /**
         * Parses url and checks whether its type query parameter equals the detail type. For
         * example, "x?type=3" gives true, while a null url or a missing type gives false.
         */
        fun isDetailPage(url: String?): Boolean {
            if (url != null) {
                val uri = Uri.parse(url)
                val type: String = uri?.getQueryParameter("type") ?: ""
                return type == TYPE_DETAIL
            }
            return false
        }

        /**
         * Opens "/main" with splash extras from the given activity. The activity is finished by a
         * task posted with a 500 ms delay, so the finish runs after the route call has been
         * issued.
         */
        fun skipHome(activity: Activity) {
            HandlerThreads.postDelayed(0, {
                finishActivity(activity)
            }, 500)
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/main"))
                    .extras(SplashExtrasInitializer).build(), activity
            )
        }

        private fun finishActivity(activity: Activity) {
            activity.finish()
        }
    }


}
