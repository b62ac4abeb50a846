/*
 * Builds and drives the top bar of the TV player control panel for the card now playing. It binds
 * the uploader's avatar, name and follow button, the "all videos" entry, the back-home button and
 * the operation mark. It also answers the top-menu actions: buy, rank, follow, favorite, full
 * screen and brief introduction. Most reads go through mPlayerContainer's current video extra,
 * cast to AutoPlayCard, and a buy click runs handleBuyButton, which either shows a toast or
 * fetches a cashier desk and routes to a pay page with a request code. Shared state is hasFollow,
 * lastClickTime, panelVisible and the open info dialog. Call refreshFollowState before bindCard so
 * the person views are inflated before refreshUpperInfo fills them; setWidget and attachPlayer
 * must run before clicks that use playerControlWidget or mPlayerContainer.
 */
package com.galrator.tv.yst.video.ui.unite

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.core.ChildModeGuard
import app.core.CidResolver
import app.core.ContentType3
import app.core.PlayerBindListener
import app.core.PlayControlReporter
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.account.login.HalfLogin171
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.BuyButton
import com.galrator.tv.yst.api.Jump
import com.galrator.tv.yst.api.TopBar
import com.galrator.tv.yst.api.main.CashierDesk
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.utils.IBuyHandleForWidget
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.getSectionId
import com.galrator.tv.yst.video.R
import com.galrator.tv.yst.video.jump.CashierJumpHelper
import com.galrator.tv.yst.video.jump.CashierRouter
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.DynamicTopMenuPresenter
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.VideoInfoDialogV2
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.galrator.tv.yst.video.util.TopGroupReportHelper
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.dialogfs.DialogVisibleObserver
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.vallevan.lib.route.BackRouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChannelReturnConfig
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Registers itself with the video info dialog as its DialogVisibleObserver so the dialog reports
 * visibility changes back here, and serves hideBuy for IBuyHandleForWidget.
 */
class DynamicTopGroupWidget(context: Context, attributeSet: AttributeSet?) : TopGroupWidget(context, attributeSet), DialogVisibleObserver, IBuyHandleForWidget {
    /**
     * Holds the top-menu buttons; requestDefaultFocus reads each child's
     * R.id.player_panel_top_menu tag to pick which one gets focus.
     */
    var llTopButtonGroup: LinearLayout? = null
    var videoImageTitle: BiliImageView? = null
    var ivPersonRoot: LinearLayout? = null
    var ivPerson: BiliImageView? = null
    /**
     * Stub for the uploader block; until refreshFollowState inflates it, ivPersonRoot, ivPerson,
     * tvMoreContent, btnFollow, ivAddFollow, tvFollow and tvFollowDone stay null and every call on
     * them is skipped.
     */
    var ivPersonVs: ViewStub? = null
    var tvMoreContent: TextView? = null
    var btnFollow: FrameLayout? = null
    var ivAddFollow: ImageView? = null
    var tvFollow: BoldTextView? = null
    var tvFollowDone: BoldTextView? = null
    /**
     * Set through setWidget; used to restore focus after the info dialog hides, to reach the proxy
     * for favorite and follow, and to mirror this widget's visibility onto detailBg.
     */
    var playerControlWidget: PlayerControlWidget? = null
    /**
     * The last info dialog shown; updatePanelVisible(false) dismisses it.
     */
    var dialog: VideoInfoDialogV2? = null

    /** The label rows under the title (row 1 and the update-time row 2) and the icon row before it. */
    var llVideoSubtitleContainer: LinearLayout? = null
    var llVideoSubtitleUpdateTimeContainer: LinearLayout? = null
    var llVideoTopIconContainer: LinearLayout? = null

    /** The top bar's operation mark (see setVipMark). */
    var flVipMark: FrameLayout? = null
    var ivVipMark: BiliImageView? = null

    /**
     * Last value given to updatePanelVisible; it starts false, so the first call with true sends
     * an exposure report.
     */
    private var panelVisible: Boolean = false

    /** Run when the detail (video info) dialog goes away. */
    private var detailDialogGoneCallback: (() -> Unit)? = null
    /**
     * Local copy of the uploader's follow state. refreshFollowState sets it from the card, and a
     * follow or unfollow response with code 0 updates it; followUploader reads it to choose
     * between the two requests.
     */
    private var hasFollow: Boolean = false
    /**
     * Time of the last buy click, in milliseconds; handleBuyButton sets it on every click that has
     * a button, including clicks it skips.
     */
    protected var lastClickTime: Long = 0
    /**
     * Built on first use; the helper gets this widget and is used by every click and exposure
     * report here.
     */
    private val topGroupReportHelper: TopGroupReportHelper by lazy {
        TopGroupReportHelper(this)
    }

    /**
     * Computed once, on first read: views found later, such as btnFollow after the person stub
     * inflates, do not enter the list if it was read before then.
     */
    override val topViewIdList: List<Int?> by lazy {
        listOf(tvBackHome?.id, searchText?.id, llAllVideo?.id, btnFollow?.id)
    }

    /**
     * Buy-button types for which hideBuy clears the OGV card's allowBuy; LazyThreadSafetyMode.NONE
     * adds no locking, so reads must stay on one thread.
     */
    private val buyType: IntArray by lazy(LazyThreadSafetyMode.NONE) {
        intArrayOf(BuyButton.IS_BUY, BuyButton.IS_VIP)
    }

