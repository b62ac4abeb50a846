/*
 * Shows a one-key triple-connect overlay on the player and turns the end of its Lottie animation
 * into a triple request. Showing and configuration changes go through showWidget. showWidget
 * places the display view in the activity's content frame and, for type 2, plays the animation
 * forward. When a forward run ends, WidgetAnimatorListener reports exposure, hides through
 * TripleConnectService2, checks login and calls requestTriple. The request result feeds the
 * connect service, the local interaction reporter, the player view model and the follow card. A
 * type-5 configuration plays the animation backwards instead, and that end only hides and reports.
 * The fields type, tripleData and status drive these branches. bindPlayerContainer and
 * createContentView must run before any show, because both fill lateinit fields.
 */
package com.galrator.tv.yst.video.widget.tripleConnect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.core.FollowCardWidget
import app.core.IdRes
import app.core.LayoutRes
import app.core.StringResourceIds
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.account.support.ad.UpdatePlayerVisibilityEvent
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.interaction.InteractionAction
import com.galrator.tv.yst.interaction.InteractionStatus
import com.galrator.tv.yst.interaction.TripleRequestExecutor
import com.galrator.tv.yst.interaction.TvAssistantLocalInteractionReporter
import com.galrator.tv.yst.interaction.toInteractionContentRef
import com.galrator.tv.yst.interaction.toTvAssistantInteractionStatus
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.ChidBroadcastHelper
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.video.widget.follow.FollowData
import com.vallevan.lib.report.CheckConfig
import com.vallevan.lib.util.ViewUtil
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.Client
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.ServiceDescriptor
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget.Configuration

/**
 * Implements OnTripleConnectListener, and the animator listener below reads its connectClient,
 * playerContainer and mContext.
 */
class TripleConnectWidget(context: Context) : AbsFunctionWidget(context), OnTripleConnectListener {

    /**
     * The four view fields are assigned in createContentView; using any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var guideView: LinearLayout
    private lateinit var bubbleView: ImageView
    /**
     * Assigned in bindPlayerContainer and read by showWidget, reporting, requestTriple and the
     * event handler.
     */
    private lateinit var playerContainer: PlayerContainer
    private lateinit var rootView: FrameLayout
    private lateinit var animationView: LottieAnimationView
    /**
     * Supplies the avid sent by requestTriple (0 when null) and the type and from values used by
     * reportTripleExposure.
     */
    private var tripleData: TripleConnectData? = null

    /**
     * Chooses the display view: 2 selects animationView, any other value selects rootView.
     */
    private var type: Int = 0

    /**
     * 0 while a forward run plays, -1 once a reverse is requested, 1 after the forward end has
     * been handled; the animator listener branches on it.
     */
    private var status = 0

    /**
     * Reads type when it runs, not when it is posted, so setTripleData must come before the post
     * to take effect.
     */
    private val showRunnable = Runnable { showWidget(type) }

    /**
     * Both clients are bound in bindPlayerContainer and unbound in onRelease; their service may be
     * null, so every use goes through ?.
     */
    private val connectClient = Client<TripleConnectService2>()
    /**
     * Holds the widget only weakly; after the widget is collected, onAnimationEnd returns without
     * doing anything.
     */
    private val listener = WidgetAnimatorListener(WeakReference(this))
    private val followClient = Client<FollowCardWidget>()

    private var playerCoreService: IPlayerCoreService?=null

    /**
     * Returns true for every other configuration, so it never reports itself equal to another one.
     */
    class TripleConnectConfiguration(val data: TripleConnectData) : Configuration() {
        override fun different(other: Configuration): Boolean = true
    }

