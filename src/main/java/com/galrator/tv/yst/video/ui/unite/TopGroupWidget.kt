/*
 * Builds and runs the top bar shown over the video player: a title area, a back-to-home button, a
 * search box and, for some cards, a head-to-head score panel. setData stores the player container
 * and re-inflates the layout through clearViews and initViews. bindPlayer then works out the
 * content type, binds the score panel, creates a CategoryWidgetHandler for that type and refreshes
 * the bar. Most state is read live from the player container, so mTvPlayableParams, spmid and the
 * content-type flags follow whatever is playing now. Search is asynchronous:
 * handleSearchButtonView asks SearchCallbackManager for keywords, and the success callback refills
 * SearchStoreManager on the main thread before showSearchBox draws the first query and reports an
 * exposure.
 */
package com.galrator.tv.yst.video.ui.unite

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity
import app.core.ChildModeState
import app.core.ContentType3
import app.core.DefaultMenuParser
import app.core.DimenRes6
import app.core.Dimens
import app.core.DrawableIds5
import app.core.IdRes9
import app.core.LayoutRes10
import app.core.PlayControlReporter
import app.core.PlayerContainerListener
import app.core.StringRes2
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Team
import com.galrator.tv.yst.api.search.BiliSearchWordResult
import com.galrator.tv.yst.api.search.SearchWordUtils
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerDataRepository
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.search.SearchCallbackManager
import com.galrator.tv.yst.search.SearchQueryData
import com.galrator.tv.yst.search.SearchSaveData
import com.galrator.tv.yst.search.SearchStoreManager
import com.galrator.tv.yst.search.VideoConsumptions
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.unite.CategoryWidgetHandler
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout
import com.vallevan.lib.route.BackRouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChannelReturnConfig
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.setLeftMargin
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Implements SearchDataListener so it can receive keyword results; the listener is handed to
 * SearchCallbackManager only through a WeakReference, so a pending load does not hold a strong
 * reference to the widget.
 */
open class TopGroupWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SearchCallbackManager.SearchDataListener {

    var mVideoTitle: TextView? = null

    /**
     * Found by the same view id as llBackMain in initViews, so the two fields point at one view.
     */
    var mBackMain: LinearLayout? = null

    var tvBackHome: TextView? = null
    var llBackMain: LinearLayout? = null
    var ivBackHome: ImageView? = null
    var llAllVideoStub: ViewStub? = null
    var llAllVideo: LinearLayout? = null
    var tvAllVideo: TextView? = null
    var searchLayout: LinearLayout? = null
    var ivAllVideoArrow: ImageView? = null
    var ivAllVideoIcon: ImageView? = null
    var searchText: BoldTextView? = null
    var searchIcon: ImageView? = null
    /**
     * Stub for the score panel; once inflated, a ViewStub leaves its parent, which bindEsportScore
     * uses to tell whether inflation has already happened.
     */
    var mVsScore: ViewStub? = null
    var mScoreContainer: View? = null

    var mUgcStub: UniteUpperLayout? = null
    var mSubTitle: UniteCategoryLayout? = null

    private var ugc: Boolean = false
    private var live: Boolean = false
    private var serial: Boolean = false
    private var pgc = false
    private var pgcOrClass = false
    /**
     * Set by setData or attach; the derived properties below read through it, so they return null
     * or false until it is set.
     */
    var mPlayerContainer: PlayerContainer? = null
    var mActionCallback: PlayerContainerListener? = null

    /**
     * Per-content-type handler created in bindStrategy; refreshTopBar toggles it with hide then
     * show.
     */
    protected var mStrategy: CategoryWidgetHandler? = null

    /**
     * Holds the return value of inflate with this widget as the attached root, which is the widget
     * itself, so the lookups in initViews search the whole widget.
     */
    protected var mTopGroupLayout: View? = null

    private var dataRepository: PlayerDataRepository? = null

    /**
     * The getter ignores the stored value and fetches the repository from the view model of the
     * container's activity; the container must be set and its context must be a FragmentActivity,
     * or the non-null cast throws.
     */
    var viewModel: PlayerDataRepository?
        set(value) {
            dataRepository = value
        }
        get() {
            return PlayerViewModel.get(mPlayerContainer?.getContext() as FragmentActivity).playerDataRepository
        }

    /**
     * Both spmid values come from the report data of the container's data source, and are null
     * when no container is attached or the source is not a CommonPlayerDataSource.
     */
    val fromSpmid: String?
        get() = (mPlayerContainer?.getPlayerParams()?.getPlayerDataSource() as? CommonPlayerDataSource)
            ?.reportData?.fromSpmid

