/*
 * Connects a player container to a dynamic danmaku controller that loads interaction templates and
 * commands, shows interactive overlays in their own render layer, and decides when those overlays
 * may appear. onStart attaches an empty fragment, found by tag or newly added, whose lifecycle
 * scope runs the loading. It also registers the player, lifecycle, video-change and account
 * observers and adds the overlay layer, and onStop undoes all of this. When a video render starts
 * for a configured cause, data is fetched on the IO dispatcher and passed to the controller; a
 * video item change cancels the jobs and destroys the controller state. The share-QR and pause
 * flags, the shown-mod set and the listener list are shared by these callbacks and isModLoaded,
 * and bindPlayerContainer must run before onStart.
 */
package com.vallevan.dynamic.danmaku.impl

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.core.DanmakuHandlerImpl
import app.core.DanmakuHost
import app.core.DynamicDanmakuBean
import app.core.DynamicDanmakuHelper
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.base.util.findActivityOrNull
import com.bilibili.base.util.findFragmentActivityOrNull
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blconfig.ConfigManager
import com.google.gson.JsonObject
import com.vallevan.dynamic.danmaku.core.DanmakuDynamicCtrl
import com.vallevan.dynamic.danmaku.core.EmptyFragment
import com.vallevan.dynamic.danmaku.net.CommandDmLoader
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderLayer
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.chronos.DanmakuLiveQrParam
import tv.danmaku.biliplayerv2.service.chronos.DanmakuLotteryParam
import tv.danmaku.biliplayerv2.service.chronos.DanmakuQrParam
import tv.danmaku.biliplayerv2.service.chronos.IChronosVc
import tv.danmaku.biliplayerv2.service.chronos.ITripleInterface
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay
import tv.danmaku.biliplayerv2.service.chronos.ShipChainParam
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDanmakuHandler
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicInteractListener
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicInteractService
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicModView
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicVC

/**
 * Serves both as the player-side interaction service and as the host the controller calls back
 * into; most public methods forward to danmakuCore.
 */
internal class DanmakuInteractServiceImpl : IDynamicInteractService, DanmakuHost {

    /**
     * Set only by bindPlayerContainer, so reading playerContainer before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPlayerContainer: PlayerContainer
    override val playerContainer: PlayerContainer
        get() = mPlayerContainer
    /**
     * Created in bindPlayerContainer and returned by the render layer, getContainerLayout and
     * findFocusView.
     */
    private lateinit var danmakuContainer: FrameLayout
    private var renderStarted = false
    private var lifecycleScope: LifecycleCoroutineScope? = null
    /**
     * True once a matching render start has reset the overlay state for the current video item;
     * the video item change listener clears it, so the next item resets again.
     */
    private var pendingReload = false
    private var loadJob: Job? = null
    private var renderJob: Job? = null
    private var hostActivity: FragmentActivity? = null
    private var emptyFragment: Fragment? = null
    private var danmakuHandler: DanmakuHandlerImpl? = null
    private var shareQrShowing = false
    private var paused = false
    /**
     * Copy-on-write because render appends from the coroutine started on the IO dispatcher while
     * onStop clears it.
     */
    private val loadedTemplates = CopyOnWriteArrayList<Pair<String, String>>()
    /**
     * Mods in this list are not hidden by a showing high-priority function widget in isModLoaded.
     */
    private val highPriorityKeys = arrayListOf("on-share-qr-vc")

    /**
     * Built on first use with this service as its host, so whichever callback reaches danmakuCore
     * first creates it.
     */
    private val danmakuCore by lazy {
        DanmakuDynamicCtrl(
            this,
            DanmakuFactory.instance
        )
    }
    /**
     * The renamed JVM getter keeps this property's getter from clashing with the
     * getDynamicModView() override.
     */
    @get:JvmName("dynamicModViewLazy")
    private val dynamicModView by lazy { IDynamicModView.getDynamicModView() }
    private val interactListeners = ArrayList<IDynamicInteractListener>()
    /**
     * This is the config string or the default list, tested with a plain substring contains rather
     * than parsed.
     */
    private val renderStartCauses: String =
        ConfigManager.config().get("danmaku.renderstart_cause_viewprogress") ?: "[NORMAL,SWITCH_FRAGMENT]"