    /**
     * Binds the same descriptors and clients that onRelease later unbinds.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerCoreService = playerContainer.playerCoreService
        playerContainer.playerServiceManager.bindService(ServiceDescriptor.obtain(FollowCardWidget::class.java),followClient)
        playerContainer.playerServiceManager.bindService(ServiceDescriptor.obtain(TripleConnectService2::class.java),connectClient)
    }

    override fun createContentView(context: Context): View {
        // Inflated with no parent, so nothing is attached until showWidget adds the display view
        // to the content frame.
        rootView = LayoutInflater.from(context).inflate(LayoutRes.layout_one_key_triple_connect_widget, null) as FrameLayout
        bubbleView = rootView.findViewById(IdRes.triple_connect_bubble_iv)
        animationView = rootView.findViewById(IdRes.triple_connect_animation)
        guideView = rootView.findViewById(IdRes.triple_connect_guide)
        // Removed again in onRelease after the animation is cancelled.
        animationView.addAnimatorListener(listener)
        return rootView
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig
        {
            val builder = FunctionWidgetConfig.Builder()
            builder.persistent(true)
            builder.launchType(16)
            builder.setPriority(4)
            builder.setChronosLevel(0)
            return builder.build()
        }

    /**
     * Acts only when the incoming type differs from the current one and the current display view
     * is visible. Example: current type 2 is showing and a type-5 config arrives, so showWidget(5)
     * reverses the animation and type stays 2; getDisplayView therefore still returns
     * animationView.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig is TripleConnectConfiguration) {
            if (type != newConfig.data.type && getDisplayView().visibility == View.VISIBLE) {
                if (newConfig.data.type == 5) {
                    showWidget(newConfig.data.type)
                    return
                }
                // For other types, type and data are stored before hideViews and showWidget, so
                // getDisplayView picks the new view.
                type = newConfig.data.type
                tripleData = newConfig.data
                hideViews()
                showWidget(newConfig.data.type)
            }
        }
    }

    /**
     * Undoes createContentView and bindPlayerContainer: hides the views, stops the animation,
     * drops the listener and unbinds both services.
     */
    override fun onRelease() {
        hideViews()
        animationView.cancelAnimation()
        animationView.removeAnimatorListener(listener)

        playerContainer.playerServiceManager.unbindService(ServiceDescriptor.obtain(FollowCardWidget::class.java),followClient)
        playerContainer.playerServiceManager.unbindService(ServiceDescriptor.obtain(TripleConnectService2::class.java),connectClient)

    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        // Drops any showRunnable still queued, so a pending show can't reattach the view after
        // dismissal.
        HandlerThreads.remove(0, showRunnable)
        // Hides rootView for non-2 types; the animation view keeps its visibility and is only
        // detached.
        hideOtherViews()
        removeDisplayView()
    }

    /**
     * Does nothing when the display view has no parent.
     */
    private fun removeDisplayView() {
        (getDisplayView().parent as? ViewGroup)?.removeView(getDisplayView())
    }

    /**
     * Both branches post the show. Only a TripleConnectConfiguration updates type and data; any
     * other config reuses the previous type.
     */
    override fun onWidgetShow(configuration: Configuration?) {
        super.onWidgetShow(configuration)
        if (configuration is TripleConnectConfiguration) {
            setTripleData(configuration.data)
            HandlerThreads.post(0, showRunnable)
        } else {
            HandlerThreads.post(0, showRunnable)
        }
    }

    /**
     * Runs only when tripleData has type 2; the outer type.let adds no condition.
     */
    private fun reportTripleExposure() {
        type.let {
            if (tripleData?.type == 2) {
                val service = connectClient.service
                var isInList=false
                // A null connect service leaves isInList false, so "list" is sent as "0".
                if(service!=null){
                    isInList = !service.isInTop()
                }

                val fromValue = if (isInList) "1" else "0"
                // Example: after a reverse, status is -1, so "status" is "2"; after a forward run
                // it is "1".
                val statusValue = if (status == -1) "2" else "1"
                val params = mutableMapOf(
                        "scenes" to tripleData?.from.toString(),
                        "list" to fromValue,
                        "status" to statusValue,
                        "action_id" to PlayerReportUtil.getActionId(),
                        "track_id" to PlayerReportUtil.getTrackId(playerContainer)
                )
                val video = playerContainer.videoPlayDirectorService.currentVideo
                val playableParams = video?.extra as? AutoPlayCard
                val cardType = playableParams?.cardType
                // "position" is "1" only when PlayControl186Config.isExpGroup2 accepts the current
                // card's type; a null card gives null cardType.
                params["position"] = if (PlayControl186Config.isExpGroup2(cardType)) "1" else "0"
                PlayControl186Config.appendTrackParams(params,cardType)
                // ugc上报avid和cid，番剧上报seasonid和epid
                val currentPlayableParamsV2 = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
                if (currentPlayableParamsV2?.isUgc == true) {
                    params["avid"] = currentPlayableParamsV2.avid.toString()
                    params["cid"] = currentPlayableParamsV2.cid.toString()
                } else if (currentPlayableParamsV2?.isBangumi == true) {
                    params["seasonid"] = currentPlayableParamsV2.seasonId.toString()
                    params["epid"] = currentPlayableParamsV2.epId.toString()
                }
                EffectAdReportHelper.appendEffectAdParams(params, playableParams, true)


                // The same params map is sent as both a click and a show event.
                NeuronReportHelper.reportClick("ott-platform.triplelike.triplelike.0.click", params, createReportConfig(currentPlayableParamsV2))
                NeuronReportHelper.reportExposure("ott-platform.triplelike.triplelike.0.show", params, createReportConfig(currentPlayableParamsV2))


            }
        }
    }

