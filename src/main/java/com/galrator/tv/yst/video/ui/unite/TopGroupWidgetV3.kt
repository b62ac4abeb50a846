/*
 * Extends the V2 player control bar with a follow-update entrance, a full-screen button, a
 * description button and an all-works link to the uploader's card list. onBind decides which of
 * these show, and it inflates the follow entrance from its ViewStub the first time it is needed.
 * It then observes the activity's PlayerViewModel interaction data, so the entrance label tracks
 * the follow state. onChanged relays each follow change as an UpperFollowEvent on the event bus,
 * and events for the same uploader from other sources update the label here. The widget is
 * registered on the bus only while attached to a window.
 */
package com.galrator.tv.yst.video.ui.unite

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import bl.DrawableRes
import bl.IdRes
import bl.LayoutRes
import bl.PlayerCallback
import bl.UpperReportHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.util.UpperFollowEvent
import com.galrator.tv.yst.video.jump.JumpRouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil.letGone
import com.vallevan.lib.util.ViewUtil.letVisible
import com.vallevan.lib.util.visible
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video

/**
 * V3 控制条
 * 增加了【追更】入口
 */
class TopGroupWidgetV3 @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    TopGroupWidgetV2(context, attr), Observer<InteractionDolby> {
    private var fullScreenButton: LinearLayout? = null
    private var descButton: LinearLayout? = null
    private var allWorksLayout: LinearLayout? = null
    private var cardContainer: ViewGroup? = null
    /**
     * Filled in bindViews and inflated lazily in onBind; a null entranceLayout means the stub has
     * not been inflated yet.
     */
    private var updateNotifyStub: ViewStub? = null

    // 追更相关信息
    private var entranceLayout: LinearLayout? = null
    private var entranceIcon: ImageView? = null
    private var entranceName: TextView? = null
    override fun onBind(playerContainer: PlayerContainer, rm: PlayerCallback?) {
        super.onBind(playerContainer, rm)
        // 绑定数据
        val widget = playerControlWidget
        // The entrance needs the control widget to enable it and child lock to be off; otherwise
        // an already inflated entrance is hidden.
        if (widget != null && widget.isFollowEntranceEnabled() && !ChildModeManager.isChildLock()) {
            // The stub is inflated only once, because a ViewStub that has replaced itself has no
            // parent to inflate into again.
            if (entranceLayout == null) {
                updateNotifyStub?.inflate()
                entranceLayout = findViewById(IdRes.btnEntrance)
                entranceIcon = findViewById(IdRes.ivEntranceIcon)
                entranceName = findViewById(IdRes.tvEntranceName)
            }
            entranceLayout?.letVisible()
            // The starting label comes from the cached interaction data; it stays false when there
            // is no view model or no data.
            var isFollow = false
            findPlayerViewModel(playerContainer)?.run {
                if (this.interactionData?.isIs_following == true) {
                    isFollow = true
                }
            }
            setUpdateNotifyUI(isFollow)
            findPlayerViewModel(playerContainer)?.run {
                (playerContainer.context as? FragmentActivity)?.let {
                    // The activity is the lifecycle owner and this widget is the observer, so
                    // LiveData ignores a repeat observe from a later bind with the same pair.
                    this.interactiveLiveData.observe(it, this@TopGroupWidgetV3)
                }
                loginPromptDialog?.dismiss()
                entranceLayout?.setOnClickListener {
                    onEntranceClick(playerContainer, this, it)
                }
            }
        } else {
            entranceLayout?.letGone()
        }
        // All works shows only when the upSpace165 flag is on, the current item is UGC, and
        // playback did not come from the uploader's space.
        if (TvUtils.upSpace165) {
            val playParams = getPlayableParams(playerContainer)
            if (playParams != null && playParams.isUgc && !isUpSpaceSource(playerContainer)) {
                allWorksLayout?.letVisible()
                allWorksLayout?.setOnClickListener {
                    onAllWorksClick(playerContainer, it)
                }
            } else {
                allWorksLayout?.letGone()
            }
        } else {
            allWorksLayout?.letGone()
        }
    }

