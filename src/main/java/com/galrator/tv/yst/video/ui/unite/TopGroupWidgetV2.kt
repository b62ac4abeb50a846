/*
 * Builds the player's top bar from the AutoPlayCard attached to the current video. It binds the
 * uploader, follow, buy, rank-list, return-home and all-videos entries, and sends their clicks to
 * follow/unfollow requests, cashier-desk lookups or router jumps. findViews looks up the fixed
 * views. The buy, subscribe, favorite, uploader and all-videos views come from ViewStubs that are
 * inflated the first time their bind or inflate method runs, so those fields stay null until then
 * and calls on them before that are no-ops. Several methods read the card from mPlayerContainer's
 * current video instead of taking it as an argument, so bindPlayerContainer must run first. Follow
 * state lives in isFollowed and changes only in the network success callbacks, while dialog
 * visibility is tracked in dialogShowing and forwarded to the attached PlayerControlWidget.
 */
package com.galrator.tv.yst.video.ui.unite

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import bl.ColorRes
import bl.DrawableRes
import bl.IdRes
import bl.LayoutRes
import bl.PlayerCallback
import bl.RouteFlagHelper
import app.core.VideoCategory
import bl.resolveCidAndEpIndex
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.BuyButton
import com.galrator.tv.yst.api.Jump
import com.galrator.tv.yst.api.main.CashierDesk
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.utils.IBuyHandleForWidget
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.getSectionId
import com.galrator.tv.yst.video.jump.JumpRouteHelper
import com.galrator.tv.yst.video.jump.PaymentJumpHelper
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.VideoInfoDialogV2
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.galrator.tv.yst.video.unite.PgcUniteStrategy
import com.galrator.tv.yst.video.util.TopGroupReportHelper
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.dialogfs.DialogVisibleObserver
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.vallevan.lib.route.BackRouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChannelReturnConfig
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.parseColor
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.setVisible
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.biliplayerv2.service.Video

/**
 * 播放器顶部分组
 */
open class TopGroupWidgetV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TopGroupWidget(context, attrs), DialogVisibleObserver, IBuyHandleForWidget {

    /**
     * Title image, found in findViews; hideAllViews hides it and resetView lets the strategy show
     * it again.
     */
    var videoImageTitle: BiliImageView? = null

    var tvDesc: TextView? = null

    /**
     * Placeholder for the buy entry; bindBuyButton inflates it once and then fills btnBuy, ivBuy
     * and tvBuy.
     */
    var btnBuyStub: ViewStub? = null
    var btnBuy: LinearLayout? = null
    var ivBuy: BiliImageView? = null
    var tvBuy: TextView? = null

    var btnLike: LinearLayout? = null
    var btnShare: LinearLayout? = null
    /**
     * Placeholder for the subscribe entry, inflated by inflateSubscribeEntrance.
     */
    var btnSubscribeStub: ViewStub? = null
    var btnSubscribe: LinearLayout? = null
    var btnSubscribeText: TextView? = null
    var btnSubscribeIcon: ImageView? = null
    var ivLike: ImageView? = null
    var tvLike: TextView? = null

    /**
     * Placeholder for the favorite entry, inflated by inflateFavoriteEntrance; ivFavorite stays
     * null until then, so updateFavoriteIcon does nothing before it.
     */
    var btnFavoriteStub: ViewStub? = null
    var btnFavorite: LinearLayout? = null
    var ivFavorite: ImageView? = null
    var tvFavorite: TextView? = null
    /**
     * Uploader views, all null until bindFollowButton inflates ivPersonVs for a followable
     * uploader.
     */
    var ivPersonRoot: LinearLayout? = null
    var ivPerson: BiliImageView? = null
    var ivPersonVs: ViewStub? = null
    var tvMoreContent: TextView? = null
    var btnFollow: FrameLayout? = null
    var ivAddFollow: ImageView? = null
    var tvFollow: BoldTextView? = null
    var tvFollowDone: BoldTextView? = null

    /**
     * Set through setWidget; dialogVisibleChange and setVisibility forward to it only when it is
     * non-null.
     */
    var playerControlWidget: PlayerControlWidget? = null

    /**
     * Last dialog created by showVideoInfoDialog; setDialogShowing(false) dismisses it.
     */
    var dialog: VideoInfoDialogV2? = null

    /**
     * Rank-list entry bound by bindJumpRank from the jump whose type is 13.
     */
    var pgcRankLevel: ConstraintLayout? = null
    var tvPgcRankDesc: TextView? = null
    var tvPgcRankNo: TextView? = null
    var ivRankLevelCrown: ImageView? = null

    override val layoutResource: Int
        get() = LayoutRes.player_unite_top_group_v2

    private var isInitialized: Boolean = true

    /**
     * Time of the last buy click, used as a 500 ms debounce. It is updated on every click, even
     * ignored ones, so clicks at 1000, 1300 and 1600 ms run only the first: 1300 − 1000 = 300 and
     * 1600 − 1300 = 300 are both not above 500.
     */
    protected var lastClickTime = 0L

    /**
     * Seeded from the card in bindFollowButton and flipped only by the follow/unfollow success
     * callbacks; it decides which request a follow click sends.
     */
    private var isFollowed = false
    private val topGroupReportHelper by lazy { TopGroupReportHelper(this) }
    /**
     * Evaluated once, on first read, so an id that is still null then (for example btnFollow
     * before its stub is inflated) stays null in the cached list.
     */
    override val topViewIdList: List<Int?> by lazy {
        listOf(tvBackHome?.id, searchText?.id, llAllVideo?.id, btnFollow?.id)
    }