    override fun getLayoutResource(): Int = R.layout.layout_dynamic_top_group

    override fun initViews() {
        // super.initViews runs first; every lookup below is skipped when mTopGroupLayout is null.
        super.initViews()
        mTopGroupLayout?.let { topGroupLayout ->
            llTopButtonGroup = topGroupLayout.findViewById(R.id.ll_top_button_group)
            videoImageTitle = topGroupLayout.findViewById(R.id.video_image_title)
            ivPersonVs = topGroupLayout.findViewById(R.id.iv_person_vs)
            ivBackHome = topGroupLayout.findViewById(R.id.iv_back_home)
            tvBackHome = topGroupLayout.findViewById(R.id.tv_back_home)
            //返回主页按钮集团
            llBackMain = topGroupLayout.findViewById(R.id.ll_back_main)
            //全部投稿按钮集团
            llAllVideoStub = topGroupLayout.findViewById(R.id.ll_all_video_stub)
            // Focus swaps the label between bold and normal style and switches the background of
            // mBackMain and the home icon between focused and normal drawables.
            tvBackHome?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    tvBackHome?.boldStyle()
                    mBackMain?.setBackgroundResource(R.drawable.bg_back_main_focused)
                    ivBackHome?.setImageResource(R.drawable.ic_back_home_focused)
                } else {
                    tvBackHome?.normalStyle()
                    mBackMain?.setBackgroundResource(R.drawable.bg_back_main_normal)
                    ivBackHome?.setImageResource(R.drawable.ic_back_home_normal)
                }
            }
            searchLayout = topGroupLayout.findViewById(R.id.search_layout)
            searchText = topGroupLayout.findViewById<BoldTextView>(R.id.search_text)
            searchIcon = topGroupLayout.findViewById(R.id.search_icon)
            llVideoSubtitleContainer = topGroupLayout.findViewById(R.id.ll_video_subtitle_container)
            llVideoSubtitleUpdateTimeContainer = topGroupLayout.findViewById(R.id.ll_video_subtitle_update_time_container)
            llVideoTopIconContainer = topGroupLayout.findViewById(R.id.ll_video_top_icon_container)
            flVipMark = topGroupLayout.findViewById(R.id.fl_vip_mark)
            ivVipMark = topGroupLayout.findViewById(R.id.iv_vip_mark)
        }
    }

    /**
     * Shows the card's top bar mark: its pic, the focus pic while the mark has focus (the pic when
     * it has none), and a click that opens its schema. No mark, no pic or the child lock hides it.
     */
    fun setVipMark(topBar: TopBar?) {
        // Does nothing before initViews has found the mark container.
        val mark = flVipMark ?: return
        val pic = topBar?.pic
        if (topBar == null || pic.isNullOrEmpty() || ChildModeManager.isChildLock()) {
            ViewUtil.letGone(mark)
            return
        }
        ViewUtil.letVisible(mark)
        ivVipMark?.setHolderImageUrl(pic)
        // Each call replaces the focus and click listeners, so they always use the topBar from the
        // latest call.
        mark.setOnFocusChangeListener { _, hasFocus ->
            ivVipMark?.setHolderImageUrl(if (hasFocus && !topBar.focusPic.isNullOrEmpty()) topBar.focusPic else pic)
        }
        mark.setOnClickListener {
            val schema = topBar.schema
            if (!schema.isNullOrEmpty()) {
                BLRouter.routeTo(RouteRequest.Builder(schema).build(), context)
            }
        }
    }

    fun onRelease() {
        // Hides the title image and the person block, hides the strategy, then releases and resets
        // it when it is a DynamicTopMenuPresenter.
        hideVideoTitleAndPerson()
        mStrategy?.hide()
        (mStrategy as? DynamicTopMenuPresenter)?.release()
        (mStrategy as? DynamicTopMenuPresenter)?.reset()
    }

    fun showVideoInfoDialog() {
        val container = mPlayerContainer ?: return
        // Returns with no dialog when no player container is attached; "from_button" set to "1" is
        // passed to the dialog as an extra parameter.
        val infoDialog = VideoInfoDialogV2.show(container, assistant, hashMapOf("from_button" to "1"))
        // Registering this widget makes the dialog call dialogVisibleChange, which runs the gone
        // callback and restores focus.
        infoDialog?.setDialogVisibleObserver(this)
        dialog = infoDialog
    }

    fun setDetailDialogGoneCallback(callback: () -> Unit) {
        detailDialogGoneCallback = callback
    }

    fun onBriefIntroClick() {
        showVideoInfoDialog()
        reportEvent("ott-platform.play-control.brief-introduction.0.click")
    }

    /**
     * Null when there is no container, service or current video; the callers below cast it to
     * AutoPlayCard and treat anything else as no card.
     */
    fun getVideoDetail(): Any? = mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra

    /** Top-menu type 4: the rank entry. */
    fun onRankEntryClick() {
        openRankList()
    }

    /** Top-menu type 5: the buy button; the card's own buy button decides the route. */
    fun handleBuyButtonClick(menu: PlayerPanelTopMenu) {
        // The menu is not read; the route depends only on the card's own buy button.
        handleBuyButton()
    }

    /** Top-menu type 6: follow or unfollow the uploader. */
    fun onUpperFollowClick(view: View) {
        onFollowButtonClick(view)
    }

    /** Top-menu type 9: the operation picture opens its schema; one without a schema does nothing. */
    fun onMarketingCardClick(menu: PlayerPanelTopMenu) {
        if (menu.schema.isEmpty()) return
        BLRouter.routeTo(RouteRequest.Builder(menu.schema).build(), context)
    }

    /**
     * Opens the target of a top-menu button: its schema when it has one, else (type 7) the index
     * page, after closing any index page already open. [from] is where the click came from ("1"
     * the panel without a uri, "3" the top menu) and goes along as the route's "from".
     */
    fun jumpToMenuTarget(menu: PlayerPanelTopMenu, from: String) {
        if (menu.schema.isNotEmpty()) {
            BLRouter.routeTo(RouteRequest.Builder(menu.schema).extras { put("from", from) }.build(), context)
            return
        }
        if (menu.type != PlayerPanelTopMenu.MENU_TYPE_PGC_INDEX) return
        ActivityStackManager.getInstance().killActivityByScheme("/index/bangumi")
        ActivityStackManager.getInstance().killActivityByScheme("/index")
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/index/bangumi")).extras { put("from", from) }.build(), context)
    }

    fun getPlayableParams(): Video.PlayableParams? = mPlayerContainer?.videoPlayDirectorService?.currentPlayableParamsV2

    /**
     * Empty string when there is no AutoPlayCard or no uploader id.
     */
    private fun getUpperId(): String = (getVideoDetail() as? AutoPlayCard)?.uploader?.upMid?.toString() ?: ""

    fun openUploaderCardList() {
        // Allows the control layer to hide, then hides it before routing away.
        mPlayerContainer?.controlContainerService?.setHideEnable(true)
        mPlayerContainer?.controlContainerService?.hide()
        val param = RouteRequest.Builder(schemeUri("/uploader/cardlist")).extras {
            put("upper_id", getUpperId())
        }.build()
        BLRouter.routeTo(param, mPlayerContainer?.context)
        PlayControlReporter.reportDetailAllContentClick()
    }

    override fun dialogVisibleChange(i: Int) {
        // 8 is View.GONE: only the dialog going away triggers this; other visibility values do
        // nothing.
        if (i == 8) {
            // The gone callback runs first, then the control widget is shown again with its focus
            // restored.
            detailDialogGoneCallback?.invoke()
            (playerControlWidget as? PlayerUniteControlWidget)?.showAndRecoverFocus()
        }
    }

    fun handleBuyButton() {
        // The buy button comes from pgcExt for OGV cards and from cheeseExt for class cards; any
        // other card type, or a missing button, returns with no action.
        val video = getVideoDetail() as? AutoPlayCard
        var button: BuyButton? = null
        if (AutoPlayUtils.isOGV(video?.cardType)) {
            button = video?.pgcExt?.buyButton
        } else if (AutoPlayUtils.isClass(video?.cardType)) {
            button = video?.cheeseExt?.buyButton
        }
        button ?: return

        val now = System.currentTimeMillis()
        // Skips a click that comes 500 ms or less after the previous one. Example: last click at 0
        // and this one at 1000 gives 1000 > 500, so it runs.
        if (now - lastClickTime > 500) {// 过滤掉重复点击
            // Puts "ve" → "1" in BackRouteHelper's action map before any route is taken.
            BackRouteHelper.mActionMap.put("ve", "1")
            // -2 only shows the button's toast; 1 and 4 fetch a cashier desk through
            // loadCashierDeskFallback and loadCashierDesk; 2 and 5 ask CashierRouter for a desk
            // and route to the OGV or class pay page. Any other type takes no route but still
            // sends the click report.
            when (button.type) {
                -2 -> showToast(button.toast)
                1 -> loadCashierDeskFallback()
                2 -> {
                    // Falls back to 0 when the card has no catalog.
                    val lastEpId = (getVideoDetail() as? AutoPlayCard)?.catalog?.catalogId
                        ?: 0
                    val param = getPlayableParams() as? TvPlayableParams
                    // When the desk request answers, routeOgvCashier builds the pay route from the
                    // returned desk.
                    CashierRouter.requestCashierDesk(mPlayerContainer, 4, BiliAccount.get(mPlayerContainer?.context).accessKey, mTvPlayableParams?.seasonId.toString(), lastEpId, param?.internalLinkId2 ?: "") {
                        routeOgvCashier(it)
                    }
                }
                4 -> loadCashierDesk()
                5 -> {
                    val lastEpId = (getVideoDetail() as? AutoPlayCard)?.catalog?.catalogId
                        ?: 0
                    val param = getPlayableParams() as? TvPlayableParams
                    // Same request as type 2, but routeClassCashier handles the result.
                    CashierRouter.requestCashierDesk(mPlayerContainer, 4, BiliAccount.get(mPlayerContainer?.context).accessKey, mTvPlayableParams?.seasonId.toString(), lastEpId, param?.internalLinkId2 ?: "") {
                        routeClassCashier(it)
                    }
                }
            }
            // Reports only clicks that passed the time filter.
            topGroupReportHelper.reportBuyClick()
        }
        // Also updated for skipped clicks, so a run of fast taps stays filtered. Example: taps at
        // 1000, 1300 and 1700 → only 1000 runs, because each gap is 300 or 400 ms from the
        // previous tap.
        lastClickTime = now
    }

    override fun hideBuy() {
        // Works only on an AutoPlayCard; it changes the card in place and then lets the presenter
        // hide its buy button.
        val video = mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard ?: return
        // A missing pgc buy button counts as type 0.
        if (buyType.contains(video.pgcExt?.buyButton?.type ?: 0)) {
            video.pgcExt?.rights?.allowBuy = 0
        }
        if (AutoPlayUtils.isClass(video.cardType)) {
            // For class cards, the button type is set to -2, which handleBuyButton answers with a
            // toast and no route.
            video.cheeseExt?.buyButton?.type = -2
        }
        (mStrategy as? DynamicTopMenuPresenter)?.hideBuy()
    }

    fun onFullScreenClick() {
        mPlayerContainer?.controlContainerService?.setHideEnable(true)
        mPlayerContainer?.controlContainerService?.hide()
        reportEvent("ott-platform.play-control.full-screen.0.click")
    }

    fun bindBackMainButton(videoDetail: AutoPlayCard, videoType: Int, onClickReport: (String, TopGroupWidget, Int, String, String?) -> Unit) {
        // Under the child lock the button is hidden, and no click listener or show report is set.
        if (ChildModeManager.isChildLock()) {
            llBackMain?.let {
                ViewUtil.letGone(it)
            }
            return
        }
        // Elvis binds tighter than ||, so this reads (isProjection ?: false) || (isAd ?: false);
        // with no params the button stays visible.
        if (mTvPlayableParams?.isProjection ?: false || mTvPlayableParams?.isAd ?: false) {
            llBackMain?.let {
                ViewUtil.letGone(it)
            }
        } else {
            llBackMain?.let {
                ViewUtil.letVisible(it)
            }
        }
        // Only serial cards report a collection id, taken from cardId; all others send an empty
        // string.
        val collectionId = if (AutoPlayUtils.isSerial(videoDetail.cardType)) videoDetail.cardId.toString() else ""

        // The click reports first through the caller's lambda, then goes home.
        mBackMain?.setOnClickListener {
            onClickReport("ott-platform.play-control.return-homepage.0.click", this, videoType, collectionId, null)
            gotoHome()
        }

        // Show report; reportShow drops it when there are no playable params.
        reportShow("ott-platform.play-control.return-homepage.0.show", this, videoType, collectionId)
    }

    private fun showToast(toast: String?) {
        // Null or empty toasts are not shown.
        if (!toast.isNullOrEmpty()) {
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), toast)
        }
    }

    fun refreshFollowState() {
        val card = getVideoDetail() as? AutoPlayCard
        // False when there is no card, no uploader or hasFollow is not exactly true.
        val hasFollow = card != null && card.uploader?.hasFollow == true
        this@DynamicTopGroupWidget.hasFollow = hasFollow
        val canFollow: Boolean
        // Teenager mode hides the person block and does not inflate the stub or update the follow
        // labels.
        if (BiliConfig.isTeenagerMode()) {
            canFollow = false
            ivPersonRoot?.setVisible(canFollow)
        } else {
            canFollow = canFollow(card)
            if (canFollow) {
                // A ViewStub leaves its parent when inflated, so a non-null parent means this is
                // the first inflate; later calls reuse the views found here.
                if (ivPersonVs?.parent != null) {
                    ivPersonVs?.inflate()
                    ivPersonRoot = findViewById(R.id.iv_person_root)
                    ivPerson = findViewById(R.id.iv_person)
                    tvMoreContent = findViewById(R.id.tv_more_content)
                    btnFollow = findViewById(R.id.btn_follow)
                    tvFollowDone = findViewById(R.id.tv_follow_done)
                    ivAddFollow = findViewById(R.id.iv_add_follow)
                    tvFollow = findViewById(R.id.tv_follow)
                }
            }
            // Visible only when the card allows follow; before the first inflate ivPersonRoot is
            // null and this does nothing.
            ivPersonRoot?.setVisible(canFollow)

            // Shows the add icon and "follow" label, or the done label, from the card's follow
            // state.
            updateFollowVisibility(hasFollow)
        }
        // Listeners are set on each call and replace the earlier ones; they only attach once
        // btnFollow has been inflated.
        btnFollow?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                btnFollow?.setBackgroundResource(R.drawable.bg_follow_focused)
                ivAddFollow?.setImageResource(R.drawable.ic_add_follow_focused)
                tvFollow?.setTextColor(ContextCompat.getColor(context, R.color.follow_text_focused))
                tvFollow?.boldStyle()
                tvFollowDone?.boldStyle()
                tvFollowDone?.setTextColor(ContextCompat.getColor(context, R.color.follow_text_focused))
            } else {
                btnFollow?.setBackgroundResource(R.drawable.bg_follow_normal)
                ivAddFollow?.setImageResource(R.drawable.ic_add_follow_normal)
                tvFollow?.setTextColor(ContextCompat.getColor(context, R.color.follow_text_normal))
                tvFollowDone?.setTextColor(ContextCompat.getColor(context, R.color.follow_text_normal))
            }
        }
        // The click captures the card read above, so it acts on the card from the last refresh.
        btnFollow?.setOnClickListener {
            // upperId is read through card, so a non-null upperId means card is non-null, which
            // the card!! in followUploader relies on.
            val upperId = card?.uploader?.upMid
            val act = context as? AppCompatActivity
            if (upperId != null && act != null) {
                HalfLogin171().jumpHalfLoginIfNeeded(
                    2,
                    act
                ) { isLoginSuccess ->
                    if (isLoginSuccess == HalfLogin171.LOGIN_SUCCESS || isLoginSuccess == HalfLogin171.LOGIN_NO_NEED) {
                        followUploader(upperId, card, it)
                    } else {
                        // Any other login result opens the uploader's card list.
                        openUploaderCardList()
                    }
                }
            }
        }
    }

    private fun canFollow(card: AutoPlayCard?): Boolean {
        // True only when the uploader's canFollow is exactly true.
        return card != null && card.uploader?.canFollow == true
    }

    fun bindCard(card: AutoPlayCard?, videoType: ContentType3) {
        // Fills avatar and name only if the person stub has already been inflated.
        refreshUpperInfo()
        // The "all videos" entry appears only when the card has jumps and the child lock is off.
        if (card?.jumps?.isNotEmpty() == true && !ChildModeManager.isChildLock()) {
            setupAllVideoView(card?.jumps)
        } else {
            llAllVideo?.setVisible(false)
        }
    }

    private fun setupAllVideoView(jumpList: List<Jump>?) {
        // Uses the first jump with jumpType 12; with none, jump is null and the entry is hidden
        // below.
        val jump = jumpList?.firstOrNull {
            it?.jumpType == 12
        }

        // The stub inflates only on the first call; later calls reuse llAllVideo and tvAllVideo.
        if (llAllVideo == null) {
            llAllVideoStub?.inflate()
            llAllVideo = findViewById(R.id.ll_all_video)
            tvAllVideo = findViewById(R.id.tv_all_video)
        }
        // The stub is still inflated even when the entry ends up hidden for lack of text.
        if (jump?.jumpText.isNullOrEmpty()) {
            llAllVideo?.setVisible(false)
            return
        }
        // The entry replaces the person block, which is set GONE whenever the entry shows.
        ivPersonRoot?.visibility = View.GONE
        llAllVideo?.setVisible(true)
        tvAllVideo?.text = jump?.jumpText
        llAllVideo?.setOnFocusChangeListener { _, hasFocus ->
            tvAllVideo?.toggleStyle(hasFocus)
        }
        // Closes open index pages, enables ChildModeGuard, then opens the bangumi index page.
        llAllVideo?.setOnClickListener {
            ActivityStackManager.getInstance().killActivityByScheme("/index/bangumi")
            ActivityStackManager.getInstance().killActivityByScheme("/index")
            ChildModeGuard.state.also {
                it.setEnabled(true)
            }
            val param = RouteRequest.Builder(schemeUri("/index/bangumi")).extras {
            }.build()
            BLRouter.routeTo(param, context)
        }
    }

    private fun reportShow(event: String, topGroupWidget: TopGroupWidget, videoType: Int, collectionId: String) {
        // No report when the widget has no playable params.
        val params = topGroupWidget.mTvPlayableParams ?: return
        // A null seasonId is sent as an empty string; the other ids go through toString, so a null
        // one becomes "null".
        val map = hashMapOf(
            "avid" to params.avid.toString(),
            "cid" to params.cid.toString(),
            "seasonid" to (params.seasonId ?: ""),
            "epid" to params.epId.toString(),
            "vider_type" to videoType.toString()
        ).also {
            // collection_id is added only for a non-empty id, so non-serial cards omit the key.
            if (collectionId.isNotEmpty()) {
                it["collection_id"] = collectionId
            }
        }
        NeuronReportHelper.reportExposure(event, map)
    }

    private fun updateFollowVisibility(isFollow: Boolean) {
        // The add icon and follow label show only when not following; the done label shows only
        // when following.
        ivAddFollow?.setVisible(!isFollow)
        tvFollow?.setVisible(!isFollow)
        tvFollowDone?.setVisible(isFollow)
    }

    private fun followUploader(upperId: Long, card: AutoPlayCard?, follow: View) {
        // Sends follow when hasFollow is false and unfollow when true; the follow request passes
        // an empty string where the unfollow request passes spmid.
        if (!hasFollow) {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .upFollow(BiliAccount.get(FoundationAlias.getFapp()).accessKey, upperId, 402, "", card!!.cardId, fromSpmid ?: "", PlayerReportUtil.getActionId(), PlayerReportUtil.getTrackId(mPlayerContainer), PlayerReportUtil.getFollowEntity(mPlayerContainer), PlayerReportUtil.getFollowEntityId(mPlayerContainer))
                .enqueue(object : Callback<GeneralResponse<JSONObject>> {
                    // A failed request changes neither the labels nor hasFollow.
                    override fun onFailure(call: Call<GeneralResponse<JSONObject>>, t: Throwable) {
                    }

                    override fun onResponse(call: Call<GeneralResponse<JSONObject>>, response: Response<GeneralResponse<JSONObject>>) {
                        // Only an HTTP success whose body code is 0 counts; anything else leaves
                        // the state as it was.
                        if (!response.isSuccessful || response.body()?.code != 0) return
                        val message = context.getString(R.string.follow_success)
                        TvToastHelper.showToastShort(context, message)
                        updateFollowVisibility(true)
                        hasFollow = true
                    }
                })
            // Focus returns to the button at once, before the response arrives.
            follow.requestFocus()
        } else {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .upUnfollow(BiliAccount.get(FoundationAlias.getFapp()).accessKey, upperId, 402, spmid
                    ?: "", card!!.cardId, fromSpmid ?: "", PlayerReportUtil.getActionId(), PlayerReportUtil.getTrackId(mPlayerContainer), PlayerReportUtil.getFollowEntity(mPlayerContainer), PlayerReportUtil.getFollowEntityId(mPlayerContainer))
                .enqueue(object : Callback<GeneralResponse<JSONObject>> {
                    override fun onFailure(call: Call<GeneralResponse<JSONObject>>, t: Throwable) {
                    }

                    override fun onResponse(call: Call<GeneralResponse<JSONObject>>, response: Response<GeneralResponse<JSONObject>>) {
                        if (!response.isSuccessful || response.body()?.code != 0) return
                        val message = context.getString(R.string.unfollow_success)
                        TvToastHelper.showToastShort(context, message)
                        updateFollowVisibility(false)
                        hasFollow = false
                    }
                })
            follow.requestFocus()
        }
    }

    private fun refreshUpperInfo() {
        val card = getVideoDetail() as? AutoPlayCard
        // With no card both values are null, and a null text leaves the name empty.
        ivPerson?.setHolderImageUrl(card?.uploader?.upFace)
        tvMoreContent?.text = card?.uploader?.upName
    }

    private fun reportExposure() {
        // Reports only when this widget and the presenter's content view are both VISIBLE.
        if (visibility == View.VISIBLE && (mStrategy as? DynamicTopMenuPresenter)?.getContentView()?.visibility == View.VISIBLE) {
            topGroupReportHelper.reportTopGroupExposure()
        }
    }

    fun reportEvent(event: String) {
        topGroupReportHelper.reportClick(event)
    }

    fun updatePanelVisible(visible: Boolean) {
        if (!visible) {
            // Hiding the panel also closes any open info dialog, allowing state loss.
            dialog?.dismissAllowingStateLoss()
        }
        // Reports only on a false → true change. Example: false, true, true → one report; a later
        // false then true → a second report.
        if (!panelVisible && visible) {
            reportExposure()
        }
        panelVisible = visible
    }

    fun onFavoriteClick(view: View) {
        (playerControlWidget?.mProxy as? PlayerUniteWidgetProxy<*>)?.collectPlayingVideo(!view.isSelected)
        // collectPlayingVideo gets the opposite of the view's selected state, then the click is
        // reported.
        reportEvent("ott-platform.ott-detail.favorites.0.click")
    }

    // Held here because upperFollow keeps only a weak reference to it.
    private val followHideCallback: () -> Unit = {
        mPlayerContainer?.controlContainerService?.let { service ->
            service.setHideEnable(true)
            service.hide()
        }
    }

    fun onFollowButtonClick(view: View) {
        // Null when the data source is not a CommonPlayerDataSource; the reporter below still gets
        // called with it.
        val reportData = (mPlayerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData

        val upperId = (getVideoDetail() as? AutoPlayCard)?.uploader?.upMid
        // 0 when there is no card.
        val cardId = (getVideoDetail() as? AutoPlayCard)?.cardId ?: 0L

        // upperFollow runs only when the control widget has a proxy and the view's context is a
        // FragmentActivity.
        playerControlWidget?.mProxy?.let {
            val activity = view.context as? FragmentActivity
            if (activity != null) {
                // The from-spmid comes from PlayRouteHelper first, then from the report data, then
                // an empty string.
                val result = PlayRouteHelper.getReportFromSpmid() ?: reportData?.fromSpmid ?: ""
                // The first argument is the opposite of the view's selected state; the hide
                // callback goes as a weak reference, so the field above keeps it alive.
                PlayerViewModel.get(activity).upperFollow(!view.isSelected, upperId, spmid, activity, result, cardId, null, WeakReference(followHideCallback))
            }
        }

        // The click report is sent even when upperFollow was skipped.
        PlayControlReporter.reportUpdateNotifierClick(mPlayerContainer, "1", reportData, view.isSelected, "1")
    }

    /**
     * 设置默认的焦点
     * step 1. 有自动获焦按钮时，自动获焦按钮获焦
     * step 2. 默认按钮获焦
     * @return true 获焦成功；false 获焦失败
     */
    override fun requestDefaultFocus(): Boolean {
        // Step 1. 有自动获焦的情况下，让其获焦
        val focusView = llTopButtonGroup?.children?.firstOrNull { view ->
            val menu = view.getTag(R.id.player_panel_top_menu) as? PlayerPanelTopMenu
            // Only a tag that is a PlayerPanelTopMenu with autoFocused true matches; untagged
            // children are passed over.
            menu?.autoFocused == true
        } ?: llTopButtonGroup?.children?.firstOrNull() // Step 2. 获焦默认第一个

        // False when the group is missing, has no children, or the focus request fails.
        return focusView?.requestFocus() ?: false
    }

    fun openRankList() {
        val card = getVideoDetail() as? AutoPlayCard
        // The first jump with jumpType 13 supplies list_id and list_name; with none they become
        // "0" and an empty string.
        val jump = card?.jumps?.firstOrNull { it.jumpType == 13 }
        // Puts "list" → "1" in BackRouteHelper's action map before routing.
        BackRouteHelper.mActionMap.put("list", "1")
        // Closes an open RankLevelActivity and enables ChildModeGuard before opening the rank tab.
        ActivityStackManager.getInstance().killActivity("com.galrator.tv.yst.ui.rank.RankLevelActivity")
        ChildModeGuard.state.also {
            it.setEnabled(true)
        }

        val param = RouteRequest.Builder(schemeUri("/rank/tab")).extras {
        }.build()
        BLRouter.routeTo(param, context)
        NeuronReportHelper.reportClick("ott-platform.play-control.list-entry.0.click", mapOf("avid" to mTvPlayableParams?.avid.toString(), "seasonid" to mTvPlayableParams?.seasonId.toString(), "cid" to mTvPlayableParams?.cid.toString(), "epid" to mTvPlayableParams?.epId.toString(), "collection_id" to (if (AutoPlayUtils.isSerial(mTvPlayableParams?.cardType)) mTvPlayableParams?.cardId.toString() else ""), "video_type" to
                (when {
                    // The first matching check wins: UGC gives "1", OGV "2", serial "3", anything
                    // else an empty string.
                    AutoPlayUtils.isUGC(card?.cardType) -> {
                        "1"
                    }
                    AutoPlayUtils.isOGV(card?.cardType) -> {
                        "2"
                    }
                    AutoPlayUtils.isSerial(card?.cardType) -> {
                        "3"
                    }
                    else -> {
                        ""
                    }
                }
                ), "list_id" to (jump?.subCategoryId
                    ?: 0L).toString(),
            "list_name" to (jump?.jumpText
                    ?: ""),
            "is_channel_entry" to if (IChannelReturnConfig.get()?.mIsFromChannelNew == true) "1" else "0")
                ) {
                    it.setParam("collection_id",
                    !AutoPlayUtils.isSerial(mTvPlayableParams?.cardType)
                    )
                }
    }

    fun setWidget(playerControlWidget: PlayerControlWidget) {
        // Needed before focus recovery, the favorite and follow clicks, and detail background
        // mirroring can act.
        this.playerControlWidget = playerControlWidget
    }

    private fun fromPageAsInt(): Int? {
        // Null when no director service is attached.
        val directorService = mPlayerContainer?.videoPlayDirectorService ?: return null
        // Throws IllegalArgumentException if TvPlayableParams does not extend Video.PlayableParams
        // directly.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // Null when the current params are not TvPlayableParams; callers turn that into the string
        // "null".
        return (directorService.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage
    }

    private fun routeRegionCashier() {
        val fromPage = fromPageAsInt().toString()
        val scene = if (fromPage == "11") 1 else 2
        // Requires context to be a FragmentActivity; the cast throws otherwise. A null region id
        // becomes an empty string.
        val biz = (LogParamsViewModel.get(context as FragmentActivity).getRegionId().value as String?) ?: ""
        // Builds a play request from the container and region id, then enables ChildModeGuard
        // before routing.
        val param = PlayRouteHelper.buildPlayRequest(mPlayerContainer, biz, ottTrackIdCard = null, ottTrackIdCashier = null).also {
            ChildModeGuard.state.also {
                it.setEnabled(true)
            }
        }
        param.extras {

        }.requestCode(1004).also {
            // Routes with request code 1004 from the wrapper activity of this view's context.
            BLRouter.routeTo(it.build(), TvUtils.getWrapperActivity(context))
        }
    }

    private fun routeDefaultCashier() {
        val fromPage = fromPageAsInt().toString()
        val scene = if (fromPage == "11") 1 else 2
        val biz = (LogParamsViewModel.get(context as FragmentActivity).getRegionId().value as String?) ?: ""
        val param = PlayRouteHelper.buildPlayRequest(mPlayerContainer, biz, ottTrackIdCard = null, ottTrackIdCashier = null).also {
            ChildModeGuard.state.also {
                it.setEnabled(true)
            }
        }
        param.extras {

        }.requestCode(1004).also {
            // Same route and request code 1004 as routeRegionCashier.
            BLRouter.routeTo(it.build(), TvUtils.getWrapperActivity(context))
        }
    }

    private fun loadCashierDesk() {
        // Unlike the fallback, a null internalLinkId2 is passed through as null.
        ServiceGenerator.createService(BiliApiApiService::class.java).getCashierDesk(4, BiliAccount.get(context).accessKey, TvUtils.getBuvid(), mTvPlayableParams?.seasonId.toString(), mTvPlayableParams?.internalLinkId2).enqueue(object : BiliApiDataCallback<CashierDesk>() {
            override fun onDataSuccess(data: CashierDesk?) {
                // A null desk, or any fullScreen other than "0", takes the default route; only "0"
                // routes through the returned desk.
                if (data == null || data.fullScreen != "0") {
                    routeDefaultCashier()
                } else {
                    routeCashierDesk(data)
                }
            }

            override fun onError(t: Throwable?) {
                // Errors are only logged; the user gets no route and no toast.
                BLog.i("TopGroupWidgetV2", "load cashier service error.")
            }
        })
    }

    private fun loadCashierDeskFallback() {
        // A null internalLinkId2 becomes an empty string here.
        ServiceGenerator.createService(BiliApiApiService::class.java).getCashierDesk(4, BiliAccount.get(context).accessKey, TvUtils.getBuvid(), mTvPlayableParams?.seasonId.toString(), mTvPlayableParams?.internalLinkId2 ?: "").enqueue(object : BiliApiDataCallback<CashierDesk>() {
            override fun onDataSuccess(data: CashierDesk?) {
                // Same decision as loadCashierDesk, but the no-desk case uses routeRegionCashier
                // and the desk case uses routeCashierPay.
                if (data == null || data.fullScreen != "0") {
                    routeRegionCashier()
                } else {
                    routeCashierPay(data)
                }
            }

            override fun onError(t: Throwable?) {
                BLog.i("TopGroupWidgetV2", "load cashier service error.")
            }
        })
    }

    private fun routeCashierDesk(data: CashierDesk) {
        val fromPage = fromPageAsInt().toString()
        // scene is 1 only when fromPage is exactly 11; a null fromPage becomes "null" and gives 2,
        // like any other value.
        val scene = if (fromPage == "11") 1 else 2
        val biz = (LogParamsViewModel.get(context as FragmentActivity).getRegionId().value as String?) ?: ""
        val param = CashierJumpHelper.buildCashierRoute(mPlayerContainer, scene, biz, cashierDesk = data).apply {
            ChildModeGuard.state.also {
                it.setEnabled(true)
            }
        }

        param.extras {

        }.requestCode(1013).also {
            // Routes with request code 1013, where routeCashierPay uses 1004 for the same built
            // route.
            BLRouter.routeTo(it.build(), TvUtils.getWrapperActivity(context))
        }
    }

    private fun routeCashierPay(data: CashierDesk) {
        val fromPage = fromPageAsInt().toString()
        val scene = if (fromPage == "11") 1 else 2
        val biz = (LogParamsViewModel.get(context as FragmentActivity).getRegionId().value as String?) ?: ""
        val param = CashierJumpHelper.buildCashierRoute(mPlayerContainer, scene, biz, cashierDesk = data).apply {
            ChildModeGuard.state.also {
                it.setEnabled(true)
            }
        }

        param.extras {

        }.requestCode(1004).also {
            BLRouter.routeTo(it.build(), TvUtils.getWrapperActivity(context))
        }
    }

    private fun routeClassCashier(cashierDesk: CashierDesk?) {
        // Returns when there is no container or the current extra is not an AutoPlayCard.
        val video = mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard ?: return
        val fromPage = fromPageAsInt().toString()
        // Passes true for the class flag; amounts and description fall back to empty strings and
        // catalogId to 0; the desk's internalTrackId goes in as the cashier track id.
        val param = CashierRouter.buildPayRoute(mPlayerContainer, true, video.cardId.toString(), video.horizontalUrl ?: "", video.verticalUrl ?: "", video.catalog?.catalogId ?: 0, video.title, video.payment?.originalAmount
                ?: "", video.payment?.payAmount ?: "", video.payment?.desc
                ?: "", fromPage, video.payment?.showExt
                , sectionId = getSectionId(video), desk = cashierDesk, ottTrackIdCard = null, ottTrackIdCashier = cashierDesk?.internalTrackId).extras {
        }.requestCode(1002).build()

        BLRouter.routeTo(param, TvUtils.getWrapperActivity(context))
    }

    private fun routeOgvCashier(cashierDesk: CashierDesk?) {
        val video = mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard ?: return
        // The !! holds because video was only found through a non-null mPlayerContainer.
        val info = CidResolver.resolve(mPlayerContainer!!, video)
        val fromPage = fromPageAsInt().toString()
        // The class flag comes from the card type, unlike routeClassCashier, which always passes
        // true.
        val param = CashierRouter.buildPayRoute(mPlayerContainer, AutoPlayUtils.isClass(video.cardType), video.cardId.toString(), video.horizontalUrl ?: "", video.verticalUrl ?: "", video.catalog?.catalogId ?: 0, video.title, video.payment?.originalAmount
                ?: "", video.payment?.payAmount ?: "", video.payment?.desc
                ?: "", fromPage, video.payment?.showExt
                , sectionId = getSectionId(video), desk = cashierDesk, ottTrackIdCard = null, ottTrackIdCashier = cashierDesk?.internalTrackId).extras {
        }.requestCode(1002).build()

        val act = TvUtils.getWrapperActivity(context)
        // Routes only when a wrapper activity is found; the episode index below is stored either
        // way.
        if (act != null) {
            BLRouter.routeTo(param, act)
        }
        (context as? FragmentActivity)?.let {
            // Stores the second value resolved by CidResolver as the clicked episode index in the
            // activity's PlayerViewModel.
            PlayerViewModel.get(it).playerDataRepository.setClickEpIndex(
                info.second
            )
        }
    }

    private fun hideVideoTitleAndPerson() {
        // Uses GONE, so the title and person block take no space.
        videoImageTitle?.visibility = View.GONE
        ivPersonRoot?.visibility = View.GONE
    }

    override fun bindStrategy(videoType: ContentType3) {
        // Replaces the strategy with a presenter for this content type; onRelease and hideBuy act
        // on it only when it is a DynamicTopMenuPresenter.
        mStrategy = DynamicTopMenuPresenter.create(videoType, this)
    }

    fun attachPlayer(container: PlayerContainer, listener: PlayerBindListener?) {
        // Passes the container and listener straight to the base attach.
        super.attach(container, listener)

    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Mirrors the new visibility onto the control widget's detail background; the safe call
        // skips this while playerControlWidget is null, before setWidget.
        playerControlWidget?.detailBg?.setVisibility(visibility)
    }

}
