/*
 * Shows an in-player recommendation panel for the current video's AutoPlayCard: image, title,
 * subtitle, score and up to two buttons, all taken from pgcExt.entrance. The entrance style picks
 * one of three layouts: a right-side bar, a left two-button bar, or a single confirm button.
 * bindPlayerContainer binds the player services, createContentView inflates the views and starts
 * observing the in-top state, and onWidgetShow posts refreshContent, which fills the views, wires
 * the clicks and records buttonMode. setButtonsVisibility later reads buttonMode when
 * isInTopChange reports a new state. A button click either opens a route built by openCardRoute or
 * sends a favorite request, and onKey maps the D-pad to focus moves and clicks.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.core.ActivityUtils2
import app.core.AutoPlayCardHelper
import app.core.DimenRes
import app.core.FunctionWidget
import app.core.IdRes
import app.core.LayoutRes
import app.core.TipService
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.ServiceGenerator
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.ChidBroadcastHelper
import com.galrator.tv.yst.util.getRecommendJumpSpmid
import com.galrator.tv.yst.util.getSectionId
import com.galrator.tv.yst.video.service.OgvContinuousPlayService
import com.galrator.tv.yst.video.service.VideoPlayerService
import com.galrator.tv.yst.widget.DrawTextView
import com.galrator.tv.yst.widget.TvTextView
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Because it is a PageListShowingListener, createContentView can register it as an observer on the
 * UpEvent, and isInTopChange then receives the player's in-top changes.
 */
class RecommendOgvWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget,
    PageListShowingListener {

    /**
     * Set in bindPlayerContainer. Almost every read goes through a safe call, so before binding
     * those reads yield null and their steps are skipped.
     */
    private var playerContainer: PlayerContainer? = null

    private lateinit var rootView: ConstraintLayout
    /**
     * Nullable because onWidgetDismiss clears it and onWidgetShow looks it up again. While it is
     * null, every visibility change made through it does nothing.
     */
    private var recContainer: ConstraintLayout? = null
    /**
     * Captured in onWidgetShow. Enter clicks a button in onKey only when this is
     * LANDSCAPE_FULLSCREEN.
     */
    private var controlContainerType: ControlContainerType? = null

    private lateinit var ogvImg: SimpleDraweeView
    private lateinit var seasonTitle: TvTextView
    private lateinit var subTitle: TvTextView
    private lateinit var confirmButton: DrawTextView
    private lateinit var rightText: TvTextView
    private lateinit var mainButton: TextView
    private lateinit var otherButton: TextView
    private lateinit var score: TvTextView

    /**
     * Single confirm-button layout, used when the style is neither "1" nor "2", or when it is "1"
     * and the content is already a favorite.
     */
    private lateinit var oldButtonBar: LinearLayout
    /**
     * Left two-button layout for style "1".
     */
    private lateinit var newButtonBar: LinearLayout
    /**
     * Bar for style "2", which keeps its buttons on the right.
     */
    private lateinit var newRightButtonBar: LinearLayout

    // 常驻右侧按钮
    private lateinit var mainButtonRight: TextView
    private lateinit var otherButtonRight: TextView
    // 常驻右侧按钮结束

    private var fromSpmid: String? = null
    private var spmid: String? = null

    /**
     * Taken from the current TvPlayableParams in createContentView. onWidgetShow asks it whether
     * the player is in top, and onRelease removes this widget as an observer.
     */
    internal var playerInTopListener: UpEvent? = null

    /**
     * Bound in bindPlayerContainer and unbound in onRelease. Its service is null outside that
     * span, and every use guards against that.
     */
    private val playerClient =
        PlayerServiceManager.Client<OgvContinuousPlayService>()

    /**
     * TipService client. It carries the inner-play flag, the panel suppression and the
     * key-listener registration.
     */
    private val widgetClient = PlayerServiceManager.Client<TipService>()

    /**
     * Finds every child view once and keeps it for later use. bindPlayerContainer must run first,
     * otherwise playerContainer is null and playerInTopListener is never found.
     */
    override fun createContentView(context: Context): View {

        rootView =
            LayoutInflater.from(context).inflate(
                LayoutRes.layout_recommend_ogv,
                null
            ) as ConstraintLayout

        recContainer = rootView.findViewById(IdRes.rec_ogv_root)

        ogvImg = rootView.findViewById(IdRes.rec_ogv_img)

        seasonTitle = rootView.findViewById(IdRes.rec_ogv_season_title)
        subTitle = rootView.findViewById(IdRes.rec_ogv_sub_title)
        confirmButton = rootView.findViewById(IdRes.confirm_view)

        rightText = rootView.findViewById(IdRes.rec_ogv_entrance_right)
        mainButton = rootView.findViewById(IdRes.rec_ogv_main_button)
        otherButton = rootView.findViewById(IdRes.rec_ogv_other_button)

        score = rootView.findViewById(IdRes.rec_ogv_score)

        oldButtonBar = rootView.findViewById(IdRes.rec_ogv_entrance)
        newButtonBar = rootView.findViewById(IdRes.rec_ogv_entrance_new)

        // 常驻右侧按钮
        newRightButtonBar = rootView.findViewById(IdRes.rec_ogv_entrance_r)
        mainButtonRight = rootView.findViewById(IdRes.rec_ogv_main_button_r)
        otherButtonRight = rootView.findViewById(IdRes.rec_ogv_other_button_r)
        // 常驻右侧按钮结束

        playerInTopListener =
            (playerContainer?.videoPlayDirectorService?.tvPlayableParams()?.extraInfoParam?.playerInTopListener)
                ?.apply {
                addObserver(this@RecommendOgvWidget)
            }

        // buttonMode is still 0 here, so the call takes the non-right branch and hides every
        // direct child of recContainer.
        setButtonsVisibility(View.GONE)

        return rootView
    }

    /**
     * Lazy, so the same instance is registered in bindPlayerContainer and unregistered in
     * onRelease.
     */
    private val visibleListener by lazy {
        RecommendOgvControlVisibleObserver(
            this
        )
    }

    /**
     * Needs playerContainer's context to be a FragmentActivity. Returns false when interactionData
     * or its flag is null.
     */
    private fun isFavorite(): Boolean {
        return PlayerViewModel.get(playerContainer?.context as FragmentActivity).interactionData?.isHas_favorite
            ?: false
    }

    /**
     * Re-reads the style from the current card on each call and relies on the buttonMode left by
     * the last refreshContent. Example: VISIBLE with style "2" and buttonMode 2 hides every direct
     * child, then shows newRightButtonBar and otherButtonRight and focuses the right main button.
     * Example: VISIBLE with style "1" and buttonMode 1 shows all children, then hides the right
     * bar and the old bar and focuses mainButton. GONE always hides every child.
     */
    private fun setButtonsVisibility(visibility: Int) {

        val cardData =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard

        // Falls back to "" when there is no card or entrance, which sends the call to the
        // non-right branch.
        val style = cardData?.pgcExt?.entrance?.style ?: ""

        recContainer?.run {
            this.visibility = visibility
        }

        if (visibility == View.VISIBLE && style == "2") { // 如果显示并且常驻右侧模式，其他样式隐藏
            for (i in 0 until (recContainer?.childCount ?: 0)) {
                recContainer?.getChildAt(i)?.let { ViewUtil.letGone(it) }
            }
            // buttonMode 0 here means refreshContent found no buttons for style "2".
            if (buttonMode == 0) { // 无按钮模式
                newRightButtonBar.visibility = View.GONE
            } else { // 有按钮模式
                ViewUtil.letVisible(newRightButtonBar)
                // 将焦点挪到主按钮上
                mainButtonRight.requestFocus()
                if (buttonMode == 2) { // 有2个按钮
                    ViewUtil.letVisible(otherButtonRight)
                }
            }
        } else { // 非常驻右侧模式
            // Every direct child takes the requested visibility, so VISIBLE first shows all the
            // bars and the steps below hide the unused ones.
            for (i in 0 until (recContainer?.childCount ?: 0)) {
                recContainer?.getChildAt(i)?.visibility = visibility
            }
            if (visibility == View.VISIBLE) { //是否显示旧样式和左侧样式
                ViewUtil.letGone(newRightButtonBar)
                // With no buttons, the old confirm bar remains the only bar shown.
                if (buttonMode == 0) { // 后端未配置按钮
                    newButtonBar.visibility = View.GONE
                } else if (buttonMode > 0) { //后端配置了按钮，旧样式隐藏
                    oldButtonBar.visibility = View.GONE
                    //把焦点挪到左侧button上
                    mainButton.requestFocus()
                }
            }
        }
    }

    /**
     * Called after a successful favorite request, so the next refreshContent sees isFavorite true
     * and no longer picks the style "1" layout. Does nothing when there is no FragmentActivity.
     */
    private fun setFavorite(isFavorite: Boolean) {
        val containerActivity = this.fragmentActivity
        run {
            val viewModel = containerActivity?.let { PlayerViewModel.get(it) }
            val data = viewModel?.interactionData
            data?.isHas_favorite = isFavorite
            viewModel?.interactionData = data
        }
    }

    /**
     * Returns early with false when the video extra is not an AutoPlayCard (the container is also
     * hidden) or when no cid is found. Otherwise it builds the report params once; the click
     * listeners and the exposure report both use them. It then branches on entrance.style and sets
     * buttonMode. Its Boolean is never read, because postRefresh returns the result of View.post.
     */
    private fun refreshContent(): Boolean {
        val card =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra

        val playableParams =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

        if (card is AutoPlayCard) {
            // The continuous-play service is marked ready only for AutoPlayCard extras.
            playerClient.service?.setAutoPlayReadyState(true)
        } else {
            recContainer?.visibility = View.GONE
            return false
        }

        // Only the first element of the returned pair is used. When it is null, the method stops
        // before touching any view.
        val extras = AutoPlayCardHelper.findCid(playerContainer, card)

        val id = extras.first

        if (id == null) return false

        val sectionId = getSectionId(card)
        // Only when viderType is "3" does palylist_id carry cardId; otherwise it is empty.
        val isSingle = card.infocExt?.viderType == "3"
        val buttons = card.pgcExt?.entrance?.buttons
        val size = buttons?.size ?: 0
        // Example: with one button, button1Id and button1Name come from that button and both
        // button2 fields are "". A null infocId or text still becomes the text "null".
        val button1Id = if (size > 0) buttons?.get(0)?.infocId.toString() else ""
        val button1Name = if (size > 0) buttons?.get(0)?.text.toString() else ""

        val button2Id = if (size > 1) buttons?.get(1)?.infocId.toString() else ""
        val button2Name = if (size > 1) buttons?.get(1)?.text.toString() else ""

        // The string templates turn null values into "null", for example an absent avid.
        val params =
            mapOf<String, String>(
                "section_id" to "$sectionId",
                "avid" to "${playableParams?.avid}",
                "cid" to "${playableParams?.cid}",
                "palylist_id" to "${if (isSingle) playableParams?.cardId else ""}",
                "seasonid" to "${playableParams?.seasonId}",
                "epid" to "${playableParams?.epId}",
                "vider_type" to "${card.infocExt?.viderType}",
                "from_spmid" to "$fromSpmid",
                "spmid" to "$spmid",
                "default_button" to "$button1Id",
                "default_button_name" to "$button1Name",
                "other_button" to "$button2Id",
                "other_button_name" to "$button2Name",
                "content_type" to "${card.infocExt?.contentType}",
                "sence" to "0"
            )
        // The container is shown only when the card has an entrance. With no entrance the style is
        // null, so the default branch below still runs with the container hidden.
        if (card.pgcExt?.entrance != null) {
            recContainer?.visibility = View.VISIBLE
        } else {
            recContainer?.visibility = View.GONE
        }

        // Style "2": only the right bar shows, with the image, season title and both other bars
        // hidden.
        if (card.pgcExt?.entrance?.style == "2") {
            recContainer?.let { ViewUtil.letVisible(it) }
            ViewUtil.letVisible(newRightButtonBar)

            ViewUtil.letGone(oldButtonBar)
            ViewUtil.letGone(newButtonBar)
            ViewUtil.letGone(ogvImg)
            ViewUtil.letGone(seasonTitle)

            // Inner play is made active for styles "2" and "1", and inactive in the default
            // branch.
            widgetClient.service?.setInnerPlayActive(true)
            // onWidgetShow posts this method and calls isInTopChange synchronously, so isInTop is
            // already up to date when this check runs.
            if (!isInTop) {
                // 将焦点挪到主按钮上
                mainButtonRight.requestFocus()
            }
            // buttonMode counts the configured buttons here: 0 none, 1 one, 2 two.
            buttonMode = 0

            card.pgcExt?.entrance?.buttons?.also { data ->
                if (data.size > 0) {
                    buttonMode = 1
                    mainButtonRight.text = data[0]?.text
                    mainButtonRight.setOnClickListener {
                        openCardRoute(card, jumpIndex = 0, clickType = 4)
                        NeuronReportHelper.reportClick(
                            "ott-platform.play-control.view-more.al.click",
                            params
                        )
                    }
                }

                if (data.size > 1) {
                    buttonMode = 2
                    // The second right button is shown only when its type is 1. Its text and click
                    // listener are set either way.
                    if (data[1]?.type == 1) {
                        ViewUtil.letVisible(otherButtonRight)
                    } else {
                        ViewUtil.letGone(otherButtonRight)
                    }
                    otherButtonRight.text = data[1]?.text
                    otherButtonRight.setOnClickListener {
                        // The type is read again at click time. Type 1 opens the second button's
                        // route with card_style 1; any other type sends a favorite request.
                        if (card.pgcExt?.entrance?.buttons?.get(1)?.type == 1) {
                            openCardRoute(card, 1, 1)
                        } else {
                            favoriteCurrent()
                        }
                        NeuronReportHelper.reportClick(
                            "ott-platform.play-control.view-more.al.click",
                            params
                        )
                    }
                } else {
                    ViewUtil.letGone(otherButtonRight)
                }
            }

            // The style "2" exposure is reported here because the early return below skips the
            // shared exposure report.
            NeuronReportHelper.reportExposure(
                "ott-platform.play-control.view-more.al.show",
                params
            )

            // Returning here skips the shared code below, so style "2" never sets the titles,
            // score or image.
            return true
        } else if (card.pgcExt?.entrance?.style == "1" && !isFavorite()) { // 常驻右侧结束
            widgetClient.service?.setInnerPlayActive(true)
            ViewUtil.letVisible(ogvImg)
            oldButtonBar.visibility = View.GONE
            newButtonBar.visibility = View.VISIBLE
            ViewUtil.letGone(newRightButtonBar)
            ViewUtil.letVisible(seasonTitle)
            // 把焦点挪到左侧button上
            if (!isInTop) {
                mainButton.requestFocus()
            }

            // Style "1" always sets buttonMode to 1, even when the button list is missing or
            // empty.
            buttonMode = 1
            card.pgcExt?.entrance?.buttons?.also { data ->

                if (data.size > 0) {
                    mainButton.text = data[0]?.text
                    mainButton.setOnClickListener {
                        openCardRoute(card, jumpIndex = 0, clickType = 1)
                        NeuronReportHelper.reportClick(
                            "ott-platform.play-control.view-more.al.click",
                            params
                        )
                    }
                }

                if (data.size > 1) {
                    otherButton.text = data[1]?.text
                    otherButton.setOnClickListener {
                        if (card.pgcExt?.entrance?.buttons?.get(1)?.type == 1) {
                            openCardRoute(card, 1, 1)
                        } else {
                            favoriteCurrent()
                        }
                        NeuronReportHelper.reportClick(
                            "ott-platform.play-control.view-more.al.click",
                            params
                        )
                    }
                }
            }
        } else {
            widgetClient.service?.setInnerPlayActive(false)
            oldButtonBar.visibility = View.VISIBLE
            newButtonBar.visibility = View.GONE
            ViewUtil.letGone(newRightButtonBar)
            ViewUtil.letVisible(ogvImg)

            buttonMode = 0
            card.pgcExt?.entrance?.buttons?.also { data ->
                if (data.size > 0) {
                    rightText.text = data[0]?.text
                    // onKey clicks confirmButton on Enter while oldButtonBar is visible.
                    confirmButton.setOnClickListener {
                        openCardRoute(card, jumpIndex = 0, clickType = 1)
                        NeuronReportHelper.reportClick(
                            "ott-platform.play-control.view-more.al.click",
                            params
                        )
                    }
                }
            }
        }

        // The steps from here run only for style "1" and the default branch.
        rightText.text = card.pgcExt?.entrance?.text ?: ""
        seasonTitle.text = card.pgcExt?.entrance?.title ?: ""

        subTitle.text = card.pgcExt?.entrance?.subTitle ?: ""
        // The score is hidden when it is null or empty.
        if (card.pgcExt?.entrance?.score.isNullOrEmpty()) {
            score.visibility = View.GONE
        } else {
            score.visibility = View.VISIBLE
            score.text = card.pgcExt?.entrance?.score ?: ""
        }

        val img = card.pgcExt?.entrance?.img

        // The image is loaded only when the entrance has one, sized from the px_257 by px_143
        // dimension resources.
        if (!img.isNullOrEmpty()) {
            val width =
                FoundationAlias.getFapp().resources.getDimensionPixelOffset(DimenRes.px_257)
            val height =
                FoundationAlias.getFapp().resources.getDimensionPixelOffset(DimenRes.px_143)
            BLog.i("RecOgvWidget", "load img,url:${card.getImgUrl()}")
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(
                    card.getImgUrl(),
                    width,
                    height
                ),
                ogvImg
            )
        }

        // Exposure report for style "1" and the default branch.
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.view-more.al.show",
            params
        )

        return true
    }

    /**
     * Written only by refreshContent and read by setButtonsVisibility.
     */
    private var buttonMode: Int = 0

    /**
     * Builds the target URL from the schema of the button at jumpIndex. Each parameter is appended
     * only when it is absent: track_id, internal_track_id, spmid_from, section_id, then epId and
     * progress for contentType "1" or "2", then feed_session and card_style. Example: schema
     * "x?a=1", track_id "t", empty spmid_from and session, contentType "1", epId 5, position 12345
     * becomes "x?a=1&track_id=t&section_id=S&epId=5&progress=12&card_style=4". Callers pass index
     * 0 only when a button exists and index 1 only when two exist.
     */
    private fun openCardRoute(card: AutoPlayCard?, jumpIndex: Int, clickType: Int) {

        val activity = ActivityUtils2.findActivity(mContext)

        if (activity != null) {
            var trackId = ""
            var iTrackId = ""

            try {
                // getString gives null for a missing key, and the id then stays "". A
                // parse failure on scenePage also skips reading recommendSceneCard.
                card?.scenePage?.let { trackId = JSON.parseObject(it).getString("track_id") ?: "" }
                card?.recommendSceneCard?.let {
                    iTrackId = JSON.parseObject(it).getString("internal_track_id") ?: ""
                }
            } catch (e: Exception) {
                // A parse failure only loses the track ids; the route is still opened.
                e.printStackTrace()
            }

            // The route is dropped when the button or its schema is null.
            val schema = card?.pgcExt?.entrance?.buttons?.get(jumpIndex)?.schema ?: return
            var url: String = schema

            if (trackId.isNotEmpty()) {
                // Checking for "?" makes the first appended parameter open the query and each
                // later one use "&".
                if (url.contains("?")) {
                    url += "&track_id=$trackId"
                } else {
                    url += "?track_id=$trackId"
                }
            }

            if (iTrackId.isNotEmpty()) {
                if (url.contains("?")) {
                    url += "&internal_track_id=$iTrackId"
                } else {
                    url += "?internal_track_id=$iTrackId"
                }
            }

            val fromSpmid =
                getRecommendJumpSpmid(
                    spmid,
                    "2"
                )
            // The spmid_from and section_id checks look at the original schema, not the growing
            // url.
            if (!schema.contains("spmid_from") && !fromSpmid.isNullOrEmpty()) {
                if (url.contains("?")) {
                    url += "&spmid_from=$fromSpmid"
                } else {
                    url += "?spmid_from=$fromSpmid"
                }
            }

            if (!schema.contains("section_id")) {
                url += if (url.contains("?")) {
                    "&section_id=${getSectionId(card)}"
                } else {
                    "?section_id=${getSectionId(card)}"
                }
            }

            if (card?.infocExt?.contentType == "1" || card?.infocExt?.contentType == "2") {
                val playerService = playerContainer?.playerCoreService
                val position = playerService?.getCurrentPosition() ?: 0

                // Integer division drops the milliseconds, so 12345 becomes 12.
                val progress = position / 1000

                val playableParams =
                    playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

                // Despite its name, this holds epId, which goes into the epId parameter.
                val seasonId = playableParams?.epId

                // The section_id step has already added a "?" unless the schema held section_id,
                // so "&" is appended directly here and for feed_session and card_style.
                if (!schema.contains("epId")) {
                    url += "&epId=$seasonId"
                }

                if (!schema.contains("progress")) {
                    url += "&progress=$progress"
                }
            }

            val service =
                playerContainer?.playerServiceManager?.getService(
                    VideoPlayerService::class.java
                )
            val impl = service?.getMainImpl()
            // The session id comes from VideoPlayerService's main impl and is skipped when it is
            // null or empty.
            val sessionId = impl?.autoPlaySessionId

            // 加入feed_session参数
            if (!sessionId.isNullOrEmpty() && !url.contains("feed_session")) {
                url += "&feed_session=$sessionId"
            }

            // clickType arrives here: 4 from the right main button, and 1 from every other button.
            if (!url.contains("card_style")) {
                url += "&card_style=$clickType"
            }

            RouteHelper(activity).handStrUrl(url)
        }
    }

    /**
     * Sends the favorite request asynchronously, and FavoriteCallback handles the result. It does
     * nothing when no live activity exists. In login-home mode it opens the teenager half screen
     * instead of sending the request.
     */
    private fun favoriteCurrent() {
        val activity = ActivityUtils2.findActivity(mContext)
        if (activity == null) {
            return
        }

        if (activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
            return
        }

        if (BiliConfig.isLoginHomeMode()) {
            val req = RouteRequest.Builder(schemeUri("/teenager_half_screen"))
                .extras { }
                .build()
            playerContainer?.context?.let {
                BLRouter.routeTo(
                    req,
                    TvUtils.getWrapperActivity(it)
                )
            }
            return
        }
        val cardData =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AbstractPlayCard

        // Only BangumiUniformSeason and AutoPlayCard extras produce an id; any other extra stops
        // here without a request.
        val id: String = when (cardData) {
            is BangumiUniformSeason -> cardData.seasonId
            is AutoPlayCard -> cardData.cardId.toString()
            else -> return
        }

        ServiceGenerator.createService(BiliApiApiService::class.java)
            .favorite(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                id
            )
            .enqueue(FavoriteCallback())
    }

    /**
     * Dismissal on video change and on completion is what triggers onWidgetDismiss, which resets
     * the panel between videos. A screen mode change keeps it open.
     */
    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        val builder = FunctionWidgetConfig.Builder()
        builder.persistent(true)
        builder.dismissWhenVideoChange(true)
        builder.dismissWhenVideoCompleted(true)
        builder.dismissWhenScreenModeChange(false)
        builder.launchType(2)
        builder.setPriority(12)
        builder.setShowTimeLength(Long.MAX_VALUE - 1)
        builder.setChronosLevel(0)
        return builder.build()
    }

    /**
     * Starts true, so the buttons stay hidden until a not-in-top state is reported.
     */
    private var isInTop = true

    /**
     * While the continuous-play service is suppressed, the call is ignored and neither the flag
     * nor the buttons change. In top hides the buttons; not in top shows them.
     */
    override fun isInTopChange(isInTop: Boolean) {
        if (playerClient.service?.isSuppressed == true) {
            return
        }
        this.isInTop = isInTop
        setButtonsVisibility(if (isInTop) View.GONE else View.VISIBLE)
    }

    /**
     * Acts on both key down and key up. Left and right are always consumed, even when focus does
     * not move. Enter clicks only on ACTION_UP, but the matching ACTION_DOWN is also consumed.
     * Back is always consumed after resetting the widgets.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP || event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (otherButton.hasFocus()) {
                        mainButton.requestFocus()
                    }
                    // 常驻右侧
                    if (otherButtonRight.hasFocus()) {
                        mainButtonRight.requestFocus()
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (mainButton.hasFocus()) {
                        otherButton.requestFocus()
                    }
                    // 常驻右侧
                    if (mainButtonRight.hasFocus()) {
                        // The right main button hands focus only to a visible second button.
                        if (otherButtonRight.visibility == View.VISIBLE) {
                            otherButtonRight.requestFocus()
                        }
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    BLog.e(
                        "hecp",
                        "RecOgvWidget mRoot?.visibility=${rootView.visibility},isEnterControlContainerHide=$isEnterControlContainerHide"
                    )
                    // The whole panel must be visible, the player must be in landscape fullscreen,
                    // and the hide flag must be clear.
                    if (recContainer?.visibility == View.VISIBLE &&
                        controlContainerType == ControlContainerType.LANDSCAPE_FULLSCREEN &&
                        !isEnterControlContainerHide
                    ) {
                        if (event.action == KeyEvent.ACTION_UP) {
                            if (oldButtonBar.visibility == View.VISIBLE) {
                                confirmButton.performClick()
                            }
                            if (newButtonBar.visibility == View.VISIBLE) {
                                if (mainButton.hasFocus()) {
                                    mainButton.performClick()
                                } else if (otherButton.hasFocus()) {
                                    otherButton.performClick()
                                }
                            }
                            // 常驻右侧
                            if (newRightButtonBar.visibility == View.VISIBLE) {
                                if (mainButtonRight.hasFocus()) {
                                    mainButtonRight.performClick()
                                } else if (otherButtonRight.hasFocus()) {
                                    otherButtonRight.performClick()
                                }
                            }
                        }
                        return true
                    }
                    // When the conditions fail, the one-shot hide flag is cleared, so the
                    // following Enter can click. The key then falls through to return false.
                    isEnterControlContainerHide = false
                }
                KeyEvent.KEYCODE_BACK -> {
                    widgetClient.service?.setKeyOverride(true)
                    playerClient.service?.resetWidgets()
                    return true
                }
            }
        }
        BLog.e("hecp", "RecOgvWidget 0002")
        return false
    }

    /**
     * On success it shows a toast, records the favorite, resets the widgets, hides the panel and
     * broadcasts the result. Errors are ignored.
     */
    private inner class FavoriteCallback : BiliApiCallback<BangumiApiResponse<JSONObject>>() {
        override fun onSuccess(response: BangumiApiResponse<JSONObject>?) {
            TvToastHelper.showToastShort(
                FoundationAlias.getFapp(),
                "你已收藏该内容，可在【我的】-【收藏】再次访问该内容"
            )
            setFavorite(true)
            playerClient.service?.resetWidgets()
            playerClient.service?.setPanelVisible(false)
            ChidBroadcastHelper.handleFavouriteBroadcast(response?.result)
        }

        override fun onError(t: Throwable?) {
        }
    }

    /**
     * recContainer is cleared here and found again in onWidgetShow. The continuous-play and
     * TipService clients bound in bindPlayerContainer are unbound in onRelease.
     */
    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        // Runs before recContainer is cleared, so the children are actually hidden.
        setButtonsVisibility(View.GONE)
        recContainer = null
        widgetClient.service?.setInnerPlayActive(false)
        widgetClient.service?.setPanelSuppressed(false)
        // Undoes the addKeyListener made in onWidgetShow.
        widgetClient.service?.removeKeyListener(this)
    }

    /**
     * Binds TipService first, then reads both spmids, registers visibleListener and binds the
     * continuous-play service. onRelease undoes each of these.
     */
    override fun bindPlayerContainer(container: PlayerContainer) {
        playerContainer = container
        container.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            widgetClient
        )
        fromSpmid =
            playerContainer?.videoPlayDirectorService?.tvPlayableParams()?.fromSpmid.toString()
        spmid =
            playerContainer?.videoPlayDirectorService?.tvPlayableParams()?.spmid.toString()
        playerContainer?.controlContainerService?.registerControlContainerVisible(
            visibleListener
        )
        playerContainer?.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                OgvContinuousPlayService::class.java
            ),
            playerClient
        )
    }

    // The player only accepts typed params whose direct superclass is Video.PlayableParams
    private fun IVideosPlayDirectorService.tvPlayableParams(): TvPlayableParams? {
        // The check is on the class, not the instance, so it either passes or throws on every
        // call.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        return currentPlayableParamsV2 as? TvPlayableParams
    }

    /**
     * Null when the context is not a FragmentActivity, which turns setFavorite into a no-op.
     */
    private val fragmentActivity: FragmentActivity?
        get() = playerContainer?.context as? FragmentActivity

    /**
     * Reverses the observer added in createContentView and the bindings made in
     * bindPlayerContainer.
     */
    override fun onRelease() {
        playerInTopListener?.removeObserver(this)
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(OgvContinuousPlayService::class.java),
            playerClient
        )

        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            widgetClient
        )

        playerContainer?.controlContainerService?.unregisterControlContainerVisible(
            visibleListener
        )
    }

    private fun postRefresh(): Boolean {
        // Posting defers refreshContent until after onWidgetShow returns, which includes its
        // isInTopChange call. The return value is whether the post was queued.
        return rootView.post { refreshContent() }
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        BLog.i("RecOgvWidget", "onWidgetShow")

        // Looked up again because onWidgetDismiss cleared it.
        recContainer = rootView.findViewById(IdRes.rec_ogv_root)

        controlContainerType = playerContainer?.controlContainerType
        widgetClient.service?.addKeyListener(this)

        val isProjection =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2?.isProjection == true
        // Projection hides the container before the posted refresh runs.
        if (isProjection) {
            recContainer?.visibility = View.GONE
        } else {
            recContainer?.visibility = View.VISIBLE
        }
        postRefresh()

        // The panel stays suppressed while this widget is shown; onWidgetDismiss lifts it.
        widgetClient.service?.setPanelSuppressed(true)
        isInTopChange(playerInTopListener?.isPlayerNotInTop() == true)
    }

    private fun AutoPlayCard?.getImgUrl(): String {
        // Empty when the card or its entrance image is missing.
        return this?.pgcExt?.entrance?.img ?: ""
    }

    override fun getTag(): String = "RecOgvWidget"

    companion object {
        /**
         * One flag shared by every instance in the process. It is set from outside through
         * setControlHidden and cleared by the next unconsumed Enter in onKey.
         */
        private var isEnterControlContainerHide = false

        fun setControlHidden(state: Boolean) {
            isEnterControlContainerHide = state
        }
    }
}
