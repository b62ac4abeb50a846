/*
 * Shows the action row under an inline autoplay card: either an ad button bar or a common row of
 * uploader, follow, like, subscribe and jump buttons, chosen in setData from the card type. Clicks
 * arrive in onClick, which opens other routes, sends click reports and starts follow, like or
 * subscribe requests. Follow and like update the screen before the reply: addUpFollow and addLike
 * flip isUpFollowed or isLiked and redraw, then the nested Callback, holding the bar weakly,
 * either confirms through followSuccess or likeSuccess or flips the state back. isUpFollowing and
 * isLiking block a second request while one is pending, and both states are mirrored into the
 * activity's PlayerViewModel and InteractionDolbyLiveData.
 */
package com.galrator.tv.yst.widget

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import bl.DimenRes
import bl.DrawableRes2
import bl.IdRes
import bl.LayoutRes2
import bl.StringIds

import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliApiException
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.AdEventHandler
import com.galrator.tv.yst.support.ad.adStyleV160
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LikeLoginPromptBus
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.ui.main.api.BiliTabApiService
import com.galrator.tv.yst.ui.main.api.UpStatus
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.RECOMMEND_PREFIX
import com.galrator.tv.yst.util.getRecommendJumpSpmid
import com.galrator.tv.yst.widget.ad.InlineAdBtnBar
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri

import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Only the two- and three-argument constructors exist, and both run init, so the common row is in
 * place once construction ends. Clicks and reports read player, spmid and spmidSplice, which stay
 * null until setPlayer and setSpmid are called.
 */
class IdvBottomBar : FrameLayout, View.OnClickListener {
    /**
     * Subscribe icon, swapped between two drawables by refreshSubscribeUI.
     */
    private var ivSubscribe: ImageView? = null

    /**
     * Reply handler shared by follow and like requests; what picks the path and matches the values
     * addUpFollow (1) and addLike (2) pass. The bar is reached only through the WeakReference, so
     * every call below does nothing once the view has been collected.
     */
    private class Callback(private val wrView: WeakReference<IdvBottomBar>, private val what: Int) : BiliApiDataCallback<JSONObject?>() {
        /**
         * Constants compared against what; any other value makes onError and onDataSuccess skip
         * both branches.
         */
        val follow: Int = 1
        val like: Int = 2

        /**
         * Reports cancelled once the referenced bar is gone.
         */
        override fun isCancel(): Boolean {
            return wrView.get() == null
        }

        /**
         * Routes the failure to the matching error handler, which reverts the state flipped before
         * sending.
         */
        override fun onError(t: Throwable) {
            if (what == follow) {
                wrView.get()?.followError(t)
            } else if (what == like) {
                wrView.get()?.likeError(t)
            }
        }

        override fun onDataSuccess(data: JSONObject?) {
            // Both flags default to false when data is null or the key is absent; for example
            // {"login_bubble":true} gives loginBubble true and hitMax false.
            val loginBubble = data != null && data.containsKey("login_bubble") && data.getBoolean("login_bubble")
            val hitMax = data != null && data.containsKey("hit_maximum") && data.getBoolean("hit_maximum")
            val vm = wrView.get()
            val activity = vm?.context
            // The bubble does not end this method: unless the guest limit path below returns, the
            // success handler still runs, but with needToast false, so the bubble takes the place
            // of the success toast.
            if (loginBubble) {
                /**
                 * 弹登录气泡
                 */
                val extra = HashMap<String, String>()
                extra["from"] = "in"
                extra["resource"] = "detail"
                val handleArgs = InfoEyesReportHelper.handleArgs3(extra)
                val player: ICompatiblePlayer? = wrView.get()?.player
                if (activity is Activity) {
                    LikeLoginPromptBus.get().showLikeOrFollowLoginDialog(activity, 200, "5", handleArgs, player)
                }
            }
            // Hitting the maximum as a guest clears the in-flight flag, reverts the toggled state
            // and starts login; followSuccess or likeSuccess is not called, so no toast, live-data
            // update or doLike happens.
            if (hitMax && !BiliAccount.get(activity).isLogin) {
                //本地触发的引导登录
                if (activity is Activity) {
                    if (what == follow) {
                        wrView.get()?.changeRequestState(false, null)
                        wrView.get()?.run {
                            // Undoes the flip addUpFollow made before sending, pushes it into the
                            // author info and redraws the follow button.
                            isUpFollowed = !isUpFollowed
                            syncFollow(isUpFollowed)
                            showUpFollow()
                        }
                    } else if (what == like) {
                        wrView.get()?.changeRequestState(null, false)
                        wrView.get()?.run {
                            // Undoes the flip addLike made before sending; setLiked also writes it
                            // into the view model's interaction data.
                            setLiked(!isLiked)
                            showUpLike()
                        }
                    }
                    val msg = activity.getResources().getString(StringIds.tv_guest_pick)
                    TvToastHelper.showToastShort(activity, msg)
                    // The automatic-login click is reported only when a tourist id is present, and
                    // login is started either way.
                    if (!TextUtils.isEmpty(BiliConfig.touristId)) {
                        val params = mapOf(Pair<String, String>("device_tourist_id", BiliConfig.touristId))
                        NeuronReportHelper.reportClick("ott-platform.login.automatic-login.0.click", params)
                    }
                    AccountHelper.login(activity, 200, "5", null, AccountHelper.buildLoginExtend("ott-platform.login.automatic-login.0.click"))
                }
                return
            } else {
                // Normal reply: the success handlers clear the in-flight flag and keep the already
                // flipped state; they show their toast only when no login bubble was requested.
                if (what == follow) {
                    wrView.get()?.followSuccess(!loginBubble)
                } else if (what == like) {
                    wrView.get()?.likeSuccess(!loginBubble)
                }
            }
        }
    }