    /**
     * Returns a callback that calls setParam(..., false) on the same two id keys that
     * reportTripleExposure adds for UGC or bangumi content; other content adds no keys.
     */
    private fun createReportConfig(params: Video.PlayableParams?): (CheckConfig) -> Unit {
        return {
            if (params?.isUgc == true) {
                it.setParam("avid", false)
                it.setParam("cid", false)
            } else if (params?.isBangumi == true) {
                it.setParam("seasonid", false)
                it.setParam("epid", false)
            }
        }
    }

    /**
     * Called from onWidgetShow before showRunnable is posted.
     */
    fun setTripleData(data: TripleConnectData) {
        this.type = data.type
        this.tripleData = data
    }

    /**
     * 倒放三连动画
     */
    private fun reverseAnimation() {
        // status is set first so the coming onAnimationEnd takes the hide-and-report branch and
        // sends no request.
        this.status = -1
        animationView.pauseAnimation()
        // Flips the speed only when it is positive, so a second type-5 call doesn't turn playback
        // forward again.
        if(animationView.speed>0){
            animationView.speed =  -animationView.speed
        }
        animationView.resumeAnimation()
    }

    /**
     * data is a type value. 5 reverses the current run and leaves the attached views untouched.
     */
    fun showWidget(data: Int) {
        BLog.i(tag, "showWidget type:" + data)

        if (data == 5) {
            reverseAnimation()
            return
        }
        // All three children are hidden first; only type 2 makes anything visible again.
        hideViews()

        if (playerContainer.getContext() is Activity) {
            val contentView = (playerContainer.context as Activity).window.decorView
                    .findViewById<FrameLayout>(android.R.id.content)
            if (contentView.parent != null && contentView.parent is ViewGroup) {
                (getDisplayView().parent as? ViewGroup)?.removeView(getDisplayView())
                contentView.addView(getDisplayView())

            } else {
                // On this path the view is not attached, but a type-2 call still starts the
                // animation below.
                BLog.e(
                        tag,
                        "showWidget fail, contentParent.parent :" + contentView.parent + " ,isViewGroup:" + (contentView.parent is ViewGroup)
                )
            }


        } else {
            BLog.e(tag, "showWidget fail, mPlayerContainer.context not activity ")
        }

        // Example: with type 2, the bubble and guide stay gone and only the animation view shows.
        if (data == 2) {
            bubbleView.visibility = View.GONE
            animationView.visibility = View.VISIBLE
            guideView.visibility = View.GONE
            // Resets any negative speed left by a reverse, and status 0 makes the end of this run
            // send the request.
            animationView.speed = 1.0f;
            status = 0
            animationView.playAnimation()
        }
    }

    /**
     * For type 2, animationView is moved out of rootView and attached directly, so rootView itself
     * isn't added.
     */
    private fun getDisplayView(): View {
        return if (type == 2) animationView else rootView
    }

    override fun getTag(): String
        = "OneKeyTripleConnect"

    /**
     * The order is width, height, densityDpi; requestTriple passes the list on as it is.
     */
    private fun getScreenMetrics(): List<Int> {
        return listOf(
                rootView.context.resources.displayMetrics.widthPixels,
                rootView.context.resources.displayMetrics.heightPixels,
                rootView.context.resources.displayMetrics.densityDpi,
        )
    }