    /**
     * The layer's view is danmakuContainer, so the layer may only be added after
     * bindPlayerContainer has created that container, as onStart does.
     */
    private val renderLayer = object : IRenderLayer {
        override fun type(): IRenderLayer.Type {
            return IRenderLayer.Type.Normal
        }

        override fun align(): Int {
            return 2
        }

        override fun interruptWhenTypeNotCompatible(): Boolean {
            return false
        }

        override fun onViewPortUpdate(viewPort: Rect, width: Int, height: Int) {

        }

        override fun view(): View {
            return danmakuContainer
        }

    }

    /**
     * Registered in onStart only for resume and pause, so any other state falls into the empty
     * branch.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            when (state) {
                LifecycleState.ACTIVITY_RESUME -> {
                    // If the share QR overlay is still up when the activity returns, playback is
                    // paused again one second later through schedulePause.
                    if (shareQrShowing) {
                        schedulePause()
                    }
                    // Clearing paused lets isModLoaded allow overlays again, while ACTIVITY_PAUSE
                    // sets it so that no overlay is allowed.
                    paused = false
                    DynamicDanmakuHelper.logInfo("Activity onResume${this@DanmakuInteractServiceImpl.hashCode()}")
                    danmakuCore.onResume()
                }

                LifecycleState.ACTIVITY_PAUSE -> {
                    paused = true
                    DynamicDanmakuHelper.logInfo("Activity onPause${this@DanmakuInteractServiceImpl.hashCode()}")
                    danmakuCore.onPause()
                }

                else -> {}
            }
        }
    }

    private val videoItemChangeListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(
            oldPointer: CurrentVideoPointer?,
            newPointer: CurrentVideoPointer,
            video: Video
        ) {
            // Each cancellation runs in a newly launched coroutine on lifecycleScope, so this
            // method does not wait for it before onDestroy; if lifecycleScope is null, nothing is
            // cancelled.
            if (loadJob?.isActive == true && loadJob?.isCancelled == false) {
                lifecycleScope?.launch { loadJob?.cancelAndJoin() }
            }
            if (renderJob?.isActive == true && renderJob?.isCancelled == false) {
                lifecycleScope?.launch { renderJob?.cancelAndJoin() }
            }
            danmakuCore.onDestroy()
            // Listeners hear that no overlay is on top, and the flags and the shown-mod set start
            // empty for the new item.
            notifyTopViewControllerChanged(false, null)
            pendingReload = false
            shareQrShowing = false
            if (interactSet.isNotEmpty()) {
                interactSet.clear()
            }
        }

    }
    private val passportObserver = PassportObserver { topic -> onAccountTopic(topic) }
    private val interactSet by lazy { HashSet<String?>() }

    private val renderStartObserver = object : IRenderStartObserver {
        override fun onVideoRenderStart(playCause: PlayCause) {
            // Example: with the default "[NORMAL,SWITCH_FRAGMENT]", the cause NORMAL matches,
            // resets overlay state once per video item, marks the controller active and starts a
            // load; a cause absent from the string does nothing.
            if (renderStartCauses.contains(playCause.name)) {
                if (!pendingReload) {
                    pendingReload = true
                    shareQrShowing = false
                    renderStarted = false
                    notifyTopViewControllerChanged(false, null)
                }
                danmakuCore.markActive()
                // The IO job is a child of the launched coroutine, so the completion log fires
                // only after fetchDanmakuData finishes or is cancelled; loadJob keeps the child so
                // a video change can cancel it.
                lifecycleScope?.launch {
                    loadJob = launch(Dispatchers.IO) {
                        fetchDanmakuData()
                    }
                }?.invokeOnCompletion {
                    DynamicDanmakuHelper.logInfo("load data invokeOn completion")
                }
            }
        }
    }
    /**
     * Each progress tick reaches the controller twice, once as a long and once with the duration
     * and speed.
     */
    private val progressObserver = object : IProgressObserver {
        override fun onProgressChanged(progress: Int, duration: Int, speed: Float) {
            danmakuCore.updateProgress(progress.toLong())
            danmakuCore.notifyProgressChanged2(progress, duration, speed)
        }
    }

