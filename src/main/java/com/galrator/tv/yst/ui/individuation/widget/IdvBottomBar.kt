/*
 * Renders the strip beneath an autoplay card: uploader avatar and name with a follow button, a
 * right button that either likes the video or toggles a chase follow, a jump button for topic,
 * season, serial or booking targets, and a subscribe button. For ad cards the strip hides its own
 * layout and shows an InlineAdBtnBar instead. bindData or bindAdCard picks the mode, bindCard
 * fills views and state, and onClick turns presses into route requests or network calls whose
 * callbacks update the bar through weak references. The followed and liked flags are mirrored into
 * PlayerViewModel, its author info and InteractionDolbyLiveData, and InteractionObserver feeds
 * that live data back into the bar. setPageInfo should run before bindData, because bindCard's
 * exposure reports read spmid and pageName at bind time.
 */
package com.galrator.tv.yst.ui.individuation.widget

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.core.ChaseBookingHelper
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliApiException
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.MutableBundleLike
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Jump
import com.galrator.tv.yst.api.YstUIApiServices
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.individuation.UserInteractionEvent
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.AdEventHandler
import com.galrator.tv.yst.support.ad.adStyleV160
import com.galrator.tv.yst.support.ad.adStyleV186
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LikeLoginPromptBus
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.ui.individuation.AutoPlayPresenter
import com.galrator.tv.yst.ui.individuation.UpAndVideoStatus
import com.galrator.tv.yst.ui.main.content.IndividualHelper
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.RECOMMEND_PREFIX
import com.galrator.tv.yst.util.getRecommendJumpSpmid
import com.galrator.tv.yst.util.getSectionId
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.ad.InlineAdBtnBar
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class IdvBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Lazy, so the one instance passed to observe in bindData is the same one removeObserver gets
     * in onDetachedFromWindow. It reaches the bar only through a weak reference.
     */
    private val observer: Observer<InteractionDolby> by lazy { InteractionObserver(this) }

    /**
     * -1-无 0-点赞 1-追番推荐
     */
    private var actionType: Int = -1

    /**
     * 是否已经关注
     */
    private var followed: Boolean = false

    /**
     * 是否已经订阅
     */
    private var subscribed: Boolean = false

    /**
     * 是否正在关注
     */
    private var followPending: Boolean = false

    /**
     * 是否点赞
     */
    private var liked: Boolean = false

    /**
     * 是否正在点赞
     */
    private var likePending: Boolean = false

    private var avatar: CircleImageView? = null
    private var upName: TextView? = null

    /**
     * up主关注 icon
     */
    private var followIcon: ImageView? = null
    /**
     * Paired with followIcon. updateFollowView sets both from followed, and onFollowFocusChange
     * restyles this text on focus.
     */
    private var followText: TextView? = null

    /**
     * 点赞文本 /推荐文本
     */
    private var likeText: TextView? = null

    /**
     * 去往话题/包月包年
     */
    private var jumpLayout: View? = null
    private var jumpText: TextView? = null

    /**
     * 点赞/推荐 布局
     */
    private var rightLayout: View? = null

    /**
     * up主信息
     */
    private var upperLayout: View? = null
    /**
     * Null unless ThemeConfigHelper.getFollowSwitch() was true in initViews. With the switch off,
     * the follow button gets no click or focus listener, and bindCard's null-safe visibility
     * writes leave it as inflated.
     */
    private var upFollowLayout: View? = null

    /**
     * 订阅 布局
     */
    private var subscribeLayout: View? = null
    private var subscribeText: TextView? = null
    private var subscribeIcon: ImageView? = null

    /**
     * Both callbacks are created on the first request and reused afterwards. Each holds the bar
     * weakly, so isCancel reports true once the bar has been collected.
     */
    private var followCallback: IdvBottomBar.ActionCallback? = null
    private var likeCallback: IdvBottomBar.ActionCallback? = null
    /**
     * Handed to PlayerViewModel.upperFollow inside a fresh WeakReference on each call. This field
     * is the strong reference that keeps the callback alive as long as the bar.
     */
    private val upperFollowCallback: UpperFollowCallback by lazy { UpperFollowCallback(this) }

    /**
     * The inflated layout root. It is hidden as a unit for ad cards and shown again by the non-ad
     * branch of bindData.
     */
    private var contentView: View? = null

    /**
     * Set by setPageInfo and read by reports, route extras and like requests. A channel jump click
     * can overwrite it with a default when it is blank, and that value then stays for later
     * reports.
     */
    private var spmid: String? = null
    private var pageName: String? = null

    /**
     * 是否是推荐page的spm, 此种情况下点赞关注等上报spm
     */
    private var recommendSpmid: Boolean = false
    /**
     * Supplies pageParams, listSize and scrollPosition to report payloads. bindData assigns it on
     * every bind.
     */
    var presenter: AutoPlayPresenter? = null

    /**
     * video
     */
    private var card: AutoPlayCard? = null

    /**
     * Read only by viewMoreParams and by ActionCallback's login dialog. When it is null, the
     * playable fields in viewMoreParams become the text "null".
     */
    var player: ICompatiblePlayer? = null

    /**
     * Created on the first showAdButtons call and then kept as a second child of the bar. The
     * non-ad path only clears its content.
     */
    private var adButtonBar: InlineAdBtnBar? = null

    /**
     * Every field is declared above this block, so their defaults are assigned before initViews
     * fills them. A field declared below this block with an initializer would be reset after
     * initViews had set it.
     */
    init {
        initViews(context)
    }

    /**
     * Returns one of three results. It is false when the bar does not hold focus, and null when
     * FocusFinder throws, finds nothing or returns the same view, so the caller can treat this as
     * the left edge. Otherwise it is the result of requestFocus on the found view.
     */
    fun focusLeft(view: View?): Boolean? {
        if (hasFocus()) {
            var next = view
            next = try {
                FocusFinder.getInstance().findNextFocus(this, next, View.FOCUS_LEFT)
            } catch (e: Throwable) {
                null
            }
            if (next == view || next == null) {
                return null
            }
            return next.requestFocus()
        }
        return false
    }

    /**
     * Only acts when the ad bar exists, is visible and has children. It then focuses the last
     * child, for example index 2 of 3.
     */
    fun focusLastAdButton() {
        if (adButtonBar != null && adButtonBar!!.visibility == View.VISIBLE) {
            val count = adButtonBar?.childCount ?: 0
            if (count > 0) {
                adButtonBar?.getChildAt(count - 1)?.requestFocus()
            }
        }
    }

    /**
     * When the bar has no focus, the search starts from null, which makes FocusFinder pick an
     * entry point inside the bar. The found view, or null, is returned after focus is requested on
     * it.
     */
    fun focusRight(view: View?): View? {
        val current = if (hasFocus()) view else null
        val next = FocusFinder.getInstance()
            .findNextFocus(this, current, View.FOCUS_RIGHT)
        next?.requestFocus()
        return next
    }

    /**
     * Inflates with attachToRoot false and then adds the root, so contentView is a direct child
     * that can be hidden on its own. The findViewById calls that follow search the whole subtree,
     * including contentView.
     */
    fun initViews(context: Context) {
        contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_individuation_bottom_bar, this, false)
        addView(contentView)

        avatar = findViewById(R.id.tab_ci_avatar)
        upName = findViewById(R.id.tab_tv_up)
        followIcon = findViewById(R.id.tab_iv_follow)
        followText = findViewById(R.id.tab_tv_follow)
        likeText = findViewById(R.id.tab_right_btn)
        jumpLayout = findViewById(R.id.fl_jump)
        jumpText = findViewById(R.id.tv_jump)
        rightLayout = findViewById(R.id.fl_right)

        upperLayout = findViewById(R.id.fl_upper)
        upperLayout?.setOnClickListener(this)

        // Without this assignment, the listener calls below skip the follow button entirely.
        if (ThemeConfigHelper.getFollowSwitch()) {
            upFollowLayout = findViewById(R.id.fl_up_follow)
        }

        subscribeLayout = findViewById(R.id.fl_subscribe)
        subscribeIcon = findViewById(R.id.tab_iv_subscribe)
        subscribeText = findViewById(R.id.tab_tv_subscribe)

        upFollowLayout?.setOnClickListener(this)
        rightLayout?.setOnClickListener(this)
        jumpLayout?.setOnClickListener(this)
        subscribeLayout?.setOnClickListener(this)

        // Each focus listener only restyles its button's text through toggleStyle. The jump
        // listener additionally reports booking focus.
        jumpLayout?.setOnFocusChangeListener { v, hasFocus -> onJumpFocusChange(v, hasFocus) }
        upFollowLayout?.setOnFocusChangeListener { v, hasFocus -> onFollowFocusChange(v, hasFocus) }
        rightLayout?.setOnFocusChangeListener { v, hasFocus -> onLikeFocusChange(v, hasFocus) }
        subscribeLayout?.setOnFocusChangeListener { v, hasFocus ->
            onSubscribeFocusChange(
                v,
                hasFocus
            )
        }

        // Below Lollipop, the upper and follow blocks get an explicit bordered selector
        // background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            upperLayout?.setBackgroundResource(R.drawable.selector_border_34corner)
            upFollowLayout?.setBackgroundResource(R.drawable.selector_border_34corner)
        }
    }

    /**
     * On focus gain for a booking jump, sends the booking click event with operate_type "1" when
     * booking is 1 and "0" otherwise, including null. The onClick booking report uses the inverted
     * mapping. The position is listSize + 1, so listSize 4 reports 5. card!! holds here because a
     * non-null jump implies a non-null card.
     */
    private fun onJumpFocusChange(v: View?, hasFocus: Boolean) {
        jumpText?.toggleStyle(hasFocus)
        if (hasFocus) {
            val jump = card?.jumps?.firstOrNull()
            if (jump?.isBooking() == true) {
                val booking = card?.pgcExt?.userStatus?.booking
                val pageName = getPageName()
                val pageParams = presenter?.pageParams ?: ""
                NeuronReportHelper.reportClick(
                    "ott-platform.ott-recommend.booking.0.click",
                    IndividualHelper.getChaseBookingTrack(
                        card!!, pageName, pageParams, (presenter?.listSize ?: 0) + 1,
                        mapOf(
                            "operate_type" to
                                    if (booking == 1) "1" else "0"
                        )
                    )
                )
            }
        }
    }

    private fun onFollowFocusChange(v: View?, hasFocus: Boolean) {
        followText?.toggleStyle(hasFocus)
    }

    private fun onLikeFocusChange(v: View?, hasFocus: Boolean) {
        likeText?.toggleStyle(hasFocus)
    }

    private fun onSubscribeFocusChange(v: View?, hasFocus: Boolean) {
        subscribeText?.toggleStyle(hasFocus)
    }

    /**
     * Has three outcomes. An ad card with subtype "161" or "162" shows ad buttons, hides the
     * content, refreshes list mode unless isPiP, and returns without observing. Any other ad card
     * in the enabled ad styles shows ad buttons, hides the content and observes. Everything else
     * goes through bindCard. For example, subtype "162" with isPiP true shows only the ad buttons.
     * A card that isAd rejects always takes the bindCard path.
     */
    fun bindData(data: AutoPlayCard, presenter: AutoPlayPresenter, isPiP: Boolean) {
        card = data
        this.presenter = presenter
        val ext = data.adExt
        val isStyleV161 = (ext?.adSubType == "161") || (ext?.adSubType == "162")
        if ((adStyleV160() || adStyleV186() || isStyleV161) && AutoPlayUtils.isAd(data.cardType)) {
            showAdButtons(data, null)
            if (isStyleV161) {
                contentView?.visibility = View.GONE
                if (!isPiP) {
                    bindListMode(data)
                }
                return
            } else {
                contentView?.visibility = View.GONE
            }
        } else {
            bindCard(data)
            adButtonBar?.clearView()
            contentView?.visibility = View.VISIBLE
        }
        val context = this.context
        val activity = context as? FragmentActivity
        if (activity != null) {
            // Observing again with the same observer and owner is ignored, so repeated binds
            // register once. On that first registration, LiveData delivers the current value to an
            // active observer, which can overwrite the followed and liked values bindCard just
            // set.
            PlayerViewModel.get(activity).interactiveLiveData.observe(activity, observer)
        }
    }

    /**
     * Unlike bindData, this neither registers the interaction observer nor changes presenter.
     * fullscreenCall only takes effect when this call is the one that creates the ad bar.
     */
    fun bindAdCard(
        data: AutoPlayCard,
        fullscreenCall: (() -> Unit)? = null,
        detailClickCall: (() -> Unit)? = null
    ) {
        card = data

        showAdButtons(data, fullscreenCall)
        adButtonBar?.detailClickCall = detailClickCall
        contentView?.visibility = View.GONE
    }

    /**
     * 置顶直播处理
     */
    fun applyTopLive(data: AutoPlayCard) {
        adButtonBar?.applyTopLiveVideoList(data)
    }

    fun bindListMode(data: AutoPlayCard) {
        adButtonBar?.refreshForListMode(data)
    }

    /**
     * Builds the ad bar once, with wrap-content size and right and bottom margins, and adds it
     * over contentView. fullscreenCall is stored only at creation, so callbacks passed on later
     * calls are ignored. setData receives spmid in both spmid slots.
     */
    private fun showAdButtons(data: AutoPlayCard, fullscreenCall: (() -> Unit)?) {
        if (adButtonBar == null) {
            val btnBar = InlineAdBtnBar(context)
            adButtonBar = btnBar
            btnBar.consumeDownKey = true
            btnBar.scene = 1
            val params = FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                rightMargin = TvUtils.getDimensionPixelSize(R.dimen.px_90)
                bottomMargin = TvUtils.getDimensionPixelSize(R.dimen.px_60)
            }
            addView(btnBar, params)
            btnBar.fullscreenCall = fullscreenCall
        }
        adButtonBar?.setData(data, spmid, spmid)
    }

    /**
     * 与页面相关的信息
     */
    fun setPageInfo(spmid: String?, pageName: String?, recommendSpmid: Boolean) {
        this.spmid = spmid
        this.pageName = pageName
        this.recommendSpmid = recommendSpmid
    }

    /**
     * Dispatches by view id. Every handled branch except fl_upper ends with
     * UserInteractionEvent.post, and ids outside the branches return without posting.
     */
    override fun onClick(v: View?) {
        BLog.d(TAG, "onClick $v")
        when (v?.id) {
            // With no jumpTo on the card's jump action, routes to /continuous carrying the card.
            // Otherwise "&from=in" is appended to jumpTo and the result is handed to RouteHelper.
            // The report below is sent even when card is null, with resources_id "0".
            R.id.fl_upper -> {
                val currentCard = card
                if (currentCard != null) {
                    val jump = AutoPlayUtils.getJumpAction(currentCard)
                    if (jump?.jumpTo.isNullOrEmpty()) {
                        BLRouter.routeTo(
                            RouteRequest.Builder(schemeUri("/continuous"))
                                .extras(
                                    ContinuousExtras(currentCard, this)
                                ).build(), context
                        )
                    } else {
                        val uri = Uri.parse("${jump?.jumpTo}&from=in")
                        val request = RouteHelper(context)
                        request.handleUri(uri)
                    }
                }
                // type "1" marks an avatar click and type "2" a follow click. Both are sent under
                // the same event id.
                val params = mapOf(
                    "type" to "1",
                    "pagename" to (pageName ?: ""),
                    "resources_id" to "${card?.cardId ?: 0}",
                    "action_id" to PlayerReportUtil.getActionId(),
                    "track_id" to PlayerReportUtil.getCardTrackId(card),
                    "extend_content" to PlayerReportUtil.getCardFollowExtendContent(card),
                    "spmid" to getPageName(),
                    "from_spmid" to getReportFromSpmid()
                )

                NeuronReportHelper.reportClick(
                    "ott-platform.ott-recommend.up-recommend.0.click",
                    params
                )

                // Ad cards whose adExt passes isBiliAd also get an inline click event, tagged
                // "OTT_account" here and "OTT_follow" in the follow branch.
                if (AutoPlayUtils.isAd(card?.cardType)) {
                    if (card?.adExt?.isBiliAd() == true) {
                        AdEventHandler.inlineClick(card?.adExt, "OTT_account", false)
                    }
                }
            }

            /** up主关注按钮 */
            R.id.fl_up_follow -> {
                // is_follow is computed before requestFollow flips followed, so it reports the
                // intended action. When followed is false, "1" is sent, meaning follow.
                val params = mapOf(
                    "type" to "2",
                    "pagename" to (pageName ?: ""),
                    "is_follow" to if (followed) "0" else "1",
                    "resources_id" to "${card?.cardId ?: 0}",
                    "action_id" to PlayerReportUtil.getActionId(),
                    "track_id" to PlayerReportUtil.getCardTrackId(card),
                    "extend_content" to PlayerReportUtil.getCardFollowExtendContent(card),
                    "spmid" to getPageName(),
                    "from_spmid" to getReportFromSpmid()
                )
                // May only toast and start login when ensureLoggedIn fails. The report and ad
                // event below are sent either way.
                requestFollow()
                NeuronReportHelper.reportClick(
                    "ott-platform.ott-recommend.up-recommend.0.click",
                    params
                )

                if (AutoPlayUtils.isAd(card?.cardType)) {
                    if (card?.adExt?.isBiliAd() == true) {
                        AdEventHandler.inlineClick(card?.adExt, "OTT_follow", false)
                    }
                }

                UserInteractionEvent.post()
            }

            /** 点赞 或 跳转追番 */
            R.id.fl_right -> {
                // Uses the value bindCard left. A -1 does nothing here, but the interaction event
                // below is still posted.
                when (actionType) {
                    0 -> {
                        requestLike()
                        val params = mapOf(
                            "pagename" to (pageName ?: ""),
                            "action_id" to PlayerReportUtil.getActionId(),
                            "track_id" to PlayerReportUtil.getCardTrackId(card),
                            "spmid" to getPageName(),
                            "from_spmid" to getReportFromSpmid()
                        )
                        NeuronReportHelper.reportClick("ott-platform.ott-recommend.like-recommend.0.click", params)
                    }

                    1 -> onRecommendClick()
                }

                UserInteractionEvent.post()
            }
            /** 去话题 或 跳包月包年 **/
            R.id.fl_jump -> {
                // Only the first jump counts. It is tested as channel, then season, then serial,
                // then booking, and the first match wins.
                val jump = card?.jumps?.firstOrNull()
                var internalTrackIdForRecommend: String? = null
                /** 解析 internal_track_id */
                try {
                    if (!card?.recommendSceneCard.isNullOrEmpty()) {
                        val recommendSceneCard =
                            org.json.JSONObject(card?.recommendSceneCard)
                        internalTrackIdForRecommend = recommendSceneCard.getString("internal_track_id")
                        card?.internalTrackIdForRecommend = internalTrackIdForRecommend
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Handled the same way for "track_id" in scenePage. Malformed JSON or a missing
                // key leaves trackId null.
                var trackId: String? = null
                try {
                    if (!card?.scenePage.isNullOrEmpty()) {
                        val scenePage =
                            org.json.JSONObject(card?.scenePage)
                        trackId = scenePage.getString("track_id")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // 根据spm来定分区
                val fromSpmid = if (spmid == "ott-platform.ott-recommend.0.0") {
                    "$RECOMMEND_PREFIX.${card?.cardFrom}.0"
                } else {
                    spmid
                }
                // fromSpmid above swaps the exact recommend-page spmid for
                // RECOMMEND_PREFIX.<cardFrom>.0; for example, cardFrom 3 gives
                // "$RECOMMEND_PREFIX.3.0". Any other spmid passes through, including null.
                if (jump?.isChannelJumpType() == true) {
                    // Writes the field itself, not a local. SmartChannelExtras reads early.spmid
                    // after this line, so it carries the default, and so does every later report
                    // from this bar.
                    if (spmid.isNullOrBlank()) {
                        spmid = "ott-platform.ott-channel.0.0"
                    }
                    // 话题
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/smartchannel"))
                            .extras(SmartChannelExtras(jump, trackId, internalTrackIdForRecommend, this))
                            .build(), context
                    )
                } else if (jump?.isPgcJumpType() == true) {
                    // 优先使用推荐跳转的spmid，否则使用当前spmid
                    val  recommendSpm = getRecommendJumpSpmid(fromSpmid,
                        "1")?:fromSpmid
                    // 包月包年
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/videoPlay"))
                            .extras(
                                VideoPlayExtras(
                                    jump,
                                    recommendSpm,
                                    trackId,
                                    internalTrackIdForRecommend,
                                    this
                                )
                            )
                            .build(), context
                    )
                    // Sent after the route request for every season jump. The view-more event
                    // below is added only when contentType is "5".
                    val params = mapOf(
                        "pagename" to (pageName ?: "")
                    )
                    NeuronReportHelper.reportClick("ott-platform.ott-recommend.utop-recommend.0.click", params)
                    // 上报点击查看全部按钮
                    if (card?.infocExt?.contentType == "5") {
                        // This fromSpmid and the params below shadow the outer ones. The view-more
                        // event uses sourceSpmid, not the recommend swap computed above.
                        val fromSpmid = sourceSpmid(card)
                        val params = viewMoreParams(card, fromSpmid)
                            .plus("content_type" to "${card?.infocExt?.contentType}")
                            .plus("sence" to "1")
                        NeuronReportHelper.reportClick(
                            "ott-platform.play-control.view-more.al.click",
                            params
                        )
                    }
                } else if (jump?.isSerialJumpType() == true) {
                    // getRecommendJumpSpmid is preferred, with fromSpmid as the fallback when it
                    // returns null, the same as in the season branch.
                    val  recommendSpm =
                        getRecommendJumpSpmid(fromSpmid,
                            "1")?:fromSpmid
                    // 剧集
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/videoPlay"))
                            .extras(
                                SerialVideoExtras(
                                    jump,
                                    recommendSpm,
                                    trackId,
                                    internalTrackIdForRecommend,
                                    this
                                )
                            )
                            .build(), context
                    )
                } else if (jump?.isBooking() == true) {
                    // A missing booking counts as 0, not booked. operate_type names the action
                    // taken: booked (1) sends "0" for cancel, and anything else sends "1".
                    val booking = card?.pgcExt?.userStatus?.booking ?: 0
                    val pageName = getPageName()
                    val pageParams = presenter?.pageParams ?: ""
                    val position = (presenter?.listSize ?: 0) + 1
                    NeuronReportHelper.reportClick(
                        "ott-platform.ott-recommend.booking.all.click",
                        IndividualHelper.getChaseBookingTrack(
                            card!!, pageName, pageParams, position,
                            mapOf(
                                "operate_type" to
                                        if (booking == 1) "0" else "1"
                            )
                        )
                    )
                    // jump is non-null because isBooking() returned true. The callback stores the
                    // opposite state, for example 1 to 0, and shows the cancel toast or the booked
                    // toast, using "" when the text is null.
                    ChaseBookingHelper.toggleBooking(context, jump.jumpId, booking) {
                        updateBookingState(if (booking == 1) 0 else 1)
                        TvToastHelper.showToastShort(
                            context,
                            (if (booking == 1) jump.jumpTextCancelToast else jump.jumpTextToast)
                                ?: ""
                        )
                    }
                }
                UserInteractionEvent.post()
            }

            // Subscribing goes through PlayerViewModel rather than requestFollow. The result
            // arrives in UpperFollowCallback.
            R.id.fl_subscribe -> {
                requestUpperFollow()
                UserInteractionEvent.post()
            }

            else -> {
                // Returns before UserInteractionEvent.post, so clicks from unknown views post
                // nothing.
                return
            }
        }
    }

    /**
     * Stops live-data updates to a detached bar. After reattaching, the observer is added again
     * only by the next bindData.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val context = this.context
        (context as? FragmentActivity)?.let {
            PlayerViewModel.get(it).interactiveLiveData.removeObserver(observer)
        }
    }

    /**
     * Changes the current value object and sets it back so observers are notified. A null value is
     * set back as null, which InteractionObserver ignores.
     */
    fun updateLiveLike(has_like: Boolean) {
        val dolby = InteractionDolbyLiveData.getInstance()?.value
        dolby?.has_like = has_like
        InteractionDolbyLiveData.getInstance()?.value = dolby
    }

    /**
     * Clears likePending first so the next press can send a request. A toast appears only for a
     * BiliApiException with a non-null message. For example, a like press turns liked from false
     * to true, and an error with another code sets it back to false.
     */
    private fun onLikeError(e: Throwable) {
        likePending = false
        if (e is BiliApiException) {
            e.message?.let {
                TvToastHelper.showToastShort(FoundationAlias.getFapp(), it)
            }
            // Code 65006 forces the liked state on. Any other API error flips the optimistic
            // toggle back, as do Throwables that are not BiliApiException.
            if (65006 == e.mCode) {
                setLiked(true)
            } else {
                setLiked(!liked)
            }
            updateLikeView()
        } else {
            setLiked(!liked)
            updateLikeView()
        }
    }

    /**
     * By now liked already holds the new state, because requestLike toggled it before the
     * response. That state picks the toast text and is written to the card and the live data.
     * needToast is false when a login bubble was shown.
     */
    private fun onLikeSuccess(needToast: Boolean) {
        setPendingFlags(likePending = false)
        var toast = R.string.tab_like_success
        if (!liked) {
            toast = R.string.tab_cancel_like_success
        }
        if (needToast) {
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), toast)
        }
        card?.ugcExt?.hasLike = liked
        updateLiveLike(liked)
    }

    /**
     * Posting to the live data also reaches this bar's own InteractionObserver, which applies the
     * same followed value again. Unlike syncAuthorFollowed, which only changes the object in
     * place, this passes the author info through setAuthorInfo.
     */
    private fun syncFollowState() {
        val dolby = InteractionDolbyLiveData.getInstance()?.value
        dolby?.is_following = followed
        InteractionDolbyLiveData.getInstance()?.value = dolby

        val context = this.context
        if (context is FragmentActivity) {
            val viewModel = PlayerViewModel.get(context)
            val repository = viewModel.playerDataRepository
            val newAuthorInfo = repository.getAuthorInfo()?.copy()
            newAuthorInfo?.isFollowed = followed
            repository.setAuthorInfo(newAuthorInfo)
        }
    }

    /**
     * Does nothing without a card. Booking text is refreshed only when the first jump is a
     * booking, and chase text only when some jump is a chase jump.
     */
    private fun applyStatus(upAndVideoStatus: UpAndVideoStatus) {
        val card = this.card ?: return
        val firstJump = card.jumps?.firstOrNull()
        if (firstJump?.isBooking() == true) {
            updateBookingState(if (upAndVideoStatus.hasBooking) 1 else 0)
        }
        val chaseJump = findChaseJump(card.jumps ?: emptyList())
        if (chaseJump != null) {
            updateFollowState(if (upAndVideoStatus.isFollow) 1 else 0)
        }
    }

    /**
     * Returns early when the state is unchanged. Since subscribed starts false, a first call with
     * false changes nothing, so the inflated layout must already show the unsubscribed icon and
     * text.
     */
    private fun updateSubscribeState(isFollowed: Boolean) {
        if (subscribed == isFollowed) return
        if (isFollowed) {
            subscribeIcon?.setImageResource(R.drawable.tab_selector_icon_notified)
            subscribeText?.setText(R.string.tab_subscribe_done)
        } else {
            subscribeIcon?.setImageResource(R.drawable.tab_selector_icon_notify_plus)
            subscribeText?.setText(R.string.tab_subscribe)
        }
        subscribed = isFollowed
    }

    /**
     * Like text is redrawn only for UGC cards. The follow view is always redrawn.
     */
    private fun refreshButtons() {
        updateFollowView()
        if (AutoPlayUtils.isUGC(card?.cardType)) {
            updateLikeView()
        }
    }

    /**
     * Pure mapping from followed to icon and text. It changes no state.
     */
    private fun updateFollowView() {
        if (followed) {
            followIcon?.setImageResource(R.drawable.icon_followed)
            followText?.text = resources.getString(R.string.tab_already_follow)
        } else {
            followIcon?.setImageResource(R.drawable.icon_follow)
            followText?.text = resources.getString(R.string.tab_follow)
        }
    }

    /**
     * Pure mapping from liked to the right button's text. For chase cards the same view shows jump
     * text instead.
     */
    private fun updateLikeView() {
        if (liked) {
            likeText?.text = resources.getString(R.string.tab_liked)
        } else {
            likeText?.text = resources.getString(R.string.tab_like)
        }
    }

    /**
     * Ignores presses while a follow request is pending. With no follow entity id, source is
     * "user" and extendContent falls back to the uploader mid, so an empty id and upMid 123 give
     * "user" and "123". The unfollow or follow endpoint is chosen from the current followed value.
     */
    private fun requestFollow() {
        if (followPending) return
        val actionId = PlayerReportUtil.getActionId()
        val trackId = PlayerReportUtil.getCardTrackId(card)
        var extendContent = PlayerReportUtil.getCardFollowEntityId(card)
        val source = if (extendContent.isNotEmpty()) PlayerReportUtil.getCardFollowEntity(card) else "user"
        if (extendContent.isEmpty()) {
            extendContent = (card?.uploader?.upMid ?: 0L).toString()
        }
        // A missing uploader sends mid 0.
        val upMid = card?.uploader?.upMid ?: 0L
        val call = if (followed) {
            ServiceGenerator.createService(YstUIApiServices::class.java).upUnfollow(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                upMid,
                1,
                AutoPlayUtils.getAID(card),
                getPageName(),
                TvUtils.getBuvid(),
                HwIdHelper.getDid(FoundationAlias.getFapp()),
                getReportFromSpmid(),
                actionId,
                trackId,
                source,
                extendContent
            )
        } else {
            ServiceGenerator.createService(YstUIApiServices::class.java).upFollow(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                upMid,
                1,
                AutoPlayUtils.getAID(card),
                getPageName(),
                TvUtils.getBuvid(),
                HwIdHelper.getDid(FoundationAlias.getFapp()),
                getReportFromSpmid(),
                actionId,
                trackId,
                source,
                extendContent
            )
        }
        // When logged in, marks the request pending, flags RefreshHelper for an up-follow refresh,
        // and enqueues with the shared callback before flipping followed optimistically. Otherwise
        // ensureLoggedIn has already toasted and started login, and the call is enqueued without a
        // callback and with no local state change.
        if (ensureLoggedIn(false)) {
            followPending = true
            RefreshHelper.needUpFollowRefresh = true
            if (followCallback == null) {
                followCallback = ActionCallback(WeakReference(this), ActionCallback.FOLLOW_MODE)
            }
            call.enqueue(followCallback!!)
            followed = !followed
            syncAuthorFollowed(followed)
            updateFollowView()
        } else {
            call.enqueue()
        }
    }

    /**
     * Ignores presses while a like request is pending. The screen width, height and density are
     * sent only with like, not with unLike.
     */
    private fun requestLike() {
        if (likePending) return
        val displayMetrics = context.resources.displayMetrics
        val hardwareInfo = mutableListOf(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels,
            displayMetrics.densityDpi
        )
        val actionId = PlayerReportUtil.getActionId()
        val trackId = PlayerReportUtil.getCardTrackId(card)
        val upMid = card?.uploader?.upMid ?: 0L
        val call = if (liked) {
            ServiceGenerator.createService(YstUIApiServices::class.java).unLike(
                upMid,
                AutoPlayUtils.getAID(card),
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                spmid,
                TvUtils.getBuvid(),
                HwIdHelper.getDid(FoundationAlias.getFapp()),
                spmid,
                actionId,
                trackId
            )
        } else {
            ServiceGenerator.createService(YstUIApiServices::class.java).like(
                upMid,
                AutoPlayUtils.getAID(card),
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                spmid,
                TvUtils.getBuvid(),
                HwIdHelper.getDid(FoundationAlias.getFapp()),
                hardwareInfo,
                spmid,
                actionId,
                trackId
            )
        }
        // ensureLoggedIn(true) uses the like-button spm for its login prompt.
        if (ensureLoggedIn(true)) {
            likePending = true
            if (likeCallback == null) {
                likeCallback = ActionCallback(WeakReference(this), ActionCallback.LIKE_MODE)
            }
            // liked is read before the toggle below, so a liked video sends unLike.
            if (liked) {
                ServiceGenerator.createService(YstUIApiServices::class.java).unLike(
                    upMid,
                    AutoPlayUtils.getAID(card),
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                    spmid,
                    TvUtils.getBuvid(),
                    HwIdHelper.getDid(FoundationAlias.getFapp()),
                    spmid,
                    actionId,
                    trackId
                ).enqueue(likeCallback!!)
            } else {
                ServiceGenerator.createService(YstUIApiServices::class.java).like(
                    upMid,
                    AutoPlayUtils.getAID(card),
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                    spmid,
                    TvUtils.getBuvid(),
                    HwIdHelper.getDid(FoundationAlias.getFapp()),
                    hardwareInfo,
                    spmid,
                    actionId,
                    trackId
                ).enqueue(likeCallback!!)
            }
            // Toggled after enqueue. onLikeSuccess and onLikeError both assume liked already holds
            // the requested state.
            setLiked(!liked)
            updateLikeView()
        } else {
            call.enqueue()
        }
    }

    /**
     * Reads the current state from the view model's interactionData, not from followed. A null or
     * false is_following gives newState true, which means follow. Outside a FragmentActivity the
     * press is ignored.
     */
    private fun requestUpperFollow() {
        val context = this.context
        if (context !is FragmentActivity) return
        val viewModel = PlayerViewModel.get(context)
        val currentState = viewModel.interactionData?.is_following == true
        val newState = !currentState
        var extendContent = PlayerReportUtil.getCardFollowEntityId(card)
        val source = if (extendContent.isNotEmpty()) PlayerReportUtil.getCardFollowEntity(card) else "user"
        if (extendContent.isEmpty()) {
            extendContent = (card?.uploader?.upMid ?: 0L).toString()
        }
        viewModel.upperFollow(
            newState,
            card?.uploader?.upMid ?: 0L,
            spmid,
            context,
            spmid ?: "",
            card?.cardId ?: 0L,
            WeakReference(upperFollowCallback),
            null,
            PlayerReportUtil.getCardTrackId(card),
            source,
            extendContent
        )
    }

    /**
     * A null argument leaves that flag as it is, so a caller clears one flag without touching the
     * other.
     */
    private fun setPendingFlags(followPending: Boolean? = null, likePending: Boolean? = null) {
        if (followPending != null) {
            this.followPending = followPending
        }
        if (likePending != null) {
            this.likePending = likePending
        }
    }

    /**
     * Changes the repository's author object in place without calling setAuthorInfo, and only when
     * the context is a FragmentActivity.
     */
    private fun syncAuthorFollowed(isFollowed: Boolean) {
        val context = this.context
        if (context is FragmentActivity) {
            val viewModel = PlayerViewModel.get(context)
            val repository = viewModel.playerDataRepository

            repository.getAuthorInfo()?.isFollowed = isFollowed
        }
    }

    /**
     * Always reverts the optimistic flip, including in the author info and the button. Unlike the
     * like path, no error code is special.
     */
    private fun onFollowError(e: Throwable) {
        followPending = false
        followed = !followed
        syncAuthorFollowed(followed)
        updateFollowView()
        if (e is BiliApiException) {
            e.message?.let {
                TvToastHelper.showToastShort(FoundationAlias.getFapp(), it)
            }
        }
    }

    /**
     * followed already holds the new state here, so it picks the success text. syncFollowState
     * then spreads it to the live data and the repository.
     */
    private fun onFollowSuccess(needToast: Boolean) {
        followPending = false
        var toast = R.string.tab_follow_success
        if (!followed) {
            toast = R.string.tab_cancel_follow_success
        }
        if (needToast) {
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), toast)
        }
        this.syncFollowState()
    }

    /**
     * Resets actionType and then sets views by card kind. The first jump decides the jump button,
     * UGC cards with a like action get the like button, and cards with a jump action get the
     * uploader block. Any chase jump replaces the right button with a chase follow. If nothing
     * claimed the right button, it is hidden.
     */
    private fun bindCard(data: AutoPlayCard) {
        actionType = -1
        val topic = data.jumps?.firstOrNull()
        if (topic?.isChannelJumpType() == true) {
            // 话题
            jumpLayout?.visibility = View.VISIBLE
            jumpText?.text = topic.jumpText
        } else if (topic?.isPgcJumpType() == true) {
            // 上报曝光
            val params = mapOf(
                "pagename" to (pageName ?: "")
            )
            NeuronReportHelper.reportExposure("ott-platform.ott-recommend.utop-recommend.0.show", params)
            // 包月包年
            jumpLayout?.visibility = View.VISIBLE
            if (topic.jumpText.isNullOrBlank()) {
                // A blank jump text falls back to the fixed label.
                jumpText?.text = "看全集"
            } else {
                jumpText?.text = topic.jumpText
            }
            // 延迟上报查看详情按钮曝光
            if (data.infocExt?.contentType == "5") {
                // Fires after 1000 ms only if the bar still shows the same card and is attached. A
                // rebind or detach within that second drops the exposure.
                postDelayed({
                    if (card === data && windowToken != null) reportViewMoreExposure(data)
                }, 1000)
            }

        } else if (topic?.isSerialJumpType() == true) {
            // 剧集
            jumpLayout?.visibility = View.VISIBLE
            jumpText?.text = topic.jumpText
        } else if (topic?.isBooking() == true) {
            // 预约
            jumpLayout?.visibility = View.VISIBLE
            val booking = data.pgcExt?.userStatus?.booking
            // A booking value of 1 shows the after text. Any other value, including null, shows
            // the plain jump text.
            jumpText?.text = if (booking == 1) {
                topic.jumpTextAfter
            } else {
                topic.jumpText
            }
            val pageName = getPageName()
            val pageParams = presenter?.pageParams ?: ""
            // Uses scrollPosition + 1 for the position, while the matching click reports use
            // listSize + 1.
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-recommend.booking.all.show",
                IndividualHelper.getChaseBookingTrack(
                    data, pageName, pageParams,
                    (presenter?.scrollPosition ?: 0) + 1,
                    mapOf(
                        "operate_type" to
                                if (booking == 1) "1" else "0"
                    )
                )
            )
        } else {
            jumpLayout?.visibility = View.GONE
        }
        // Shown only for UGC or serial cards that have a subscribe entry. Its state is read from
        // the view model further below.
        subscribeLayout?.let {
            val visible = (AutoPlayUtils.isUGC(data.cardType) || AutoPlayUtils.isSerial(data.cardType)) &&
                    AutoPlayUtils.hasSubscribe(data)
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // OGV cards never show the uploader block, even when they have a jump action.
        val isUp = !AutoPlayUtils.isOGV(data.cardType) && AutoPlayUtils.hasJumpAction(data)
        // Sets actionType 0 and points the jump button's right focus at the right button.
        if (AutoPlayUtils.isUGC(data.cardType) && AutoPlayUtils.hasLikeAction(data)) {
            actionType = 0
            rightLayout?.setVisible(true)
            jumpLayout?.nextFocusRightId = R.id.fl_right

            setLiked(data.ugcExt?.hasLike ?: false)
            updateLikeView()
        }
        upperLayout?.visibility = if (isUp) View.VISIBLE else View.GONE
        upFollowLayout?.visibility = if (isUp) View.VISIBLE else View.GONE
        if (isUp) {
            val up = AutoPlayUtils.getJumpAction(data)
            if (up?.icon.isNullOrEmpty()) {
                avatar?.visibility = View.INVISIBLE
            } else {
                avatar?.visibility = View.VISIBLE
                TvImageLoader.get().displayImage(ImageUrlHelper.forTitleIcon(up?.icon), avatar)
            }
            upName?.text = up?.text
            // Cards that reach this point must carry an uploader, or the !! throws.
            followed = data.uploader!!.hasFollow
            setLiked(data.ugcExt?.hasLike ?: false)

            refreshButtons()
        }
        // Runs after all visibilities are set, so focus linking sees the final set of visible
        // buttons.
        TvUtils.handleLinearFocus(contentView as? ViewGroup)

        if (subscribeLayout?.visibility == View.VISIBLE) {
            val activity = context as? FragmentActivity
            if (activity != null) {
                val viewModel = PlayerViewModel.get(activity)
                updateSubscribeState(viewModel.interactionData?.is_following == true)
            }
        }
        // Runs after the like branch, so a chase jump overrides it. A UGC card with both ends with
        // actionType 1 and the chase text on the right button.
        val chaseJump = findChaseJump(data.jumps ?: emptyList())
        if (chaseJump != null) {
            bindFollowRecommend(chaseJump, data)
        }
        if (actionType == -1) {
            rightLayout?.setVisible(false)
        }
    }

    /**
     * Called only from the delayed post in bindCard, and only after the card identity and
     * attachment checks pass.
     */
    private fun reportViewMoreExposure(data: AutoPlayCard) {
        val fromSpmid = sourceSpmid(data)
        val params = viewMoreParams(data, fromSpmid)
            .plus("content_type" to "${data.infocExt?.contentType}")
            .plus("sence" to "1")
        NeuronReportHelper.reportExposure("ott-platform.play-control.view-more.al.show", params)
    }

    /**
     * Same rule as getReportFromSpmid, but for the card passed in. With recommendSpmid set and a
     * null cardFrom, it yields "ott-platform.ott-recommend.null.0".
     */
    private fun sourceSpmid(data: AutoPlayCard?): String {
        return if (recommendSpmid) {
            "ott-platform.ott-recommend.${data?.cardFrom}.0"
        } else {
            spmid ?: "ott-platform.ott-recommend.0.0"
        }
    }

    /**
     * Reads at most two entrance buttons. With one button, the default_button fields are filled
     * and the other_button fields are "". palylist_id is filled only when viderType is "3". A null
     * player makes avid, cid, seasonid and epid the text "null".
     */
    private fun viewMoreParams(
        data: AutoPlayCard?,
        fromSpmid: String
    ): Map<String, String> {
        val ov = data?.infocExt
        val params = player?.getPlayableParams()
        val isSeason = ov?.viderType == "3"
        val buttons = data?.pgcExt?.entrance?.buttons
        val btnSize = buttons?.size ?: 0
        val defaultBtnId = if (btnSize > 0) "${buttons?.get(0)?.infocId}" else ""
        val defaultBtnText = if (btnSize > 0) "${buttons?.get(0)?.text}" else ""
        val otherBtnId = if (btnSize > 1) "${buttons?.get(1)?.infocId}" else ""
        val otherBtnText = if (btnSize > 1) "${buttons?.get(1)?.text}" else ""
        return mapOf(
            "section_id" to "${getSectionId(data)}",
            "avid" to "${params?.avid}",
            "cid" to "${params?.cid}",
            "palylist_id" to if (isSeason) "${params?.cardId}" else "",
            "seasonid" to "${params?.seasonId}",
            "epid" to "${params?.epId}",
            "vider_type" to "${ov?.viderType}",
            "from_spmid" to fromSpmid,
            "spmid" to "$spmid",
            "default_button" to defaultBtnId,
            "default_button_name" to defaultBtnText,
            "other_button" to otherBtnId,
            "other_button_name" to otherBtnText
        )
    }

    /**
     * Sets actionType 1 and shows the right button. The local named booking holds the follow
     * status: 1 shows jumpTextAfter, and anything else, including null, shows jumpText.
     */
    private fun bindFollowRecommend(topic: Jump, data: AutoPlayCard) {
        actionType = 1
        rightLayout?.setVisible(true)
        jumpLayout?.nextFocusRightId = R.id.fl_right

        val booking = data.pgcExt?.userStatus?.follow
        if (booking != 1) {
            likeText?.text = topic.jumpText
        } else {
            likeText?.text = topic.jumpTextAfter
        }
        val pageName = getPageName()
        val pageParams = presenter?.pageParams ?: ""
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-recommend.follow-recommend.all.show",
            IndividualHelper.getChaseBookingTrack(
                data, pageName, pageParams,
                (presenter?.scrollPosition ?: 0) + 1,
                mapOf(
                    "operate_type" to
                            if (booking == 1) "1" else "0"
                )
            )
        )
    }

    /**
     * Treats follow == 1 as followed and reports operate_type "0" (cancel) in that case. Toggling
     * goes to ChaseBookingCallback, which receives the pre-toggle state. A card without a chase
     * jump gets only an error toast.
     */
    private fun onRecommendClick() {
        val card = this.card ?: return
        val booking = card.pgcExt?.userStatus?.follow
        val isFollowed = booking == 1
        val pageName = getPageName()
        val pageParams = presenter?.pageParams ?: ""
        val position = (presenter?.listSize ?: 0) + 1
        NeuronReportHelper.reportClick(
            "ott-platform.ott-recommend.follow-recommend.all.click",
            IndividualHelper.getChaseBookingTrack(
                card, pageName, pageParams, position,
                mapOf("operate_type" to if (isFollowed) "0" else "1")
            )
        )
        val jump = findChaseJump(card.jumps ?: emptyList())
        if (jump != null) {
            ChaseBookingHelper.toggleFollow(
                context,
                isFollowed,
                "${jump.jumpId}",
                ChaseBookingCallback(isFollowed, jump, this)
            )
        } else {
            TvToastHelper.showToastShort(context, "参数异常")
        }
    }

    /**
     * Writes the new value back into the card, so later focus and click reports and the next bind
     * read it. It does nothing when the card has no jumps.
     */
    private fun updateBookingState(booking: Int) {
        val topic = card?.jumps?.firstOrNull()
        topic?.let {
            jumpText?.text = if (booking == 1) it.jumpTextAfter else it.jumpText
            card?.pgcExt?.userStatus?.booking = booking
        }
    }

    /**
     * 0 shows jumpText, and any other value shows jumpTextAfter. The value is stored on the card
     * for later reports.
     */
    private fun updateFollowState(isFollowed: Int) {
        val jump = findChaseJump(card?.jumps ?: emptyList())
        jump?.let {
            likeText?.text = if (isFollowed == 0) it.jumpText else it.jumpTextAfter
            card?.pgcExt?.userStatus?.follow = isFollowed
        }
    }

    /**
     * Falls back from pageName to spmid to the recommend page id. An empty pageName with spmid
     * "a.b" returns "a.b".
     */
    private fun getPageName(): String {
        return when {
            !pageName.isNullOrEmpty() -> pageName!!
            !spmid.isNullOrEmpty() -> spmid!!
            else -> "ott-platform.ott-recommend.0.0"
        }
    }

    /**
     * Uses the card's cardFrom when the page is the recommend page, and otherwise uses spmid or
     * the recommend default.
     */
    private fun getReportFromSpmid(): String {
        return if (recommendSpmid) {
            "ott-platform.ott-recommend.${card?.cardFrom}.0"
        } else {
            spmid ?: "ott-platform.ott-recommend.0.0"
        }
    }

    /**
     * The condition reduces to homeModeSwitch, or logged in, or a tourist account where
     * isKukaiBrand is true. On failure with an Activity context, it toasts and starts login,
     * tagging like or follow by the parameter, which shadows the liked field.
     */
    private fun ensureLoggedIn(liked: Boolean): Boolean {
        return if (BiliConfig.homeModeSwitch
            || ((BiliAccount.get(FoundationAlias.getFapp()).isLogin || BiliConfig.isTouristAccount())
                    && (BiliAccount.get(FoundationAlias.getFapp()).isLogin || BiliConfig.isKukaiBrand()))
        ) {
            true
        } else {
            if (context is Activity) {
                TvToastHelper.showToastShort(context, R.string.bangumi_not_login)
                val spm = if (liked) {
                    "ott-platform.ott-recommend.like-recommend.0.click"
                } else {
                    "ott-platform.ott-recommend.up-recommend.0.click"
                }
                val extend = AccountHelper.buildLoginExtend(spm)
                AccountHelper.login(context, 200, "5", null, extend)
            }
            false
        }
    }

    /**
     * Returns the first chase jump or null. An empty list gives null.
     */
    private fun findChaseJump(list: List<Jump>): Jump? {
        return list.firstOrNull { it.isChaseVideoJump() }
    }

    /**
     * Also writes has_like into the view model's interaction data. The field is updated even when
     * the context is not a FragmentActivity.
     */
    private fun setLiked(liked: Boolean) {
        (context as? FragmentActivity)?.let {
            val viewModel = PlayerViewModel.get(it)
            viewModel.interactionData?.has_like = liked
        }
        this.liked = liked
    }

    /**
     * Applies externally fetched status. Author info and view-model like are updated through
     * syncAuthorFollowed and setLiked, but InteractionDolbyLiveData is not posted.
     */
    fun updateStatus(followAndLike: UpAndVideoStatus) {
        followed = followAndLike.isFollow
        syncAuthorFollowed(followed)
        setLiked(followAndLike.isLike)
        card?.ugcExt?.hasLike = liked
        refreshButtons()
        applyStatus(followAndLike)
    }

    /**
     * invoke delegates to onChange, which sets followed and the subscribe views. onError and
     * onCancel do nothing, and the follow button text is not redrawn here.
     */
    private class UpperFollowCallback(early: IdvBottomBar) : (Boolean) -> Unit {
        private val ref = WeakReference(early)

        override fun invoke(isFollow: Boolean) = onChange(isFollow)

        fun onError(throwable: Throwable) {
        }

        fun onChange(isFollow: Boolean) {
            ref.get()?.let {
                it.followed = isFollow
                it.updateSubscribeState(isFollow)
            }
        }

        fun onCancel() {
        }
    }

    /**
     * followed is the state before the toggle, so success stores its opposite, 0 when it was
     * followed. The toast text also comes from that state, with "" when the text is null.
     */
    private class ChaseBookingCallback(
        val followed: Boolean,
        val jump: Jump,
        early: IdvBottomBar
    ) : BiliApiDataCallback<Any>() {
        private val ref: WeakReference<IdvBottomBar> = WeakReference(early)

        override fun onDataSuccess(data: Any?) {
            val bar = ref.get()
            bar?.updateFollowState(if (followed) 0 else 1)
            bar?.let {
                TvToastHelper.showToastShort(
                    it.context,
                    (if (followed) jump.jumpTextCancelToast else jump.jumpTextToast) ?: ""
                )
            }
        }

        override fun onError(t: Throwable) {
            ref.get()?.let {
                // Falls back to a fixed message when the throwable has none.
                TvToastHelper.showToastShort(it.context, t.message ?: "未知错误")
            }
        }

        override fun isCancel(): Boolean {
            return ref.get() == null
        }
    }

    /**
     * mode routes results to the follow or like handlers of the referenced bar. The constants
     * below are the only values used.
     */
    private class ActionCallback(private var ref: WeakReference<IdvBottomBar>?, private val mode: Int) :
        BiliApiDataCallback<JSONObject>() {
        override fun onDataSuccess(data: JSONObject?) {
            // A missing key counts as false, so a plain success response takes the normal success
            // path with needToast true.
            val loginBubble = data?.containsKey("login_bubble") == true &&
                    data.getBoolean("login_bubble") == true
            val hitMaximum = data?.containsKey("hit_maximum") == true &&
                    data.getBoolean("hit_maximum") == true
            val context = ref?.get()?.context
            // A login bubble opens the login dialog only for an Activity context. When hit_maximum
            // does not also apply, the success handler then runs with needToast false, so no
            // success toast is shown.
            if (loginBubble) {
                val params = mutableMapOf<String, String>().apply {
                    put("from", "in")
                    put("resource", "detail")
                }
                val encodedParams = InfoEyesReportHelper.handleArgs3(params)
                val player = ref?.get()?.player
                if (context is Activity) {
                    LikeLoginPromptBus.get().showLikeOrFollowLoginDialog(
                        context,
                        200,
                        "5",
                        encodedParams,
                        player
                    )
                }
            }
            // This path applies only to a logged-out user who hit the limit. The success handlers
            // do not run, so no success toast or live-data sync happens. The pending flag is
            // cleared and the optimistic toggle reverted only when the context is an Activity.
            if (hitMaximum && !BiliAccount.get(context).isLogin) {
                if (context is Activity) {
                    when (mode) {
                        FOLLOW_MODE -> ref?.get()?.run {
                            setPendingFlags(followPending = false)
                            followed = !followed
                            syncAuthorFollowed(followed)
                            updateFollowView()
                        }
                        LIKE_MODE -> ref?.get()?.run {
                            setPendingFlags(likePending = false)
                            setLiked(!liked)
                            updateLikeView()
                        }
                    }
                    val toast = context.resources.getString(R.string.like_or_follow_login_toast)
                    TvToastHelper.showToastShort(context, toast)
                    if (!TextUtils.isEmpty(BiliConfig.touristId)) {
                        val tourParams = mapOf("device_tourist_id" to BiliConfig.touristId)
                        NeuronReportHelper.reportClick(
                            "ott-platform.login.automatic-login.0.click",
                            tourParams
                        )
                    }
                    val extend = AccountHelper.buildLoginExtend("ott-platform.login.automatic-login.0.click")
                    AccountHelper.login(context, 200, "5", null, extend)
                }
            } else {
                when (mode) {
                    FOLLOW_MODE -> ref?.get()?.onFollowSuccess(!loginBubble)
                    LIKE_MODE -> ref?.get()?.onLikeSuccess(!loginBubble)
                }
            }
        }

        /**
         * Both handlers clear the pending flag and revert or correct the optimistic state. Nothing
         * runs once the bar has been collected.
         */
        override fun onError(t: Throwable) {
            when (mode) {
                FOLLOW_MODE -> ref?.get()?.onFollowError(t)
                LIKE_MODE -> ref?.get()?.onLikeError(t)
            }
        }

        /**
         * Reports cancellation once the bar has been collected, so no handler touches a dead view.
         */
        override fun isCancel(): Boolean {
            return ref?.get() == null
        }

        companion object {
            const val FOLLOW_MODE = 1
            const val LIKE_MODE = 2
        }
    }

    /**
     * Applies both follow and like from each non-null value, including values this bar posted
     * itself. It never touches the pending flags, so an in-flight request is unaffected.
     */
    private class InteractionObserver(early: IdvBottomBar) : Observer<InteractionDolby> {
        private val ref: WeakReference<IdvBottomBar> = WeakReference(early)

        override fun onChanged(value: InteractionDolby?) {
            value?.let {
                ref.get()?.let { view ->
                    view.followed = it.is_following
                    view.updateFollowView()
                    view.updateSubscribeState(view.followed)
                    view.setLiked(it.has_like)
                    view.updateLikeView()
                }
            }
        }
    }

    /**
     * Collects the route values at construction, so spmid, pageParams and the card's cardFrom are
     * frozen at click time. The router then calls invoke, which copies every entry into the
     * request.
     */
    private class SmartChannelExtras(
        var jump: Jump?,
        var trackId: String?,
        var internalTrackId: String?,
        early: IdvBottomBar
    ) : HashMap<String, Any?>(), (MutableBundleLike) -> Unit {
        init {
            put("spmid", early.spmid)
            put("pageParams", early.presenter?.pageParams ?: "")
            put("jump", jump)
            put("cardFrom", early.card?.cardFrom ?: 6)
            put("showNextBtn", false)
            put("track_id", trackId)
            put("internal_track_id", internalTrackId)
        }

        /**
         * Each value goes through putRouteValue. For example, false for showNextBtn arrives as the
         * text "false".
         */
        override fun invoke(extras: MutableBundleLike) {
            forEach { (key, value) -> extras.putRouteValue(key, value) }
        }
    }

    /**
     * Unlike SmartChannelExtras, it takes spmid from the caller, which passes recommendSpm, and
     * sends no pageParams.
     */
    private class VideoPlayExtras(
        var jump: Jump?,
        var spmid: String?,
        var trackId: String?,
        var internalTrackId: String?,
        early: IdvBottomBar
    ) : HashMap<String, Any?>(), (MutableBundleLike) -> Unit {
        init {
            put("jump", jump)
            put("spmid", spmid)
            put("cardFrom", early.card?.cardFrom ?: 6)
            put("showNextBtn", false)
            put("track_id", trackId)
            put("internal_track_id", internalTrackId)
        }

        override fun invoke(extras: MutableBundleLike) {
            forEach { (key, value) -> extras.putRouteValue(key, value) }
        }
    }

    /**
     * The same as VideoPlayExtras plus isSerialVideo, which reaches the route as the text "true".
     */
    private class SerialVideoExtras(
        var jump: Jump?,
        var spmid: String?,
        var trackId: String?,
        var internalTrackId: String?,
        early: IdvBottomBar
    ) : HashMap<String, Any?>(), (MutableBundleLike) -> Unit {
        init {
            put("jump", jump)
            put("spmid", spmid)
            put("cardFrom", early.card?.cardFrom ?: 6)
            put("showNextBtn", false)
            put("isSerialVideo", true)
            put("track_id", trackId)
            put("internal_track_id", internalTrackId)
        }

        override fun invoke(extras: MutableBundleLike) {
            forEach { (key, value) -> extras.putRouteValue(key, value) }
        }
    }

    /**
     * Sends a fixed spmid. A null pageParams is skipped rather than sent.
     */
    private class ContinuousExtras(var card: AutoPlayCard, early: IdvBottomBar) : HashMap<String, Any?>(), (MutableBundleLike) -> Unit {
        init {
            put("card", card)
            put("spmid", "ott-platform.play-control.continuous.all")
            put("pageParams", early.presenter?.pageParams)
        }

        override fun invoke(extras: MutableBundleLike) {
            forEach { (key, value) -> extras.putRouteValue(key, value) }
        }
    }
}

/**
 * Route extras hold strings and bundles: a parcelable value goes in a bundle under its own key,
 * any other value as its text; a missing value is left out.
 */
private fun MutableBundleLike.putRouteValue(key: String, value: Any?) {
    // Non-string scalars become text, so the receiving route must parse them back; for example,
    // cardFrom 6 arrives as "6".
    when (value) {
        null -> Unit
        is String -> put(key, value)
        is Parcelable -> put(key, Bundle().apply { putParcelable(key, value) })
        else -> put(key, value.toString())
    }
}