    /**
     * Delegates with a default style attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * init runs after the FrameLayout constructor, so the child views and listeners exist once
     * construction returns.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Inflated common row; hidden whenever the ad bar is used and shown again for non-ad cards.
     */
    private var commonBtns: View? = null

    private var ciAvatar: CircleImageView? = null
    private var tvUp: TextView? = null
    private var ivFollow: ImageView? = null
    private var tvFollow: TextView? = null
    private var tvLike: TextView? = null
    private var tvJump: TextView? = null
    private var tvSubscribe: TextView? = null
    private var flJump: View? = null
    /**
     * Looked up only when the follow switch is on during init; otherwise it stays null, so the
     * follow button gets no listener and every follow redraw through it does nothing.
     */
    private var flUpFollow: View? = null
    private var flUpper: View? = null
    private var flUpLike: View? = null
    private var flSubscribe: View? = null

    /**
     * Inflates with attachToRoot false and then adds the row, so the findViewById calls that
     * follow search this bar and find its children. Buttons missing from the layout stay null and
     * are skipped by the ?. calls. Each button's focus change toggles the text style of its own
     * label.
     */
    fun init(context: Context) {
        commonBtns = LayoutInflater.from(context).inflate(LayoutRes2.layout_bottom_bar_idv, this, false)
        addView(commonBtns)
        ciAvatar = findViewById(IdRes.ci_avatar)
        tvUp = findViewById(IdRes.tv_up)
        ivFollow = findViewById(IdRes.iv_follow)
        tvFollow = findViewById(IdRes.tv_follow)
        tvLike = findViewById(IdRes.tv_like)
        flJump = findViewById(IdRes.fl_jump)
        tvJump = findViewById(IdRes.tv_jump)
        flUpLike = findViewById(IdRes.fl_up_like)
        flUpper = findViewById(IdRes.fl_upper)
        if (flUpper != null) {
            flUpper!!.setOnClickListener(this)
        }
        if (ThemeConfigHelper.getFollowSwitch()) {
            flUpFollow = findViewById(IdRes.fl_up_follow)
        }
        flSubscribe = findViewById(IdRes.fl_subscribe)
        ivSubscribe = findViewById(IdRes.iv_subscribe)
        tvSubscribe = findViewById(IdRes.tv_subscribe)
        flUpFollow?.setOnClickListener(this)
        flUpLike?.setOnClickListener(this)
        flJump?.setOnClickListener(this)
        flSubscribe?.setOnClickListener(this)
        flJump?.setOnFocusChangeListener { _, hasFocus -> tvJump?.toggleStyle(hasFocus) }
        flUpFollow?.setOnFocusChangeListener { _, hasFocus -> tvFollow?.toggleStyle(hasFocus) }
        flUpLike?.setOnFocusChangeListener { _, hasFocus ->
            tvLike?.toggleStyle(hasFocus)
        }
        flSubscribe?.setOnFocusChangeListener { _, hasFocus -> tvSubscribe?.toggleStyle(hasFocus) }
        // Below Lollipop only the uploader and follow buttons get the bg_idv_btn background set
        // here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            flUpper?.setBackgroundResource(DrawableRes2.bg_idv_btn)
            flUpFollow?.setBackgroundResource(DrawableRes2.bg_idv_btn)
        }
    }

    /**
     * Card currently shown; the delayed exposure report compares it by identity to drop work for a
     * card that has been replaced.
     */
    var data: AutoPlayCard? = null

    /**
     * Created on the first ad card and then reused; non-ad cards clear its content instead of
     * removing it.
     */
    private var adBtns: InlineAdBtnBar? = null

    /**
     * 开屏广告
     */
    fun setSplashInlineData(data: AutoPlayCard, fullscreenCall: (() -> Unit)? = null) {
        this.data = data
        updateAd(data, fullscreenCall)
        commonBtns?.isVisible = false
    }

    /**
     * The ad bar is used only when adStyleV160() is on and the card type is an ad; any other card
     * fills the common row and empties the ad bar.
     */
    fun setData(data: AutoPlayCard) {
        this.data = data
        if (adStyleV160() && AutoPlayUtils.isAd(data.cardType)) {
            updateAd(data)
            commonBtns?.isVisible = false
        } else {
            updateCommon(data)
            adBtns?.clearView()
            commonBtns?.isVisible = true
        }
        (context as? FragmentActivity)?.let {
            // Adds the same lazy observer each time, so repeated setData calls with the same
            // activity add no extra registrations; onDetachedFromWindow removes it.
            PlayerViewModel.get(it).interactiveLiveData.observe(it, observer)
        }
    }

    /**
     * Layout params and fullscreenCall are applied only when the bar is first built, so a
     * fullscreenCall passed on a later call is not used; the card data is set on every call.
     */
    private fun updateAd(card: AutoPlayCard, fullscreenCall: (() -> Unit)? = null) {
        if (adBtns == null) {
            adBtns = InlineAdBtnBar(context).apply {
                setConsumeDownKey(true)
            }
            // 设置身处场景[内联]
            adBtns?.scene = 1
            val lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.rightMargin = TvUtils.getDimensionPixelSize(DimenRes.dimen_72)
            lp.bottomMargin = TvUtils.getDimensionPixelSize(DimenRes.dimen_48)
            addView(adBtns, lp)
            adBtns?.setFullscreenCall(fullscreenCall)
        }
        adBtns?.setData(card)
    }

    /**
     * The jump button follows the type of the first jump only: channel and serial jumps show
     * jumpText as given, pgc jumps fall back to a fixed label when the text is blank, and any
     * other type or no jump hides the button.
     */
    private fun updateCommon(card: AutoPlayCard) {
        // 选择第一个进行跳转
        val jump = card.jumps?.firstOrNull()
        if (jump?.isChannelJumpType() == true) {
            flJump?.visibility = View.VISIBLE
            tvJump?.text = jump.jumpText
        } else if (jump?.isPgcJumpType() == true) {
            flJump?.visibility = View.VISIBLE
            if (jump.jumpText.isNullOrBlank()) {
                tvJump?.text = "看全集"
            } else {
                tvJump?.text = jump.jumpText
            }
            // 内容类型为 5 时延迟上报按钮曝光
            if (card.infocExt?.contentType == "5" ) {
                // Drops the report if the bar has since been given another card or is no longer
                // attached, so each report describes the card still shown one second later.
                postDelayed({
                    if (data !== card || windowToken == null) return@postDelayed
                    val playableParams = player?.playableParams
                    // With isMainIndividuation, the page name is built from cardFrom, so cardFrom
                    // "3" gives "ott-platform.ott-recommend.3.0"; otherwise it is spmid, or the
                    // default recommend id when spmid is null.
                    val pageName = if (isMainIndividuation) "ott-platform.ott-recommend.${card.cardFrom}.0" else spmid ?: "ott-platform.ott-recommend.0.0"
                    // palylist_id carries the player's cardId only when viderType is "3", and is
                    // empty otherwise.
                    val collection : Boolean = card.infocExt?.viderType == "3"
                    //获取按钮列表
                    val buttons = card.pgcExt?.entrance?.buttons
                    // The first button fills the default fields and the second the other fields;
                    // missing buttons give empty strings. Values built by string templates from
                    // null, such as avid with no player, become the text "null".
                    val buttonArraySize = buttons?.size ?: 0
                    val params = mapOf<String, String>(
                        "avid" to "${playableParams?.avid}",
                        "cid" to "${playableParams?.cid}",
                        "palylist_id" to "${if (collection) playableParams?.cardId else ""}",
                        "seasonid" to "${playableParams?.seasonId}",
                        "epid" to "${playableParams?.epId}",
                        "vider_type" to "${card.infocExt?.viderType}",
                        "from_spmid" to pageName,
                        "spmid" to "$spmid",
                        "default_button" to if (buttonArraySize > 0) "${buttons?.get(0)?.infocId}" else "",
                        "default_button_name" to if (buttonArraySize > 0) "${buttons?.get(0)?.text}" else "",
                        "other_button" to if (buttonArraySize > 1) "${buttons?.get(1)?.infocId}" else "",
                        "other_button_name" to if (buttonArraySize > 1) "${buttons?.get(1)?.text}" else "",
                        "content_type" to "${card.infocExt?.contentType}",
                        "sence" to "1"
                    )
                    NeuronReportHelper.reportExposure(
                        "ott-platform.play-control.view-more.al.show",
                        params
                    )
                }, 1000)
            }
        } else if (jump?.isSerialJumpType() == true) {
            flJump?.visibility = View.VISIBLE
            tvJump?.text = jump.jumpText
        } else {
            flJump?.visibility = View.GONE
        }
        // Subscribe shows for UGC or serial cards that have a subscribe entry, and like only for
        // UGC cards with a like action.
        flSubscribe?.isVisible = (AutoPlayUtils.isUGC(card.cardType) || AutoPlayUtils.isSerial(card.cardType)) && AutoPlayUtils.hasSubscribe(card)
        flUpLike?.isVisible = AutoPlayUtils.isUGC(card.cardType) && AutoPlayUtils.hasLikeAction(card)
        // Uploader and follow are hidden together for OGV cards or cards without a jump action;
        // for example, a UGC card with a jump action shows both.
        val hideUp = AutoPlayUtils.isOGV(card.cardType) || !AutoPlayUtils.hasJumpAction(card)
        flUpper?.isVisible = !hideUp
        flUpFollow?.isVisible = !hideUp
        if (!hideUp) {
            var jumpAction = AutoPlayUtils.getJumpAction(card)
            // A missing icon makes the avatar INVISIBLE rather than GONE, so the uploader button
            // keeps its layout.
            if (jumpAction?.icon.isNullOrEmpty()) {
                ciAvatar?.visibility = View.INVISIBLE
            } else {
                ciAvatar?.visibility = View.VISIBLE
                TvImageLoader.get().displayImage(ImageUrlHelper.forTitleIcon(jumpAction?.icon), ciAvatar)
            }
            tvUp?.text = jumpAction?.text
            isUpFollowed = card.uploader!!.hasFollow
            // A missing UGC extension counts as not liked; setLiked also writes the value into the
            // view model.
            setLiked(card.ugcExt?.hasLike ?: false)
            showUp()
        }
        TvUtils.handleLinearFocus(commonBtns as? ViewGroup)
        //刷新订阅按钮UI
        if (flSubscribe != null && flSubscribe?.visibility == View.VISIBLE) {
            (context as? FragmentActivity)?.let {
                refreshSubscribeUI(PlayerViewModel.get(it).interactionData?.isIs_following ?: false)
            }
        }

    }

    // 不需要进行监听
    private val observer by lazy { Observer<InteractionDolby> { } }

    //刷新当前的订阅UI即可
    fun refreshSubscribeUI(isFollow: Boolean) {
        if (isSubscribe == isFollow) return
        //修改订阅操作
        if (isFollow) {
            ivSubscribe?.setImageResource(DrawableRes2.pgc_collect_button_image)
            tvSubscribe?.setText(StringIds.tv_idv_subscribed)
        } else {
            ivSubscribe?.setImageResource(DrawableRes2.pgc_un_collect_button_image)
            tvSubscribe?.setText(StringIds.tv_idv_pgc_subscribe)
        }
        isSubscribe = isFollow
    }

    //更新UP数据
    fun refreshUp(upStatus: UpStatus) {
        isUpFollowed = upStatus.isFollow
        syncFollow(isUpFollowed)
        setLiked(upStatus.isLike)
        showUp()
    }

    /**
     * Source of the playable ids used in the pgc exposure and click reports.
     */
    var player: ICompatiblePlayer? = null
    private var isSubscribe = false //是否已经是订阅的状态
    /**
     * Switches the report page name to one built from the card's cardFrom.
     */
    var isMainIndividuation = false

    fun setPlayer(player: ICompatiblePlayer?) {
        this.player = player
    }

    var spmid: String? = null
    /**
     * Sent as pagename in every click report, or an empty string when null.
     */
    private var spmidSplice: String? = null
    fun setSpmid(spmid: String?, spmidSplice: String?, isMainIndividuation: Boolean) {
        this.spmid = spmid
        this.spmidSplice = spmidSplice
        this.isMainIndividuation = isMainIndividuation
    }

    /**
     * Dispatches on the clicked view's id; only the buttons given this listener in init can reach
     * here.
     */
    override fun onClick(v: View?) {
        if (v?.id == IdRes.fl_upper) {
            data?.let {
                val jumpUp = AutoPlayUtils.getJumpAction(it)
                // With no jumpTo, the continuous route opens; otherwise "&from=in" is appended as
                // text, so "x?a=1" becomes "x?a=1&from=in".
                if (jumpUp?.jumpTo.isNullOrEmpty()) {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/continuous")).extras(onContinuousExtras(it, this)).build(), context)
                } else {
                    //直接使用跳转链接
                    val uri = Uri.parse(jumpUp?.jumpTo + "&from=in")
                    RouteHelper(context).handleUri(uri)
                }
            }
            // The click is reported even when data is null, with resources_id then "0".
            val resParams = mapOf("type" to "1", "pagename" to (spmidSplice ?: ""), "resources_id" to "${data?.cardId ?: 0L}")
            NeuronReportHelper.reportClick("ott-platform.ott-recommend.up-recommend.0.click", resParams)

            // An ad event is sent only for ad cards whose ad extension reports isBiliAd.
            if (AutoPlayUtils.isAd(data?.cardType)) {
                data?.adExt?.let { ad ->
                    if (ad.isBiliAd()) {
                        AdEventHandler.inlineClick(ad, "OTT_account", false)
                    }
                }
            }
        } else if (v?.id == IdRes.fl_up_follow) {
            // is_follow is read before addUpFollow flips the state, so it records the requested
            // action: "1" when following and "0" when unfollowing.
            val resParams = mapOf("type" to "2", "pagename" to (spmidSplice ?: ""), "is_follow" to if (isUpFollowed) "0" else "1", "resources_id" to "${data?.cardId ?: 0L}")
            addUpFollow()
            NeuronReportHelper.reportClick("ott-platform.ott-recommend.up-recommend.0.click", resParams)
            if (AutoPlayUtils.isAd(data?.cardType)) {
                data?.adExt?.let { ad ->
                    if (ad.isBiliAd()) {
                        AdEventHandler.inlineClick(ad, "OTT_follow", false)
                    }
                }
            }
        } else if (v?.id == IdRes.fl_up_like) {
            addLike()
            val resParams = mapOf("pagename" to (spmidSplice ?: ""))
            NeuronReportHelper.reportClick("ott-platform.ott-recommend.like-recommend.0.click", resParams)
        } else if (v?.id == IdRes.fl_jump) {
            // Uses the same first jump that updateCommon chose for the button text.
            var jumpView = data?.jumps?.firstOrNull()
            var trackId: String? = null
            var trackTraceId: String? = null
            // getString throws when the key is missing, so malformed or incomplete JSON leaves
            // trackTraceId null and the jump still goes ahead.
            try {
                if (data?.recommendSceneCard != null && data?.recommendSceneCard!!.isNotEmpty()) {
                    val recommendObject = org.json.JSONObject(data?.recommendSceneCard)
                    trackTraceId = recommendObject.getString("internal_track_id")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Same handling for track_id in scenePage: any failure leaves trackId null.
            try {
                if (data?.scenePage != null && data?.scenePage!!.isNotEmpty()) {
                    val recommendObject2 = org.json.JSONObject(data?.scenePage)
                    trackId = recommendObject2.getString("track_id")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The default recommend id is replaced by one built with RECOMMEND_PREFIX and
            // cardFrom; any other spmid, including null, passes through.
            val fromSpmid = if (spmid == "ott-platform.ott-recommend.0.0") "$RECOMMEND_PREFIX.${data?.cardFrom}.0" else spmid
            if (jumpView?.isChannelJumpType() == true) {
                //频道跳转
                if (spmid.isNullOrBlank()) {
                    spmid = "ott-platform.ott-channel.0.0"
                }
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/smartchannel")).extras(smartChannelExtras(jumpView, trackId, trackTraceId, this)).build(), context)
            } else if (jumpView?.isPgcJumpType() == true) {
                // Falls back to fromSpmid when getRecommendJumpSpmid returns null.
                var abSpmid = getRecommendJumpSpmid(fromSpmid, "1")
                abSpmid = abSpmid ?: fromSpmid
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay")).extras(videoPlayExtras(jumpView, abSpmid,trackId,trackTraceId, this)).build(), context)

                val nameParams = mapOf("pagename" to (spmidSplice ?: ""))
                NeuronReportHelper.reportClick("ott-platform.ott-recommend.utop-recommend.0.click", nameParams)
                // Click report for content type 5, built with the same fields as the delayed
                // exposure in updateCommon but read from the current data.
                if (data?.infocExt?.contentType == "5" ) {
                    val playableParams = player?.playableParams
                    val pageName = if (isMainIndividuation) "ott-platform.ott-recommend.${data?.cardFrom}.0" else spmid ?: "ott-platform.ott-recommend.0.0"
                    val collection : Boolean = data?.infocExt?.viderType == "3"
                    //获取按钮列表
                    val buttons = data?.pgcExt?.entrance?.buttons
                    val buttonArraySize = buttons?.size ?: 0
                    var params = mapOf<String, String>(
                        "avid" to "${playableParams?.avid}",
                        "cid" to "${playableParams?.cid}",
                        "palylist_id" to "${if (collection) playableParams?.cardId else ""}",
                        "seasonid" to "${playableParams?.seasonId}",
                        "epid" to "${playableParams?.epId}",
                        "vider_type" to "${data?.infocExt?.viderType}",
                        "from_spmid" to pageName,
                        "spmid" to "$spmid",
                        "default_button" to if (buttonArraySize > 0) "${buttons?.get(0)?.infocId}" else "",
                        "default_button_name" to if (buttonArraySize > 0) "${buttons?.get(0)?.text}" else "",
                        "other_button" to if (buttonArraySize > 1) "${buttons?.get(1)?.infocId}" else "",
                        "other_button_name" to if (buttonArraySize > 1) "${buttons?.get(1)?.text}" else "",
                        "content_type" to "${data?.infocExt?.contentType}",
                        "sence" to "1"
                    )
                    NeuronReportHelper.reportClick(
                        "ott-platform.play-control.view-more.al.click",
                        params
                    )
                }
            } else if (jumpView?.isSerialJumpType() == true) {
                var abSpmid = getRecommendJumpSpmid(fromSpmid, "1")
                abSpmid = abSpmid ?: fromSpmid
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay")).extras(serialVideoPlayExtras(jumpView, abSpmid, trackId, trackTraceId, this)).build(), context)
            }
        } else if (v?.id == IdRes.fl_subscribe) {
            subscribe()
        }
    }

    /**
     * Removes the observer added in setData.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as? FragmentActivity)?.let {
            PlayerViewModel.get(it).interactiveLiveData.removeObserver(observer)
        }
    }

    /**
     * Each callback is created on first use and reused for every later request of its kind.
     */
    private var followCallBack: Callback? = null
    private var likeCallBack: Callback? = null
    private var isUpFollowed = false
    private var isLiked = false
    /**
     * Set while a request is pending so addUpFollow and addLike ignore repeated clicks until a
     * reply arrives.
     */
    private var isUpFollowing = false
    private var isLiking = false

    /**
     * Clears the flag, undoes the flip, pushes it to the author info and redraws; a toast appears
     * only for BiliApiException with a message.
     */
    private fun followError(e: Throwable) {

        isUpFollowing = false
        isUpFollowed = !isUpFollowed
        syncFollow(isUpFollowed)
        showUpFollow()
        if (e is BiliApiException) {
            val message = e.message
            if (message != null) {
                TvToastHelper.showToastShort(fapp, message)
            }
        }
    }

    /**
     * isUpFollowed already holds the new state because addUpFollow flipped it before sending, so
     * the message and notyfyUpFollow use that state.
     */
    private fun followSuccess(needToast: Boolean) {

        changeRequestState(false, null)
        val msg = if (isUpFollowed) StringIds.tv_already_follow else StringIds.tv_success_follow
        if (needToast) {
            TvToastHelper.showToastShort(fapp, msg)
        }
        notyfyUpFollow()
    }

    /**
     * A BiliApiException with code 65006 sets liked to true; any other error, API or not, undoes
     * the flip. The label is redrawn in every case.
     */
    private fun likeError(e: Throwable) {

        isLiking = false
        if (e is BiliApiException) {
            val message = e.message
            if (message != null) {
                TvToastHelper.showToastShort(fapp, message)
            }
            if (65006 == e.mCode) {
                setLiked(true)
            } else {
                setLiked(!isLiked)
            }
            showUpLike()
        } else {
            setLiked(!isLiked)
            showUpLike()
        }
    }

    /**
     * isLiked already holds the new state, flipped in addLike; doLike publishes it to
     * InteractionDolbyLiveData.
     */
    private fun likeSuccess(needToast: Boolean) {

        changeRequestState(null, false)
        val msg = if (isLiked) StringIds.tv_already_like else StringIds.tv_success_like
        if (needToast) {
            TvToastHelper.showToastShort(fapp, msg)
        }
        doLike(isLiked)
    }

    /**
     * A null argument leaves that flag unchanged, so the follow and like paths clear only their
     * own flag.
     */
    private fun changeRequestState(follow: Boolean?, like: Boolean?) {
        if (follow != null) {
            isUpFollowing = follow
        }
        if (like != null) {
            isLiking = like
        }
    }

    /**
     * The request is picked from the current state: unfollow when already followed, else follow,
     * with upMid 0 when the card has no uploader. When checkLogin fails, the request is sent with
     * no callback and the state stays unflipped.
     */
    private fun addUpFollow() {
        if (isUpFollowing) {
            return
        }
        val observable = if (isUpFollowed) {
            ServiceGenerator.createService(BiliTabApiService::class.java).upUnfollow(
                BiliAccount.get(fapp).accessKey, data?.uploader?.upMid ?: 0, 1,
                AutoPlayUtils.getAID(data), spmid, TvUtils.getBuvid(), HwIdHelper.getDid(fapp)
            )
        } else {
            ServiceGenerator.createService(BiliTabApiService::class.java).upFollow(
                BiliAccount.get(fapp).accessKey, data?.uploader?.upMid ?: 0, 1,
                AutoPlayUtils.getAID(data), spmid, TvUtils.getBuvid(), HwIdHelper.getDid(fapp)
            )
        }
        if (!checkLogin(false)) {
            observable.enqueue()
            return
        }
        // The in-flight flag is set before enqueueing and the state is flipped after; both are
        // undone in followError or the guest limit path of Callback.
        isUpFollowing = true
        RefreshHelper.needUpFollowRefresh = true
        if (followCallBack == null) {
            followCallBack = Callback(WeakReference(this), 1)
        }
        observable.enqueue(followCallBack)
        isUpFollowed = !isUpFollowed
        syncFollow(isUpFollowed)
        showUpFollow()
    }


    /**
     * A missing interaction data object counts as not subscribed, so the click asks the view model
     * to subscribe; the callback is passed inside a WeakReference.
     */
    private fun subscribe() {
        (context as? FragmentActivity?)?.let {
            val interactData = PlayerViewModel.get(it).interactionData
            val isSubscribe = interactData != null && interactData.isIs_following
            val model = PlayerViewModel.get(it)
            model.upperFollow(!isSubscribe, data?.uploader?.upMid
                ?: 0, spmid, it, spmid ?: "", data?.cardId ?: 0L, WeakReference(subscribeCallback(this)))
        }
    }

    /**
     * Assigns the current live data value back so observers are notified; when there is no value,
     * null is assigned. The author info is then stored through setAuthorInfo with isFollowed set,
     * unlike syncFollow, which only sets the field on the object the repository returns.
     */
    private fun notyfyUpFollow() {
        val interactionData = InteractionDolbyLiveData.getInstance()?.value
        interactionData?.isIs_following = isUpFollowed
        InteractionDolbyLiveData.getInstance()?.value = interactionData
        // 更新数据(给详情页使用)
        (context as? FragmentActivity)?.let {
            PlayerViewModel.get(it).playerDataRepository.run {
                setAuthorInfo(getAuthorInfo()?.copy()?.apply {
                    isFollowed = isUpFollowed
                })
            }
        }
    }

    /**
     * Does nothing when the context is not a FragmentActivity or there is no author info.
     */
    private fun syncFollow(isFollow: Boolean) {
        (context as? FragmentActivity)?.let {
            val model = PlayerViewModel.get(it)
            model.playerDataRepository.getAuthorInfo()?.isFollowed = isFollow
        }
    }

    /**
     * Picks icon and label from isUpFollowed; it is a no-op when the follow switch left flFollow
     * unset.
     */
    private fun showUpFollow() {
        if (isUpFollowed) {
            ivFollow?.setImageResource(DrawableRes2.idv_up_already_btn)
            tvFollow?.text = resources.getString(StringIds.tv_idv_function_already)

        } else {
            ivFollow?.setImageResource(DrawableRes2.idv_up_btn)
            tvFollow?.text = resources.getString(StringIds.tv_idv_function_follow)
        }
    }

    /**
     * The observable built here is sent only when checkLogin fails, with no callback; the
     * logged-in path below builds and sends a new request with likeCallBack. Screen width, height
     * and density are passed only with a like, not an unlike.
     */
    private fun addLike() {
        if (isLiking) {
            return
        }
        val displayMetrics = context.getResources().getDisplayMetrics()
        val statMap: List<Int> = listOf(displayMetrics.widthPixels, displayMetrics.heightPixels, displayMetrics.densityDpi)
        val observable = if (isLiked) {
            ServiceGenerator.createService(BiliTabApiService::class.java).unLike(
                data?.uploader?.upMid ?: 0, AutoPlayUtils.getAID(data),
                BiliAccount.get(fapp).accessKey, spmid, TvUtils.getBuvid(), HwIdHelper.getDid(fapp)
            )
        } else {
            ServiceGenerator.createService(BiliTabApiService::class.java).like(
                data?.uploader?.upMid
                    ?: 0, AutoPlayUtils.getAID(data), BiliAccount.get(fapp).accessKey,
                spmid, TvUtils.getBuvid(), HwIdHelper.getDid(fapp), statMap
            )
        }
        if (!checkLogin(true)) {
            observable.enqueue()
            return
        }
        isLiking = true
        if (likeCallBack == null) {
            likeCallBack = Callback(WeakReference(this), 2)
        }

        val newDisplayMetrics = context.getResources().getDisplayMetrics()
        val newStatMap: List<Int> = listOf(newDisplayMetrics.widthPixels, newDisplayMetrics.heightPixels, newDisplayMetrics.densityDpi)
        if (isLiked) {
            ServiceGenerator.createService(BiliTabApiService::class.java).unLike(
                data?.uploader?.upMid ?: 0, AutoPlayUtils.getAID(data),
                BiliAccount.get(fapp).accessKey, spmid, TvUtils.getBuvid(), HwIdHelper.getDid(fapp)
            ).enqueue(likeCallBack)
        } else {
            ServiceGenerator.createService(BiliTabApiService::class.java).like(
                data?.uploader?.upMid ?: 0, AutoPlayUtils.getAID(data),
                BiliAccount.get(fapp).accessKey, spmid, TvUtils.getBuvid(), HwIdHelper.getDid(fapp), newStatMap
            ).enqueue(likeCallBack)
        }
        // The liked state is toggled before the reply; likeError reverts it on failure, except
        // that error code 65006 keeps the liked state.
        setLiked(!isLiked)
        showUpLike()
    }

    /**
     * Writes the value both into the view model's interaction data, when present, and into the
     * field that the labels and the next request read.
     */
    private fun setLiked(isLiked: Boolean) {
        var context = context
        if (context is FragmentActivity) {
            PlayerViewModel.get(context).interactionData?.run {
                setHas_like(isLiked)
            }
        }
        this.isLiked = isLiked
    }

    /**
     * Sets has_like on the current live data value and assigns it back so observers are notified.
     */
    fun doLike(liked: Boolean) {
        val interactionData = InteractionDolbyLiveData.getInstance()?.value
        interactionData?.setHas_like(liked)
        InteractionDolbyLiveData.getInstance()?.value = interactionData
    }

    /**
     * The like label is redrawn only for UGC cards, the only type that shows the like button.
     */
    private fun showUp() {
        showUpFollow()
        if (AutoPlayUtils.isUGC(data?.cardType)) {
            showUpLike()
        }
    }

    private fun showUpLike() {
        if (isLiked) {
            tvLike?.text = resources.getString(StringIds.tv_idv_function_like_already)
        } else {
            tvLike?.text = resources.getString(StringIds.tv_idv_function_like)
        }
    }

    /**
     * Asks for login only when home mode is off and the user is logged out, unless both the
     * tourist-account and brand checks are true; for example, a logged-out tourist account failing
     * the brand check is prompted. The login prompt opens only when the context is an Activity,
     * but false is returned either way.
     */
    private fun checkLogin(isLike: Boolean): Boolean {
        if (!BiliConfig.homeModeSwitch && ((!BiliAccount.get(fapp).isLogin && !BiliConfig.isTouristAccount())
                        || (!BiliAccount.get(fapp).isLogin && !BiliConfig.isKukaiBrand()))
        ) {
            val activity = context
            if (activity is Activity) {
                TvToastHelper.showToastShort(activity, StringIds.login_please_prompt)
                val spmId = if (isLike) "ott-platform.ott-recommend.like-recommend.0.click" else "ott-platform.ott-recommend.up-recommend.0.click"
                AccountHelper.login(activity, 200, "5", null, AccountHelper.buildLoginExtend(spmId))
            }
            return false
        }
        return true
    }

    /**
     * Moves focus to the last child of the ad bar when it is visible and has children; otherwise
     * focus is left where it is.
     */
    fun handleRequestFocus() {
        //广告按钮可见时，让最后一个广告按钮获取焦点
        if (adBtns?.isVisible == true && adBtns?.childCount ?: 0 > 0) {
            adBtns?.getChildAt(adBtns!!.childCount - 1)?.requestFocus()
            return
        }
    }

    /**
     * The search starts from focus only while the bar holds focus; otherwise it starts from null,
     * so the search enters the bar from outside. The found view, or null, is returned after
     * requesting focus.
     */
    fun handleRightFocus(focus: View?): View? {
        val next = if (hasFocus()) focus else null
        val nextFocus = FocusFinder.getInstance().findNextFocus(this, next, FOCUS_RIGHT)
        nextFocus?.requestFocus()
        return nextFocus
    }

    /**
     * Returns false when the bar does not hold focus. Otherwise any exception from the search
     * gives null, finding no view or finding focus again gives null, and a different view returns
     * the result of its requestFocus.
     */
    fun handleLeftFocus(focus: View?): Boolean? {
        //处理所有按钮左键逻辑
        return if (hasFocus()) {
            kotlin.runCatching {
                FocusFinder.getInstance().findNextFocus(this, focus, FOCUS_LEFT)
            }.getOrNull()?.let { if (it != focus) it.requestFocus() else null }
        } else false
    }
}