    /**
     * Reuses a fragment already registered under the tag in the host activity, and otherwise adds
     * a new one with commitAllowingStateLoss; the lifecycle scope is taken from the fragment
     * object at once. Without a FragmentActivity, a fragment is still created but is added to no
     * manager.
     */
    private fun attachToActivity() {
        hostActivity = (playerContainer.context.findActivityOrNull() as? FragmentActivity)
        var emptyFragment = hostActivity?.supportFragmentManager?.findFragmentByTag("Danmaku_Empty_Fragment") as? EmptyFragment
        if (null == emptyFragment) {
            emptyFragment = EmptyFragment()
            hostActivity?.supportFragmentManager?.beginTransaction()?.add(emptyFragment, "Danmaku_Empty_Fragment")?.commitAllowingStateLoss()
        }
        this.emptyFragment = emptyFragment
        lifecycleScope = this.emptyFragment?.lifecycleScope
        // The handler gets the activity only when it implements IDynamicVC, and null otherwise.
        danmakuHandler = DanmakuHandlerImpl(danmakuCore, playerContainer.context.findActivityOrNull() as? IDynamicVC)
    }

    /**
     * Removes a fragment only if one is found by tag and is added; nothing happens when
     * hostActivity is null.
     */
    private fun detachEmptyFragment() {
        val emptyFragment = hostActivity?.supportFragmentManager?.findFragmentByTag("Danmaku_Empty_Fragment") as? EmptyFragment
        if (null != emptyFragment && emptyFragment.isAdded) {
            hostActivity?.supportFragmentManager?.beginTransaction()?.remove(emptyFragment)?.commitAllowingStateLoss()
        }
    }

    private fun notifyTopViewControllerChanged(isTop: Boolean, modName: String?) {
        interactListeners.forEach { it.onTopViewControllerChanged(isTop, modName) }
    }


    /**
     * Requires attachToActivity to have set emptyFragment, since the !! throws otherwise;
     * requireActivity also throws when the fragment is not attached.
     */
    private suspend fun render(pairs: List<Pair<String, String>>) {
        loadedTemplates += pairs
        dynamicModView.loadTemplate(pairs, emptyFragment!!.requireActivity(), emptyFragment!!.lifecycle)
    }

    /**
     * Returns at once when the container does not use dynamic interaction; otherwise
     * CommandDmLoader receives the current playable params, a callback for the danmaku list, and
     * render for the templates.
     */
    private suspend fun fetchDanmakuData() {
        if (!playerContainer.useDynamicInteract()) {
            return
        }
        val params = playerContainer.videoPlayDirectorService.currentPlayableParams
        CommandDmLoader.loadDanmaku(
            this@DanmakuInteractServiceImpl.playerContainer,
            this@DanmakuInteractServiceImpl.emptyFragment,
            params, {
                // Null entries are dropped before they reach the controller, but the logged size
                // still counts them.
                danmakuCore.addNormalDanmakus(it.filterNotNull())
                DynamicDanmakuHelper.logInfo("add data finished size is  ${it.size}")
            }, ::render
        )
    }

    /**
     * An info update is sent only when cached account info exists, and a sign-out sends an empty
     * JSON object.
     */
    private fun onAccountTopic(topic: Topic) {
        val biliAccount = BiliAccount.get(playerContainer.context)
        val info = JsonObject()
        if (topic == Topic.ACCOUNT_INFO_UPDATE) {
            DynamicDanmakuHelper.logInfo("mAccountObserver ACCOUNT_INFO_UPDATE")
            val accountInfo = biliAccount.getAccountInfoFromCache()
            accountInfo?.let {
                // A cached account that is logged out reports the userId "0".
                info.addProperty("userId", if (biliAccount.isLogin) accountInfo.mid.toString() else "0")
                info.addProperty("displayName", accountInfo.userName)
                info.addProperty("userAvatar", accountInfo.avatar)
                info.addProperty("userLevel", accountInfo.level.toString())
                info.addProperty("accessToken", biliAccount.accessKey)
                info.addProperty("guestAccessKey", BiliConfig.touristAccessKey)
                danmakuCore.sendUserInfoUpdate(info)
            }
        } else if (topic == Topic.SIGN_OUT) {
            danmakuCore.sendUserLogout(info)
        }
    }