    /**
     * Must be called before dialog visibility changes or setVisibility calls can reach the control
     * widget.
     */
    fun setWidget(playerControlWidget: PlayerControlWidget) {
        this.playerControlWidget = playerControlWidget
    }

    /**
     * Previous value passed to setDialogShowing, kept so the exposure report fires only on a
     * hidden-to-shown change.
     */
    private var dialogShowing = false

    /**
     * 是否有视频详情弹框显示
     *
     * @param showing 有弹框为true
     */
    open fun setDialogShowing(showing: Boolean) {
        // Hiding dismisses the dialog with state loss allowed, so it also works after the host has
        // saved its state.
        if (!showing) dialog?.dismissAllowingStateLoss()
        // Reports only when the state goes from not showing to showing; repeated true calls do not
        // report again.
        if (!dialogShowing && showing) {
            reportInternalTrackId()
        }
        // Updated after the check so the check compares against the previous call.
        dialogShowing = showing
    }

    /**
     * The widget never claims default focus.
     */
    override fun requestDefaultFocus(): Boolean = false

    override fun findViews() {
        // The base class runs first; the lookups below go through mTopGroupLayout, so they find
        // nothing when that layout is null.
        super.findViews()
        mTopGroupLayout?.run {
            videoImageTitle = findViewById(IdRes.video_image_title)
            tvDesc = findViewById(IdRes.tvDesc)
            btnBuyStub = findViewById(IdRes.btnBuyStub)
            btnLike = findViewById(IdRes.btnLike)
            btnShare = findViewById(IdRes.btnShare)
            btnSubscribeStub = findViewById(IdRes.btnSubscribeStub)
            ivLike = findViewById(IdRes.ivLike)
            tvLike = findViewById(IdRes.tvLike)
            btnFavoriteStub = findViewById(IdRes.btnFavoriteStub)
            ivPersonVs = findViewById(IdRes.iv_person_vs)
            ivBackHome = findViewById(IdRes.back_main_icon)
            tvBackHome = findViewById(IdRes.back_main_text)
            llBackMain = findViewById(IdRes.back_main)
            pgcRankLevel = findViewById(IdRes.pgcRankLevel)
            tvPgcRankDesc = findViewById(IdRes.tvPgcRankDesc)
            tvPgcRankNo = findViewById(IdRes.tvPgcRankNo)
            llAllVideoStub = findViewById(IdRes.llAllVideoStub)
            ivRankLevelCrown = findViewById(IdRes.ivRankLevelCrown)
            // Focus swaps the return-home label between bold and normal, and the mBackMain
            // background and icon between focused and unfocused drawables.
            tvBackHome?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    tvBackHome?.boldStyle()
                    mBackMain?.setBackgroundResource(DrawableRes.shape_rectangle_with_8corner_eee)
                    ivBackHome?.setImageResource(DrawableRes.video_icon_back_main_focus)
                } else {
                    tvBackHome?.normalStyle()
                    mBackMain?.setBackgroundResource(DrawableRes.shape_rectangle_with_8corner_b3212121)
                    ivBackHome?.setImageResource(DrawableRes.video_icon_back_main_unfocus)
                }
            }
            searchLayout = findViewById(IdRes.search_layout)
            searchText = findViewById(IdRes.tv_text_search)
            searchIcon = findViewById(IdRes.iv_icon_search)
        }
    }

    override fun bindPlayerContainer(
        playerContainer: PlayerContainer,
        sendCallback: PlayerCallback?
    ) {
        // The base binding runs first because updateFavoriteIcon reads the current video through
        // mPlayerContainer.
        super.bindPlayerContainer(playerContainer, sendCallback)
        updateFavoriteIcon()
    }

    override fun clearViews() {
        // Drops references to the views found in findViews so they are not held after the views
        // are cleared.
        super.clearViews()
        videoImageTitle = null
        tvDesc = null

        btnBuyStub = null
        btnLike = null
        btnShare = null

        btnSubscribeStub = null

        ivLike = null
        tvLike = null

        btnFavoriteStub = null
        ivPersonVs = null
        ivBackHome = null
        tvBackHome = null
        llBackMain = null
        pgcRankLevel = null
        tvPgcRankDesc = null
        tvPgcRankNo = null
        llAllVideoStub = null
        tvAllVideo = null
        ivRankLevelCrown = null

        tvBackHome = null
        mBackMain = null
        ivBackHome = null
        searchLayout = null
        searchText = null
        searchIcon = null
    }

    fun bindAutoPlayCard(autoPlayCard: AutoPlayCard?, category: VideoCategory) {
        // Uploader avatar and name come from the player's current video, not from the autoPlayCard
        // argument.
        bindUploaderInfo()
        // A null or empty jump list, or child lock, hides both the all-videos and rank entries;
        // otherwise each entry decides its own visibility from its jump.
        if (autoPlayCard?.jumps.isNullOrEmpty() || ChildModeManager.isChildLock()) {
            llAllVideo?.setVisible(false)
            pgcRankLevel?.setVisible(false)
        } else {
            setupAllVideoView(autoPlayCard?.jumps)
            bindJumpRank(autoPlayCard, category)
        }
    }

    override fun setCategory(category: VideoCategory) {
        // Replaces the strategy for the new category; resetView and hideBuy act on whichever
        // strategy was set last.
        mStrategy = PgcUniteStrategy.create(category, this)
    }

    private fun bindUploaderInfo() {
        // ivPerson and tvMoreContent are null until bindFollowButton inflates their stub, so this
        // does nothing before that.
        val currentVideo = mPlayerContainer?.videoPlayDirectorService?.currentVideo
        val autoPlayCard = currentVideo?.extra as? AutoPlayCard
        ivPerson?.setHolderImageUrl(autoPlayCard?.uploader?.upFace)
        tvMoreContent?.text = autoPlayCard?.uploader?.upName
    }

    fun showVideoInfoDialog() {
        // Without a player container no dialog is created and the previous dialog reference is
        // kept.
        val playerContainer = mPlayerContainer ?: return
        // Marks the dialog as opened from the button; create may return null, in which case no
        // observer is set and dialog becomes null.
        val v = VideoInfoDialogV2.create(playerContainer, assistant, hashMapOf("from_button" to "1"))
        v?.setDialogVisibleObserver(this)
        dialog = v
    }

    /**
     * Any value other than VISIBLE or GONE, such as INVISIBLE, is ignored.
     */
    override fun dialogVisibleChange(type: Int) {
        // The control widget is told opened when the dialog becomes visible, and closed when it
        // is gone.
        if (type == View.VISIBLE) {
            (playerControlWidget as? PlayerUniteControlWidget)?.onDialogOpened()
        } else if (type == View.GONE) {
            (playerControlWidget as? PlayerUniteControlWidget)?.onDialogClosed()
        }
    }

    private fun bindJumpRank(data: AutoPlayCard?, category: VideoCategory) {
        // Only the first jump with type 13 is used; with none, firstOrNull is null and the entry
        // is hidden.
        val firstOrNull = data?.jumps?.firstOrNull {
            it.jumpType == 13
        }
        // A null or empty jumpText hides the whole rank entry, even when rankText is set.
        if (firstOrNull?.jumpText.isNullOrEmpty()) {
            pgcRankLevel?.setVisible(false)
        } else {
            pgcRankLevel?.setVisible(true)
            // 更新 PGC 排行榜信息
            tvPgcRankDesc?.text = firstOrNull?.jumpText
            // The rank number is shown only when rankText is non-empty; the description can appear
            // alone.
            if (firstOrNull?.rankText.isNullOrEmpty()) {
                tvPgcRankNo?.setVisible(false)
            } else {
                tvPgcRankNo?.text = firstOrNull?.rankText
                tvPgcRankNo?.setVisible(true)
            }
            pgcRankLevel?.setOnClickListener {
                // Records the "list" action in the back-route map before leaving the player.
                BackRouteHelper.mActionMap.put("list", "1")
                //销毁榜单页
                ActivityStackManager.getInstance().killActivity("com.galrator.tv.yst.ui.rank.RankLevelActivity")
                RouteFlagHelper.set(true)
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/rank/tab"))
                        .extras { put("list_id", (firstOrNull?.subCategoryId ?: 0L).toString()) }.build(), context
                )
                //数据报表接入，点击榜单入口
                val collectionId = if (AutoPlayUtils.isSerial(mTvPlayableParams?.cardType)) {
                    mTvPlayableParams?.cardId.toString()
                } else {
                    ""
                }
                // When mTvPlayableParams is null, each toString() below yields the text "null",
                // not an empty value.
                NeuronReportHelper.reportClick(
                    "ott-platform.play-control.list-entry.0.click",
                    mapOf(
                        "avid" to mTvPlayableParams?.avid.toString(),
                        "seasonid" to mTvPlayableParams?.seasonId.toString(),
                        "cid" to mTvPlayableParams?.cid.toString(),
                        "epid" to mTvPlayableParams?.epId.toString(),
                        "collection_id" to collectionId,
                        "video_type" to when (category) {
                            VideoCategory.UGC -> "1"
                            VideoCategory.PGC_OGV -> "2"
                            else -> "3"
                        },
                        "list_id" to (firstOrNull?.subCategoryId ?: 0L).toString(),
                        "list_name" to (firstOrNull?.jumpText ?: ""),
                        "is_channel_entry" to if ((IChannelReturnConfig.get()?.mIsFromChannelNew == true)) "1" else "0"
                    ), CollectionIdReporter(this)
                )
            }
            // The crown icon is shown untinted while the entry has focus and tinted grey while it
            // does not.
            pgcRankLevel?.setOnFocusChangeListener { _, hasFocus ->
                ivRankLevelCrown?.let { imageView ->
                    if (hasFocus) {
                        ImageViewCompat.setImageTintList(imageView, null)
                    } else {
                        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(
                            "#d9d9d9".parseColor(res2Color(ColorRes.grey_white))))
                    }
                }
            }
        }
    }

    /**
     * The category and collection id given here are passed to onClickReport and to the show
     * report.
     */
    fun bindReturnHomeButton(
        data: AutoPlayCard,
        category: Int,
        onClickReport: (id: String, topGroupWidget: TopGroupWidgetV2, category: Int, collectionId: String?, internalId: String?) -> Unit
    ) {
        // Under child lock the button is hidden and no click listener or show report is set up.
        if (ChildModeManager.isChildLock()) {
            llBackMain?.let { ViewUtil.letGone(it) }
        } else {
            // Projection or ad playback hides the button, but the listener and the show report
            // below are still set.
            if (mTvPlayableParams?.isProjection == true || mTvPlayableParams?.isAd == true) {
                llBackMain?.let { ViewUtil.letGone(it) }
            } else {
                llBackMain?.let { ViewUtil.letVisible(it) }
            }
            // Serial cards use their cardId as the collection id; other cards use an empty string.
            val collectionId = if (AutoPlayUtils.isSerial(data.cardType)) {
                data.cardId.toString()
            } else {
                ""
            }
            // Clicking reports through the caller's callback with a null internal id, then hides
            // the top group.
            mBackMain?.setOnClickListener {
                onClickReport("ott-platform.play-control.return-homepage.0.click", this@TopGroupWidgetV2, category, collectionId, null)
                hideTopGroup()
            }
            reportShowEvent("ott-platform.play-control.return-homepage.0.show", this, category, collectionId)
        }
    }

    /**
     * 关注按钮及UP主信息
     */
    fun bindFollowButton() {
        // The card is read once here and captured by the click listener below, so a later video
        // needs this method called again to follow the right uploader.
        val autoPlayCard = mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        isFollowed = autoPlayCard?.uploader?.hasFollow == true
        // Teenager mode hides the uploader block; the focus and click listeners below are still
        // attached if btnFollow already exists.
        if (BiliConfig.isTeenagerMode()) {
            ivPersonRoot?.setVisible(false)
        } else {
            val canFollow = canFollowUploader(autoPlayCard)
            // A ViewStub leaves its parent once inflated, so a non-null parent means the stub has
            // not been inflated yet; this keeps inflate from being called twice.
            if (canFollow && ivPersonVs?.parent != null) {
                ivPersonVs?.inflate()
                ivPersonRoot = findViewById(IdRes.root_iv_person)
                ivPerson = findViewById(IdRes.iv_person)
                tvMoreContent = findViewById(IdRes.tv_more_content)
                btnFollow = findViewById(IdRes.follow_button_layout)
                tvFollowDone = findViewById(IdRes.tv_follow_done)
                ivAddFollow = findViewById(IdRes.iv_add_follow)
                tvFollow = findViewById(IdRes.tv_follow)
            }
            // Stays hidden when the uploader cannot be followed, including when there is no card.
            ivPersonRoot?.setVisible(canFollow)
            setFollowVisibility(isFollowed)
        }
        // Focus swaps the follow button between white and dark backgrounds and between dark and
        // light text.
        btnFollow?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                btnFollow?.setBackgroundResource(DrawableRes.shape_rectangle_with_30corner_white)
                ivAddFollow?.setImageResource(DrawableRes.icon_subscribe_of_detail_focus)
                tvFollow?.setTextColor(ContextCompat.getColor(context, ColorRes.black_grey_100))
                tvFollow?.boldStyle()
                tvFollowDone?.boldStyle()
                tvFollowDone?.setTextColor(ContextCompat.getColor(context, ColorRes.black_grey_100))
            } else {
                btnFollow?.setBackgroundResource(DrawableRes.shape_rectangle_with_30corner_black_grey_70)
                ivAddFollow?.setImageResource(DrawableRes.icon_subscribe_of_detail_unfocus)
                tvFollow?.setTextColor(ContextCompat.getColor(context, ColorRes.white_text_70))
                tvFollowDone?.setTextColor(ContextCompat.getColor(context, ColorRes.white_text_70))
            }
        }
        btnFollow?.setOnClickListener { view ->
            val uploader = autoPlayCard?.uploader ?: return@setOnClickListener
            val upMid = uploader.upMid
            // The request sent depends on isFollowed; the button changes only in the success
            // callback, so a failed request leaves the display as it was.
            if (!isFollowed) {
                // Follow sends fields taken from mTvPlayableParams, while unfollow below uses the
                // spmid and fromSpmid properties.
                ServiceGenerator.createService(BiliApiApiService::class.java)
                    .upFollow(
                        BiliAccount.get(FoundationAlias.getFapp()).accessKey, upMid, 402,
                        mTvPlayableParams?.spmid, autoPlayCard.cardId, mTvPlayableParams?.fromSpmid
                    )
                    .enqueue(FollowSuccessCallback(this))
                // Focus is requested again on the clicked view so it keeps focus while the request
                // is in flight.
                view.requestFocus()
            } else {
                ServiceGenerator.createService(BiliApiApiService::class.java)
                    .upUnfollow(
                        BiliAccount.get(FoundationAlias.getFapp()).accessKey, upMid, 402,
                        spmid ?: "", autoPlayCard.cardId, fromSpmid
                    )
                    .enqueue(CancelFollowSuccessCallback(this))
                view.requestFocus()
            }
        }
    }

    override fun hideBuy() {
        // Without a card on the current video nothing changes.
        val autoPlayCard = (mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)
            ?: return
        // A missing buy button counts as type 0, which is outside buyType, so allow-buy is left as
        // it was.
        val type = autoPlayCard.pgcExt?.buyButton?.type ?: 0
        if (type in buyType) {
            autoPlayCard.pgcExt?.rights?.setAllowBuy(0)
        }
        // Class cards get buy type -2, which bindBuyButton shows as textBuy and handles by showing
        // a toast.
        if (AutoPlayUtils.isClass(autoPlayCard.cardType)) {
            autoPlayCard.cheeseExt?.buyButton?.setType(-2)
        }
        (mStrategy as? PgcUniteStrategy)?.updateBuy(autoPlayCard)
    }

    /**
     * Buy types 1 to 5, for which hideBuy clears allow-buy; the lazy initialisation has no
     * locking, so it is meant for the main thread.
     */
    private val buyType by lazy(LazyThreadSafetyMode.NONE) { intArrayOf(1, 2, 3, 4, 5) }

    fun bindBuyButton(buyButton: BuyButton, hasNext: Boolean) {
        // btnBuy being null is taken to mean the stub is not inflated yet, so the stub is inflated
        // only once.
        if (btnBuy == null) {
            btnBuyStub?.inflate()
            btnBuy = findViewById(IdRes.btnEntrance)
            ivBuy = findViewById(IdRes.ivEntranceIcon)
            tvBuy = findViewById(IdRes.tvEntranceName)
        }
        // With hasNext false the button is only hidden; the earlier text, tag and listeners stay
        // attached.
        btnBuy?.visibility = if (hasNext) View.VISIBLE else View.GONE
        if (hasNext) {
            ivBuy?.setHolderImageUrl(buyButton.cover)
            setBuyFocusListener(buyButton.cover, buyButton.focusCover)
            // Type -2 shows textBuy, which matches the toast it shows on click; other types show
            // text.
            tvBuy?.text = if (buyButton.type == -2) buyButton.textBuy else buyButton.text
            // Stores the buy type on the view under the video_detail_buy key.
            btnBuy?.setTag(IdRes.video_detail_buy, buyButton.type)
            btnBuy?.setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    // Records the "ve" action in the back-route map before any buy branch runs.
                    BackRouteHelper.mActionMap.put("ve", "1")
                    // Type -2 shows a toast, 1 loads the cashier desk for purchase, 4 loads it for
                    // the entry page, and 2 and 5 start the cashier with different listeners. Any
                    // other type reaches only the click report below.
                    when (buyButton.type) {
                        -2 -> {
                            showToast(buyButton.toast)
                        }
                        1 -> {
                            loadCashierDeskForPurchase()
                        }
                        2 -> {
                            val autoPlayCard =
                                (mPlayerContainer?.videoPlayDirectorService?.currentVideo
                                    ?.extra as? AutoPlayCard)
                            // A card without a catalog sends catalog id 0.
                            val catalogId = autoPlayCard?.catalog?.catalogId ?: 0
                            val params: TvPlayableParams? =
                                mPlayerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                            val accessKey = BiliAccount.get(mPlayerContainer?.context).accessKey
                            PaymentJumpHelper.startCashier(
                                mPlayerContainer, 4,
                                accessKey, "${mTvPlayableParams?.seasonId}", catalogId,
                                params?.internalLinkId2 ?: "",
                                CashierDeskCallback(this)
                            )
                        }
                        4 -> {
                            loadCashierDeskForEntry()
                        }
                        5 -> {
                            val autoPlayCard =
                                (mPlayerContainer?.videoPlayDirectorService?.currentVideo
                                    ?.extra as? AutoPlayCard)
                            val catalogId = autoPlayCard?.catalog?.catalogId ?: 0
                            val params: TvPlayableParams? =
                                mPlayerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                            val accessKey = BiliAccount.get(mPlayerContainer?.context).accessKey
                            PaymentJumpHelper.startCashier(
                                mPlayerContainer, 4,
                                accessKey, "${mTvPlayableParams?.seasonId}", catalogId,
                                params?.internalLinkId2 ?: "",
                                CashierDeskListener(this)
                            )
                        }
                    }
                    val currentVideo = mPlayerContainer?.videoPlayDirectorService?.currentVideo
                    val autoPlayCard = currentVideo?.extra as? AutoPlayCard
                    // The click report is sent after the branch and only for clicks that pass the
                    // debounce.
                    topGroupReportHelper.reportBuyClick(autoPlayCard?.internalTrackId)
                }
                lastClickTime = now
            }
        }
    }

    /**
     * Adds from_button = 1 to the report parameters through FromButtonParamSetter.
     */
    fun reportEvent(eventId: String) {
        topGroupReportHelper.reportButtonClick(eventId, FromButtonParamSetter)
    }

    private fun loadCashierDeskForEntry() {
        val apiApiService = ServiceGenerator.createService(
            BiliApiApiService::class.java
        )
        apiApiService.getCashierDesk(
            4, BiliAccount.get(context).accessKey,
            TvUtils.getBuvid(), mTvPlayableParams?.seasonId.toString(), mTvPlayableParams?.internalLinkId2
        ).enqueue(object : BiliApiDataCallback<CashierDesk?>() {
            public override fun onDataSuccess(data: CashierDesk?) {
                // Only a desk whose fullScreen is exactly "0" goes to the 1013 entry route; a null
                // desk or any other value falls back to the alternative entrance.
                if (data != null && data.fullScreen == "0") {
                    routeToResidentEntry1013(data)
                } else {
                    routeToResidentEntranceAlt()
                }
            }

            public override fun onError(t: Throwable?) {
                // A failed request also routes to the alternative entrance, so the user is still
                // taken somewhere.
                routeToResidentEntranceAlt()
                BLog.e("TopGroupWidgetV2", "load cashier service error.")
            }
        })
    }

    private fun loadCashierDeskForPurchase() {
        val apiApiService = ServiceGenerator.createService(
            BiliApiApiService::class.java
        )
        apiApiService.getCashierDesk(
            4, BiliAccount.get(context).accessKey,
            TvUtils.getBuvid(), mTvPlayableParams?.seasonId.toString(), mTvPlayableParams?.internalLinkId2 ?: ""
        ).enqueue(object : BiliApiDataCallback<CashierDesk?>() {
            public override fun onDataSuccess(data: CashierDesk?) {
                // fullScreen "0" goes to the purchase route with the desk; a null desk, another
                // value or an error goes to the plain entrance.
                if (data != null && data.fullScreen == "0") {
                    routeToResidentPurchase(data)
                } else {
                    routeToResidentEntrance()
                }
            }

            public override fun onError(t: Throwable?) {
                routeToResidentEntrance()
                BLog.e("TopGroupWidgetV2", "load cashier service error.")
            }
        })
    }

    private fun routeToResidentEntrance() {
        // Reads fromPage from the current playable params. The class check looks at
        // TvPlayableParams' declared superclass, not at the instance, and throws when that
        // superclass is not Video.PlayableParams.
        val srcFromPage = mPlayerContainer?.videoPlayDirectorService?.let {
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            return@let (it.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage
        }
        // Compares the text form, so a fromPage of 11 gives region type 1. A null fromPage becomes
        // "null", which gives 2 like every other value.
        val regionType = if (srcFromPage.toString() == "11") 1 else 2
        // Requires context to be a FragmentActivity; any other context makes this cast throw. A
        // missing region id is sent as "".
        val regionId = LogParamsViewModel.get(context as FragmentActivity).regionId.value ?: ""
        val builder = JumpRouteHelper.buildVipEntranceRoute(mPlayerContainer, regionType, regionId)
        // The route flag is set before routing, as every router jump in this widget does.
        RouteFlagHelper.set(true)
        builder.extras { put("from", "video_endpage_entrance_fullscreen") }
        // The entrance and alternative routes share request code 1004 and differ only in their
        // "from" extra.
        builder.requestCode(1004)
        BLRouter.routeTo(builder.build(), TvUtils.getWrapperActivity(context))
    }

    private fun routeToResidentEntranceAlt() {
        val srcFromPage = mPlayerContainer?.videoPlayDirectorService?.let {
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            return@let (it.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage
        }
        val regionType = if (srcFromPage.toString() == "11") 1 else 2
        // Same inputs as routeToResidentEntrance; only the "from" extra differs.
        val regionId = LogParamsViewModel.get(context as FragmentActivity).regionId.value ?: ""
        val builder = JumpRouteHelper.buildVipEntranceRoute(mPlayerContainer, regionType, regionId)
        RouteFlagHelper.set(true)
        builder.extras { put("from", "video_endpage_entrance_fullscreen_alternative") }
        builder.requestCode(1004)
        BLRouter.routeTo(builder.build(), TvUtils.getWrapperActivity(context))
    }

    private fun routeToResidentEntry1013(cashierDesk: CashierDesk) {
        val srcFromPage = mPlayerContainer?.videoPlayDirectorService?.let {
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            return@let (it.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage
        }
        val regionType = if (srcFromPage.toString() == "11") 1 else 2
        val regionId = LogParamsViewModel.get(context as FragmentActivity).regionId.value ?: ""
        // This route passes the loaded cashier desk to the route builder and uses request code
        // 1013.
        val builder = JumpRouteHelper.buildVipEntranceRouteWithDesk(
            mPlayerContainer, regionType, regionId, cashierDesk = cashierDesk
        )
        RouteFlagHelper.set(true)
        builder.extras { put("from", "video_endpage_entrance_1013") }
        builder.requestCode(1013)
        BLRouter.routeTo(builder.build(), TvUtils.getWrapperActivity(context))
    }

    private fun routeToResidentPurchase(cashierDesk: CashierDesk) {
        val srcFromPage = mPlayerContainer?.videoPlayDirectorService?.let {
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            return@let (it.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage
        }
        val regionType = if (srcFromPage.toString() == "11") 1 else 2
        val regionId = LogParamsViewModel.get(context as FragmentActivity).regionId.value ?: ""
        // Same desk-based route as routeToResidentEntry1013, but with request code 1004 and a
        // purchase "from" extra.
        val builder = JumpRouteHelper.buildVipEntranceRouteWithDesk(
            mPlayerContainer, regionType, regionId, cashierDesk = cashierDesk
        )
        RouteFlagHelper.set(true)
        builder.extras { put("from", "tv_video_detail_cashier_desk_pay") }
        builder.requestCode(1004)
        BLRouter.routeTo(builder.build(), TvUtils.getWrapperActivity(context))
    }

    private fun reportShowEvent(id: String, topGroupWidget: TopGroupWidgetV2, category: Int, collectionId: String?) {
        // Without playable params no exposure is reported.
        val params = topGroupWidget.mTvPlayableParams ?: return
        val seasonId = params.seasonId
        val build = hashMapOf(
            "avid" to "${params.avid}",
            "cid" to "${params.cid}",
            "seasonid" to "${seasonId ?: ""}",
            "epid" to "${params.epId}",
            "vider_type" to "${category}"
        )
        // collection_id is added only for a non-empty id, so non-serial cards report no such key.
        if (!collectionId.isNullOrEmpty()) {
            build["collection_id"] = collectionId
        }
        NeuronReportHelper.reportExposure(id, build)
    }

    override fun resetView() {
        // Views are hidden first so that reset and refresh of the strategy decide what shows
        // again; without a strategy everything stays hidden.
        hideAllViews()
        mStrategy?.reset()
        mStrategy?.refresh()
    }

    /**
     * The return-home, search and all-videos views are not touched here and keep their visibility.
     */
    open fun hideAllViews() {
        videoImageTitle?.visibility = View.GONE
        tvDesc?.visibility = View.GONE
        btnBuy?.visibility = View.GONE
        btnLike?.visibility = View.GONE
        btnFavorite?.visibility = View.GONE
        btnSubscribe?.visibility = View.GONE
        ivPersonRoot?.visibility = View.GONE
        pgcRankLevel?.setVisible(false)
    }

    fun inflateSubscribeEntrance() {
        // inflate returns the inflated root, which is searched directly because the subscribe, buy
        // and favorite layouts use the same entrance ids. A stub already inflated has no parent,
        // and inflating it again throws, so this is meant to be called once.
        btnSubscribeStub?.inflate()?.let {
            btnSubscribe = it.findViewById(IdRes.btnEntrance)
            btnSubscribeText = it.findViewById(IdRes.tvEntranceName)
            btnSubscribeIcon = it.findViewById(IdRes.ivEntranceIcon)
        }
        // The icon is set even when btnSubscribeStub is null, using whatever btnSubscribeIcon
        // already holds.
        btnSubscribeIcon?.setImageResource(DrawableRes.selector_unite_subscribe)
    }

    fun inflateFavoriteEntrance() {
        // Like inflateSubscribeEntrance, this must run only once because a second inflate on the
        // same stub throws.
        btnFavoriteStub?.inflate()?.let {
            btnFavorite = it.findViewById(IdRes.btnEntrance)
            ivFavorite = it.findViewById(IdRes.ivEntranceIcon)
            tvFavorite = it.findViewById(IdRes.tvEntranceName)
        }
    }

    override fun setVisibility(visibility: Int) {
        // The control widget's detail background follows this widget's visibility.
        super.setVisibility(visibility)
        playerControlWidget?.detailBg?.visibility = visibility
    }

    /**
     * 更新收藏的icon
     */
    private fun updateFavoriteIcon() {
        val currentVideo = mPlayerContainer?.videoPlayDirectorService?.currentVideo
        val autoPlayCard = currentVideo?.extra as? AutoPlayCard
        // OGV cards use the favorite3 selector; all other cards, and a missing card, use
        // favorite2.
        val value = if (AutoPlayUtils.isOGV(autoPlayCard?.cardType)) DrawableRes.selector_unite_favorite3 else DrawableRes.selector_unite_favorite2
        ivFavorite?.setImageResource(value)
    }

    private fun setBuyFocusListener(cover: String?, focusCover: String?) {
        btnBuy?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (cover != focusCover && !focusCover.isNullOrEmpty()) {
                    if (hasFocus) {
                        ivBuy?.setHolderImageUrl(focusCover)
                    } else {
                        ivBuy?.setHolderImageUrl(cover)
                    }
                }
            }
    }

    private fun reportInternalTrackId() {
        // Exposure is reported only when both this widget and the buy button are visible; the
        // track id may be null.
        if (visibility == View.VISIBLE) {
            if (btnBuy?.visibility == View.VISIBLE) {
                val currentVideo = mPlayerContainer?.videoPlayDirectorService?.currentVideo
                val autoPlayCard = currentVideo?.extra as? AutoPlayCard
                topGroupReportHelper.reportExposure(autoPlayCard?.internalTrackId)
            }
        }
    }

    private fun setupAllVideoView(jumpList: List<Jump?>?) {
        // The first jump with type 12 feeds the all-videos entry.
        val jumpInfo = jumpList?.firstOrNull { it?.jumpType == 12 }
        // The stub is inflated even when the jump has no text, so llAllVideo is non-null after the
        // first call.
        if (llAllVideo == null) {
            llAllVideoStub?.inflate()
            llAllVideo = findViewById(IdRes.llAllVideo)
            tvAllVideo = findViewById(IdRes.tvAllVideo)
        }
        if (jumpInfo?.jumpText.isNullOrEmpty()) {
            llAllVideo?.setVisible(false)
        } else {
            // Showing the all-videos entry hides the uploader block.
            ivPersonRoot?.visibility = View.GONE
            llAllVideo?.setVisible(true)
            tvAllVideo?.text = jumpInfo?.jumpText
            llAllVideo?.setOnFocusChangeListener { _, b ->
                tvAllVideo?.toggleStyle(b)
            }
            llAllVideo?.setOnClickListener {
                // Existing index pages are finished before routing so a fresh one opens with the
                // new indexType; a missing indexType is sent as "".
                ActivityStackManager.getInstance().killActivityByScheme("/index/bangumi")
                ActivityStackManager.getInstance().killActivityByScheme("/index")
                RouteFlagHelper.set(true)
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/index/bangumi"))
                        .extras { put("indexType", jumpInfo?.indexType ?: "") }.build(), context
                )
            }
            // Assigned only when the entry is shown.
            topBarClose = ottViewTopbarClosed
        }
    }

    private fun canFollowUploader(autoPlayCard: AutoPlayCard?): Boolean {
        // True only when canFollow is exactly true; a null card, uploader or flag gives false.
        return true == autoPlayCard?.uploader?.canFollow
    }

    private fun setFollowVisibility(isFollow: Boolean) {
        // The plus icon and follow text are shown when not followed, and the done text when
        // followed.
        ivAddFollow?.setVisible(!isFollow)
        tvFollow?.setVisible(!isFollow)
        tvFollowDone?.setVisible(isFollow)
    }

    private fun showToast(toast: String?) {
        // A null or empty toast text shows nothing.
        if (toast.isNullOrEmpty()) return
        TvToastHelper.showToastShort(FoundationAlias.getFapp(), toast)
    }

    /**
     * Handles the cashier result for buy type 5: any fullScreen other than "0" goes to
     * routeToPaymentSpmFrom, and "0" goes to routeToPaymentSpmid.
     */
    private class CashierDeskListener(private val topGroupWidget: TopGroupWidgetV2) : PaymentJumpHelper.CashierDeskListener {
        override fun jumpToPaymentCode(catalog: CashierDesk) {
            if (catalog.fullScreen != "0") {
                topGroupWidget.routeToPaymentSpmFrom(catalog)
            } else {
                topGroupWidget.routeToPaymentSpmid(catalog)
            }
        }

        /**
         * Errors leave the screen as it is.
         */
        override fun onError() {
        }
    }

    /**
     * Handles the cashier result for buy type 2: fullScreen "0" opens the 1013 entry page with the
     * desk, and any other value opens the plain entrance.
     */
    private class CashierDeskCallback(private val topGroupWidget: TopGroupWidgetV2) : PaymentJumpHelper.CashierDeskListener {
        override fun jumpToPaymentCode(catalog: CashierDesk) {
            if (catalog.fullScreen == "0") {
                topGroupWidget.routeToResidentEntry1013(catalog)
            } else {
                topGroupWidget.routeToResidentEntrance()
            }
        }

        override fun onError() {
        }
    }

    /**
     * Gives the report helper a map holding from_button = 1; the anonymous LinkedHashMap fills
     * itself in its init block.
     */
    private object FromButtonParamSetter : Function1<Function1<HashMap<String, String>, Unit>, Unit> {
        override fun invoke(reportParamSet: Function1<HashMap<String, String>, Unit>) {
            reportParamSet(
                object : LinkedHashMap<String, String>() {
                    init {
                        put("from_button", "1")
                    }
                }
            )
        }
    }

    /**
     * A nested class may read the widget's private members, so a successful follow sets the flag
     * and the button together.
     */
    private class FollowSuccessCallback(private val topGroupWidget: TopGroupWidgetV2) : BiliApiDataCallback<Void?>() {
        public override fun onDataSuccess(data: Void?) {
            topGroupWidget.isFollowed = true
            topGroupWidget.setFollowVisibility(true)
        }

        /**
         * A failed follow leaves isFollowed and the button unchanged.
         */
        public override fun onError(t: Throwable?) {
        }
    }

    /**
     * The unfollow counterpart of FollowSuccessCallback; a failure leaves the followed state
     * shown.
     */
    private class CancelFollowSuccessCallback(private val topGroupWidget: TopGroupWidgetV2) : BiliApiDataCallback<Void?>() {
        public override fun onDataSuccess(data: Void?) {
            topGroupWidget.isFollowed = false
            topGroupWidget.setFollowVisibility(false)
        }

        public override fun onError(t: Throwable?) {
        }
    }

    /**
     * Adds the card's id as collection_id to the click report map, only for serial cards.
     */
    private class CollectionIdReporter(private val topGroupWidget: TopGroupWidgetV2) : TopGroupReportHelper.ClickReportListener {
        override fun onClick(av: HashMap<String, String>, autoPlayCard: AutoPlayCard?, isFollow: Int) {
            if (autoPlayCard != null && AutoPlayUtils.isSerial(autoPlayCard.cardType)) {
                av["collection_id"] = autoPlayCard.cardId.toString()
            }
        }
    }

    private fun routeToPaymentSpmFrom(catalog: CashierDesk) {
        // Without a card on the current video nothing is routed.
        val autoPlayCard = (mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)
            ?: return
        val srcFromPage = mPlayerContainer?.videoPlayDirectorService?.let {
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            return@let (it.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage
        }
        val builder = PaymentJumpHelper.buildRequest(
            mPlayerContainer, true, autoPlayCard.cardId.toString(),
            autoPlayCard.horizontalUrl ?: "",
            autoPlayCard.verticalUrl ?: "",
            autoPlayCard.catalog?.catalogId ?: 0,
            autoPlayCard.title,
            autoPlayCard.payment?.originalAmount ?: "",
            autoPlayCard.payment?.payAmount ?: "",
            autoPlayCard.payment?.desc ?: "",
            "${srcFromPage}", autoPlayCard.payment?.showExt,
            sectionId = getSectionId(autoPlayCard), cashierDesk = catalog
        )
        builder.extras {
            // spmid is sent empty and from_spmid is the buy-click id; request code 1002 is shared
            // with routeToPaymentSpmid.
            put("spmid", "")
            put("from_spmid", "ott-platform.play-control.buy.0.click")
        }
        builder.requestCode(1002)
        builder.build().let { BLRouter.routeTo(it, TvUtils.getWrapperActivity(context)) }
    }

    private fun routeToPaymentSpmid(catalog: CashierDesk) {
        val currentVideo = mPlayerContainer?.videoPlayDirectorService?.currentVideo
        val autoPlayCard = currentVideo?.extra as? AutoPlayCard ?: return
        // Resolved before routing; its second value is the episode index stored at the end.
        val cardsIndexEpInPgc = resolveCidAndEpIndex(mPlayerContainer, autoPlayCard)
        val srcFromPage = mPlayerContainer?.videoPlayDirectorService?.let {
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            return@let (it.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage
        }
        val builder = PaymentJumpHelper.buildRequest(
            mPlayerContainer, AutoPlayUtils.isClass(autoPlayCard.cardType),
            autoPlayCard.cardId.toString(), autoPlayCard.horizontalUrl ?: "",
            autoPlayCard.verticalUrl ?: "",
            autoPlayCard.catalog?.catalogId ?: 0,
            autoPlayCard.title,
            autoPlayCard.payment?.originalAmount ?: "",
            autoPlayCard.payment?.payAmount ?: "",
            autoPlayCard.payment?.desc ?: "",
            "${srcFromPage}", autoPlayCard.payment?.showExt,
            sectionId = getSectionId(autoPlayCard), cashierDesk = catalog
        )
        builder.extras {
            put("from_spmid", "ott-platform.play-control.buy.0.click")
            put("spmid", "")
        }
        builder.requestCode(1002)
        builder.build().let { rq ->
            TvUtils.getWrapperActivity(context)?.let {
                BLRouter.routeTo(rq, it)
            }
        }

        // The episode index is stored even when no route was made, but only when context is a
        // FragmentActivity.
        val fragmentActivity = context as? FragmentActivity ?: return
        val playerViewModel = PlayerViewModel.get(fragmentActivity)
        playerViewModel.playerDataRepository.clickEpIndex = cardsIndexEpInPgc.second
    }

}