    val spmid: String?
        get() = (mPlayerContainer?.getPlayerParams()?.getPlayerDataSource() as? CommonPlayerDataSource)
            ?.reportData?.spmid

    private var dataSourceOverride: PlayerDataSource? = null

    /**
     * The getter asks the director service for the live data source, giving null when there is no
     * container or no service.
     */
    var mDataSource: PlayerDataSource?
        set(value) {
            dataSourceOverride = value
        }
        get() {
            return mPlayerContainer?.getVideoPlayDirectorService()?.getPlayerDataSource()
        }

    private var lastPlayableParams: TvPlayableParams? = null

    /**
     * Read on every access from the director service rather than cached, so callers see the params
     * of whatever is playing now.
     */
    var mTvPlayableParams: TvPlayableParams?
        set(v) {
            lastPlayableParams = v
        }
        get() {
            // No container or no director service gives null, which the report helpers treat as
            // nothing to report and the is* flags treat as false.
            val service = mPlayerContainer?.getVideoPlayDirectorService() ?: return null
            // Guards the cast: params are returned only when TvPlayableParams directly extends
            // Video.PlayableParams; otherwise the getter logs and throws IllegalArgumentException,
            // which reaches every reader of mTvPlayableParams, including the is* flags.
            return if (TvPlayableParams::class.java.superclass == Video.PlayableParams::class.java) {
                service.getCurrentPlayableParamsV2() as? TvPlayableParams
            } else {
                PlayerLog.e(
                    "BiliPlayerV2",
                    "error playable params ,clazz:${TvPlayableParams::class.java}"
                )
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
        }

    /**
     * The getter returns the current params' home flag, or false when there are no params,
     * whatever value was assigned.
     */
    var mShowBackBtn: Boolean = false
        get() = mTvPlayableParams?.home ?: false

    /**
     * Subclasses override this to inflate another layout; initViews then looks up the same ids in
     * it, so any id the layout lacks leaves its field null.
     */
    open fun getLayoutResource(): Int {
        return LayoutRes10.player_unite_top_group
    }

    /**
     * Builds the click payload and sends it under eventId; with no current params nothing is
     * reported. Shared keys come first, then keys chosen by content type: PGC_OGV adds seasonid
     * and epid, UGC adds nothing, CLASS puts cardId into seasonid, and every other type adds epid
     * plus cardId as collection_id. Missing search data becomes empty strings, and query_type
     * falls back to the default type.
     */
    private fun reportClick(eventId: String, r: ContentType3, searchQueryData: SearchQueryData? = null) {
        val param = mTvPlayableParams ?: return
        val extraMap: MutableMap<String, String> = HashMap()
        val playableParams = param
        val houstChannelConfig = IChannelReturnConfig.get()
        extraMap.let {
            it["avid"] = param.avid.toString()
            it["cid"] = param.cid.toString()
            it["vider_type"] = viderType(r)
            it["from_spmid"] = this.fromSpmid ?: ""
            it["spmid"] = this.spmid ?: ""
            it["query"] = searchQueryData?.query ?: ""
            it["search_query"] = searchQueryData?.searchQuery ?: ""
            it["hint_query"] = searchQueryData?.hintQuery ?: ""
            it["query_type"] = (searchQueryData?.queryType ?: SearchWordUtils.getDefaultType()).toString()
            it["searchid"] = searchQueryData?.traceId ?: ""
            // is_channel_entry is "1" only when a channel-return config exists and its
            // mIsFromChannelNew flag is set; a null config gives "0".
            it["is_channel_entry"] = when{
                houstChannelConfig != null && houstChannelConfig.mIsFromChannelNew -> "1"
                else -> "0"
            }
        }
        when (r) {
            ContentType3.PGC_OGV -> {
                extraMap.let {
                    it["seasonid"] = playableParams.seasonId ?: ""
                    it["epid"] = playableParams.epId.toString()
                }
            }
            ContentType3.UGC -> {
            }
            ContentType3.CLASS -> {
                extraMap.let {
                    it["seasonid"] = playableParams.cardId.toString()
                    it["epid"] = playableParams.epId.toString()
                }
            }
            else -> {
                extraMap.let {
                    it["epid"] = playableParams.epId.toString()
                    it["collection_id"] = playableParams.cardId.toString()
                }
            }
        }
        NeuronReportHelper.reportClick(eventId, extraMap)
    }

    /**
     * Same payload as reportClick minus is_channel_entry, always sent under the search-show event;
     * a null r maps to "3" in viderType and takes the else branch of the when.
     */
    private fun reportExposure(r: ContentType3?,searchQueryData: SearchQueryData?) {
        val param = mTvPlayableParams ?: return
        val map: MutableMap<String, String> = HashMap()
        val playableParams = param
        map.let {
            it["avid"] = param.avid.toString()
            it["cid"] = param.cid.toString()
            it["vider_type"] = viderType(r)
            it["from_spmid"] = fromSpmid.orEmpty()
            it["spmid"] = spmid.orEmpty()
            it["query"] = searchQueryData?.query.orEmpty()
            it["search_query"] = searchQueryData?.searchQuery.orEmpty()
            it["hint_query"] = searchQueryData?.hintQuery.orEmpty()
            it["query_type"] = (searchQueryData?.queryType ?: SearchWordUtils.getDefaultType()).toString()
            it["searchid"] = searchQueryData?.traceId.orEmpty()
        }

        when (r) {
            ContentType3.PGC_OGV -> {
                map.let {
                    it["seasonid"] = playableParams.seasonId.orEmpty()
                    it["epid"] = playableParams.epId.toString()
                }
            }
            ContentType3.UGC -> {
            }
            ContentType3.CLASS -> {
                map.let {
                    it["seasonid"] = playableParams.cardId.toString()
                    it["epid"] = playableParams.epId.toString()
                }
            }
            else ->{
                map.let {
                    it["epid"] = playableParams.epId.toString()
                    it["collection_id"] = playableParams.cardId.toString()
                }
            }

        }
        NeuronReportHelper.reportExposure("ott-platform.play-control.search.0.show", map)
    }

    /**
     * Order matters: clearViews drops the old children and references before inflating, so a
     * second setData does not stack another layout, and initViews must run after inflate to find
     * the new views.
     */
    private fun initView() {
        clearViews()
        mTopGroupLayout = LayoutInflater.from(context).inflate(getLayoutResource(), this)
        initViews()
    }

    /**
     * Resets only the listed fields; others, such as mScoreContainer and the all-video views, keep
     * their old values across re-inflation.
     */
    protected open fun clearViews() {
        removeAllViews()
        mVideoTitle = null
        mBackMain = null
        tvBackHome = null
        llBackMain = null
        searchLayout = null
        searchText = null
        mUgcStub = null
        mSubTitle = null
        mVsScore = null
        searchIcon = null
    }

    /**
     * Read once per widget, on first access, from the remote config string; a null or unparsable
     * value, a missing key or any exception all give false.
     */
    val ottViewTopbarClosed: Boolean by lazy {
        try {
            val remoteJson = BLConfigManager.getStringLatency("common_ab_res")
            JSON.parseObject(remoteJson)?.getBooleanValue("ott_view_topbar_closed") ?: false
        } catch (e: Exception) {
            BLog.e("enableFeedOpt e $e")
            false
        }
    }

    /**
     * Picks the first matching flag in this order: class, serial, ugc, pgc/ogv, live, and defaults
     * to UGC. For example, params that are both a class card and bangumi give CLASS, because class
     * is tested first and isPgcOgv also excludes class.
     */
    private fun getContentType3(): ContentType3 {
        var r = ContentType3.UGC
        when {
            isClass -> r = ContentType3.CLASS
            isSerial -> r = ContentType3.SERIAL
            isUgc -> r = ContentType3.UGC
            isPgcOgv -> r = ContentType3.PGC_OGV
            isLive -> r = ContentType3.LIVE
        }
        return r
    }


    /**
     * Lazy, so the ids are taken at first access and then kept; a read before initViews caches
     * nulls, and later re-inflation does not refresh the list.
     */
    open val topViewIdList: List<Int?> by lazy {
        listOf(tvBackHome?.id, searchLayout?.id)
    }

    /**
     * Needs mPlayerContainer, or requireNotNull throws. The card is the extra of the current video
     * and is null when that extra is not an AutoPlayCard, in which case the score panel is hidden.
     */
    private fun bindPlayer() {
        val container = requireNotNull(mPlayerContainer) { "mContext must not be null!" }
        val card = container.getVideoPlayDirectorService()?.getCurrentVideo()?.getExtra() as? AutoPlayCard

        val r = getContentType3()
        bindEsportScore(card)
        bindStrategy(r)
        refreshTopBar()
    }

    /**
     * Shows the score panel only for one card type and game type. A stub with no parent has
     * already been inflated, so the kept container is just made visible; otherwise the stub is
     * inflated and its view stored. A null stub also takes the first branch. Team data is bound on
     * every visible call, so the scores refresh.
     */
    fun bindEsportScore(card: AutoPlayCard?) {
        if (card?.cardType == 15 && card.esportExt?.gameType == 0) {
            if (mVsScore?.parent == null) {
                mScoreContainer?.visibility = View.VISIBLE
            } else {
                mScoreContainer = mVsScore?.inflate()
            }
            bindHomeTeam(card.esportExt?.homeTeam)
            bindAwayTeam(card.esportExt?.awayTeam)
        } else {
            mScoreContainer?.visibility = View.GONE
        }
    }

    /**
     * Hide then show makes the handler redraw for the current content; the bar state is then taken
     * from the remote flag itself, so with the flag on this call always collapses the bar.
     */
    open fun refreshTopBar() {
        mStrategy?.hide()
        mStrategy?.show()
        setTopBarClose(ottViewTopbarClosed)
    }

    /**
     * Main entry point: call it with the container before anything that reads player state; every
     * call re-inflates the layout and rebinds everything.
     */
    open fun setData(
        playerContainer: PlayerContainer,
        actionCallback: PlayerContainerListener? = null
    ) {
        this.mPlayerContainer = playerContainer
        this.mActionCallback = actionCallback
        initView()
        bindPlayer()
    }

    /**
     * Routes to the main page with backHome and zoneId extras, then finishes the hosting activity
     * when the context is an Activity.
     */
    fun gotoHome() {
        val request = RouteRequest.Builder(schemeUri("/main"))
            .extras {
                put("backHome", "true")
                put("zoneId", "0")
            }
            .build()
        BLRouter.routeTo(request)

        (context as? Activity)?.finish()
    }

    /**
     * Unlike setData, only stores the container and callback; nothing is inflated or bound, so the
     * views keep their current state.
     */
    fun attach(playerContainer: PlayerContainer, playerContainerListener: PlayerContainerListener?) {
        this.mPlayerContainer = playerContainer
        mActionCallback = playerContainerListener
    }

    /**
     * Returns an empty map when there are no params. vider_type uses its own scale from the card
     * type, where live gives "5", while viderType sends live to "3". from_spmid prefers the value
     * from PlayRouteHelper and only then the report data; login is "1" for a logged-in account.
     */
    fun buildReportMap(internalTrackId: String?): Map<String, String> {
        val params: TvPlayableParams = this.mTvPlayableParams ?: return HashMap<String, String>()
        val previewSource: String = when {
            AutoPlayUtils.isUGC(params.cardType) -> "1"
            AutoPlayUtils.isOGV(params.cardType) -> "2"
            AutoPlayUtils.isSerial(params.cardType) -> "3"
            AutoPlayUtils.isClass(params.cardType) -> "4"
            AutoPlayUtils.isLive(params.cardType) -> "5"
            else -> ""
        }
        val dataSource = mPlayerContainer?.getVideoPlayDirectorService()?.getPlayerDataSource()
        val reportData = (dataSource as? CommonPlayerDataSource)?.reportData
        val extras: MutableMap<String, String> = HashMap<String, String>()
        extras.put("avid", params.avid.toString())
        extras.put("cid", params.cid.toString())
        extras.put("seasonid", params.seasonId ?: "")
        extras.put("epid", params.epId.toString())
        extras.put("vider_type", previewSource)
        extras.put("internal_track_id", internalTrackId ?: "")
        extras.put("spmid", spmid ?: "")
        extras.put("from_spmid", PlayRouteHelper.getReportFromSpmid() ?: (reportData?.fromSpmid ?: ""))
        extras.put("login", if(!BiliAccount.get(FoundationAlias.getFapp()).isLogin) "0" else "1")
        return extras
    }

    fun gotoSearch() {
        // Passes the first stored query to the search page; with an empty store every extra is
        // empty except query_type, which takes the default type.
        val searchQueryData = SearchStoreManager.instance.getSearchQueryDataFromList(0)
        val request = RouteRequest.Builder(schemeUri("/search"))
            .extras {
                put("bundle_query", searchQueryData?.query ?: "")
                put("bundle_search_query", searchQueryData?.searchQuery ?: "")
                put("bundle_query_type", (searchQueryData?.queryType ?: SearchWordUtils.getDefaultType()).toString())
                put("bundle_hint_query", searchQueryData?.hintQuery ?: "")
                put("bundle_focus_position", searchQueryData?.focusPosition ?: "")
            }.build()
        BLRouter.routeTo(request, context)
    }

    /**
     * Outside child lock and account mode 5, the button shows unless the params are a projection
     * or an ad, and a click goes home and then sends both click reports; otherwise the button is
     * hidden and no listener is set.
     */
    fun bindHomeButton(r: ContentType3) {
        if (!ChildModeManager.isChildLock() && HomeModeStorage.getInstance().currentAccountMode != 5) {
            var visible = true
            if (mTvPlayableParams?.isProjection == true || mTvPlayableParams?.isAd == true) {
                visible = false
            }
            llBackMain?.visibility = if (visible) View.VISIBLE else View.GONE
            llBackMain?.setOnClickListener {
                gotoHome()
                reportClick("ott-platform.play-control.return-homepage.0.click", r)
                PlayControlReporter.reportPlayControlClick("11", mPlayerContainer)
            }
            return
        }
        llBackMain?.let { ViewUtil.letGone(it) }
    }

    /**
     * Same projection-or-ad rule as bindHomeButton, but with no child-lock check and no listener;
     * because mBackMain and llBackMain are one view, whichever of the two runs last decides its
     * visibility.
     */
    fun bindBackMain() {
        var visible = true
        if (mTvPlayableParams?.isProjection == true || mTvPlayableParams?.isAd == true) {
            visible = false
        }
        mBackMain?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Search is skipped for the two individuation sources, when arriving from the search page, for
     * ads, in teenager mode, for projections and for small-window cards; a null card counts as not
     * small-window. When allowed, the current video is saved for the search page if the switch is
     * on, and keywords are always requested; the answer arrives later through onSearchDataSuccess
     * or onSearchDataFailure.
     */
    fun handleSearchButtonView(card: AutoPlayCard?, isSearchSwitchEnable: Boolean = false) {
        val forbidden = PlaySource.isMainIndividuation(card?.fromPage) ||
                PlaySource.isRegionIndividuation(card?.fromPage) ||
                SearchStoreManager.instance.isFromSearchPage() ||
                mTvPlayableParams?.isAd == true
        if (canShowSearch() && card?.isSmallWindow != true && !forbidden) {
            if (isSearchSwitchEnable) {
                // 有 avid 时用 avid，否则用 cardId
                val id = if (mTvPlayableParams?.avid?.toString()?.isNotEmpty() == true) {
                    mTvPlayableParams?.avid.toString()
                } else {
                    mTvPlayableParams?.cardId?.toString()
                }
                SearchStoreManager.instance
                    .putSearchSaveData(
                        SearchSaveData(
                            id,
                            mTvPlayableParams?.seasonId,
                            mTvPlayableParams?.epId?.toString(),
                            mTvPlayableParams?.spmid,
                            mTvPlayableParams?.fromSpmid,
                            VideoConsumptions.getVideoType(mTvPlayableParams),
                            VideoConsumptions.getFromScene(mTvPlayableParams?.fromPage),
                            mTvPlayableParams?.roomId?.toString()
                        )
                    )
            }
            SearchCallbackManager(WeakReference<SearchCallbackManager.SearchDataListener>(this))
                .loadSearchKeyword(card?.cardType, 2)
        }
    }

    private fun canShowSearch(): Boolean {
        return !BiliConfig.isTeenagerMode() && mTvPlayableParams?.isProjection != true
    }

    /**
     * Does nothing unless the remote flag is on. Collapsing turns the search, home and all-video
     * pills into bare icons of the px_40 size with no background, text or left margin; expanding
     * restores the pill background, the text, the px_30 icon size and a px_25 left margin. Each
     * group changes only when its text is in the opposite state, so repeated calls leave it as it
     * is, and null views are skipped.
     */
    fun setTopBarClose(isClose: Boolean) {
        if (!ottViewTopbarClosed) {
            return
        }
        if (isClose) {
            if (searchText?.visibility == View.VISIBLE) {
                searchLayout?.background = null
                searchText?.let { ViewUtil.letGone(it) }
                searchIcon?.let {
                    it.layoutParams.width = it.context.resources.getDimensionPixelSize(DimenRes6.px_40)
                    it.layoutParams.height = it.context.resources.getDimensionPixelSize(DimenRes6.px_40)
                    if (it.layoutParams != null) it.setLeftMargin(0)
                }
            }

            // The home and all-video pills change only while their container is visible, so
            // expanding never reveals a hidden button.
            if (llBackMain?.visibility == View.VISIBLE && tvBackHome?.visibility == View.VISIBLE) {
                llBackMain?.background = null
                tvBackHome?.let { ViewUtil.letGone(it) }
                ivBackHome?.let {
                    it.layoutParams.width = it.context.resources.getDimensionPixelSize(DimenRes6.px_40)
                    it.layoutParams.height = it.context.resources.getDimensionPixelSize(DimenRes6.px_40)
                    if (it.layoutParams != null) it.setLeftMargin(0)
                }
            }

            if (llAllVideo?.visibility == View.VISIBLE && tvAllVideo?.visibility == View.VISIBLE) {
                llAllVideo?.background = null
                tvAllVideo?.let { ViewUtil.letGone(it) }
                ivAllVideoArrow?.let { ViewUtil.letGone(it) }
                ivAllVideoIcon?.let {
                    it.layoutParams.width = it.context.resources.getDimensionPixelSize(DimenRes6.px_40)
                    it.layoutParams.height = it.context.resources.getDimensionPixelSize(DimenRes6.px_40)
                    if (it.layoutParams != null) it.setLeftMargin(0)
                }
            }
        } else {
            if (searchText?.visibility != View.VISIBLE) {
                searchLayout?.setBackgroundResource(DrawableIds5.selector_black_gray_36radius)
                searchText?.let { ViewUtil.letVisible(it) }
                searchIcon?.let {
                    it.layoutParams.width = it.context.resources.getDimensionPixelSize(DimenRes6.px_30)
                    it.layoutParams.height = it.context.resources.getDimensionPixelSize(DimenRes6.px_30)
                    if (it.layoutParams != null) it.setLeftMargin(TvUtils.getDimensionPixelSize(DimenRes6.px_25))
                }
            }

            if (llBackMain?.visibility == View.VISIBLE && tvBackHome?.visibility != View.VISIBLE) {
                llBackMain?.setBackgroundResource(DrawableIds5.selector_black_gray_36radius)
                tvBackHome?.let { ViewUtil.letVisible(it) }
                ivBackHome?.let {
                    it.layoutParams.width = it.context.resources.getDimensionPixelSize(DimenRes6.px_30)
                    it.layoutParams.height = it.context.resources.getDimensionPixelSize(DimenRes6.px_30)
                    if (it.layoutParams != null) it.setLeftMargin(TvUtils.getDimensionPixelSize(DimenRes6.px_25))
                }
            }

            if (llAllVideo?.visibility == View.VISIBLE && tvAllVideo?.visibility != View.VISIBLE) {
                llAllVideo?.setBackgroundResource(DrawableIds5.selector_black_gray_36radius)
                tvAllVideo?.let { ViewUtil.letVisible(it) }
                ivAllVideoArrow?.let { ViewUtil.letVisible(it) }
                ivAllVideoIcon?.let {
                    it.layoutParams.width = it.context.resources.getDimensionPixelSize(DimenRes6.px_30)
                    it.layoutParams.height = it.context.resources.getDimensionPixelSize(DimenRes6.px_30)
                    if (it.layoutParams != null) it.setLeftMargin(TvUtils.getDimensionPixelSize(DimenRes6.px_25))
                }
            }
        }
    }


    /**
     * Subclasses must call super so the base fields are bound; the lookups only run once a layout
     * has been inflated.
     */
    @CallSuper
    open fun initViews() {
        mTopGroupLayout?.let {
            mVideoTitle = it.findViewById(IdRes9.video_title)
            mBackMain = it.findViewById(IdRes9.back_main)
            tvBackHome = it.findViewById(IdRes9.back_main_text)
            llBackMain = it.findViewById(IdRes9.back_main)

            searchLayout = it.findViewById(IdRes9.search_layout)
            searchText = it.findViewById(IdRes9.tv_text_search)
            mUgcStub = it.findViewById(IdRes9.upper_layout)
            mSubTitle = it.findViewById(IdRes9.sub_title)
            mVsScore = it.findViewById(IdRes9.vs_score)
            searchIcon = it.findViewById(IdRes9.iv_icon_search)
        }
    }

    /**
     * Maps PGC_OGV to "2", UGC to "1" and CLASS to "4"; every other value, including SERIAL, LIVE
     * and null, gives "3".
     */
    private fun viderType(r: ContentType3?): String {
        var viderType = "3"
        when (r) {
            ContentType3.PGC_OGV -> viderType = "2"
            ContentType3.UGC -> viderType = "1"
            ContentType3.CLASS -> viderType = "4"
            else -> {
            }
        }
        return viderType
    }

    /**
     * Creates a new DefaultMenuParser on every read; nothing is cached.
     */
    val assistant: DefaultMenuParser
        get() {
            return DefaultMenuParser()
        }

    /**
     * Bangumi params that are also class cards do not count as pgc/ogv.
     */
    val isPgcOgv: Boolean
        get() = isBangumi && !isClass

    val isBangumi: Boolean
        get() = mTvPlayableParams?.isBangumi ?: false

    open val isReady: Boolean
        get() = ready

    private var ready: Boolean = false

    /**
     * Card types 17 and 18 count as serial; no params gives false.
     */
    val isSerial: Boolean
        get() = mTvPlayableParams?.cardType == 17 ||
                mTvPlayableParams?.cardType == 18

    val isUgc: Boolean
        get() = mTvPlayableParams?.isUgc ?: false

    val isClass: Boolean
        get() = AutoPlayUtils.isClass(mTvPlayableParams?.cardType)

    val isLive: Boolean
        get() = mTvPlayableParams?.isLive == true

    fun setUgc(ugc: Boolean) {
        this.ugc = ugc
    }

    fun setLive(live: Boolean) {
        this.live = live
    }

    fun setSerial(serial: Boolean) {
        this.serial = serial
    }

    fun setPgc(pgc: Boolean) {
        this.pgc = pgc
    }

    fun setPgcOrClass(pgcOrClass: Boolean) {
        this.pgcOrClass = pgcOrClass
    }

    open fun onInit() {}

    /**
     * Does nothing for a null team. The lookups search the inflated score panel, so
     * bindEsportScore must inflate it first, or they return null and nothing is shown. The logo is
     * requested as an imageSize square, a null logo becomes an empty URL, and a null score shows
     * 0.
     */
    private fun bindHomeTeam(homeTeam: Team?) {
        homeTeam ?: return
        val helper = homeTeam
        val sdv_home: CircleImageView? = mScoreContainer?.findViewById(IdRes9.sdv_home)
        val tv_home_name: TextView? = mScoreContainer?.findViewById(IdRes9.tv_home_name)
        val tv_home_score: TextView? = mScoreContainer?.findViewById(IdRes9.tv_home_score)
        val logo = ImageUrlHelper.forCustom(
            helper.logo ?: "",
            imageSize,
            imageSize
        )
        sdv_home?.let { TvImageLoader.get().displayImage(logo, it) }
        tv_home_name?.setText(helper.title)
        tv_home_score?.setText((helper.score ?: 0).toString())
    }

    /**
     * Mirror of bindHomeTeam for the visiting side, with the same null rules.
     */
    private fun bindAwayTeam(awayTeam: Team?) {
        awayTeam ?: return
        val helper = awayTeam
        val sdv_visiting: CircleImageView? = mScoreContainer?.findViewById(IdRes9.sdv_visiting)
        val tv_visiting_name:TextView? = mScoreContainer?.findViewById(IdRes9.tv_visiting_name)
        val tv_visiting_score:TextView? = mScoreContainer?.findViewById(IdRes9.tv_visiting_score)
        val logo = ImageUrlHelper.forCustom(
            helper.logo ?: "",
            imageSize,
            imageSize
        )
        sdv_visiting?.let { TvImageLoader.get().displayImage(logo, it) }
        tv_visiting_name?.setText( helper.title)
        tv_visiting_score?.setText((helper.score ?: 0).toString())
    }

    /**
     * Set during construction, before any binding can call the team helpers.
     */
    private val imageSize: Int = TvUtils.getDimensionPixelSize(Dimens.px_80)

    /**
     * Open so subclasses can supply their own handler; the factory receives this widget.
     */
    open fun bindStrategy(r: ContentType3) {
        mStrategy = CategoryWidgetHandler.createHandler(r, this)
    }

    /**
     * Marks the back-route action map and the child-mode search state, opens search, then reports
     * the click with the first stored query as it stands at click time rather than at bind time.
     */
    fun bindSearchClick(r: ContentType3) {
        searchLayout?.setOnClickListener {
            BackRouteHelper.mActionMap.put("se", "1")
            gotoSearch()
            ChildModeState.setSearchClicked(true)

            val searchQueryData = SearchStoreManager.instance.getSearchQueryDataFromList(0)
            reportClick("ott-platform.play-control.search.0.click", r, searchQueryData)
        }
    }

    /**
     * 显示搜索词
     * @param isSearchSwitchEnable  是否显示搜索框
     * @param maxLength     限制显示长度
     * @param searchQueryData 第一个搜索词
     */
    private fun showSearchBox(isSearchSwitchEnable: Boolean, maxLength: Int, searchQueryData: SearchQueryData?) {
        // Visible only when the switch is on, child lock is off and account mode is not 5.
        searchLayout?.visibleOrGone(
            isSearchSwitchEnable && !ChildModeManager.isChildLock() &&
                    HomeModeStorage.getInstance().currentAccountMode != 5
        )
        if (isSearchSwitchEnable) {
            // Falls back to the default search string when there is no first query or its hint is
            // null.
            val finalSearchStr: CharSequence = searchQueryData?.hintQuery ?: resources.getText(StringRes2.search_text)

            val finalSearchStr2 = finalSearchStr.toString()
            // Measures at most maxLength + 1 characters to set the text width. For example, with
            // maxLength 8 a 12-character hint is measured over its first 9 characters and the rest
            // is cut with an end ellipsis, while a 5-character hint is measured whole. A null
            // result gives maxLength 0, so a non-empty hint is sized to one character.
            val allLength = if (finalSearchStr2.length > maxLength) maxLength + 1 else finalSearchStr2.length
            searchText?.setMarqueeRepeatLimit(-1)
            val width = searchText?.paint?.measureText(finalSearchStr2, 0, allLength)?.toInt()
            searchText?.width = width ?: 0
            searchText?.setMarqueeDelay(0L)
            searchText?.text = finalSearchStr2
            searchText?.setEllipsizeStyle(TextUtils.TruncateAt.END)
            searchText?.setTextColor(Color.parseColor("#B3EEEEEE"))
            searchText?.isSingleLine = true
            searchText?.isFocusableInTouchMode = true
            searchText?.setMarqueeDelay(0L)

            // Gaining focus swaps the background, icon and text colour, and starts a marquee only
            // when the text is longer than maxLength; losing focus restores the end ellipsis and
            // drops the background when the collapsed bar has hidden the text.
            searchLayout?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    BLog.i("UniteTopLayout", "search icon has been focused.")
                    searchLayout?.setBackgroundResource(DrawableIds5.shape_rectangle_with_8corner_eee)
                    searchIcon?.setImageResource(DrawableIds5.video_icon_search_focus)
                    searchText?.setTextColor(Color.parseColor("#212121"))
                    searchText?.text = finalSearchStr2
                    if (finalSearchStr2.length > maxLength) {
                        searchText?.setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)
                    }
                } else {
                    if (searchText?.visibility == View.GONE) {
                        searchLayout?.background = null
                    } else {
                        searchLayout?.setBackgroundResource(DrawableIds5.shape_rectangle_with_8corner_b3212121)
                    }
                    searchIcon?.setImageResource(DrawableIds5.video_icon_search_unfocus)
                    searchText?.setTextColor(Color.parseColor("#B3EEEEEE"))
                    searchText?.text = finalSearchStr2
                    searchText?.setEllipsizeStyle(TextUtils.TruncateAt.END)
                }
            }
            // An exposure is reported each time the box is shown with the switch on; the spmids
            // are then kept in the companion.
            reportExposure(getContentType3(), searchQueryData)
            lastSpmid = spmid
            lastFromSpmid = fromSpmid
        }
        getX()
    }


    /**
     * Only logs; the search box keeps its previous state.
     */
    override fun onSearchDataFailure(t: Throwable) {
        BLog.e("load search word error: " + t.message)
    }

    /**
     * Posted to the main thread because it ends in view changes. The store is cleared and refilled
     * in result order, so index 0 is the first returned item, and null items still add an entry
     * with all-null fields. With no result the store ends empty and showSearchBox falls back to
     * the default text.
     */
    override fun onSearchDataSuccess(isSearchSwitchEnable: Boolean, result: BiliSearchWordResult?) {
        MainThread.runOnMainThread {
            SearchStoreManager.instance.clearSearchQueryData()
            val items = result?.queryItems
            if (items != null) {
                for (item in items) {
                    SearchStoreManager.instance.putSearchQueryData(
                        SearchQueryData(item?.query, item?.searchQuery, item?.queryType, item?.hintQuery, item?.traceId, item?.focusPosition)
                    )
                }
            }

            showSearchBox(isSearchSwitchEnable, result?.maxLength ?: 0, SearchStoreManager.instance.getSearchQueryDataFromList(0))
        }
    }

    /**
     * Belongs to the class rather than an instance, so the last shown spmids are shared by all
     * TopGroupWidget instances.
     */
    companion object {
        private var lastSpmid: String? = null
        private var lastFromSpmid: String? = null
    }
}