    /**
     * 这里控制浮层的显示隐藏条件
     */
    override fun isModLoaded(modName: String?): Boolean {
        //检测是否全屏
        val isFullScreen = (playerContainer.context.findFragmentActivityOrNull() as? IVideoFullScreenPlay)?.inFullPlay() ?: true
        // The top speed state hides every overlay before any other check runs.
        if (ITripleInterface.getTripleInterface().getIsTopSpeed(playerContainer)) {
            return false
        }
        // True when a high-priority widget is showing and modName is not in highPriorityKeys; for
        // example, a showing widget blocks "yst-ogv-follow" but not "on-share-qr-vc".
        val highPriority = playerContainer.functionWidgetService.isHighPriorityWidgetShowing() && !highPriorityKeys.contains(modName)
        // All six conditions must hold, and an activity that is not IVideoFullScreenPlay counts as
        // full screen above.
        if (!playerContainer.controlContainerService.isShowing && !highPriority && !ITripleInterface.getTripleInterface().isTripleShowing(playerContainer) && isFullScreen && !shareQrShowing && !paused) {
            // Example: with all conditions met, "yst-ogv-follow" is allowed only while the follow
            // state is false, and every other name is allowed.
            return if (modName == "yst-ogv-follow") {
                !ITripleInterface.getTripleInterface().getIsFollow(playerContainer)
            } else true
        } else {
            BLog.d(
                "DanmakuInteractServiceImpl",
                "panel ${playerContainer.controlContainerService.isShowing} & highPriority $highPriority & notFull ${!isFullScreen} & tripleShowing ${ITripleInterface.getTripleInterface().isTripleShowing(playerContainer)}",
            )
        }
        return false
    }

    /**
     * interactSet is a set, so loading the same name twice keeps the count, yet listeners are
     * notified on every call.
     */
    override fun loadMod(modName: String?) {
        interactSet.add(modName)
        interactListeners.forEach { it.onInteractCountChange(interactSet.size) }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
        this.danmakuContainer = FrameLayout(playerContainer.context)
    }

    override fun hideMod(modName: String?) {
        // Only the share QR mod changes the flag, but the listener call is made for every name,
        // including null.
        if ("on-share-qr-vc" == modName) {
            shareQrShowing = false
        }
        notifyTopViewControllerChanged(false, modName)
    }

    override fun showMod(modName: String?) {
        // Every mod shown hides the low-priority widgets, as ChronosService does for a command interaction.
        playerContainer.functionWidgetService.hideLowPriorityWidget()
        // Setting the flag blocks all overlays in isModLoaded, and playback is paused through a
        // task posted with zero delay rather than directly.
        if ("on-share-qr-vc" == modName) {
            shareQrShowing = true
            HandlerThreads.getHandler(0).postDelayed({ pauseFromShareQr() }, 0)
        }
        notifyTopViewControllerChanged(true, modName)
    }

    /**
     * Wraps the raw command and its payload in a bean and lets the controller run the matching
     * template.
     */
    override fun onReceiveDanmaku(command: String, data: String) {
        val bean = DynamicDanmakuBean(command, data)
        danmakuCore.launchMethodTemplate(bean)
    }

    /**
     * attachToActivity runs first, so lifecycleScope and emptyFragment exist before a render-start
     * callback can launch loading.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {
        attachToActivity()
        playerContainer.playerCoreService.addProgressListener(progressObserver)
        playerContainer.playerCoreService.addRenderStartObserver(renderStartObserver)
        playerContainer.activityStateService.registerLifecycle(lifecycleObserver, LifecycleState.ACTIVITY_RESUME, LifecycleState.ACTIVITY_PAUSE)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemChangeListener(videoItemChangeListener)
        BiliAccount.get(playerContainer.context).subscribe(passportObserver, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT)
        playerContainer.renderContainerService.addRenderLayer(renderLayer)
    }

    /**
     * Removes the fragment first, then clears the templates, destroys the controller state and
     * drops all listeners before unregistering each observer added in onStart.
     */
    override fun onStop() {
        detachEmptyFragment()
        loadedTemplates.clear()
        danmakuCore.onDestroy()
        interactListeners.clear()
        playerContainer.playerCoreService.removeProgressListener(progressObserver)
        playerContainer.playerCoreService.removeRenderStartObserver(renderStartObserver)
        playerContainer.activityStateService.unregisterLifecycle(lifecycleObserver)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemChangeListener(videoItemChangeListener)
        BiliAccount.get(playerContainer.context).unsubscribe(passportObserver, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT)
        playerContainer.renderContainerService.removeRenderLayer(renderLayer)
    }

