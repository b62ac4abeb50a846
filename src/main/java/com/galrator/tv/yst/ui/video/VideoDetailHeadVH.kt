/*
 * Drives the header row of a video detail screen inside a RecyclerView. setDetail binds a
 * BiliVideoDetail to the title, uploader, tags, description, action buttons, page pickers, season
 * sections and the uploader/related tabs, calling the bind helpers in a fixed order. Clicks turn
 * into playback, favorite, coin, like, follow, share and routing calls on the host
 * VideoDetailActivityV2 and its PlayerViewModel, and results come back through onFavoriteResult,
 * onCoinResult, onLikeResult and the follow callback. The activity is held only weakly and is
 * looked up again on each entry, so work stops early once it is gone, finishing or destroyed.
 * Pages are grouped twelve at a time, and localIndex is the current page position, mirrored on the
 * activity.
 */
package com.galrator.tv.yst.ui.video

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import bl.AppContextHolder
import com.bilibili.droid.thread.HandlerThreads as HandlerHolder
import bl.PlayerActionReceiver
import bl.RecyclerScrollHelper
import bl.RoutePaths
import tv.danmaku.biliplayerv2.ScreenModeType
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.c_2
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.api.video.UgcSeason
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.facade.viewmodel.CoinResult
import com.galrator.tv.yst.player.facade.viewmodel.FavoriteResult
import com.galrator.tv.yst.player.facade.viewmodel.LikeResult
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.bangumi.BangumiEpImageTextViewV2
import com.galrator.tv.yst.ui.bangumi.BangumiEpView2
import com.galrator.tv.yst.ui.detail.BaseDetailActivity
import com.galrator.tv.yst.ui.detail.IntroDetailDialog
import com.galrator.tv.yst.ui.favorite.revision.FavoriteRightDialog
import com.galrator.tv.yst.ui.index.IndexActivity
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.ui.main.content.MainContentItem
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentRelated
import com.galrator.tv.yst.ui.vip.VipActivity
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.CommonDescribeLayout
import com.galrator.tv.yst.widget.LinkageRecyclerView
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.SingleLineFlowLayout
import com.galrator.tv.yst.widget.TvTextView
import com.galrator.tv.yst.widget.UnderLineText
import com.galrator.tv.yst.widget.VideoHeaderLayout
import com.galrator.tv.yst.widget.extras.OnMoreClickListener
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import tv.danmaku.android.log.BLog

class VideoDetailHeadVH(itemView: View, wrActivity: WeakReference<Activity>) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener, OnMoreClickListener {
    /**
     * Weak reference to the host activity, so the holder does not keep it reachable. Every use
     * calls get() or findDetailActivity() and copes with null.
     */
    private val activityRef: WeakReference<Activity> = wrActivity
    private var contentLayout: View? = null
    private var playLayout: FrameLayout? = null
    private var coverImage: ImageView? = null
    private var titleText: TextView? = null
    private var subscribeTimeText: TextView? = null
    private var describeLayout: CommonDescribeLayout? = null
    private var tagLayout: SingleLineFlowLayout? = null
    private var adImage: ScalableImageView? = null
    private var fullscreenLayout: LinearLayout? = null
    private var followLayout: LinearLayout? = null
    private var danceLayout: LinearLayout? = null
    private var danceBadge: TextView? = null
    private var shareLayout: LinearLayout? = null
    private var shareBadge: LinearLayout? = null
    private var shareText: TextView? = null
    private var badgeTipText: TextView? = null
    private var followText: TextView? = null
    private var followView: ImageView? = null
    private var badgeLayout: LinearLayout? = null
    private var badgeView: ImageView? = null
    private var insertIconsLayout: LinearLayout? = null
    private var insertIconsView: ImageView? = null
    private var insertIconsText: TextView? = null
    private var avatarView: CircleImageView? = null
    private var likeLayout: LinearLayout? = null
    private var likeText: TextView? = null
    private var likeView: ImageView? = null
    private var uperView: TextView? = null
    private var upVerifyView: ImageView? = null
    private var uperLayout: ViewGroup? = null
    private var upFollowLayout: View? = null
    private var upFollowView: ImageView? = null
    private var upFollowText: TextView? = null
    private var epTitleText: TextView? = null
    private var epEmptyText: TextView? = null
    private var epRecycler1: RecyclerView? = null
    private var epRecycler2: RecyclerView? = null
    private var upRecycler: RecyclerView? = null
    private var upRecyclerFrame: FrameLayout? = null
    private var relatedEpText: TextView? = null
    private var historyEpText: TextView? = null
    private var historyepLayout: RelativeLayout? = null
    private var relatedEpLayout: RelativeLayout? = null
    private var historyepImage: ImageView? = null
    private var relatedEpImage: ImageView? = null
    /**
     * Adapter for the single row of page buttons; it shows one group of twelve at a time, selected
     * by its level.
     */
    private var epAdapter1: PageAdapter? = null
    /**
     * Adapter for the group picker row, one item per group of twelve pages; it is only created
     * when there are more than twelve pages.
     */
    private var epAdapter2: PageGridAdapter? = null
    private var upAdapter: UperVideoAdapter? = null
    /**
     * Follow state of the uploader. onFollowClick flips it before the network reply arrives, and
     * onFollowFailure flips it back.
     */
    private var following: Boolean = false
    private var detail: BiliVideoDetail? = null
    private var epLayoutManager: LinearLayoutManager? = null
    private var upLayoutManager: LinearLayoutManager? = null
    /**
     * Number of pages in the bound detail, set by bindSections; it decides whether the group
     * picker row is shown (more than twelve).
     */
    private var epCount: Int = 0
    private var introDialog: IntroDetailDialog? = null
    private var favoriteDialog: FavoriteRightDialog? = null
    /**
     * Absolute page index across all pages, not the position inside a group of twelve. It is -1
     * until bindDetail copies it from the activity and clamps it to 0 or more.
     */
    private var localIndex: Int = -1
    /**
     * String form of the bound detail's mAvid, read by report calls and by listeners at click
     * time; it is null before the first successful bindDetail.
     */
    internal var avid: String? = null
    /**
     * Set while a follow or unfollow request is in flight so repeated presses are ignored; both
     * onFollowFailure and onFollowResult clear it.
     */
    private var requesting: Boolean = false
    private var ugcSeasonRecycler: LinkageRecyclerView? = null
    /**
     * Which tab is active: the related tab (true) or the uploader video list (false). Focus
     * changes on the tabs update it, and bindInteractionButtons reads it to restore the selection
     * on rebind.
     */
    private var relatedSelected: Boolean = false
    /**
     * Kept so that a rebind can remove the previous decoration before adding a new one; without
     * that, offsets would pile up on epRecycler2 each time bindSections runs.
     */
    private var epDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Shared by every follow and unfollow request from this holder; it holds only weak references
     * back to the activity and the holder.
     */
    private lateinit var followCallback: FollowRequestCallback

    init {
        TvUtils.getDimensionPixelSize(R.dimen.px_minus_15)
        TvUtils.getDimensionPixelSize(R.dimen.px_minus_20)
        // bindViews runs before the callback is created. If it returns early, all view fields stay
        // null and every later access goes through safe calls.
        bindViews()
        followCallback = FollowRequestCallback(activityRef, WeakReference(this))
    }

