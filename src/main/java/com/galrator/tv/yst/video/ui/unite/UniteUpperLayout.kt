/*
 * Shows the uploader row above the player, with its name, avatar and a follow button. It also
 * handles clicks on that row and on the follow button. bind stores the player container, the data
 * repository and the click callbacks, registers an author-change observer, and then bindCard fills
 * the row. For OGV cards the row comes from the repository's author info; for other cards it comes
 * from the second subtitle. A follow click changes the repository's author info at once, calls the
 * follow or unfollow API, and undoes the change on error; followPending drops clicks that overlap
 * a request. While the view is attached, the mid published by DetailUpperViewModel is recorded in
 * currentMid, so upper clicks can tell whether the author is already the one shown.
 */
package com.galrator.tv.yst.video.ui.unite

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.core.ActivityUtils2
import app.core.BaseDimens
import app.core.BaseStrings
import app.core.PlayControlReporter
import app.core.PlayerContainerListener
import app.core.PlayerDimens
import app.core.PlayerDrawables
import app.core.PlayerLayouts
import app.core.PlayerViewIds
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliApiException
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.SubTitle
import com.galrator.tv.yst.api.auth.AuthorContent
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerDataRepository
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.player.vh.DetailUpperViewModel
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LikeLoginPromptBus
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent

/**
 * Implements Observer<String> so it can receive the mid value from DetailUpperViewModel between
 * attach and detach.
 */
class UniteUpperLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), Observer<String> {

    /**
     * Stays null until bind runs; handleUpperClick and onFollowClick return early while it is
     * null.
     */
    private var playerContainer: PlayerContainer? = null
    var viewModel: PlayerDataRepository? = null
    private var clickCallback: PlayerContainerListener? = null
    /**
     * Is true from the moment a follow or unfollow request is sent until its callback runs, and
     * onFollowClick ignores clicks while it is set.
     */
    private var followPending: Boolean = false
    /**
     * Ensures the author observer is registered only once per attachment; onDetachedFromWindow
     * resets it so a bind after reattaching registers again.
     */
    private var observerRegistered: Boolean = false
    /**
     * Holds the last mid from DetailUpperViewModel; handleUpperClick compares it with the author's
     * mid to choose between leaving fullscreen and routing.
     */
    private var currentMid: String? = null
    /**
     * The same Runnable instance must be used for both the delayed post and the removal, or a
     * focus loss could not cancel a pending marquee.
     */
    val delayMarquee = Runnable { enableMarquee() }
    private val smallPadding = TvUtils.getDimensionPixelSize(PlayerDimens.px_15)
    /**
     * The large start padding is used only when an avatar is shown, which makes room for the
     * avatar before the name text.
     */
    private val largePadding = TvUtils.getDimensionPixelSize(PlayerDimens.px_75)

    var mUpperLayout: FrameLayout? = null
    var mUpperAvatar: ImageView? = null
    var mUpperName: TextView? = null
    var mFollowLayout: FrameLayout? = null
    var mUpperFollowText: TextView? = null
    var mUpperFollowIcon: ImageView? = null
    var mUgcSubtitle: TextView? = null
    private var extraClickCallback: PlayerContainerListener? = null
    /**
     * Lazy, so the same instance is used by every remove and observe call; removing it before
     * observing keeps it from being added twice.
     */
    private val followObserver by lazy {
        Observer<AuthorContent?> {
            setAuthorInfo()
        }
    }