    /**
     * A null param does nothing; otherwise the chronos widget is hidden before the bean is
     * launched.
     */
    override fun openLiveShareViewController(danmakuLiveQrParam: DanmakuLiveQrParam?, chronosVc: IChronosVc) {
        danmakuLiveQrParam?.let {
            chronosVc.hideWidget()
            val bean = DynamicDanmakuBean(it)
            danmakuCore.launchMethodTemplate(bean)
        }
    }

    override fun openLotteryDanmaku(danmakuLotteryParam: DanmakuLotteryParam) {
        val bean = DynamicDanmakuBean(danmakuLotteryParam)
        danmakuCore.launchMethodTemplate(bean)
    }

    override fun openShareViewController(param: DanmakuQrParam?, chronosVc: IChronosVc) {
        param?.let {
            chronosVc.hideWidget()
            val bean = DynamicDanmakuBean(param)
            danmakuCore.launchMethodTemplate(bean)
        }
    }

    /**
     * remove drops only the first match, so a listener added twice by addInteractListener stays
     * registered once.
     */
    override fun removeInteractListener(listener: IDynamicInteractListener) {
        if (interactListeners.contains(listener)) {
            interactListeners.remove(listener)
        }
    }

    /**
     * The three relationship states are copied into JSON under snake_case keys for the controller.
     */
    override fun updateRelationshipChainChanged(param: ShipChainParam) {
        val info = JsonObject()
        info.addProperty("like_state", param.like_state)
        info.addProperty("coin_state", param.coin_state)
        info.addProperty("favorite_state", param.favorite_state)
        danmakuCore.onRelationshipChainChanged(info)
    }

    override fun addInteractListener(listener: IDynamicInteractListener) {
        this.interactListeners.add(listener)
    }


    /**
     * Posts the pause only while the share QR overlay is up; the flag is not checked again when
     * the pause runs 1000 ms later.
     */
    private fun schedulePause() {
        if (shareQrShowing) {
            HandlerThreads.getHandler(0).postDelayed({ pauseFromResume() }, 1000)
        }
    }

    private fun pauseFromShareQr() {
        playerContainer.playerCoreService.pause()
    }

    private fun pauseFromResume() {
        playerContainer.playerCoreService.pause()
    }

    /**
     * Counts the distinct mod names passed to loadMod since the last video item change.
     */
    override fun getInteractShownCount(): Int {
        return interactSet.size
    }

    /**
     * Throws if attachToActivity found no FragmentActivity host.
     */
    override fun getLifecycle(): Lifecycle = hostActivity?.lifecycle!!

    /**
     * Returns a new reference on each call, and it holds null until attachToActivity has created
     * the handler.
     */
    override fun getDanmakuHandler(): WeakReference<IDanmakuHandler> {
        return WeakReference(danmakuHandler)
    }

    override fun hide() {
        danmakuCore.hideDanmaku()
    }

    override fun isInteractShowing(): Boolean {
        return danmakuCore.hasShowingDanmaku()
    }

    override fun getContainerLayout(): FrameLayout {
        return danmakuContainer
    }

    /**
     * Returns whatever the controller reports for the event, including for a null event.
     */
    override fun dispatchKeyEvent(keyEvent: KeyEvent?): Boolean {
        return danmakuCore.dispatchKeyEvent2(keyEvent)
    }

    /**
     * Returns null when no view inside the danmaku container has focus.
     */
    override fun findFocusView(): View? {
        return danmakuContainer.findFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int) {
        danmakuCore.sendActivityResult(requestCode, resultCode)
    }

    override fun getDynamicModView(): IDynamicModView {
        return dynamicModView
    }

    companion object
}