    /**
     * Resolves every child view once and wires the click and focus listeners. When no live
     * VideoDetailActivityV2 is available, it returns before any lookup and no listener is
     * attached.
     */
    private fun bindViews() {
        val activity = findDetailActivity()
        if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
            return
        }
        contentLayout = itemView.findViewById(R.id.content_layout)
        playLayout = itemView.findViewById(R.id.bangumi_play_layout)
        coverImage = itemView.findViewById(R.id.bangumi_img)
        titleText = itemView.findViewById(R.id.bangumi_title)
        titleText?.isSelected = true
        subscribeTimeText = itemView.findViewById(R.id.subscribe_time)
        describeLayout = itemView.findViewById(R.id.common_describe_layout)
        tagLayout = itemView.findViewById(R.id.fl_tag)
        tagLayout?.setMaxLines(1)
        adImage = itemView.findViewById(R.id.ad_site)
        fullscreenLayout = itemView.findViewById(R.id.bangumi_fullscreen_layout)
        followLayout = itemView.findViewById(R.id.bangumi_follow_layout)
        danceLayout = itemView.findViewById(R.id.ui_dance_layout)
        danceBadge = itemView.findViewById(R.id.ui_dance_badge)
        shareLayout = itemView.findViewById(R.id.bangumi_share_layout)
        shareBadge = itemView.findViewById(R.id.share_badge)
        shareText = itemView.findViewById(R.id.bangumi_share)
        badgeTipText = itemView.findViewById(R.id.badgeTip)
        followText = itemView.findViewById(R.id.bangumi_follow)
        followView = itemView.findViewById(R.id.bangumi_follow_img)
        badgeLayout = itemView.findViewById(R.id.bangumi_badge_layout)
        badgeView = itemView.findViewById(R.id.bangumi_badge_img)
        insertIconsLayout = itemView.findViewById(R.id.insert_icons_layout)
        insertIconsView = itemView.findViewById(R.id.insert_icons_img)
        insertIconsText = itemView.findViewById(R.id.insert_icons)
        avatarView = itemView.findViewById(R.id.avatar1)
        likeLayout = itemView.findViewById(R.id.like_layout)
        likeText = itemView.findViewById(R.id.like)
        likeView = itemView.findViewById(R.id.like_img)
        uperView = itemView.findViewById(R.id.uper1)
        upVerifyView = itemView.findViewById(R.id.up_verify1)
        uperLayout = itemView.findViewById(R.id.uper_layout1)
        upFollowLayout = itemView.findViewById(R.id.up_follow1)
        upFollowView = itemView.findViewById(R.id.up_follow_img1)
        upFollowText = itemView.findViewById(R.id.up_follow_tx1)
        // Links the favorite button and the VIP button so that left and right D-pad moves go
        // directly between them.
        followLayout?.nextFocusRightId = R.id.bangumi_badge_layout
        badgeLayout?.nextFocusLeftId = R.id.bangumi_follow_layout
        epTitleText = itemView.findViewById(R.id.ep_title)
        epEmptyText = itemView.findViewById(R.id.ep_empty)
        epRecycler1 = itemView.findViewById(R.id.ep_recycler_view1)
        // With a cache size of 0, views scrolled off screen go straight to the recycled pool and
        // are bound again when they return, so selection state from onBindViewHolder is applied
        // again.
        epRecycler1?.setItemViewCacheSize(0)
        epRecycler2 = itemView.findViewById(R.id.ep_recycler_view2)
        epRecycler2?.setItemViewCacheSize(0)
        upRecycler = itemView.findViewById(R.id.up_recyclerview)
        upRecycler?.setItemViewCacheSize(0)
        ugcSeasonRecycler = itemView.findViewById(R.id.ugcSectionRv)
        historyEpText = itemView.findViewById(R.id.hisEpText)
        relatedEpText = itemView.findViewById(R.id.related_EpText)
        historyepLayout = itemView.findViewById(R.id.hisepLayout)
        historyepImage = itemView.findViewById(R.id.hisepImage)
        relatedEpImage = itemView.findViewById(R.id.relatedImage)
        relatedEpLayout = itemView.findViewById(R.id.relatedEpLayout)
        upRecyclerFrame = itemView.findViewById(R.id.up_recycler_framelayout)
        // Widens the frame that hosts the uploader list and the related section to the sum of the
        // px_1000 and px_840 dimensions; this only applies when the frame sits in a LinearLayout.
        run {
            val layoutParams = upRecyclerFrame?.layoutParams
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.width = TvUtils.getDimensionPixelSize(R.dimen.px_1000) + TvUtils.getDimensionPixelSize(R.dimen.px_840)
            }
        }
        // Listeners are attached only after the activity check above, and the click helpers
        // capture this activity instance.
        bindClickListeners(activity)
        bindFocusListeners()
    }

    // click listeners
    private fun bindClickListeners(activity: VideoDetailActivityV2) {
        // When a detail is bound and autoPlay() is false, the page at localIndex is started
        // through playPageInternal and the activity enters full screen, but only while localIndex
        // is below the page count. With no detail, or when autoPlay() is true, it only enters full
        // screen and clears focus from the play area. Both paths send the same two reports.
        playLayout?.setOnClickListener {
            if (detail != null && !detail!!.autoPlay()) {
                val listSize = detail?.mPageList?.size ?: 0
                if (listSize > localIndex) {
                    playPageInternal(activity, detail!!, detail?.mPageList?.get(localIndex), localIndex)
                    activity.enterFullScreen(true)
                }
            } else {
                activity.enterFullScreen(true)
                playLayout?.clearFocus()
            }
            ReportHelper.reportEvent("tv_detail_click", "8")
            ReportHelper.reportDetailClick("1", avid, "1")
        }
        describeLayout?.setMoreClickListener(this)
        // Enters full screen on the activity, then switches the player container to landscape full
        // screen if a container exists; with no container, only the first step takes effect.
        fullscreenLayout?.setOnClickListener {
            findDetailActivity()?.enterFullScreen(true)
            activity.playerContainer?.switchScreenMode(ScreenModeType.LANDSCAPE_FULLSCREEN)
            ReportHelper.reportEvent("tv_detail_click", "9")
            ReportHelper.reportDetailClick("1", avid, "5")
        }
        followLayout?.setOnClickListener(this)
        // Opens the VIP page with request code 12355 and the source "1_" followed by avid, e.g.
        // "1_42" for avid 42. The activity is then marked so it knows a VIP jump happened.
        badgeLayout?.setOnClickListener {
            VipActivity.launch(activity, "detail", "1_${this.avid}", 12355)
            findDetailActivity()?.markVipJump()
            ReportHelper.reportEvent("tv_detail_click", "12")
            ReportHelper.reportDetailClick("1", avid, "10")
        }
        danceLayout?.setOnClickListener(this)
        shareLayout?.setOnClickListener(this)
        insertIconsLayout?.setOnClickListener(this)
        likeLayout?.setOnClickListener(this)
        // Does nothing until a detail is bound. Otherwise it builds a route request for
        // /continuous with the owner's mid as an extra, passes it to c_2.y with the activity, and
        // records the uploader spmid on the activity.
        uperLayout?.setOnClickListener {
            detail?.let {
                c_2.y(RouteRequest.a(RoutePaths.toUri("/continuous"))
                    .x { extras -> extras.put("mid", it.getMid().toString()) }.v(), activity)
                activity.setJumpSpmid("ott-platform.ott-up.0.0")
                ReportHelper.reportEvent("tv_detail_click", "22", getReportData())
            }
        }
        // Delegates to onFollowClick, which handles the login gate, the in-flight guard and the
        // state flip.
        upFollowLayout?.setOnClickListener { onFollowClick() }
    }

    // focus change listeners
    private fun bindFocusListeners() {
        // The play area only tells the activity that the header got focus; it is not scaled.
        playLayout?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                findDetailActivity()?.onHeadViewFocused()
            }
        }
        // Standard action button pattern: gaining focus notifies the activity, and the view scales
        // to 1.106 on focus and back on loss.
        fullscreenLayout?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) { findDetailActivity()?.onHeadViewFocused() }
            FocusScaleHelper.scaleOnFocus(v, 1.106f, hasFocus)
        }
        // While focused, the favorite button shows the focused drawable. On focus loss,
        // updateFavoriteIcon restores the normal or selected icon from the view model's
        // interaction state.
        followLayout?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) { findDetailActivity()?.onHeadViewFocused(); followView?.setImageResource(R.drawable.ic_favorite_detail_focused) } else { updateFavoriteIcon() }
            FocusScaleHelper.scaleOnFocus(v, 1.106f, hasFocus)
        }
        danceLayout?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) { findDetailActivity()?.onHeadViewFocused() }
            FocusScaleHelper.scaleOnFocus(v, 1.106f, hasFocus)
        }
        // Scales the enclosing bangumi_share_frame instead of the layout when the layout sits
        // inside it, so the whole frame grows. The share button does not notify the activity of
        // header focus.
        shareLayout?.setOnFocusChangeListener { v, hasFocus ->
            val targetLayout = getShareLayout()
            val parent = targetLayout?.parent
            if (parent is ViewGroup && parent.id == R.id.bangumi_share_frame) {
                FocusScaleHelper.scaleOnFocus(parent, 1.106f, hasFocus)
            } else {
                FocusScaleHelper.scaleOnFocus(v, 1.106f, hasFocus)
            }
        }
        // On focus loss, bindVipState picks the icon from the VIP status again; it runs after
        // focus has left, so its own isFocused check does not block it.
        badgeLayout?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) { findDetailActivity()?.onHeadViewFocused(); badgeView?.setImageResource(R.drawable.ic_open_vip_detail_focused) } else { bindVipState() }
            FocusScaleHelper.scaleOnFocus(v, 1.106f, hasFocus)
        }
        // On focus loss, bindCoinState is run with the view model's interaction, which resets both
        // the coin text and the icon.
        insertIconsLayout?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) { findDetailActivity()?.onHeadViewFocused(); insertIconsView?.setImageResource(R.drawable.ic_insert_coin_detail_focused) } else { findDetailActivity()?.let { bindCoinState(PlayerViewModel.get(it).getInteraction()) } }
            FocusScaleHelper.scaleOnFocus(v, 1.106f, hasFocus)
        }
        // On focus loss, updateLikeIcon restores the like icon from the view model's interaction
        // state.
        likeLayout?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) { findDetailActivity()?.onHeadViewFocused(); likeView?.setImageResource(R.drawable.ic_thumps_up_detail_focused) } else { updateLikeIcon() }
            FocusScaleHelper.scaleOnFocus(v, 1.106f, hasFocus)
        }
        // Uploader controls notify the activity only while the season section list is hidden, and
        // they scale to 1.1 instead of 1.106.
        uperLayout?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) { if (ugcSeasonRecycler?.visibility != View.VISIBLE) { findDetailActivity()?.onHeadViewFocused() } }
            FocusScaleHelper.scaleOnFocus(v, 1.1f, hasFocus)
        }
        upFollowLayout?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) { if (ugcSeasonRecycler?.visibility != View.VISIBLE) { findDetailActivity()?.onHeadViewFocused() } }
            FocusScaleHelper.scaleOnFocus(v, 1.1f, hasFocus)
        }
        // Focusing the uploader-videos tab makes it the active tab: the related section is hidden,
        // the uploader list is shown, and the tab images and selection are swapped.
        historyEpText?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                relatedEpText?.isSelected = false
                historyEpText?.isSelected = true
                // hide related video section
                val parent = itemView
                // Only a VideoHeaderLayout root can hold the related section; with any other root,
                // this step is skipped.
                if (parent is VideoHeaderLayout) {
                    parent.getSubContentRelated()?.hide()
                }
                upRecycler?.visibility = View.VISIBLE
                val sectionRecycler = ugcSeasonRecycler
                if (sectionRecycler?.visibility != View.VISIBLE) { findDetailActivity()?.onHeadViewFocused() }
                FocusScaleHelper.scaleOnFocus(v, 1.026f, hasFocus)
                // Level 0 and level 1 pick the two states of each tab's level-list image; the
                // active tab gets level 0.
                historyepImage?.setImageLevel(0)
                relatedEpImage?.setImageLevel(1)
                historyepLayout?.isSelected = true
                relatedEpLayout?.isSelected = false
                activityRef.get()?.let {
                    // Both tab texts turn white while a tab has focus. The pink highlight for the
                    // active tab is only applied by bindInteractionButtons.
                    historyEpText?.setTextColor(ContextCompat.getColor(it, R.color.white))
                    relatedEpText?.setTextColor(ContextCompat.getColor(it, R.color.white))
                }
                // Recorded so that the next bindInteractionButtons call restores this tab as the
                // active one.
                relatedSelected = false
            } else { historyepLayout?.isSelected = false }
        }
        // Focusing the related tab hides the uploader list and shows the related section in its
        // place.
        relatedEpText?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                relatedEpText?.isSelected = true
                historyEpText?.isSelected = false
                // hide up list
                upRecycler?.visibility = View.GONE
                // show related video section
                val parent = itemView
                if (parent is VideoHeaderLayout) {
                    // The related section is created lazily inside upRecyclerFrame on first focus.
                    // In this path its releatePgc data is bound only at creation; later focuses
                    // just show it again.
                    if (parent.getSubContentRelated() == null) {
                        parent.setSubContentRelated(SubContentRelated.create(upRecyclerFrame!!))
                        MainContentItem().setSourceType(3)
                        // bind related pgc data
                        if (detail?.releatePgc != null) {
                            parent.getSubContentRelated()?.setData(detail?.releatePgc!!, false, avid ?: "")
                        }
                    }
                    parent.getSubContentRelated()?.show()
                }
                historyepLayout?.isSelected = false
                relatedEpLayout?.isSelected = true
                activityRef.get()?.let {
                    relatedEpText?.setTextColor(ContextCompat.getColor(it, R.color.white))
                    historyEpText?.setTextColor(ContextCompat.getColor(it, R.color.white))
                }
                historyepImage?.setImageLevel(1)
                relatedEpImage?.setImageLevel(0)
                // From now on the related tab counts as active for bindInteractionButtons.
                relatedSelected = true
                val sectionRecycler = ugcSeasonRecycler
                if (sectionRecycler?.visibility != View.VISIBLE) { findDetailActivity()?.onHeadViewFocused() }
                FocusScaleHelper.scaleOnFocus(v, 1.026f, hasFocus)
            } else { relatedEpLayout?.isSelected = false }
        }
    }

    // ========== utility methods ==========
    private fun findDetailActivity(): VideoDetailActivityV2? {
        // Returns null when the weak reference is cleared or the activity is of another type;
        // callers treat null as "do nothing".
        val activity = activityRef.get()
        return if (activity is VideoDetailActivityV2) activity else null
    }

    /**
     * Report parameters carry the video's avid and the owner's mid; each part becomes null when
     * detail or owner is missing.
     */
    private fun getReportData(): String {
        return TvUtils.buildReportParams(null, detail?.mAvid?.toString(), detail?.mOwner?.mid?.toString())
    }

    private fun getContentRecycler(): RecyclerView? {
        return findDetailActivity()?.getContentRecyclerView()
    }

    /**
     * Accessor also used by the delayed re-enable after a share click, so the layout is read again
     * when the delay ends.
     */
    fun getShareLayout(): LinearLayout? = shareLayout

    /**
     * Selects page index out of pageCount. Above twelve pages it works in two posted steps: first
     * the group (index / 12) is marked and scrolled in epRecycler2 and the page adapter is
     * switched to it, then 200 ms later the position inside the group (index % 12) is scrolled and
     * marked. Example: index 25 gives group 2, item 1.
     */
    fun selectPage(index: Int, pageCount: Int) {
        localIndex = index
        if (pageCount > 12) {
            // Focus is checked before the posts run, so focus moves to the new item only if the
            // page row already had it when selectPage was called.
            val hasFocus = epRecycler1?.findFocus() != null
            epRecycler2?.post {
                val level = index / 12
                RecyclerScrollHelper.markSelectedPosition(epRecycler2, level)
                epRecycler2?.scrollToPosition(level)
                epAdapter1?.setLevel(level)
                epAdapter1?.notifyDataSetChanged()
                // The inner scroll runs after the group switch and notifyDataSetChanged have been
                // posted, so the item positions refer to the new group.
                epRecycler1?.postDelayed({
                    epLayoutManager?.scrollToPosition(index % 12)
                    RecyclerScrollHelper.markSelectedEpPosition(epRecycler1, index % 12, epAdapter1?.getLevel() ?: 0, 12)
                    if (hasFocus) {
                        epLayoutManager?.findViewByPosition(index % 12)?.requestFocus()
                    }
                }, 200L)
            }
        } else {
            // With twelve or fewer pages, there is only one group, and the absolute index is the
            // row position.
            epRecycler1?.post {
                epLayoutManager?.scrollToPosition(index)
                RecyclerScrollHelper.markSelectedEpView(null, epRecycler1, index)
            }
        }
    }

    fun requestPlayFocus() {
        playLayout?.requestFocus()
    }

    /**
     * Public entry for binding; all guards and the bind order live in bindDetail.
     */
    fun setDetail(value: BiliVideoDetail?) {
        bindDetail(value)
    }

    /**
     * Updates the follow state from outside and refreshes the follow button, which also informs
     * the activity.
     */
    fun setFollowing(value: Boolean) {
        following = value
        updateFollowView()
    }

    /**
     * Returns null only when no detail activity is attached, and Unit otherwise. If account.z() is
     * false, it shows the not-logged-in toast and starts login with request code 9995. If it is
     * true, it opens the folder dialog, and a folder choice is passed to
     * PlayerViewModel.addFavorite. When scrollHistory is true, the click reports are skipped in
     * both branches.
     */
    fun showFavoriteDialog(scrollHistory: Boolean = false): Unit? {
        val activity = findDetailActivity() ?: return null
        if (!activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
            val account = BiliAccount.get(activity)
            if (!account.z()) {
                ToastHelper.showToast(activity, R.string.bangumi_not_login)
                val params = HashMap<String, String>()
                params["from"] = "in"
                params["resource"] = "detail"
                val reportData = ReportHelper.toJson(params)
                AccountHelper.login(activity, 9995, "5", reportData)
                if (!scrollHistory) {
                    val scrollParams = TvUtils.buildReportParams(null, detail?.mAvid?.toString(), null)
                    ReportHelper.reportEvent("tv_detail_click", "41", scrollParams)
                    ReportHelper.reportDetailClick("1", avid, "39")
                }
            } else {
                // show may return null, so the listener is attached through a safe call; the
                // dialog is kept so onFavoriteResult and dismissAll can close it.
                val dialog = FavoriteRightDialog.show(activity)
                favoriteDialog = dialog
                dialog?.setOnFolderSelected { folderIds ->
                    PlayerViewModel.get(activity).addFavorite(activity, detail, folderIds, scrollHistory)
                }
                if (!scrollHistory) {
                    ReportHelper.reportEvent("tv_detail_click", "4")
                    ReportHelper.reportDetailClick("1", avid, "6")
                }
            }
        }
        // An activity that is finishing or destroyed still gets Unit, even though nothing was
        // shown.
        return Unit
    }

    /**
     * Used by the coin button: asks the view model to pay coins for the bound detail with request
     * code 9996. It returns false with no detail activity, and payCoin's result otherwise, which
     * onClick uses to choose report codes.
     */
    fun startPlayback(): Boolean {
        val activity = findDetailActivity() ?: return false
        return PlayerViewModel.get(activity).payCoin(activity, detail, 9996)
    }

    /**
     * Used by the like button: asks the view model to like the bound detail with request code 9997
     * and the activity's player container. The result decides which report codes onClick sends.
     */
    fun startPlayerAction(): Boolean {
        val activity = findDetailActivity() ?: return false
        return PlayerViewModel.get(activity).like(activity, detail, 9997, null, activity.playerContainer)
    }

    /**
     * Dispatches the buttons that share this listener by view id. Nothing runs when the activity
     * is missing, finishing or destroyed.
     */
    override fun onClick(v: View) {
        val activity = findDetailActivity()
        if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
        when (v.id) {
            R.id.ui_dance_layout -> {
                ReportHelper.reportDetailClick("1", avid, "42")
                findDetailActivity()?.openUiDance(true, 1)
            }
            R.id.bangumi_share_layout -> {
                ReportHelper.reportDetailClick("1", avid, "37")
                activity.showShareDialog()
                // Clicks are disabled for 900 ms after opening the share dialog, so a second press
                // in that window does not call showShareDialog again.
                shareLayout?.isClickable = false
                shareLayout?.postDelayed({ getShareLayout()?.isClickable = true }, 900L)
            }
            R.id.bangumi_follow_layout -> { showFavoriteDialog() }
            R.id.insert_icons_layout -> {
                // Report codes depend on payCoin's return value: true sends 40 and 38, false sends
                // 33 and 13.
                val success = startPlayback()
                val reportParams = TvUtils.buildReportParams(null, detail?.mAvid?.toString(), null)
                ReportHelper.reportEvent("tv_detail_click", if (success) "40" else "33", reportParams)
                ReportHelper.reportDetailClick("1", avid, if (success) "38" else "13")
            }
            R.id.like_layout -> {
                // The view model is fetched before the like call, so when like returns false, the
                // fallback report code (12 or 11) depends on whether the interaction shows an
                // existing like.
                val viewModel = PlayerViewModel.get(activity)
                val actionResult = startPlayerAction()
                val reportParams2 = TvUtils.buildReportParams(null, detail?.mAvid?.toString(), null)
                ReportHelper.reportEvent("tv_detail_click", if (actionResult) "42" else "32", reportParams2)
                if (actionResult) {
                    ReportHelper.reportDetailClick("1", avid, "40")
                } else {
                    ReportHelper.reportDetailClick("1", avid, if (viewModel.getInteraction()?.isHas_like() == true) "12" else "11")
                }
            }
        }
    }

    /**
     * Opens the intro dialog with the full description, or an empty string when there is none; the
     * dialog is kept so dismissAll can close it.
     */
    override fun onMoreClick() {
        val activity = findDetailActivity() ?: return
        val desc = detail?.mDescription ?: ""
        introDialog = IntroDetailDialog.show(activity, desc)
        ReportHelper.reportEvent("tv_detail_click", "1")
        ReportHelper.reportDetailClick("1", avid, "3")
    }

    /**
     * State 1 (success) shows a toast with the folder name, closes the folder dialog, tells the
     * activity, and updates the detail through TvUtils.updateFavoriteStatus. State 2 (failure)
     * runs the login check, passes the message of a com.bilibili.api.a error to p.i, and writes
     * result.isFavorite back into the detail. Any other state is ignored.
     */
    fun onFavoriteResult(result: FavoriteResult): Unit? {
        val activity: Activity = findDetailActivity() ?: return null
        when (result.getState()) {
            1 -> {
                ToastHelper.showToast(activity, activity.getString(R.string.favorite_ok, result.getFoldName()))
                favoriteDialog?.dismissAllowingStateLoss()
                findDetailActivity()?.onFavoriteSuccess()
                // The UI steps above have already run when this returns null because no detail is
                // bound.
                val video = detail ?: return null
                TvUtils.updateFavoriteStatus(video, result.isFavorite)
                return Unit
            }
            2 -> {
                val throwable = result.getError()
                TvUtils.isLoginCheck(throwable, activity)
                if (throwable is com.bilibili.api.a) {
                    com.bilibili.droid.p.i(activity, throwable.message)
                }
                val video = detail ?: return null
                video.setFavoriteStatus(result.isFavorite)
                return Unit
            }
            else -> return Unit
        }
    }

    /**
     * Success shows the thank-you toast. On failure, a non-empty message from a com.bilibili.api.a
     * error is shown as a toast after the login check; a null error produces no feedback.
     */
    fun onCoinResult(result: CoinResult): Unit? {
        val activity = findDetailActivity() ?: return null
        if (!activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
            if (!result.isSuccess) {
                val throwable = result.getError()
                if (throwable != null) {
                    TvUtils.isLoginCheck(throwable, activity)
                    if (throwable is com.bilibili.api.a) {
                        val errorMessage = throwable.message
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastHelper.showToast(activity, errorMessage!!)
                        }
                    }
                }
            } else {
                ToastHelper.showToast(activity, R.string.thank_insert_icons)
            }
        }
        return Unit
    }

    /**
     * Refreshes the coin, like and favorite buttons from one interaction model; a null model shows
     * the not-yet-done state for all three.
     */
    fun bindInteractionState(model: InteractionDolby?) {
        bindCoinState(model)
        bindLikeState(model)
        bindFavoriteState(model)
    }

    /**
     * The thank-you toast appears only for a successful like action; a missing isLiked counts as
     * liked, so an unlike (isLiked false) or a non-like action stays silent.
     */
    fun onLikeResult(result: LikeResult): Unit? {
        val activity = findDetailActivity() ?: return null
        if (!activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
            if (result.isSuccess) {
                val isLiked = result.isLiked ?: true
                if (result.isLikeAction && isLiked) {
                    ToastHelper.showToast(activity, R.string.thank_like)
                }
            } else {
                val throwable = result.getError()
                TvUtils.isLoginCheck(throwable, activity)
                if (throwable is com.bilibili.api.a) {
                    val errorMessage = throwable.message
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastHelper.showToast(activity, errorMessage!!)
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Closes at most one dialog, and the favorite dialog comes first. Only when the intro dialog
     * is the one closed does focus go back to the description, if it does not already have it.
     */
    fun dismissAll() {
        if (favoriteDialog?.isVisible == true) {
            favoriteDialog?.dismissAllowingStateLoss()
        } else if (introDialog?.isVisible == true) {
            introDialog?.dismissAllowingStateLoss()
            if (describeLayout?.hasFocus() != true) {
                describeLayout?.requestFocus()
            }
        }
    }

    /**
     * Toggles following the uploader. The UI flips immediately, the network call runs with
     * followCallback, and a failure flips it back.
     */
    private fun onFollowClick() {
        val activity = findDetailActivity()
        if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
        val account = BiliAccount.get(activity)
        // Login is required only when both account.z() and BiliConfig.v() are false; then login
        // starts with request code 12344 and no request is sent.
        if (!account.z() && !BiliConfig.v()) {
            ToastHelper.showToast(activity, R.string.bangumi_not_login)
            val params = HashMap<String, String>()
            params["from"] = "in"
            params["resource"] = "detail"
            val reportData = ReportHelper.toJson(params)
            AccountHelper.login(activity, 12344, "5", reportData)
            return
        }
        // A second press while a request is in flight is dropped; the flag stays set until the
        // callback reaches onFollowFailure or onFollowResult.
        if (requesting) return
        requesting = true
        // Set before the request is sent, so it is set even if the request later fails.
        RefreshHelper.needUpFollowRefresh = true
        // Currently following sends an unfollow, otherwise a follow; both pass the access key, the
        // owner's mid (0 when the owner is missing) and 400.
        if (following) {
            val service = com.bilibili.okretro.d.a(BiliApiApiService::class.java)
            val accessKey = BiliAccount.get(activity).l()
            val mid = detail?.mOwner?.mid ?: 0L
            service.upUnfollow(accessKey, mid, 400).e(followCallback)
            ReportHelper.reportEvent("tv_detail_click", "24", getReportData())
            // Flipped before any reply arrives; the toast in onFollowResult reads this new value.
            following = false
        } else {
            val service = com.bilibili.okretro.d.a(BiliApiApiService::class.java)
            val accessKey = BiliAccount.get(activity).l()
            val mid = detail?.mOwner?.mid ?: 0L
            service.upFollow(accessKey, mid, 400).e(followCallback)
            ReportHelper.reportEvent("tv_detail_click", "23", getReportData())
            following = true
        }
        // The detail and the button are updated together, so the rest of the screen sees the new
        // state right away.
        detail?.setUpFollowStatus(following)
        updateFollowView()
    }

    /**
     * Chooses one of two icon and fixed-label pairs from following, and also tells the activity,
     * so the activity's follow state tracks this button.
     */
    private fun updateFollowView() {
        if (following) {
            upFollowView?.setImageResource(R.drawable.icon_followed)
            upFollowText?.text = "\u5df2\u5173\u6ce8"
        } else {
            upFollowView?.setImageResource(R.drawable.icon_follow)
            upFollowText?.text = "\u5173\u6ce8"
        }
        findDetailActivity()?.updateFollowState(following)
    }

    /**
     * Binds a new detail. It returns without changes when the activity is missing, finishing or
     * destroyed, or when value is null. The bind order matters: bindSections sets the uploader
     * tab's visibility before bindInteractionButtons reads it.
     */
    private fun bindDetail(value: BiliVideoDetail?) {
        val activity = findDetailActivity() ?: return
        if (activity.isFinishing || TvUtils.isActivityDestroy(activity) || value == null) return
        this.detail = value
        this.avid = value.mAvid.toString()
        // The activity's index is the source of truth; a negative value becomes 0, so page 0 is
        // the default.
        localIndex = activity.localIndex
        if (localIndex < 0) localIndex = 0
        // The related tab is shown only when releatePgc and its pgcList exist and the list is
        // non-empty.
        if (detail?.releatePgc != null && detail?.releatePgc?.pgcList != null) {
            if (detail?.releatePgc?.pgcList.isNullOrEmpty()) {
                relatedEpLayout?.visibility = View.GONE
            } else {
                relatedEpLayout?.visibility = View.VISIBLE
            }
        } else {
            relatedEpLayout?.visibility = View.GONE
        }
        detail?.let { video ->
            val shouldFocus = activity.canPlayInline() && findDetailActivity()?.hasFocusOnPlayer() == false
            val pageList = video.mPageList
            val pageCount = pageList?.size ?: 0
            // Playback is started only when localIndex points into the page list; with an empty or
            // missing list, nothing plays.
            if (pageCount > 0 && localIndex < pageCount) {
                playPage(video, video.mPageList[localIndex], localIndex)
            }
            titleText?.text = video.title
            // The avatar URL asks for a square image whose side is the px_80 dimension.
            val scaleSize = TvUtils.getDimensionPixelSize(R.dimen.px_80)
            val avatarUrl = ImageUrlHelper.forCustom(video.avatar, scaleSize, scaleSize)
            ImageLoader.getInstance().displayImage(avatarUrl, avatarView)
            TvUtils.setVerifyIcon(video.mUpInfo?.officialInfo, upVerifyView)
            uperView?.text = video.author
            val description = video.mDescription
            // The describe text is built from the video_info_describe_new string and the
            // description.
            if (description != null && description.isNotEmpty()) {
                val describeText = com.bilibili.droid.m.b(TvUtils.getString(R.string.video_info_describe_new), description)
                describeLayout?.visibility = View.VISIBLE
                describeLayout?.setDescribeText(describeText)
            } else {
                // INVISIBLE, not GONE, so the empty description still takes its place in the
                // layout.
                describeLayout?.visibility = View.INVISIBLE
            }
            bindTagCard(video)
            // The uploader follow state comes from mUpInfo (false when missing) and is also pushed
            // to the view model's up-follow state.
            following = video.mUpInfo?.isFollowing ?: false
            val playerViewModel = PlayerViewModel.get(activity)
            playerViewModel.getUpFollowState().setFollowing(following)
            // ctime is in seconds, so it is multiplied by 1000 to get milliseconds; the pattern is
            // formatted in the device's default time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            subscribeTimeText?.text = dateFormat.format(video.ctime * 1000)
            updateFollowView()
            val season = video.ugcseason
            // without season sections the fullscreen entry takes the focus
            if (season == null || (season.sections?.size ?: 0) == 0) {
                if (shouldFocus) {
                    fullscreenLayout?.requestFocus()
                }
            }
            // Seasons are bound before the page rows; the season adapter may request focus on the
            // current episode when shouldFocus is true.
            bindUgcSeason(video, shouldFocus)
            bindSections(video)
            val userStatus = video.userStatus
            if (userStatus?.hasLike == true) { }
            // These last four steps set up the VIP icon, promotion banner, tab focus chain and
            // share button; bindInteractionButtons needs both tab visibilities that were set
            // above.
            bindVipState()
            bindPromotion()
            bindInteractionButtons()
            bindShareMessage()
        }
        // Runs only after a successful bind; the guard returns earlier for null input, so loading
        // stays visible in that case.
        contentLayout?.visibility = View.VISIBLE
        activity.showLoading(false)
    }

    /**
     * Old tags are removed first, so rebinding does not duplicate them. Order after this call: the
     * category tag, then the simple tags, then the hot label tag.
     */
    private fun bindTagCard(detail: BiliVideoDetail) {
        tagLayout?.removeAllViews()
        val simpleTags = detail.simple_tags
        if (simpleTags != null) {
            for (i in 0 until simpleTags.size) {
                val view = createDetailTag(simpleTags[i])
                tagLayout?.addView(view)
            }
        }
        val hotLabel = detail.hotLabel
        if (hotLabel != null) {
            val view = createHotLabelTag(hotLabel)
            if (view != null) {
                tagLayout?.addView(view)
            }
        }
        val categoryName = detail.category_name
        if (!(categoryName == null || categoryName.isEmpty())) {
            val view = createCategoryTag(detail.category_name + " > " + detail.mTypeName)
            // Inserted at index 0, so the category tag comes before the simple tags even though it
            // is added last.
            tagLayout?.addView(view, 0)
        }
    }

    /**
     * Builds the "category > type" tag, e.g. "A > B" for category A and type B. Clicking it opens
     * IndexActivity with 2, the category id and the tid, then reports the category id. It returns
     * null when the weak reference is cleared.
     */
    private fun createCategoryTag(text: String): TvTextView? {
        val activity = activityRef.get()
        if (activity is Context) {
            val view = createTagView(activity, text)
            view.setOnClickListener {
                if (detail != null) {
                    IndexActivity.start(activity, 2, detail!!.mCategoryId, detail!!.mTid, ReportHelper.buildFrom("detail"))
                    if (activity is BaseDetailActivity) {
                        activity.setJumpSpmid("ott-platform.ott-index.0.0")
                    }
                    val params = HashMap<String, String>()
                    params["indexu"] = detail!!.mCategoryId.toString()
                    val reportData = ReportHelper.toJson(params)
                    ReportHelper.reportEvent("tv_detail_click", "27", reportData)
                    ReportHelper.reportDetailClick("1", avid, "2")
                }
            }
            return view
        }
        return null
    }

    /**
     * Returns null for a null label or blank text. The label is stored as the view's tag and read
     * back by HotLabelClickListener at click time.
     */
    private fun createHotLabelTag(label: MainHot.Label?): TvTextView? {
        var view: TvTextView? = null
        if (label != null) {
            val text = label.text
            if (text == null || text.isBlank()) {
                return null
            }
            val activity = activityRef.get()
            if (activity is Context) {
                view = createTagView(activity, label.text)
                view.tag = label
                view.setOnClickListener(HotLabelClickListener(activity))
            }
        }
        return view
    }

    /**
     * Builds a focusable tag chip: its height is the px_40 dimension, its side padding is px_20,
     * and its text size is px_24 in raw pixels. The text is white_70 normally and white while
     * focused, and the chip scales to 1.04 on focus.
     */
    private fun createTagView(context: Context, text: String?): TvTextView {
        val resources = context.resources
        val padding = resources.getDimensionPixelSize(R.dimen.px_20)
        val height = resources.getDimensionPixelSize(R.dimen.px_40)
        val tagView = TvTextView(context)
        tagView.setBackgroundResource(R.drawable.tag_item_bg)
        tagView.setTextColor(resources.getColor(R.color.white_70))
        tagView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        tagView.gravity = Gravity.CENTER
        tagView.setPadding(padding, 0, padding, 0)
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.px_24).toFloat())
        tagView.text = text
        tagView.isFocusable = true
        tagView.isFocusableInTouchMode = true
        tagView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                findDetailActivity()?.onHeadViewFocused()
                tagView.setTextColor(resources.getColor(R.color.white))
            } else {
                tagView.setTextColor(resources.getColor(R.color.white_70))
            }
            FocusScaleHelper.scaleOnFocus(v, 1.04f, hasFocus)
        }
        return tagView
    }

    /**
     * Builds a chip for one detail tag; it needs a BaseDetailActivity for the click handler and
     * otherwise returns null.
     */
    private fun createDetailTag(tag: BiliVideoDetail.DetailTag?): TvTextView? {
        if (tag != null) {
            val activity = activityRef.get()
            if (activity is BaseDetailActivity) {
                val view = createTagView(activity, tag.tname)
                view.tag = tag
                view.setOnClickListener(TagClickListener(activity, this))
                return view
            }
        }
        return null
    }

    // ===== tag click listeners =====
    private class TagClickListener(
        private val detailActivity: BaseDetailActivity,
        private val holder: VideoDetailHeadVH
    ) : View.OnClickListener {
        /**
         * Reads the tag from the clicked view and ignores views without a DetailTag. The avid is
         * read from the holder at click time, so it reflects the currently bound video.
         */
        override fun onClick(view: View) {
            val tag = view.tag as? BiliVideoDetail.DetailTag ?: return
            detailActivity.onTagClick(tag)
            ReportHelper.reportDetailClick("1", holder.avid, "2")
        }
    }

    private class HotLabelClickListener(
        private val activity: Activity
    ) : View.OnClickListener {
        /**
         * Only BaseDetailActivity hosts handle hot label clicks; other activities make the click a
         * no-op.
         */
        override fun onClick(view: View) {
            val label = view.tag as? MainHot.Label ?: return
            (activity as? BaseDetailActivity)?.onHotLabelClick(label)
        }
    }

    /**
     * Issues the ugcAdClick request with the activity's track id, reports the banner click, then
     * starts an intent carrying uri as data.
     */
    private fun jumpPromotion(uri: String?, adId: String?, params: HashMap<String, String>) {
        val activity = findDetailActivity() ?: return
        com.bilibili.okretro.d.a(BiliApiApiService::class.java)
            .ugcAdClick(avid, adId, activity.getTrackId(), "ott-platform.ott-detail.0.0").k()
        ReportHelper.reportClick("ott-platform.ott-detail.strangebanner.0.click", params)
        val intent = Intent()
        // Restricting the intent to this app's package means only this app's components can handle
        // the uri; when none matches, the catch below handles it.
        intent.setPackage(activity.packageName)
        intent.data = Uri.parse(uri)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The jump_error_rose_sad string is passed to p.i, and the exception is logged under
            // AdJump.
            com.bilibili.droid.p.i(activity, activity.getString(R.string.jump_error_rose_sad))
            BLog.e("AdJump", "ugc not found activity:$e")
        }
    }

    /**
     * Does something only when the detail has a promotion: it shows the banner image, reports its
     * exposure on every bind, and wires the click and the 1.05 focus scale.
     */
    private fun bindPromotion() {
        val promotion = detail?.promotion
        if (promotion != null) {
            adImage?.visibility = View.VISIBLE
            val params = HashMap<String, String>()
            params["type"] = "ugc\u8be6\u60c5\u9875"
            params["avid"] = avid ?: ""
            params["uri"] = promotion.uri
            ReportHelper.reportExposure("ott-platform.ott-detail.strangebanner.0.show", params)
            ImageLoader.getInstance().displayImage(promotion.img, adImage)
            adImage?.setOnClickListener { jumpPromotion(promotion.uri, promotion.uri, params) }
            adImage?.setOnFocusChangeListener { v, hasFocus ->
                FocusScaleHelper.scaleOnFocus(v, 1.05f, hasFocus)
            }
        }
    }

    /**
     * The share button is hidden when the message or its shareMsg is missing or blank. The bubble
     * badge appears only with a non-empty shareBubble; otherwise it hides and the method returns
     * early.
     */
    private fun bindShareMessage() {
        val card = detail ?: return
        val message = card.message
        val shareMsg = message?.shareMsg
        if (message == null || shareMsg == null || shareMsg.isBlank()) {
            shareLayout?.visibility = View.GONE
        } else {
            shareLayout?.visibility = View.VISIBLE
            shareText?.text = message.shareMsg
            val shareBubble = message.shareBubble
            if (shareBubble == null || shareBubble.isEmpty()) {
                shareBadge?.visibility = View.GONE
                return
            }
            shareBadge?.visibility = View.VISIBLE
            badgeTipText?.text = message.shareBubble
        }
    }

    // focus chain and selection between the up list tab and the related tab
    private fun bindInteractionButtons() {
        // Four cases from the two tab visibilities. With both tabs visible, the focus chain runs
        // follow, uploader tab, related tab, and relatedSelected is kept. With only one tab
        // visible, that tab becomes active and right moves stay on it. With neither visible, right
        // from follow stays on follow.
        if (historyepLayout?.visibility == View.VISIBLE && relatedEpLayout?.visibility == View.VISIBLE) {
            upFollowLayout?.nextFocusRightId = R.id.hisEpText
            historyEpText?.nextFocusRightId = R.id.related_EpText
            relatedEpText?.nextFocusLeftId = R.id.hisEpText
        } else if (historyepLayout?.visibility == View.VISIBLE && relatedEpLayout?.visibility == View.GONE) {
            relatedSelected = false
            upFollowLayout?.nextFocusRightId = R.id.hisEpText
            historyEpText?.nextFocusRightId = R.id.hisEpText
        } else if (historyepLayout?.visibility == View.GONE && relatedEpLayout?.visibility == View.VISIBLE) {
            relatedSelected = true
            upFollowLayout?.nextFocusRightId = R.id.related_EpText
            relatedEpText?.nextFocusLeftId = R.id.up_follow1
            relatedEpText?.nextFocusRightId = R.id.related_EpText
        } else {
            relatedSelected = false
            upFollowLayout?.nextFocusRightId = R.id.up_follow1
        }
        // Makes the active tab's content visible and colors its text pink. Unlike the focus path,
        // the related section is given releatePgc data on every bind, not only when it is created.
        if (relatedSelected) {
            relatedEpText?.isSelected = true
            historyEpText?.isSelected = false
            upRecycler?.visibility = View.GONE
            val parent = itemView
            if (parent is VideoHeaderLayout) {
                if (parent.getSubContentRelated() == null) {
                    parent.setSubContentRelated(SubContentRelated.create(upRecyclerFrame!!))
                    MainContentItem().setSourceType(3)
                }
                if (detail?.releatePgc != null) {
                    parent.getSubContentRelated()?.setData(detail?.releatePgc!!, false, avid ?: "")
                }
                parent.getSubContentRelated()?.show()
            }
            activityRef.get()?.let {
                relatedEpText?.setTextColor(ContextCompat.getColor(it, R.color.pink))
                historyEpText?.setTextColor(ContextCompat.getColor(it, R.color.white))
            }
            historyepImage?.setImageLevel(1)
            relatedEpImage?.setImageLevel(0)
        } else {
            relatedEpText?.isSelected = false
            historyEpText?.isSelected = true
            val parent = itemView
            if (parent is VideoHeaderLayout) {
                parent.getSubContentRelated()?.hide()
            }
            upRecycler?.visibility = View.VISIBLE
            historyepImage?.setImageLevel(0)
            relatedEpImage?.setImageLevel(1)
            activityRef.get()?.let {
                historyEpText?.setTextColor(ContextCompat.getColor(it, R.color.pink))
                relatedEpText?.setTextColor(ContextCompat.getColor(it, R.color.white))
            }
        }
    }

    /**
     * Builds the page rows and the uploader video list from the detail. An empty or missing page
     * list shows the empty text and moves focus to the favorite button instead.
     */
    private fun bindSections(detail: BiliVideoDetail) {
        epTitleText?.visibility = View.VISIBLE
        if (detail.mPageList != null && detail.mPageList.size > 0) {
            // A single page that auto-plays needs no page title; the title is made visible first,
            // so every other case shows it.
            if (detail.mPageList.size == 1 && detail.autoPlay()) {
                epTitleText?.visibility = View.GONE
            }
            val size = detail.mPageList.size
            epCount = size
            val pageList = detail.mPageList
            // Pages are split into groups of twelve. With 30 pages: groupCount 2 and rem 6 give
            // ranges 0-12, 12-24 and 24-30. With 24 pages, the loop reaches group 2 with start 24,
            // which is not below 24, so it breaks and two groups remain.
            val rem = size % 12
            val groupCount = size / 12
            // pages are grouped twelve per level
            val map = HashMap<Int, PageRange>()
            for (level in 0..groupCount) {
                val start = level * 12
                // The last group gets rem items only when it is partial; end is exclusive,
                // matching subList.
                val end = (if (level == groupCount && rem != 0) rem else 12) + start
                if (start >= epCount) break
                map[level] = PageRange(start, end, level, pageList.subList(start, end))
            }
            // The page row is shown when there is more than one page or when the video does not
            // auto-play; && binds tighter than ||.
            if (detail.mPageList != null && detail.mPageList.size > 1 || !detail.autoPlay()) {
                epRecycler1?.visibility = View.VISIBLE
            } else {
                epRecycler1?.visibility = View.GONE
            }
            // New layout managers and adapters are created on every bind, so any state from a
            // previous detail is discarded.
            epLayoutManager = LinearLayoutManager(AppContextHolder.get(), LinearLayoutManager.HORIZONTAL, false)
            epRecycler1?.layoutManager = epLayoutManager
            epAdapter1 = PageAdapter()
            epAdapter1?.setLevel(0)
            epAdapter1?.setPages(map)
            epRecycler1?.adapter = epAdapter1
            upLayoutManager = LinearLayoutManager(AppContextHolder.get(), LinearLayoutManager.HORIZONTAL, false)
            upRecycler?.layoutManager = upLayoutManager
            upAdapter = UperVideoAdapter()
            val upVideoList = this.detail?.up_video
            upRecycler?.adapter = upAdapter
            // The uploader tab and list are shown only when up_video is non-empty. The list is
            // filled in a posted step, after the adapter has been attached.
            if (upVideoList != null && !upVideoList.isEmpty()) {
                upRecycler?.visibility = View.VISIBLE
                historyepLayout?.visibility = View.VISIBLE
                upRecycler?.post {
                    upAdapter?.setData(this.detail, upVideoList.toMutableList())
                }
            } else {
                upRecycler?.visibility = View.GONE
                historyepLayout?.visibility = View.GONE
            }
            // The group picker is shown only above twelve pages; it gets a fresh adapter and
            // decoration that share the same group map as the page row.
            if (epCount > 12) {
                epRecycler2?.visibility = View.VISIBLE
                epAdapter2 = PageGridAdapter()
                val spd = TvUtils.getDimensionPixelSize(R.dimen.px_12)
                epDecoration?.let { epRecycler2?.removeItemDecoration(it) }
                // Offsets use half of the px_12 dimension. The first item gets 0 on the left and
                // half on the right; the last gets half on the left and 0 on the right; middle
                // items get half on both sides. A single item takes the first-item branch.
                epDecoration = object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        val pos = parent.getChildAdapterPosition(view)
                        var left: Int
                        var right: Int
                        val count = epAdapter2?.itemCount ?: 0
                        if (pos == 0) {
                            left = spd / 2
                            right = 0
                        } else if (pos == count - 1) {
                            left = 0
                            right = spd / 2
                        } else {
                            left = spd / 2
                            right = spd / 2
                        }
                        outRect.set(right, 0, left, 0)
                    }
                }
                epDecoration?.let { epRecycler2?.addItemDecoration(it) }
                val gm = LinearLayoutManager(AppContextHolder.get(), LinearLayoutManager.HORIZONTAL, false)
                epRecycler2?.layoutManager = gm
                epAdapter2?.setPages(map)
                epRecycler2?.adapter = epAdapter2
            } else {
                epRecycler2?.visibility = View.GONE
            }
            // Restores the saved position: localIndex 25 scrolls to group 2 and marks item 1
            // inside it.
            scrollToLevel(Math.floor(localIndex.toDouble() / 12.0).toInt())
            scrollToPageItem(null, localIndex % 12)
        } else {
            // Reached when there are no pages; focus goes to the favorite button.
            epEmptyText?.visibility = View.VISIBLE
            followLayout?.requestFocus()
        }
    }

    /**
     * Marks and scrolls to a position inside the current group on the next frame. It does nothing
     * when the bound detail has no pages.
     */
    private fun scrollToPageItem(view: View?, position: Int) {
        if (isPageListEmpty(detail)) {
            return
        }
        epRecycler1?.post {
            RecyclerScrollHelper.markSelectedEp(view, epRecycler1, position, epAdapter1?.getLevel() ?: 0, 12)
            epRecycler1?.layoutManager?.scrollToPosition(position)
        }
    }

    /**
     * Above twelve pages, it switches the page row to the group derived from localIndex and then,
     * after 200 ms, scrolls and marks the position inside that group. The group and position are
     * computed from localIndex at run time.
     */
    private fun scrollToLevel(level: Int) {
        if (isPageListEmpty(detail)) {
            return
        }
        if (pageListSize(detail) > 12) {
            epRecycler2?.post {
                RecyclerScrollHelper.markSelectedPosition(epRecycler2, localIndex / 12)
                epRecycler2?.scrollToPosition(localIndex / 12)
                epAdapter1?.setLevel(localIndex / 12)
                epAdapter1?.notifyDataSetChanged()
                epRecycler1?.postDelayed({
                    epLayoutManager?.scrollToPosition(localIndex % 12)
                    RecyclerScrollHelper.markSelectedEpPosition(epRecycler1, localIndex % 12, epAdapter1?.getLevel() ?: 0, 12)
                }, 200L)
            }
        }
    }

    /**
     * With a season, a new UgcSeasonAdapter is bound and the section list is shown; the exposure
     * is reported unless avid is missing (treated as "0"). Without a season, the list is hidden.
     */
    private fun bindUgcSeason(detail: BiliVideoDetail, needFocus: Boolean) {
        if (detail.ugcseason != null) {
            val activity = findDetailActivity() ?: throw NullPointerException()
            val adapter = UgcSeasonAdapter(activity)
            adapter.bindSeason(detail.ugcseason, detail, needFocus)
            ugcSeasonRecycler?.visibility = View.VISIBLE
            ugcSeasonRecycler?.setAdapter(adapter)
            val params = mapOf("avid" to (avid ?: "0"))
            if (params["avid"] == "0") {
                return
            }
            ReportHelper.reportExposure("ott-platform.ott-detail.group.0.show", params)
        } else {
            ugcSeasonRecycler?.visibility = View.GONE
        }
    }

    /**
     * Holds only weak references, so a pending request does not keep the activity or the holder
     * reachable.
     */
    private class FollowRequestCallback(
        private val activityRef: WeakReference<Activity>,
        private val holderRef: WeakReference<VideoDetailHeadVH>
    ) : com.bilibili.okretro.b<JSONObject>() {
        /**
         * Returns true when the activity is gone, finishing or destroyed.
         */
        override fun isCancel(): Boolean {
            val activity = activityRef.get()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        /**
         * Forwards failures to the holder only while the activity is alive and the holder still
         * exists.
         */
        override fun onError(t: Throwable) {
            val activity = activityRef.get() ?: return
            if (activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
            holderRef.get()?.onFollowFailure(activity, t)
        }

        /**
         * When the response sets login_bubble to true, login starts with request code 12344, and a
         * BaseDetailActivity host also passes extra login data built from its player container.
         * The holder is told the request succeeded only when no login bubble was set.
         */
        override fun onDataSuccess(data: JSONObject?) {
            val activity = activityRef.get() ?: return
            if (activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
            val loginBubble = data != null && data.containsKey("login_bubble") && data.getBoolean("login_bubble")
            if (loginBubble) {
                val params = HashMap<String, String>()
                params["from"] = "in"
                params["resource"] = "detail"
                val reportData = ReportHelper.toJson(params)
                if (activity is BaseDetailActivity) {
                    AccountHelper.login(activity, 12344, "5",
                        reportData, AccountHelper.buildLoginExtend(activity.playerContainer))
                } else {
                    AccountHelper.login(activity, 12344, "5", reportData)
                }
            }
            holderRef.get()?.onFollowResult(activity, !loginBubble)
        }
    }

    /**
     * Scales an episode card to 1.1 on focus and back when focus leaves.
     */
    private inner class SectionEpDotFocusListener(
        private val epItem: View
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            FocusScaleHelper.scaleOnFocus(v, 1.1f, hasFocus)
        }
    }

    // region Inner classes
    class PageRange(private var start: Int, private var end: Int, private var index: Int, private var titles: List<BiliVideoDetail.Page>) {
        /**
         * Range of pages for one group: start is inclusive, end is exclusive, and titles holds
         * exactly end - start pages.
         */
        fun endPosition(): Int = end
        fun startPosition(): Int = start
        fun pageList(): List<BiliVideoDetail.Page> = titles
        /**
         * Equality and hash use all four fields, including the page list contents.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageRange) return false
            return start == other.start && end == other.end && index == other.index && titles == other.titles
        }
        override fun hashCode(): Int {
            var result = start
            result = 31 * result + end
            result = 31 * result + index
            result = 31 * result + titles.hashCode()
            return result
        }
        override fun toString(): String {
            return "Page(start=$start, end=$end, level=$index, video=$titles)"
        }
    }

    /**
     * The !! throws when the inflated item has no title view.
     */
    private class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var titleView: VideoEpView1

        init {
            titleView = itemView.findViewById(R.id.title)!!
        }

        fun getTitleView(): VideoEpView1 = titleView
    }

    /**
     * Shows one group of the shared group map, picked by level; clicks play the chosen page full
     * screen.
     */
    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, View.OnFocusChangeListener {
        private var pages: HashMap<Int, PageRange>? = null
        private var level: Int = 0

        fun setPages(map: HashMap<Int, PageRange>?) {
            pages = map
        }

        /**
         * Item count is the size of the current group, e.g. 6 for group 2 of 30 pages; it is 0
         * with no map or an unknown level.
         */
        override fun getItemCount(): Int {
            if (pages == null) return 0
            val page = pages!![level]
            return page?.let { it.endPosition() - it.startPosition() } ?: 0
        }

        fun getLevel(): Int = level

        fun setLevel(value: Int) {
            level = value
        }

        /**
         * The label is "P" plus the page index when the title is empty, otherwise the index, a dot
         * and the title, e.g. "3.Intro".
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is PageViewHolder) {
                val page = pages?.get(level)
                val title = page?.pageList()?.get(position)?.mTitle
                val index = page?.pageList()?.get(position)?.mIndex
                if (TextUtils.isEmpty(title)) {
                    holder.getTitleView().text = "P$index"
                } else {
                    holder.getTitleView().text = "$index.$title"
                }
                val selectedTag = epRecycler1?.getTag(R.id.selected)
                // The selected mark stored on epRecycler1 is an absolute index, so it is compared
                // with level * 12 + position.
                val isSelected = selectedTag is Int && selectedTag == level * 12 + position
                holder.itemView.isSelected = isSelected
                holder.getTitleView().setOnClickListener(this)
                val currentPage = pages?.get(level)?.pageList()?.get(position) ?: return
                holder.getTitleView().tag = currentPage
                // The absolute index is stored for onClick; position alone would not tell pages in
                // different groups apart.
                holder.getTitleView().setTag(R.id.tag_position, level * 12 + position)
            }
            holder.itemView.onFocusChangeListener = this
        }

        /**
         * Needs a wrapper activity and a tagged view. For a Page tag, it marks the item, copies
         * the absolute index into localIndex and the activity, starts that page from 0, and
         * switches to landscape full screen. The reports are sent for any tagged view.
         */
        override fun onClick(v: View?) {
            val tag = v?.tag
            val positionTag = v?.getTag(R.id.tag_position)
            val hostActivity = TvUtils.getWrapperActivity(v?.context)
            if (hostActivity != null && tag != null) {
                if (tag is BiliVideoDetail.Page) {
                    scrollToPageItem(v, RecyclerScrollHelper.getChildPosition(v))
                    if (positionTag is Int) {
                        localIndex = positionTag
                        findDetailActivity()?.localIndex = localIndex
                    }
                    val detailActivity = findDetailActivity()
                    if (detailActivity != null) {
                        val videoDetail = detailActivity.videoDetail!!
                        // The page is played from the activity's videoDetail, not from this
                        // holder's detail, with a seek position of 0.
                        playPageInternal(hostActivity, videoDetail, tag, if (positionTag is Int) positionTag else 0, 0L)
                        detailActivity.enterFullScreen(true)
                        detailActivity.playerContainer?.switchScreenMode(ScreenModeType.LANDSCAPE_FULLSCREEN)
                    }
                }
                ReportHelper.reportEvent("tv_detail_click", "6")
                ReportHelper.reportDetailClick("1", avid, "17")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(findDetailActivity()).inflate(R.layout.recycler_view_item_video_ep_text1, parent, false)
            return PageViewHolder(view)
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            FocusScaleHelper.scaleOnFocus(v, 1.036f, hasFocus)
        }
    }

    /**
     * Group picker: one item per group of twelve. Focusing an item switches the page row to that
     * group.
     */
    private inner class PageGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, View.OnFocusChangeListener {
        private var pages: HashMap<Int, PageRange>? = null

        fun setPages(map: HashMap<Int, PageRange>?) {
            pages = map
        }

        override fun getItemCount(): Int = pages?.size ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is PageGridViewHolder) {
                val page = pages?.get(position)
                page?.let { p ->
                    val startLabel = (p.startPosition() + 1).toString()
                    val padded = if (p.startPosition() + 1 < 10) "0$startLabel" else startLabel
                    val showText = "$padded - ${p.endPosition()}"
                    holder.getTitleView().text = showText
                    val selectedTag = epRecycler2?.getTag(R.id.selected)
                    // The selected mark on epRecycler2 is a group index, so it compares directly
                    // with position.
                    holder.itemView.isSelected = selectedTag == position
                    holder.itemView.tag = position
                    holder.itemView.onFocusChangeListener = this
                    holder.itemView.setOnClickListener(this)
                }
            }
        }

        /**
         * A click only moves focus onto the item; the group switch happens in onFocusChange.
         */
        override fun onClick(v: View?) {
            v?.requestFocus()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(findDetailActivity()).inflate(R.layout.recycler_view_item_bangumi_ep_text2, parent, false)
            return PageGridViewHolder(view)
        }

        /**
         * Switches the page row only when the focused group differs from the current level, then
         * scrolls back to its first item.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                RecyclerScrollHelper.markSelectedChild(v?.parent as RecyclerView?, v)
                val pos = v?.tag as Int
                if (epAdapter1 == null || epAdapter1!!.getLevel() != pos) {
                    epAdapter1?.setLevel(pos)
                    epAdapter1?.notifyDataSetChanged()
                    epLayoutManager?.scrollToPosition(0)
                }
            }
        }
    }

    private class PageGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var titleView: BangumiEpView2

        init {
            titleView = itemView.findViewById(R.id.title)!!
        }

        fun getTitleView(): BangumiEpView2 = titleView
    }

    /**
     * Two-level season list: the first level holds the sections, the second holds the episodes of
     * the section picked by mSectionIndex. It marks the episode of the current video and moves
     * focus to it at most once.
     */
    private inner class UgcSeasonAdapter(private val mContext: Context) : LinkageRecyclerView.LinkageAdapter {

        private var mUgcSeason: UgcSeason? = null
        private var mSectionIndex = 0
        private var mSectionId: Long = 0L
        private var mSectionEpList: List<UgcSeason.Episode>? = null
        /**
         * Cover image width and height requested for episode thumbnails, taken from the px_195 and
         * px_110 dimensions.
         */
        private val mEpIndexId: Int = mContext.resources.getDimensionPixelOffset(R.dimen.px_195)
        private val itemPx: Int = mContext.resources.getDimensionPixelOffset(R.dimen.px_110)
        private var mCurrentAid: Long = 0L
        private var mNeedFocus: Boolean = false

        /**
         * Finds the current section. From that section it takes the episode list and the episode
         * whose aid equals the video's avid. The section title is shown only when the season has
         * more than one section.
         */
        fun bindSeason(season: UgcSeason?, detail: BiliVideoDetail, needFocus: Boolean) {
            mUgcSeason = season
            mNeedFocus = needFocus
            if (season != null) {
                val sections = season.sections
                if (sections != null) {
                    for (section in sections) {
                        if (section.id == season.current_section_id) {
                            mSectionId = season.current_section_id
                            mSectionEpList = section.episodes
                            section.episodes?.let { episodes ->
                                var idx = 0
                                for (ep in episodes) {
                                    // a matching episode does not advance the index
                                    if (ep.aid == detail.mAvid) {
                                        // Example: with episode aids 5, 7 and 9 and avid 7, idx is
                                        // 1 when aid 7 is reached, so section episode 1 is marked.
                                        mCurrentAid = ep.aid
                                        ugcSeasonRecycler?.setSectionEp(idx)
                                        continue
                                    }
                                    ++idx
                                }
                            }
                        }
                    }
                    if (sections.size == 1) {
                        ugcSeasonRecycler?.setTitleVisible(View.GONE)
                    } else {
                        ugcSeasonRecycler?.setTitleVisible(View.VISIBLE)
                    }
                    ugcSeasonRecycler?.setTitletext(season.title)
                }
            }
        }

        /**
         * One first-level item per section; 0 with no season or no sections.
         */
        override fun getFirstItemCount(): Int {
            return mUgcSeason?.sections?.size ?: 0
        }

        /**
         * The episode count is 0 when mSectionIndex is past the end of the section list or no
         * episode list is set.
         */
        override fun getSecItemCount(): Int {
            return if (mUgcSeason?.sections != null && mUgcSeason!!.sections!!.size >= mSectionIndex + 1)
                if (mSectionEpList == null) 0 else mSectionEpList!!.size
            else 0
        }

        /**
         * The position is stored as the tag for SectionViewHolder.onFocusChange. Only the current
         * section is marked selected, and only when its view is an UnderLineText.
         */
        override fun onBindFirstViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if (viewHolder is SectionViewHolder) {
                viewHolder.itemView.tag = position
                val sections = mUgcSeason?.sections
                if (sections != null) {
                    viewHolder.getTitleView().text = sections[position]?.title
                    if (sections[position]?.id == mUgcSeason?.current_section_id) {
                        val sectionItemView = viewHolder.itemView
                        if (sectionItemView is UnderLineText) {
                            sectionItemView.isSelected = true
                        }
                    }
                }
            }
        }

        override fun onBindSecViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val epItem = viewHolder.itemView as BangumiEpImageTextViewV2
            val episodeText = epItem.findViewById<TextView>(R.id.title)
            val stringBuffer = StringBuffer()
            // Positions past the episode list are skipped before any view is filled.
            if (position >= (mSectionEpList?.size ?: 0)) return
            val titleBuffer = stringBuffer.append(mSectionEpList?.get(position)?.title)
            val cover = mSectionEpList?.get(position)?.cover
            // An empty or missing cover gives a null URL, which is passed to displayImage as is.
            val coverUrl = if (cover != null && !TextUtils.isEmpty(cover)) ImageUrlHelper.forCustom(cover, mEpIndexId, itemPx) else null
            episodeText.text = titleBuffer
            val imageView = epItem.findViewById<ImageView>(R.id.image)
            ImageLoader.getInstance().displayImage(coverUrl, imageView)
            viewHolder.itemView.onFocusChangeListener = SectionEpDotFocusListener(epItem)
            val ep = mSectionEpList?.get(position)
            // An episode is marked only when it belongs to the selected section id and matches the
            // current aid, so browsing another section shows no mark.
            if (ep != null && ep.sectionId == mSectionId && mSectionEpList?.get(position)?.aid == mCurrentAid) {
                epItem.isSelected = true
                // Focus moves to the current episode only once per bindSeason call; the flag is
                // cleared after the first request.
                if (mNeedFocus) {
                    epItem.requestFocus()
                    mNeedFocus = false
                }
            } else {
                epItem.isSelected = false
            }
            // The episode is stored as the tag and read by SectionEpViewHolder.onClick.
            viewHolder.itemView.tag = mSectionEpList?.get(position)
        }

        override fun onCreateFirstViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(findDetailActivity())
                .inflate(R.layout.recycler_view_item_ugc_section, viewGroup, false)
            val holder = SectionViewHolder(itemView)
            holder.itemView.onFocusChangeListener = holder
            return holder
        }

        override fun onCreateSecViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(findDetailActivity())
                .inflate(R.layout.recycler_view_item_ugc_sectionep, viewGroup, false)
            val holder = SectionEpViewHolder(itemView)
            holder.itemView.setOnClickListener(holder)
            return holder
        }

        /**
         * Focusing a section makes it the active one: it swaps in that section's episode list and
         * id and refreshes the linked list. Text color and marquee follow focus in both
         * directions.
         */
        private inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
            private val titleView: UnderLineText = itemView.findViewById(R.id.section_itemId)

            fun getTitleView(): UnderLineText = titleView

            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    // The tag set in onBindFirstViewHolder is the section position.
                    setSectionIndex(v?.tag as Int)
                    val sections = getUgcSeason()?.sections
                    if (sections != null && sections.size >= getSectionIndex() + 1) {
                        setEpisodes(sections[getSectionIndex()]?.episodes)
                        setSectionId(sections[getSectionIndex()]?.id ?: 0L)
                    }
                    // The whole linked view is refreshed, so the episode row shows the new
                    // section's episodes.
                    ugcSeasonRecycler?.notifyDataSetChanged()
                    titleView.setUnderLine(false)
                }
                titleView.setTextColor(hasFocus)
                titleView.setMarqueue(hasFocus)
            }
        }

        private inner class SectionEpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            private val mCardView: BangumiEpImageTextViewV2 = itemView.findViewById(R.id.sectionep_itemId)

            /**
             * Clicking the episode that is already playing does nothing. Any other episode asks
             * the activity to switch to its aid with the group click spmid.
             */
            override fun onClick(v: View?) {
                val episode = itemView.tag
                if (episode is UgcSeason.Episode) {
                    if (episode.aid == getCurrentAid()) return
                    findDetailActivity()?.switchVideo(episode.aid, true, "ott-platform.ott-detail.group.0.click")
                }
            }
        }

        // getter/setter helpers
        fun getCurrentAid(): Long = mCurrentAid
        fun getSectionIndex(): Int = mSectionIndex
        fun getUgcSeason(): UgcSeason? = mUgcSeason
        fun setSectionId(value: Long) { mSectionId = value }
        fun setEpisodes(value: List<UgcSeason.Episode>?) { mSectionEpList = value }
        fun setSectionIndex(value: Int) { mSectionIndex = value }
    }

    /**
     * Uploader video row: one card per video plus a trailing "more" card that routes to the
     * uploader page.
     */
    class UperVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, View.OnFocusChangeListener {
        private var detail: BiliVideoDetail? = null
        private var videos: List<BiliVideoDetail>? = null
        private val items = ArrayList<MainContentItem>()

        /**
         * Each new adapter resets the shared exposure flag, so the first focus on one of its cards
         * reports exposure again.
         */
        init {
            UpContentHotVH.markShown(false)
        }

        private fun getReportParams(): String {
            return TvUtils.buildReportParams(null, detail?.mAvid?.toString(), detail?.mOwner?.mid?.toString())
        }

        /**
         * Builds one item per video (type 6) and then one "more" item (type 7). Three videos give
         * four items with types 6, 6, 6, 7. Nothing is built while videos is null.
         */
        private fun rebuildItems() {
            items.clear()
            videos?.let { list ->
                for (i in 0 until list.size) {
                    val item = MainContentItem()
                    item.setItemType(6)
                    val data = MainRecommendV3.Data()
                    data.title = list[i]?.title
                    data.cover = list[i]?.mCover
                    data.badge = list[i]?.badgeContent
                    item.setData(data)
                    item.setPosition(i)
                    items.add(item)
                }
                val moreItem = MainContentItem()
                moreItem.setItemType(7)
                items.add(moreItem)
                notifyDataSetChanged()
            }
        }

        /**
         * Replaces the data and rebuilds the items; rebuildItems notifies the adapter only when
         * videos is non-null.
         */
        fun setData(detail: BiliVideoDetail?, videos: List<BiliVideoDetail>?) {
            this.detail = detail
            this.videos = videos
            items.clear()
            rebuildItems()
        }

        override fun getItemCount(): Int {
            return if (!items.isEmpty()) items.size else 0
        }

        /**
         * Out-of-range positions report type 0, which onCreateViewHolder maps to the default
         * create branch.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position >= 0 && position < items.size) {
                items[position].getItemType()
            } else {
                0
            }
        }

        /**
         * Video cards take the cover of newEp when dataType is 1 and the plain cover otherwise.
         * The "more" card gets the fixed card width and left margin and shows the uploader avatar.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is UpContentHotVH) {
                val data = items[position].data
                val cover = if (data != null && data.dataType == 1) data.newEp?.cover else data?.cover
                ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(cover), holder.getImage())
                holder.getTitleView().text = data?.title
                holder.getBadge().setBadge(data?.dataType ?: 0, data?.badge)
                // Item positions line up with videos because video items come first; the "more"
                // card is bound by the other branch.
                holder.itemView.tag = videos?.get(position)
                holder.itemView.setOnClickListener(this)
            } else if (holder is SubContentLandscapeMoreVH) {
                val itemView = holder.itemView
                val layoutParams = itemView.layoutParams
                if (layoutParams is RecyclerView.LayoutParams) {
                    layoutParams.width = cardWidth
                    layoutParams.leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_16)
                }
                val avatar = holder.itemView.findViewById<CircleImageView>(R.id.avatar1)
                // The String tag marks the "more" card for onClick.
                holder.itemView.tag = "SubContentLandscapeMoreVH"
                ImageLoader.getInstance().displayImage(detail?.avatar, avatar)
                holder.itemView.setOnClickListener(this)
            }
        }

        /**
         * A BiliVideoDetail tag builds a /videoPlay route request with that video's avid and two
         * flags and passes it to c_2.y. A String tag, the "more" card, builds /continuous with the
         * uploader's mid. Each path sends its own reports.
         */
        override fun onClick(v: View) {
            val activity = TvUtils.getWrapperActivity(v.context)
            if (activity != null) {
                val tag = v.tag
                if (tag != null) {
                    if (tag is BiliVideoDetail) {
                        c_2.y(
                            RouteRequest.a(RoutePaths.toUri("/videoPlay"))
                                .x { extras -> extras.put("avid", tag.mAvid.toString()) }
                                .s(268435456).s(67108864)
                                .v()
                        )
                        ReportHelper.reportEvent("tv_detail_click", "30", getReportParams())
                        ReportHelper.reportClick(
                            "ott-platform.ott-detail.up-detail.all.click",
                            mapOf(
                                "avid" to tag.mAvid.toString(),
                                "mid" to tag.mOwner?.mid.toString()
                            )
                        )
                    } else if (tag is String) {
                        detail?.let {
                            val mid = it.getMid()
                            c_2.y(
                                RouteRequest.a(RoutePaths.toUri("/continuous"))
                                    .x { extras -> extras.put("mid", mid.toString()) }
                                    .v(), activity
                            )
                            if (activity is BaseDetailActivity) {
                                activity.setJumpSpmid("ott-platform.ott-up.0.0")
                            }
                        }
                        ReportHelper.reportEvent("tv_detail_click", "22", getReportParams())
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                6 -> UpContentHotVH.createViewHolder(parent, detail)
                7 -> SubContentLandscapeMoreVH.createMore(parent)
                else -> SubContentLandscapeMoreVH.create(parent)
            }
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {}

        companion object {
            /**
             * Read once when the companion is first used, from the px_424 dimension.
             */
            private val cardWidth = TvUtils.getDimensionPixelSize(R.dimen.px_424)
        }

        /**
         * Video card of the uploader row. Focus expands the title to two lines and rounds only the
         * top corners of the image. The exposure report is sent on the first focus after the
         * shared flag was reset.
         */
        class UpContentHotVH(itemView: View, private var detail: BiliVideoDetail?) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
            private val image: ScalableImageView = itemView.findViewById(R.id.img)
            private val titleView: TextView = itemView.findViewById(R.id.title)
            private val badge: BadgeView = itemView.findViewById(R.id.tv_badge)
            private val radius: Float = TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat()

            init {
                itemView.onFocusChangeListener = this
            }

            fun getImage(): ScalableImageView = image
            fun getTitleView(): TextView = titleView
            fun getBadge(): BadgeView = badge

            /**
             * Losing focus goes back to a single ellipsized line and four rounded corners; the
             * card scales to 1.13 on focus.
             */
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    titleView.isSingleLine = false
                    titleView.maxLines = 2
                    titleView.ellipsize = TextUtils.TruncateAt.END
                    if (!shown) {
                        val map = mapOf("avid" to detail?.mAvid.toString())
                        ReportHelper.reportExposure("ott-platform.ott-detail.up-detail.all.show", map)
                        shown = true
                    }
                } else {
                    titleView.isSingleLine = true
                    titleView.ellipsize = TextUtils.TruncateAt.END
                    titleView.setMarqueeRepeatLimit(-1)
                }
                titleView.isSelected = hasFocus
                FocusScaleHelper.scaleOnFocus(v, 1.13f, hasFocus)
                if (hasFocus) {
                    image.setRoundRadius(radius, radius, 0.0f, 0.0f)
                } else {
                    image.setRoundRadius(radius, radius, radius, radius)
                }
            }

            companion object {
                // the exposure of the up list is reported once per adapter
                private var shown: Boolean = false

                fun createViewHolder(parent: ViewGroup, detail: BiliVideoDetail?): UpContentHotVH {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_detail_up, parent, false)
                    return UpContentHotVH(view, detail)
                }

                fun markShown(value: Boolean) {
                    shown = value
                }
            }
        }
    }
    // endregion

    private fun bindVipState() {
        // Skipped while the VIP button is focused, so the focused drawable set by its focus
        // listener is not replaced. A status of 1 selects the "already open" icon.
        if (badgeLayout?.isFocused != true) {
            val tvVipInfo = AccountHelper.tvVipInfo
            val isVip = tvVipInfo?.status == 1
            val bg = if (isVip) R.drawable.icon_already_open_vip_detail else R.drawable.ic_open_vip_detail_normal
            badgeView?.setImageResource(bg)
        }
    }

    /**
     * The text has three cases: no model gives the plain insert text; max 2 with 1 already
     * inserted gives the 1-of-2 text; the user's coins equal to the max gives the done text and
     * icon. Example: max 1, user 1 gives done; max 2, user 0 gives plain.
     */
    private fun bindCoinState(model: InteractionDolby?) {
        var alreadyInserted = false
        val textRes: Int
        if (model == null) {
            textRes = R.string.insert_icons
        } else {
            val maxCoin = model.getMax_coin()
            val userCoin = model.getUser_coin()
            if (maxCoin == 2 && userCoin == 1) {
                textRes = R.string.insert_icons_1_2
            } else if (userCoin == maxCoin) {
                textRes = R.string.already_insert_icons
                alreadyInserted = true
            } else {
                textRes = R.string.insert_icons
            }
        }
        insertIconsText?.setText(textRes)
        // Only the icon is held back while the button is focused; the text is always updated.
        if (insertIconsLayout?.isFocused != true) {
            val icon = if (alreadyInserted) R.drawable.icon_already_insert_coin_detail else R.drawable.ic_insert_coin_detail_normal
            insertIconsView?.setImageResource(icon)
        }
    }

    /**
     * A null model counts as not liked. The text always updates; the icon updates only when the
     * button is not focused.
     */
    private fun bindLikeState(model: InteractionDolby?) {
        val hasLike = model?.isHas_like() ?: false
        likeText?.setText(if (hasLike) R.string.already_like else R.string.like)
        if (likeLayout?.isFocused != true) {
            val icon = if (hasLike) R.drawable.icon_already_like_detail else R.drawable.ic_thumps_up_detail_normal
            likeView?.setImageResource(icon)
        }
    }

    /**
     * A null model counts as not favorited. The text always updates; the icon updates only when
     * the button is not focused.
     */
    private fun bindFavoriteState(model: InteractionDolby?) {
        val hasFavorite = model?.isHas_favorite() ?: false
        if (hasFavorite) {
            followText?.setText(R.string.bangumi_un_favorite)
        } else {
            followText?.setText(R.string.bangumi_favorite)
        }
        if (followLayout?.isFocused != true) {
            val icon = if (hasFavorite) R.drawable.ic_favorite_detail_selected else R.drawable.ic_favorite_detail_normal
            followView?.setImageResource(icon)
        }
    }

    /**
     * Undoes the flip from onFollowClick in both the holder and the detail, clears the in-flight
     * flag, and shows the message of a com.bilibili.api.a error when it has one.
     */
    private fun onFollowFailure(activity: Activity, throwable: Throwable) {
        TvUtils.isLoginCheck(throwable, activity)
        requesting = false
        following = !following
        detail?.setUpFollowStatus(following)
        updateFollowView()
        if (throwable is com.bilibili.api.a) {
            val message = throwable.message
            if (message != null) {
                ToastHelper.showToast(findDetailActivity(), message)
            }
        }
    }

    /**
     * Shows one of two fixed toasts, chosen from the new follow state, only when success is true.
     * In both cases it tells the player container the current follow state.
     */
    private fun onFollowResult(activity: Activity, success: Boolean) {
        requesting = false
        if (success) {
            if (following) {
                ToastHelper.showToast(activity, "\u5173\u6ce8\u6210\u529f\uff5e\u55b5\uff5e\u4fdd\u5b58\u81f3\u9ed8\u8ba4\u5206\u7ec4")
            } else {
                ToastHelper.showToast(activity, "\u54fc\uff01\u7adf\u7136\u771f\u7684\u629b\u5f03\u4e86\u4eba\u5bb6")
            }
        }
        findDetailActivity()?.let { detailActivity ->
            detailActivity.playerContainer?.onFollowStateChanged(WeakReference(activity as FragmentActivity), following)
        }
    }

    /**
     * Falls back to the normal icon when the view model has no interaction yet.
     */
    private fun updateFavoriteIcon() {
        val activity = findDetailActivity() ?: return
        val model = PlayerViewModel.get(activity).getInteraction()
        var icon = R.drawable.ic_favorite_detail_normal
        model?.let { interactionModel ->
            icon = if (interactionModel.isHas_favorite) R.drawable.ic_favorite_detail_selected else R.drawable.ic_favorite_detail_normal
        }
        followView?.setImageResource(icon)
    }

    /**
     * Falls back to the normal icon when the view model has no interaction yet.
     */
    private fun updateLikeIcon() {
        val activity = findDetailActivity() ?: return
        val model = PlayerViewModel.get(activity).getInteraction()
        var icon = R.drawable.ic_thumps_up_detail_normal
        model?.let { interactionModel ->
            icon = if (interactionModel.isHas_like) R.drawable.icon_already_like_detail else R.drawable.ic_thumps_up_detail_normal
        }
        likeView?.setImageResource(icon)
    }

    /**
     * A missing cover view makes this a no-op. The image URL is adapted with forHorizontalCover
     * before loading.
     */
    fun showCover(show: Boolean, imageUrl: String) {
        val cover = coverImage ?: return
        if (show) {
            cover.visibility = View.VISIBLE
            ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(imageUrl), cover)
        } else {
            cover.visibility = View.GONE
        }
    }

    /**
     * Layout for videos that do not auto-play: the fullscreen button is removed, focus goes to the
     * play area unless the content list already has it, and the focus chain skips the missing
     * button.
     */
    private fun bindRelatedLayout() {
        fullscreenLayout?.visibility = View.GONE
        val contentRecycler = getContentRecycler()
        if (contentRecycler != null && !contentRecycler.hasFocus()) {
            playLayout?.requestFocus()
        }
        followLayout?.nextFocusLeftId = R.id.insert_icons_layout
        adImage?.nextFocusDownId = R.id.like_layout
        // -1 clears the explicit right-focus target, so the default focus search applies.
        playLayout?.nextFocusRightId = -1
    }

    /**
     * Decides whether to start playback for the bound page. Without auto-play, it first shows the
     * cover and switches the layout, and returns if the activity cannot play inline. A finishing
     * or destroyed detail activity only has its pending and started flags cleared.
     */
    private fun playPage(detail: BiliVideoDetail, page: BiliVideoDetail.Page?, index: Int) {
        val activity = activityRef.get() ?: return
        if (!activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
            if (activity is VideoDetailActivityV2) {
                if (!detail.autoPlay()) {
                    showCover(true, activity.getVideoDetail()?.mCover ?: "")
                    bindRelatedLayout()
                    if (!activity.canPlayInline()) return
                }
                // playerIdle is true only when a container exists but is not ready. With no
                // container, the second operand is false; with a ready container, the first is
                // false.
                val container = activity.playerContainer
                // the player exists but is not ready yet
                val playerIdle = (if (container != null) !container.isReady() else true) && activity.playerContainer != null
                val progress = activity.getPendingProgress()
                // The pending progress is read and reset, so it is used for at most one start.
                activity.setPendingProgress(0)
                // Playback is posted through HandlerHolder rather than run inline, unless the
                // activity has play delayed. The position comes from the consumed pending
                // progress.
                if ((!playerIdle || progress != 0 || activity.hasPlayRequest() || activity.canPlayInline()) && !activity.isPlayDelayed) {
                    HandlerHolder.post(0, Runnable { playPageInternal(activity, detail, page, index, progress.toLong()) })
                }
                // With an idle player and no inline playback, the activity's pending and started
                // flags are cleared; otherwise the activity's playVideo is also called.
                if (playerIdle && !activity.canPlayInline()) {
                    activity.setAutoPlayPending(false)
                    activity.setPlayStarted(false)
                } else {
                    activity.playVideo(detail, page, index)
                }
            }
        } else if (activity is VideoDetailActivityV2) {
            val detailActivity = activity as BaseDetailActivity
            detailActivity.setAutoPlayPending(false)
            detailActivity.setPlayStarted(false)
        }
    }

    /**
     * Starts a page in the activity's player. It returns null for a null page. Without a
     * container, one is created first, and the start is deferred until the container reports
     * ready. The default seek position is the activity's saved progress for index, or 0.
     */
    private fun playPageInternal(
        activity: Activity,
        detail: BiliVideoDetail,
        page: BiliVideoDetail.Page?,
        index: Int,
        seekTo: Long = findDetailActivity()?.getPageProgress(index) ?: 0L
    ): Unit? {
        if (page == null) return null
        if (activity is VideoDetailActivityV2) {
            val reportData = CommonData.ReportData()
            reportData.spmid = "ott-platform.ott-detail.0.0"
            reportData.fromSpmid = "ott-platform.ott-detail.0.0"
            if (activity.playerContainer == null) {
                activity.setPlayerContainer(PlayerActionReceiver.create())
            }
            activity.playerContainer?.runWhenReady {
                activity.startPlay(reportData, detail, seekTo, index)
            }
        }
        return Unit
    }

    companion object {
        /**
         * Inflates the header layout without attaching it to parent, as RecyclerView expects, and
         * wraps it with the weak activity reference.
         */
        fun create(parent: ViewGroup, wrActivity: WeakReference<Activity>): VideoDetailHeadVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_video_first_holder, parent, false)
            return VideoDetailHeadVH(view, wrActivity)
        }
    }
}