    private fun onEntranceClick(playerContainer: PlayerContainer, viewModel: PlayerViewModel, view: View) {
        followUpper(playerContainer, viewModel)
    }

    /**
     * The request sends the opposite of the current state, so a followed uploader is unfollowed.
     * The request is skipped when the proxy is null, but the click is still reported.
     */
    private fun followUpper(playerContainer: PlayerContainer, viewModel: PlayerViewModel) {
        val interactionData = findPlayerViewModel(playerContainer)?.interactionData
        val isFollow = interactionData?.isIs_following == true
        val reportData =
            ((mPlayerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData)
        playerControlWidget?.mProxy?.let {
            // Source spmid falls back from the jump helper to the report data, then to an empty
            // string.
            val fromSpmid = JumpRouteHelper.getFromSpmid() ?: reportData?.fromSpmid ?: ""
            viewModel.upperFollow(
                !isFollow,
                getUpMid(),
                spmid,
                playerContainer.context as? Activity,
                fromSpmid,
                getAid(),
                null,
                WeakReference {
                    // Passed through a WeakReference as a callback that hides the control
                    // container.
                    mPlayerContainer?.controlContainerService?.hide()
                }
            )
        }
        UpperReportHelper.Reporter.reportFollowClick(mPlayerContainer, "1", reportData, !isFollow, "1")
    }

    /** 请求默认焦点的View */
    override fun requestDefaultFocus(): Boolean {
        // Returns false when the button was never bound.
        return fullScreenButton?.requestFocus() ?: false
    }

    override fun bindViews() {
        super.bindViews()
        mTopGroupLayout?.run {
            // getCardNumber counts the children of this container.
            cardContainer = findViewById(IdRes.groupRoot) as ViewGroup
            fullScreenButton = findViewById(IdRes.llFullScreen)
            descButton = findViewById(IdRes.llDesc)
            allWorksLayout = findViewById(IdRes.llAllWorks)
            updateNotifyStub = findViewById(IdRes.btnUpdateNotifyStub)
        }
        fullScreenButton?.setOnClickListener {
            onFullScreenClick(it)
        }
        descButton?.setOnClickListener {
            onDescClick(it)
        }
    }

    private fun onFullScreenClick(view: View) {
        // Hiding is enabled first, then the control container is asked to hide.
        mPlayerContainer?.controlContainerService?.setHideEnable(true)
        mPlayerContainer?.controlContainerService?.hide()
        reportClick("ott-platform.play-control.full-screen.0.click")
    }

    private fun onDescClick(view: View) {
        val curTime = System.currentTimeMillis()
        // Clicks within 500 ms of the previous click are ignored, and every click resets
        // lastClickTime. With clicks at 0, 300 and 700 ms, only the first opens the introduction,
        // because 700 - 300 = 400.
        if (curTime - lastClickTime > 500) {
            showBriefIntroduction()
            reportClick("ott-platform.play-control.brief-introduction.0.click")
        }
        lastClickTime = curTime
    }

    private fun getPlayableParams(playerContainer: PlayerContainer): Video.PlayableParams? {
        return playerContainer.videoPlayDirectorService.currentPlayableParamsV2
    }

    private fun onAllWorksClick(playerContainer: PlayerContainer, view: View) {
        mPlayerContainer?.controlContainerService?.setHideEnable(true)
        mPlayerContainer?.controlContainerService?.hide()
        BLRouter.routeTo(
            RouteRequest.Builder(
                schemeUri("/uploader/cardlist")
            ).extras {
                // An empty string is sent when the current video has no AutoPlayCard or uploader.
                put("upper_id", getUpperId())
                put("from_spmid", spmid ?: "")
            }.build(), playerContainer.context
        )
        UpperReportHelper.Reporter.reportAllWorksClick()
    }

    private fun getAid(): Long {
        // Falls back to 0 when the current video's extra is not an AutoPlayCard.
        return (mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.cardId ?: 0
    }

    private fun findPlayerViewModel(playerContainer: PlayerContainer): PlayerViewModel? {
        return (playerContainer.context as? FragmentActivity)?.let {
            PlayerViewModel.get(it)
        }
    }

    /**
     *判断是否是从UP主空间进来，是的话则不显示UP主空间入口
     */
    private fun isUpSpaceSource(playerContainer: PlayerContainer): Boolean {
        val playParams = getPlayableParams(playerContainer)
        // Only these two exact spmid values count as coming from the uploader's space.
        return playParams?.fromSpmid == "ott-platform.up-space.0.0" || playParams?.fromSpmid == "ott-platform.up-space.play-all.all"
    }

    private fun getUpMid(): Long? {
        return (mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.uploader?.upMid
    }

    private fun getUpperId(): String {
        return (mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.uploader?.upMid?.toString()
            ?: ""
    }

    /**
     * Counts visible children tagged with the string "menu". Children with other tags or no tag
     * are skipped, and the result is 0 before bindViews.
     */
    private fun getCardNumber(): Int {
        var cardNumber = 0
        cardContainer?.run {
            for (i in 0 until childCount) {
                val item = getChildAt(i)
                if ("menu" == item.tag as? String) {
                    if (item.visible) {
                        cardNumber++
                    }
                }
            }
        }
        return cardNumber
    }

    override fun onShow(animated: Boolean) {
        super.onShow(animated)
        // Exposure is reported only for an animated show while the widget is visible.
        if (animated && this.visible) {
            val autoPlayCard = mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            val map = mapOf(
                "vider_type" to UpperReportHelper.Reporter.getVideoType(
                    autoPlayCard?.cardType
                ),
                "card_number" to getCardNumber().toString(),
                "is_include_update" to if (entranceLayout?.visibility == View.VISIBLE) "1" else "0"
            )
            NeuronReportHelper.reportExposure("ott-platform.play-control.control-module.0.show", map)
        }
    }

    private fun setUpdateNotifyUI(isNotify: Boolean) {
        entranceIcon?.setImageResource(if (isNotify) DrawableRes.selector_icon_live_notified else DrawableRes.selector_icon_live_notify)
        entranceName?.text = if (isNotify) "已追更" else "追更"
    }

    override fun getLayoutResource(): Int {
        return LayoutRes.player_unite_top_group_v3
    }

    override fun onChanged(t: InteractionDolby?) {
        // Updates are ignored while the entrance is hidden, and null data counts as not following.
        if (entranceLayout?.visibility == View.VISIBLE) {
            setUpdateNotifyUI(t != null && t.isIs_following)
            // The class name is the event source, so onMessageEvent in every instance of this
            // class skips the event. Other bar instances therefore do not react to it.
            EventBusUtil.sendNormalEvent(
                UpperFollowEvent(
                    TopGroupWidgetV3::class.java.name,
                    getUpperId(),
                    t != null && t.isIs_following
                )
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with the unregister in onDetachedFromWindow.
        EventBusUtil.register(this)
    }

    override fun onDetachedFromWindow() {
        // Unregistering happens before super, so no event is delivered to a detached view.
        EventBusUtil.unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpperFollowEvent) {
        // Events sent by this class are skipped; otherwise the label would be set twice from the
        // same change.
        if (TopGroupWidgetV3::class.java.name != event.eventSource) {
            // An empty uploader id never matches, so events about unknown uploaders cannot change
            // the label.
            if (event.upperId.isNotEmpty() && event.upperId == getUpperId()) {
                BLog.i("TopGroupWidgetV3", "onMessageEvent() called with: event = $event")
                setUpdateNotifyUI(event.follow)
            }
        }
    }
}