    /**
     * Collects content ids, a triple type, report ids and the current interaction state before the
     * call. The interactionStatus snapshot taken here is what the success path copies from.
     */
    private fun requestTriple() {
        val metrics = getScreenMetrics()
        val videoPlayDirectorService = playerContainer.videoPlayDirectorService
        val playableParams = videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val seasonId = playableParams?.seasonId

        // 三连收藏剧集时类型传 42
        val tripleType = (mContext as? FragmentActivity)?.let {
            if (PlayerViewModel.get(it).tripleConnectEpCollection) 42 else 0
        } ?: 0
        val actionId = PlayerReportUtil.getActionId()
        val trackId = PlayerReportUtil.getTrackId(playerContainer)

        val contentRef = playableParams?.toInteractionContentRef()
        val interactionStatus = (mContext as? FragmentActivity)?.let { PlayerViewModel.get(it).interactionData }
                ?.toTvAssistantInteractionStatus()
                ?: InteractionStatus()
        // True only for bangumi content when the triple type isn't 42; it decides whether fav
        // counts as following the series.
        val isBangumiEp = playableParams?.isBangumi == true && tripleType != 42

        TripleRequestExecutor.execute(
                TvUtils.getBuvid(),
                tripleData?.mAvid ?: 0L,
                BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(),
                metrics,
                seasonId,
                tripleType,
                playableParams?.spmid,
                playableParams?.fromSpmid,
                actionId,
                trackId,
                null,
                object : BiliApiDataCallback<JSONObject?>() {
                    override fun onDataSuccess(data: JSONObject?) {
                        if (data != null) {
                            // Missing keys count as false, and a missing coin_stat becomes an
                            // empty string.
                            var newLike = if (data.containsKey("like")) data.getBoolean("like") else false
                            var newCoin = if (data.containsKey("coin")) data.getBoolean("coin") else false
                            var newFav = if (data.containsKey("fav")) data.getBoolean("fav") else false
                            var coinStat = data.getString("coin_stat") ?: ""
                            // Example: "2" gives 2; a missing or non-numeric value gives 0.
                            val multiplyValue = data.getString("multiply")?.toIntOrNull() ?: 0

                            if (data.containsKey("repeat_toast") && !TextUtils.isEmpty(data.getString("repeat_toast"))) {
                                TvToastHelper.showToastShort(FoundationAlias.getFapp(), data.getString("repeat_toast") ?: "")
                            }

                            // 三连成功，通知三连服务
                            with(connectClient.service){
                                // The service is told of success before any local state changes.
                                this?.notifyTripleResult(true,newLike,newCoin,newFav)

                            }

                            TvAssistantLocalInteractionReporter.report(
                                    contentRef,
                                    InteractionAction.TRIPLE,
                                    interactionStatus.copy(
                                            newLike,
                                            if (data.containsKey("multiply")) multiplyValue > 0 else newCoin,
                                            multiplyValue,
                                            newFav,
                                            emptyList(),
                                            if (isBangumiEp) newFav else interactionStatus.ogvFollowed,
                                    ),
                            )

                            val activity = mContext

                            // When mContext isn't a FragmentActivity, the view-model update is
                            // skipped and handling continues.
                            if (activity is FragmentActivity) {
                                val viewModel = PlayerViewModel.get(activity)
                                viewModel.interactionData?.let {
                                    it.setHas_like(newLike)
                                    if (playableParams?.isBangumi == true) {
                                        // For bangumi, fav goes to has_favorite when episodes are
                                        // being collected, otherwise to the series-following flag.
                                        if (PlayerViewModel.get(activity).tripleConnectEpCollection) {
                                            it.setHas_favorite(newFav)
                                        } else {
                                            it.setPgc_is_following(newFav)
                                        }
                                    } else {
                                        it.setHas_favorite(newFav)
                                    }
                                    it.setCoin_stat(coinStat)
                                    it.setUser_coin(multiplyValue)
                                    it.updateType = InteractionDolby.UPDATE_TRIPLE
                                    viewModel.interactionData = it
                                } ?: return
                            }
                            // A parse failure in follow_dm is only printed, so the broadcast check
                            // below still runs.
                            try {
                                if (data.containsKey("follow_dm") && data.getJSONObject("follow_dm") != null) {
                                    val followData = data.getObject("follow_dm", FollowData::class.java)
                                    with(followClient.service){
                                        this?.updateFollowData(followData!!)
                                    }

                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (data.containsKey("chid_broadcast")) {
                                ChidBroadcastHelper.handleFavouriteBroadcast(data)
                            }

                        } else {
                            with(connectClient.service){
                                // A null body still counts as success, with all three flags
                                // unknown.
                                this?.notifyTripleResult(true,null,null,null)

                            }
                        }
                    }

                    override fun onError(t: Throwable?) {
                        with(connectClient.service) {
                            this?.notifyTripleResult(false,null,null,null)
                        }
                    }

                    // Only shows a non-empty message as a toast; the connect service is not
                    // notified on this path.
                    override fun onFailure(call: Call<GeneralResponse<JSONObject?>>?, t: Throwable) {
                        if (!TextUtils.isEmpty(t.message)) {
                            TvToastHelper.showToastShort(FoundationAlias.getFapp(), t.message ?: "")
                        }
                    }
                }
        )
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun getStatus(): Int {
        return status
    }

    /**
     * 隐藏气泡、动画和引导
     */
    fun hideViews() {
        bubbleView.visibility = View.GONE
        animationView.visibility = View.GONE
        guideView.visibility = View.GONE
    }

    fun hideOtherViews() {
        // The animation view keeps its visibility; rootView is hidden for any other type.
        if (getDisplayView() != animationView) {
            getDisplayView().visibility = View.GONE
        }
    }

    /**
     * Drives the request on the forward end of the animation, using the widget's status to tell
     * the cases apart.
     */
    class WidgetAnimatorListener(private val widget: WeakReference<TripleConnectWidget>) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            val tripleWidget = widget.get() ?: return
            // Status 1 means this end was already handled, so a repeated end event can't send a
            // second request.
            if (tripleWidget.getStatus() == 1) {
                return
            } else if (tripleWidget.getStatus() == -1) {
                tripleWidget.connectClient.service?.hideTripleConnect()
                tripleWidget.reportTripleExposure()
                return
            } else {
                tripleWidget.reportTripleExposure()
                // Set before the login check and request, so a later end event returns early.
                tripleWidget.setStatus(1)

                tripleWidget.connectClient.service?.hideTripleConnect()

                // 首页模式下仅投屏内容需要校验登录
                if (!BiliConfig.homeModeSwitch || tripleWidget.playerContainer.videoPlayDirectorService
                                ?.currentPlayableParamsV2?.isProjection == true) {
                    if (!BiliAccount.get(tripleWidget.mContext).isLogin) {
                        TvToastHelper.showToastShort(tripleWidget.mContext, StringResourceIds.triple_connect_logout_toast)
                        if (tripleWidget.mContext is Activity) {
                            val extends = AccountHelper.buildLoginExtend("ott-platform.triplelike.triplelike.0.click")
                            val playerParams = tripleWidget.playerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                            // sid is added whenever it is non-null; avid, epid and cid are added
                            // only when non-zero.
                            playerParams?.seasonId?.let { extends["sid"] = it }
                            playerParams?.avid?.let {
                                if (it != 0L) extends["avid"] = it.toString()
                            }
                            playerParams?.epId?.let {
                                if (it != 0L) extends["epid"] = it.toString()
                            }
                            playerParams?.cid?.let {
                                if (it != 0L) extends["cid"] = it.toString()
                            }
                            playerParams?.fromPage?.let { extends["fromPage"] = it.toString() }
                            playerParams?.cover?.let { extends["cover"] = it }

                            // Registered before the login screen opens so updatePlayerVisibility
                            // can receive events during login.
                            tripleWidget.registerEventBus()
                            AccountHelper.login(tripleWidget.mContext as Activity, 1005, "5", "", extends)
                        }
                        // No request is sent on this path; the caller gets only the toast and, for
                        // an Activity, the login screen.
                        return
                    }
                }
                tripleWidget.requestTriple()
            }
        }
    }

    private fun registerEventBus() {
        EventBusUtil.register(this)
    }

    /**
     * Delivered on the main thread by EventBus. Action 1 hides the current render layer's view,
     * action 2 shows it and unregisters, and other or null actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePlayerVisibility(event: UpdatePlayerVisibilityEvent?) {
        when (event?.action) {
            1 -> {
                val layer = playerContainer.renderContainerService?.getCurrentLayer()
                val view = layer?.getView()
                if (view != null) {
                    ViewUtil.letGone(view)
                }
            }

            2 -> {
                val layer = playerContainer.renderContainerService?.getCurrentLayer()
                val view = layer?.getView()
                if (view != null) {
                    ViewUtil.letVisible(view)
                }
                EventBusUtil.unregister(this)
            }
        }
    }

}