    init {
        // The row layout is inflated without a parent and then attached to this FrameLayout by the
        // addView call at the end of init.
        val view = LayoutInflater.from(context).inflate(PlayerLayouts.player_unite_top_upper, null)
        mUpperLayout = view.findViewById(PlayerViewIds.uper_layout)
        mUpperAvatar = view.findViewById(PlayerViewIds.avatar)
        mUpperName = view.findViewById(PlayerViewIds.uper)
        // If the switch is off, mFollowLayout stays null and every ?. call on it is skipped, so no
        // follow click, focus listener or visibility change is applied.
        if (ThemeConfigHelper.getFollowSwitch()) {
            mFollowLayout = view.findViewById(PlayerViewIds.up_follow)
        }
        mUpperFollowText = view.findViewById(PlayerViewIds.up_follow_text)
        mUpperFollowIcon = view.findViewById(PlayerViewIds.up_follow_img)
        mUgcSubtitle = view.findViewById(PlayerViewIds.sub_title)
        addView(view)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The activity is found through any context wrappers; the activity is also the lifecycle
        // owner for observing the mid.
        val activity = context?.let { ActivityUtils2.findActivity(it) }
        (activity as? FragmentActivity)?.let {
            DetailUpperViewModel.get(it).mid.observe(it, this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val activity = context?.let { ActivityUtils2.findActivity(it) }
        (activity as? FragmentActivity)?.let {
            DetailUpperViewModel.get(it).mid.removeObserver(this)
        }
        // The author observer is removed along with the mid observer, and the flag is cleared so
        // the next bind registers it again.
        viewModel?.removeAuthorChangeObserver(followObserver)
        observerRegistered = false
    }

    /**
     * Only records the mid here; nothing is redrawn until a later click reads it.
     */
    override fun onChanged(value: String?) {
        currentMid = value
    }

    /**
     * The fields must be assigned before registerFollowObserver and bindCard run, because both
     * read viewModel, and the click handlers read playerContainer.
     */
    fun bind(playerContainer: PlayerContainer?, viewModel: PlayerDataRepository, clickCallback: PlayerContainerListener? = null, card: AutoPlayCard?, extraClickCallback: PlayerContainerListener? = null) {
        this.playerContainer = playerContainer
        this.viewModel = viewModel
        this.clickCallback = clickCallback
        this.extraClickCallback = extraClickCallback
        registerFollowObserver()
        bindCard(card)
    }

    private fun registerFollowObserver() {
        // Unlike attach, this casts context directly, so nothing is registered when the context is
        // a wrapper rather than the activity itself.
        val activity = context as? FragmentActivity ?: return
        if (!observerRegistered) {
            observerRegistered = true
            viewModel?.removeAuthorChangeObserver(followObserver)
            viewModel?.observeAuthorChange(activity, followObserver)
        }
    }

    private fun bindCard(card: AutoPlayCard?) {
        // OGV cards take their row from the repository's author info; any other card takes it from
        // the card's UGC subtitles.
        val isOgvEp = AutoPlayUtils.isOGV(card?.cardType)
        if (isOgvEp) {
            val info = viewModel?.getAuthorInfo()
            // A missing author, an empty name or a hidden-uploader flag each hide the whole layout
            // and skip the listener setup below.
            if (info == null) {
                visibility = View.GONE
                return
            }
            if (info.name.isNullOrEmpty()) {
                visibility = View.GONE
                return
            }
            val hideUploader = card?.pgcExt?.hideUploader == true
            if (hideUploader) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            mUpperName?.text = info.name
            // With no avatar, the name wraps its content with small padding on both sides and the
            // avatar is hidden. With an avatar, the name gets a fixed px_258 width and a large
            // start padding.
            if (info.avatar.isNullOrEmpty()) {
                mUpperName?.setPadding(smallPadding, 0, smallPadding, 0)
                mUpperName?.layoutParams = mUpperName?.layoutParams?.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
                mUpperAvatar?.visibility = View.GONE
            } else {
                mUpperName?.setPadding(largePadding, 0, smallPadding, 0)
                mUpperName?.layoutParams = mUpperName?.layoutParams?.apply { width = TvUtils.getDimensionPixelSize(PlayerDimens.px_258) }
                info.avatar?.let { avatarUrl ->
                    mUpperAvatar?.visibility = View.VISIBLE
                    val px60 = TvUtils.getDimensionPixelSize(BaseDimens.px_60)
                    // The avatar URL is requested at the px_60 size in both dimensions before it
                    // is loaded into the avatar view.
                    val avatar = ImageUrlHelper.forCustom(avatarUrl, px60, px60)
                    TvImageLoader.get().displayImage(avatar, mUpperAvatar)
                }
            }
            mUpperLayout?.setOnClickListener {
                onUpperClick(it, info)
            }
        } else {
            val subTitles = card?.ugcExt?.subTitles
            // Only the subtitle at index 1 is used: a list of one entry gives null and hides the
            // row, and a list of three still shows the second entry.
            val item = if (subTitles != null && subTitles.size >= 2) subTitles[1] else null
            if (item == null) {
                visibility = View.GONE
                return
            }
            val text = item.text
            if (text.isNullOrEmpty()) {
                visibility = View.GONE
                return
            }
            val hideUploader = card?.ugcExt?.hideUploader == true
            if (hideUploader) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            mUpperName?.text = item.text
            // The icon is loaded only when it is non-null; this branch does not change the
            // avatar's visibility or the name's padding.
            item.icon?.let { icon ->
                val px60 = TvUtils.getDimensionPixelSize(BaseDimens.px_60)
                val avatar = ImageUrlHelper.forCustom(icon, px60, px60)
                TvImageLoader.get().displayImage(avatar, mUpperAvatar)
            }
            mUpperLayout?.setOnClickListener {
                onSubTitleClick(it, item)
            }
        }
        // These listeners are set only when the row stays visible, because every early return
        // above skips them.
        mFollowLayout?.setOnClickListener {
            onFollowClick(it)
        }
        mUpperLayout?.setOnFocusChangeListener { view, hasFocus ->
            onUpperFocusChange(view, hasFocus)
        }
        mFollowLayout?.setOnFocusChangeListener { view, hasFocus ->
            onFollowLayoutFocusChange(view, hasFocus)
        }
        // Applies the current follow state right away, without waiting for a change to reach
        // followObserver.
        setAuthorInfo()
    }

    /**
     * Runs from bindCard and whenever the repository reports an author change; the follow state is
     * set only for an author with a non-empty name.
     */
    private fun setAuthorInfo() {
        val info = viewModel?.getAuthorInfo()
        info?.let {
            if (!it.name.isNullOrEmpty()) {
                setUpperFollowState(it.isFollowed)
            }
        }
    }

    private fun onUpperFocusChange(v: View?, hasFocus: Boolean) {
        // Gaining focus starts the marquee after 1000 ms. Losing focus cancels a pending start and
        // restores END ellipsizing, so a quick focus pass never starts scrolling.
        if (hasFocus) {
            HandlerThreads.postDelayed(0, delayMarquee, 1000)
        } else {
            HandlerThreads.remove(0, delayMarquee)
            mUpperName?.ellipsize = TextUtils.TruncateAt.END
        }
        // A TextView marquee scrolls only while the view is selected, so selection follows focus
        // here.
        mUpperName?.isSelected = hasFocus
        mUpperName?.let { toggleStyle(it, hasFocus) }
        setFollowFocus(hasFocus, mUpperName)
    }

    /**
     * Also makes the follow layout visible, so it appears once a named author has been bound.
     */
    private fun setUpperFollowState(follow: Boolean) {
        if (follow) {
            mUpperFollowIcon?.setImageResource(PlayerDrawables.selector_followed_icon)
            mUpperFollowText?.text = "已关注"
        } else {
            mUpperFollowIcon?.setImageResource(PlayerDrawables.selector_follow_icon)
            mUpperFollowText?.text = "关注"
        }
        mFollowLayout?.visibility = View.VISIBLE
    }

    private fun onUpperClick(v: View, info: AuthorContent) {
        handleUpperClick(v, info, playerContainer, null)
    }

    private fun onSubTitleClick(v: View,subTitle:SubTitle) {
        handleUpperClick(v, viewModel?.getAuthorInfo(),playerContainer,subTitle)
    }

    /**
     * The target is chosen in order: the subtitle's jumpTo, then the current video's uploader uri,
     * then the author info. For example, with no jump URL and no uploader uri, an author whose mid
     * equals currentMid and who has fromAuthSpace set leads to hiding the controls and leaving
     * fullscreen. The same mid without fromAuthSpace opens the continuous page. A different mid
     * opens it with CLEAR_TOP and SINGLE_TOP flags.
     */
    private fun handleUpperClick(v: View, info: AuthorContent?,playerContainer: PlayerContainer?,subTitle:SubTitle?) {
        if(playerContainer==null){
            return
        }
        // The current video's card is passed to routeToContinuous, which uses its cardId as
        // start_aid.
        val autoPlayCard = this.playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val uppor = (this.playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.uploader?.uri
        var jumpUrl = subTitle?.jumpTo
        if(!jumpUrl.isNullOrEmpty()){
            val routeHelper = RouteHelper(context)
            routeHelper.handleUri(Uri.parse(jumpUrl))
        }else if(!TextUtils.isEmpty(uppor)){

            val routeHelper = RouteHelper(context)
            routeHelper.handleUri(Uri.parse(uppor))
        }else{
            info?: return
            val mid = info.mid.toString()
            if (mid == currentMid) {
                if (info.fromAuthSpace) {
                    this.playerContainer?.controlContainerService?.hide()
                    this.playerContainer?.videoPlayDirectorService?.playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_QUIT_FULLSCREEN)
                } else {
                    routeToContinuous(v, info, autoPlayCard)
                }
            } else {
                routeToContinuous(v, info, autoPlayCard, true)
            }
        }

    }

    /**
     * An activity, a player container and author info are all required. The report and the click
     * callback run before the login check, so they fire even when a login prompt follows.
     */
    private fun onFollowClick(v: View) {
        val activity = TvUtils.getWrapperActivity(v.context) ?: return
        val playerContainer = playerContainer ?: return
        val authorInfo = viewModel?.getAuthorInfo() ?: return
        PlayControlReporter.reportPlayControlClick("7", playerContainer)
        clickCallback?.onClick(v)
        // A user who is not in home mode, not logged in and not a tourist gets hidden controls and
        // a login screen, and no follow request is sent.
        if (!BiliConfig.homeModeSwitch && !BiliAccount.get(v.context).isLogin && !BiliConfig.isTouristAccount()) {
            playerContainer.controlContainerService.hide()
            val loginExtend = AccountHelper.buildLoginExtend("ott-platform.play-control.play-control.0.click", "7")
            AccountHelper.login(activity, 9992, "5", null, loginExtend)
            return
        }

        // Ignores repeated clicks while a request is still in flight.
        if (followPending) {
            return
        }
        followPending = true
        RefreshHelper.needUpFollowRefresh = true
        val params = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        val actionId = PlayerReportUtil.getActionId()
        val trackId = PlayerReportUtil.getTrackId(playerContainer)
        val followEntity = PlayerReportUtil.getFollowEntity(playerContainer)
        val followEntityId = PlayerReportUtil.getFollowEntityId(playerContainer)

        // The state changes before the request is sent. For example, a followed author with 10
        // fans shows as unfollowed with 9 fans at once.
        if (authorInfo.isFollowed) {
            authorInfo.isFollowed = false
            authorInfo.fans -= 1
            setUpperFollowState(authorInfo.isFollowed)
            ServiceGenerator.createService(BiliApiApiService::class.java).upUnfollow(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                authorInfo.mid,
                402,
                spmid ?: "",
                0L,
                fromSpmid,
                actionId,
                trackId,
                followEntity,
                followEntityId
            ).enqueue(object : BiliApiDataCallback<JSONObject?>() {
                override fun onDataSuccess(obj: JSONObject?) {
                    followPending = false
                    // On success the new state is pushed to the repository, so other observers of
                    // the author info see it.
                    setAuthorFollowed(false)
                    TvToastHelper.showToastShort(activity, "哼！竟然真的抛弃了人家")
                }

                // Undoes the optimistic unfollow: in the example the fans return from 9 to 10, and
                // the flag flips back to followed.
                override fun onError(error: Throwable) {
                    followPending = false
                    TvUtils.isLoginCheck(error, activity)
                    authorInfo.fans += 1
                    authorInfo.isFollowed = !authorInfo.isFollowed
                    setUpperFollowState(true)
                }
            })
        } else {
            authorInfo.isFollowed = true
            authorInfo.fans += 1
            setUpperFollowState(authorInfo.isFollowed)
            ServiceGenerator.createService(BiliApiApiService::class.java).upFollow(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                authorInfo.mid,
                402,
                spmid ?: "",
                0L,
                fromSpmid,
                actionId,
                trackId,
                followEntity,
                followEntityId
                ).enqueue(object : BiliApiDataCallback<JSONObject?>() {
                override fun onDataSuccess(obj: JSONObject?) {
                    // The response may carry the hit_maximum and login_bubble flags; a missing key
                    // counts as false.
                    var isLimit: Boolean
                    if (obj != null && obj.containsKey("hit_maximum")) {
                        isLimit = obj.getBoolean("hit_maximum") == true
                    } else {
                        isLimit = false
                    }
                    if (obj != null && obj.containsKey("login_bubble")) {
                        val show =obj.getBoolean("login_bubble")==true
                        if (show) {
                            LikeLoginPromptBus.get().showLikeOrFollowLoginDialog(
                                activity,
                                9992,
                                "5"
                            )
                        }
                    }
                    // When the limit is hit and the user is not logged in, a login toast and a
                    // login screen are shown, together with a tourist-id report when a tourist id
                    // exists. In this branch the repository is not updated, so only the local
                    // optimistic change remains.
                    if (isLimit && !BiliAccount.get(v.context).isLogin) {
                        val content = resources.getString(BaseStrings.like_or_follow_login_toast)
                        TvToastHelper.showToastShort(activity, content)
                        if (!TextUtils.isEmpty(BiliConfig.touristId)) {
                            val map = HashMap<String, String>()
                            map["device_tourist_id"] = BiliConfig.touristId
                            NeuronReportHelper.reportClick("ott-platform.login.automatic-login.0.click", map)
                        }
                        val loginExtend = AccountHelper.buildLoginExtend("ott-platform.login.automatic-login.0.click")
                        AccountHelper.login(activity, 9992, "5", null, loginExtend)
                    } else {
                        TvToastHelper.showToastShort(activity, "关注成功～喵～保存至默认分组")
                        setAuthorFollowed(true)
                    }
                    // Cleared only after the whole response has been handled, so a click made
                    // during handling is still ignored.
                    followPending = false
                }

                // Undoes the optimistic follow, bringing the fans back down by one, and shows the
                // server's message.
                override fun onError(error: Throwable) {
                    followPending = false
                    TvUtils.isLoginCheck(error, activity)
                    authorInfo.fans -= 1
                    authorInfo.isFollowed = !authorInfo.isFollowed
                    setUpperFollowState(false)
                    showFollowError(error)
                }
            })
        }
    }

    /**
     * Shows a toast only for a BiliApiException with a non-empty message; any other error shows
     * nothing.
     */
    private fun showFollowError(throwable: Throwable) {
        if (throwable is BiliApiException) {
            val message = throwable.message
            if (!message.isNullOrEmpty()) {
                TvToastHelper.showToastShort(FoundationAlias.getFapp(), message)
            }
        }
    }

    private fun enableMarquee(){
        mUpperName?.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    /**
     * Read from the report data of a CommonPlayerDataSource and null for any other source; the
     * follow calls send an empty string in its place.
     */
    private val spmid: String?
        get() {
            val playerDataSource = playerContainer?.playerParams?.playerDataSource
            return (playerDataSource as? CommonPlayerDataSource)?.reportData?.spmid
        }

    private val fromSpmid: String?
        get() {
            val playerDataSource = playerContainer?.playerParams?.playerDataSource
            return (playerDataSource as? CommonPlayerDataSource)?.reportData?.fromSpmid
        }

    /**
     * Changes the current object first and then stores a separate copy with the same flag, so the
     * repository receives a new object rather than the same reference.
     */
    private fun setAuthorFollowed(followed: Boolean) {
        viewModel?.getAuthorInfo()?.isFollowed = followed
        val copy = viewModel?.getAuthorInfo()?.copy()
        copy?.isFollowed = followed
        viewModel?.setAuthorInfo(copy)
    }

    private fun onFollowLayoutFocusChange(v: View?, hasFocus: Boolean) {
        setFollowFocus(hasFocus, mUpperFollowText)
    }

    /**
     * Changes only the text style; the follow button and the upper row each pass their own
     * TextView.
     */
    private fun setFollowFocus(hasFocus: Boolean, text: TextView?) {
        text?.let { toggleStyle(it, hasFocus) }
    }

    /**
     * Reports the click, hides the controls, and routes to the continuous page. The route carries
     * the author's mid, the type and a start_aid, plus a from_spmid whose source depends on the
     * page the card came from.
     */
    private fun routeToContinuous(v: View, info: AuthorContent, extra: AutoPlayCard?, outSide: Boolean = false) {
        clickCallback?.onClick(v)
        playerContainer?.controlContainerService?.hide()
        PlayControlReporter.reportPlayControlClick("6", playerContainer)
        val autoPlayCard = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val builder = RouteRequest.Builder(schemeUri("/continuous"))
            .extras {
                put("mid", info.mid.toString())
                put("type", "up")
                put("start_aid", extra?.cardId.toString())
                if (autoPlayCard != null) {
                    if (PlaySource.isMainIndividuation(autoPlayCard.fromPage)) {
                        put("record_from", "1")
                        // For example, a cardFrom of abc gives ott-platform.ott-recommend.abc.0.
                        val spm = "ott-platform.ott-recommend.${autoPlayCard.cardFrom}.0"
                        put("from_spmid", spm)
                    } else if (PlaySource.isRegionIndividuation(autoPlayCard.fromPage)) {
                        put("record_from", "1")
                        // Falls back to a fixed recommend spmid when the player's report data has
                        // none.
                        val spm = spmid ?: "ott-platform.ott-recommend.0.0"
                        put("from_spmid", spm)
                    }
                }
            }
            .requestCode(9991)
        // A different author's page is opened with CLEAR_TOP and SINGLE_TOP, so an existing
        // instance of the target activity is reused instead of a new one being stacked.
        if (outSide) {
            val flag = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            builder.flags(flag)
        }
        BLRouter.routeTo(builder.build(), playerContainer?.context)
    }

}
