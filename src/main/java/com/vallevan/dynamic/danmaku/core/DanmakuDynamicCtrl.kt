/*
 * Keeps a list of dynamic danmaku views built by DanmakuFactory2 and decides, as playback progress
 * arrives, which one becomes currentDanmaku and is shown through the DanmakuHost. Command and
 * method danmaku first load their templates on Dispatchers.IO, then mark the controller active and
 * join the list or, for share methods, show at once. updateProgress sorts the list by progress
 * when the sorted flag is clear, then scans forward from offset, so each call resumes after the
 * entry last shown. Key events, focus, show, hide and destroy requests and player events are
 * routed to a view's style on the dynamic mod view.
 */
package com.vallevan.dynamic.danmaku.core

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import androidx.lifecycle.coroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.DanmakuBean
import app.core.DanmakuCommand
import app.core.DanmakuFactory2
import app.core.DanmakuHost
import app.core.DynamicDanmakuHelper
import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.Video
import kotlin.math.abs

/**
 * Dynamic danmaku controller that manages the lifecycle and display of dynamic danmaku views.
 * Handles the loading, rendering, and management of dynamic danmaku commands.
 */
class DanmakuDynamicCtrl(val containerProvider: DanmakuHost, private val danmakuProvider: DanmakuFactory2) {

    /**
     * Candidate views; updateProgress sorts and scans this list, and destroyDanmaku stops and
     * dismisses entries without removing them.
     */
    private val danmakuList: MutableList<InteractDanmaku> = mutableListOf()
    /**
     * Entries copied from danmakuList by style; registering the same style twice adds it twice,
     * and each unregister call removes one copy.
     */
    private val progressObservers: MutableList<InteractDanmaku> = mutableListOf()
    /**
     * Last value passed to updateProgress; share views in addMethodDanmaku are loaded at this
     * position.
     */
    private var lastProgress = 0L
    /**
     * Index where the next updateProgress scan starts: set just past the entry last shown, reset
     * to 0 after a re-sort or a backward jump of at least 1000.
     */
    private var offset = 0
    /**
     * Cleared by addNormalDanmakus and clearAll so the next updateProgress re-sorts;
     * addCommandDanmaku and addMethodDanmaku leave it as it is.
     */
    private var sorted: Boolean = false
    /**
     * Starts true, so onDestroy does nothing until markActive has run after a template load.
     */
    private var destroyed = true
    /**
     * The view shown last, which stays here after hide(); share views are held only here and never
     * join danmakuList.
     */
    private var currentDanmaku: InteractDanmaku? = null
    /**
     * Set by openShareQr and read by refreshShareState when the on-share-qr-vc style closes.
     */
    private var shareQrRequested = false

    /**
     * One shared instance: each updateProgress post overwrites its pendingStyle, and hideDanmaku
     * removes it from handler 0 by identity.
     */
    private val pendingStyleRunnable = PendingStyleRunnable()

    inner class PendingStyleRunnable : Runnable {
        var pendingStyle: String? = null

        override fun run() {
            // pendingStyle is read when the runnable runs, not when it is posted, so every pending
            // post loads the latest style assigned.
            containerProvider.loadMod(pendingStyle)
        }
    }

    
    /**
     * Loads the given templates into the dynamic mod view.
     */
    private suspend fun loadTemplate(list: List<Pair<String, String>>) {
        // Called inside withContext(Dispatchers.IO) by both launch methods, with the container
        // layout's context and the host lifecycle.
        containerProvider.getDynamicModView().loadTemplate(list, containerProvider.getContainerLayout().context, containerProvider.getLifecycle())
    }

    
    /**
     * Sends a broadcast to hide the window.
     */
    private fun sendWindowHideBroadcast() {
        // Any exception is caught and logged, so refreshShareState still goes on to hideMod.
        try {
            LocalBroadcastManager.getInstance(containerProvider.playerContainer.context).sendBroadcast(Intent().apply { action = "com.galrator.tv.yst.video.controller.broadcast.window_hide" })
        } catch (exception: Exception) {
            BLog.e(TAG, "windowHideBroadcast() called exception: ${exception.message}")
        }
    }

    
    /**
     * Adds a danmaku view to the display list.
     */
    private fun addCommandDanmaku(rk: DanmakuBean) {
        logInfo("add command danmaku commond: ${rk.getId()}")
        // Appended at the end; if sorted is already true it is not re-sorted, so the scan reaches
        // it in list order.
        danmakuList.add(danmakuProvider.createView(rk, containerProvider))
    }

    
    /**
     * Adds a method danmaku to the display list, or shows it at once for the share views.
     */
    private fun addMethodDanmaku(y: DanmakuCommand, s: String) {
        BLog.i(TAG, "add methodDanmaku method: ${y.method}")
        // A live-share request reuses a focused yst-live-share view by sending it the event and
        // payload, instead of creating a renderer.
        if (y.method == "OnShareLiveVC") {
            val interactDanmaku = danmakuList.firstOrNull { it.getStyle() == "yst-live-share" }
            if (interactDanmaku != null && interactDanmaku.hasFocus()) {
                BLog.i(TAG, "interactDanmaku?.hasFocus() == ${interactDanmaku.hasFocus()}, sendEvent")
                containerProvider.getDynamicModView().sendEvent(interactDanmaku.getStyle(), "OnShareLiveVC", s)
                return
            } else {
                BLog.i(TAG, "interactDanmaku?.hasFocus() == ${interactDanmaku?.hasFocus()}, isShowing=${interactDanmaku?.isShowing()}")
            }
        }
        // Reached when no such focused view exists, and for every other method.
        val interactDanmaku = danmakuProvider.createRenderer(y, containerProvider)
        // Share views skip the progress scan: the previous current view is hidden and the new one
        // is loaded at lastProgress and made current.
        if (y.method == "OnShareLiveVC" || y.method == "OnShareQrVC") {
            currentDanmaku?.hide()
            interactDanmaku.load(lastProgress)
            currentDanmaku = interactDanmaku
            containerProvider.showMod(interactDanmaku.getStyle())
            // If the renderer reports dismissed right after load, a short toast is shown; it still
            // stays current.
            if (interactDanmaku.isDismissed()) {
                ToastHelper.showToastShort(FoundationAlias.getFapp(), "正在努力准备中，请稍后再试一次！")
            }
        } else if (y.method.isNotEmpty() || y.command == "#YST_LIVE_REMIND_BC#") {
            danmakuList.add(interactDanmaku)
        }
    }

    
    /**
     * Clears all danmaku views.
     */
    private fun clearAll() {
        // Stops and dismisses the current view and every listed one before emptying the list;
        // progressObservers is left untouched.
        currentDanmaku?.stop()
        currentDanmaku?.onDismissRequest(false)
        currentDanmaku = null
        danmakuList.forEach {
            it.stop()
            it.onDismissRequest(false)
        }
        danmakuList.clear()
        sorted = false
    }

    
    /**
     * Picks currentDanmaku if it is showing, else the first showing entry in list order, and lets
     * that style's dynamic view consume the key.
     */
    private fun dispatchKeyEventToView(event: KeyEvent): Boolean {
        val interactDanmaku = currentDanmaku?.takeIf { it.isShowing() } ?: danmakuList.firstOrNull { it.isShowing() }
        if (interactDanmaku != null) {
            logInfo("dispatchKeyEventToDynamicView")
            return containerProvider.getDynamicModView().dispatchKeyEvent(interactDanmaku.getStyle(), event)
        }
        return false
    }

    
    /**
     * When the current style is on-share-qr-vc, a player resume is posted to handler 0 with no
     * delay; hideMod then runs for the current style, or with null when there is none.
     */
    private fun refreshShareState() {
        if (currentDanmaku?.getStyle() == "on-share-qr-vc") {
            HandlerThreads.getHandler(0).postDelayed({
                containerProvider.playerContainer.playerCoreService.resume()
            }, 0L)
            if (!shareQrRequested) {
                sendWindowHideBroadcast()
                shareQrRequested = false
            }
        }

        containerProvider.hideMod(currentDanmaku?.getStyle())
    }

    
    /**
     * Only the yst-feedback-feed style is handled: index 0 passes true and index 1 passes false to
     * notifyFeedback, a missing index counts as 0, and other indexes do nothing.
     */
    fun handleFeedbackResult(json: JsonObject?) {
        json?.also { jsonObject ->
            val style = jsonObject.get("style")?.asString ?: ""
            val index = jsonObject.get("index")?.asInt ?: 0
            val toast = jsonObject.get("toast")?.asString ?: ""
            if (style == "yst-feedback-feed") {
                when (index) {
                    0 -> {
                        containerProvider.getDynamicModView().notifyFeedback(true, toast, containerProvider.playerContainer)
                    }

                    1 -> {
                        containerProvider.getDynamicModView().notifyFeedback(false, toast, containerProvider.playerContainer)
                    }
                }
            }
        }
    }

    
    /**
     * Returns at once unless markActive ran since the last destroy; otherwise clears every view
     * and removes all children of the container layout.
     */
    fun onDestroy() {
        if (destroyed) {
            return
        }
        logInfo("------ onDestroy")
        destroyed = true
        clearAll()
        containerProvider.getContainerLayout().removeAllViews()
    }

    
    /**
     * The flag is set before the app-wide broadcast carrying type 4 and cmd OpenShareQr.
     */
    fun openShareQr() {
        shareQrRequested = true
        FoundationAlias.getFapp().sendBroadcast(Intent("action_live_room_client_broadcast").apply {
            putExtra("type", 4)
            putExtra("cmd", "OpenShareQr")
        })
    }

    
    /**
     * Only entries already in danmakuList can register; share views held only in currentDanmaku
     * are never found.
     */
    fun registerProgressObserver(style: String) {
        logInfo("registerProgressChangedObserver style: $style.")
        danmakuList.find { it.getStyle() == style }?.let { progressObservers.add(it) }
    }

    
    /**
     * Loads the template of a command danmaku, then adds the danmaku.
     */
    fun launchCommandTemplate(bean: DanmakuBean) {
        // Playable params are read on the calling thread, before the coroutine starts.
        val currentPlayableParams = containerProvider.playerContainer.videoPlayDirectorService.currentPlayableParams
        val params = mutableListOf(DynamicDanmakuHelper.buildDanmakuPayload(bean, currentPlayableParams))

        // Runs on the lifecycle scope; the danmaku is added only after the IO template load
        // returns, and the coroutine is cancelled with the lifecycle.
        containerProvider.getLifecycle().coroutineScope.launch {
            withContext(Dispatchers.IO) {
                loadTemplate(params)
            }
            markActive()
            addCommandDanmaku(bean)
        }
    }

    
    /**
     * Loads the template of a method danmaku, then adds the danmaku.
     */
    fun launchMethodTemplate(bean: DanmakuCommand) {
        val currentPlayableParams = containerProvider.playerContainer.videoPlayDirectorService.currentPlayableParams
        val params = mutableListOf(DynamicDanmakuHelper.buildDynamicPayload(bean, currentPlayableParams))
        containerProvider.getLifecycle().coroutineScope.launch {
            withContext(Dispatchers.IO) {
                loadTemplate(params)
            }
            markActive()
            // params[0].second is the payload string built above, passed on as the event argument
            // when a focused live-share view is reused.
            addMethodDanmaku(bean, params[0].second)
        }
    }

    private fun logDanmakuFocus(style: String, hasFocus: Boolean) {
        BLog.d(TAG, "requestDanmakuFocus  style is $style, hasFocus is $hasFocus")
    }

    
    /**
     * Requests focus for a specific danmaku view.
     */
    fun requestFocus(style: String) {
        logInfo("requestFocus style: $style.")

        // The requested style is the current pop-up window
        if (currentDanmaku?.getStyle() == style) {
            currentDanmaku?.requestFocus()
            logDanmakuFocus(style, true)
            return
        }

        // Check if there is a cached pop-up window. If there is, the focus request will pass through to the pop-up window.
        danmakuList.find { it.getStyle() == style }?.let {
            it.requestFocus()
            logDanmakuFocus(style, true)
        }
    }

    
    /**
     * Shows a danmaku view of the specified type.
     */
    fun showDanmaku(style: String, i: Int) {
        logInfo("showDanmaku style: $style.")
        // If it is the same mstyle as the currently displayed pop-up window, execute the display
        if (currentDanmaku?.getStyle() == style) {
            // The current view takes the new order and is shown again; loadMod runs at once here
            // rather than after the one-second delay used by updateProgress.
            currentDanmaku?.setOrder(i)
            logDanmakuFocus(style, currentDanmaku?.show() == true)
            containerProvider.showMod(style)
            containerProvider.loadMod(style)
            return
        }

        danmakuList.find { it.getStyle() == style }?.also {
            // The order is stored even when the check below then declines to show the view.
            // Example: the current view shows with order 5 and this one gets 3; 5 > 3, so the call
            // returns, while equal orders let the new view replace it.
            it.setOrder(i)

            // If the pop-up window you want to show is still behind the current pop-up window, ignore it.
            if ((currentDanmaku?.isShowing() == true) && currentDanmaku?.getOrder() ?: 0 > it.getOrder()) {
                return
            }

            // Hide the current pop-up window
            currentDanmaku?.hide()
            logDanmakuFocus(style, it.show())
            currentDanmaku = it
            containerProvider.showMod(style)
        }
    }

    
    /**
     * Removes only the first observer with this style.
     */
    fun unregisterProgressObserver(style: String) {
        logInfo("unRegisterProgressChangedObserver style: $style.")
        progressObservers.find { it.getStyle() == style }?.also {
            progressObservers.remove(it)
        }
    }

    
    fun updateProgress(progress: Long) {
        // The first call after a change sorts by getProgress in ascending order and restarts the
        // scan at index 0.
        if (!sorted) {
            logInfo("start sort")
            sorted = true
            if (danmakuList.size > 1) {
                danmakuList.sortWith(comparator = ProgressComparator())
            }
            offset = 0
        }
        // Only a backward jump of at least 1000 restarts the scan. Example: last 50000, now 48000
        // resets offset to 0; now 49500 or a forward jump keeps it.
        if (abs(progress - lastProgress) >= 1000) {
            if (progress < lastProgress) {
                logInfo("reset mOffset = 0")
                offset = 0
            }
        }

        lastProgress = progress
        var i = offset
        val size = danmakuList.size
        // The scan stops at the first entry whose mod is not loaded, so later entries wait even if
        // they are due.
        while (i < size) {
            logInfo("this index $i")
            val interactDanmaku = danmakuList[i]
            if (!containerProvider.isModLoaded(interactDanmaku.getStyle())) {
                logInfo("shouldShowDanmaku is not")
                break
            }
            // Entries not yet reached, already current or focused, or dismissed are skipped
            // without moving offset.
            if (interactDanmaku.isBeforeProgress(progress)) {
                logInfo("current idle ,break")
            } else if (currentDanmaku == interactDanmaku || interactDanmaku.hasFocus()) {
                logInfo("current hasFocus ,break")
            } else if (interactDanmaku.isDismissed()) {
                logInfo("current inValid ,break")
            } else if (interactDanmaku.isDue(progress) && interactDanmaku.isReady()) {
                // A showing current view with a higher order ends the whole call; offset stays, so
                // the scan retries on the next progress update.
                if ((currentDanmaku?.isShowing() == true) && currentDanmaku?.getOrder() ?: 0 > interactDanmaku.getOrder()) {
                    return
                }
                logInfo("load view commond: ${interactDanmaku.getStyle()}")
                currentDanmaku?.hide()

                // Start time is how far playback already is past the entry's own point: progress
                // 12500 against entry progress 12000 gives 500.
                interactDanmaku.setStartTime(progress - interactDanmaku.getProgress())
                interactDanmaku.load(progress)
                currentDanmaku = interactDanmaku
                // Later scans resume after this entry, but this loop goes on, so a later due entry
                // in the same pass can replace it as current.
                offset = i + 1
                logInfo("this offset $offset")
                containerProvider.showMod(interactDanmaku.getStyle())
                // Load the mod for this style after a delay; hideDanmaku may cancel it
                pendingStyleRunnable.pendingStyle = interactDanmaku.getStyle()
                // Posted on handler 0 with a 1000 ms delay; if several entries are loaded in one
                // pass, every post loads the last style assigned.
                HandlerThreads.postDelayed(0, pendingStyleRunnable, 1000L)
            }
            i++
        }
    }

    
    /**
     * Only currentDanmaku gets the event, even when it is hidden; nothing is sent when there is
     * none.
     */
    fun onRelationshipChainChanged(jsonObject: JsonObject) {
        val interactDanmaku = currentDanmaku
        interactDanmaku?.getStyle()?.also {
            containerProvider.getDynamicModView().sendEvent(it, "updateRelationshipChainChanged", jsonObject.toString())
        }
    }

    
    /**
     * Adds a list of normal danmaku views to the display list.
     */
    fun addNormalDanmakus(list: List<DanmakuBean>) {
        list.forEach {
            logInfo("add normal danmaku commond: ${it.getAttributes()} toString: $it")
            danmakuList.add(danmakuProvider.createView(it, containerProvider))
        }
        // Makes the next updateProgress sort the new entries into place and restart at offset 0.
        sorted = false
    }

    
    /**
     * Destroys a specific danmaku view.
     */
    fun destroyDanmaku(style: String) {
        logInfo("destroyDanmaku style: $style.")

        // Runs first for whatever view is current, even when a different style is being destroyed.
        refreshShareState()

        // The current view is stopped, dismissed and released; a listed view is only stopped and
        // dismissed and stays in danmakuList.
        if (currentDanmaku?.getStyle() == style) {
            currentDanmaku?.stop()
            currentDanmaku?.onDismissRequest(false)
            currentDanmaku = null
            return
        }

        danmakuList.find { it.getStyle() == style }?.also {
            it.stop()
            it.onDismissRequest(false)
        }
    }

    
    /**
     * Dismisses the showing danmaku view, if any.
     */
    fun hideActiveDanmaku(): Boolean {
        // Same selection as dispatchKeyEventToView; returns whether any showing view was found and
        // dismissed.
        val interactDanmaku = currentDanmaku?.takeIf { it.isShowing() } ?: danmakuList.firstOrNull { it.isShowing() }
        if (interactDanmaku != null) {
            interactDanmaku.dismiss()
            refreshShareState()
            return true
        }
        return false
    }

    
    fun dispatchKeyEvent2(event: KeyEvent?): Boolean {
        if (event == null) return false

        logInfo("dispatchKeyEvent")

        // The showing dynamic view gets the key first
        if (dispatchKeyEventToView(event)) {
            return true
        }

        // Then the container layout
        if (containerProvider.getContainerLayout().dispatchKeyEvent(event)) {
            return true
        }
        // Reached only when neither the dynamic view nor the container layout consumed the key.
        // BACK and ESCAPE dismiss on key up and return false on key down; MENU is always consumed.
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    return hideActiveDanmaku()
                }
                return false
            }

            KeyEvent.KEYCODE_MENU -> {
                return true
            }

            KeyEvent.KEYCODE_ESCAPE -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    return hideActiveDanmaku()
                }
                return false
            }

            else -> return false
        }
    }

    
    fun sendUserInfoUpdate(jsonObject: JsonObject) {
        val params = jsonObject.toString()
        // As with the other events, only currentDanmaku receives it, shown or not.
        currentDanmaku?.getStyle()?.also {
            containerProvider.getDynamicModView().sendEvent(it, "onUserInfoUpdate", params)
        }
    }

    
    fun sendUserLogout(jsonObject: JsonObject) {
        val params = jsonObject.toString()
        currentDanmaku?.getStyle()?.also {
            containerProvider.getDynamicModView().sendEvent(it, "onUserLogout", params)
        }
    }

    
    /**
     * Hides a specific danmaku view or all danmaku views.
     */
    fun hideDanmaku(style: String? = null) {
        logInfo("hideDanmaku style: $style.")

        // Cancel the pending delayed mod load for this style
        if (style == pendingStyleRunnable.pendingStyle) {
            HandlerThreads.remove(0, pendingStyleRunnable)
        }
        // With no style, the current view and only the first showing listed entry are hidden; any
        // other showing entries stay as they are.
        if (style == null) {
            currentDanmaku?.hide()
            danmakuList.find { it.isShowing() }?.hide()
            containerProvider.hideMod(null)
        } else if (currentDanmaku?.getStyle() == style) {
            currentDanmaku?.hide()
            containerProvider.hideMod(style)
        } else {
            danmakuList.find { it.getStyle() == style }?.hide()
            containerProvider.hideMod(style)
        }
    }

    
    /**
     * Checks if a command danmaku is currently showing.
     */
    fun isCommandVcShowing(): Boolean {
        logInfo("isCommandVcShowing")
        // Same selection as dispatchKeyEventToView; false when nothing is showing.
        val interactDanmaku = currentDanmaku?.takeIf { it.isShowing() } ?: danmakuList.firstOrNull { it.isShowing() }
        return interactDanmaku?.isStackable() ?: false
    }

    
    fun getCurrentPlayableParams2(): Video.PlayableParams? {
        return containerProvider.playerContainer.videoPlayDirectorService.currentPlayableParamsV2
    }

    
    /**
     * Checks if the control container is currently showing.
     */
    fun isControlContainerShowing(): Boolean {
        return containerProvider.playerContainer.controlContainerService.isShowing()
    }

    
    fun notifyProgressChanged2(
        step: Int,
        totalPlayTime: Int,
        negativeScreenRatio: Float,
    ) {
        // Only observers that have focus and are not dismissed receive the step, total play time
        // and ratio.
        progressObservers.forEach { item ->
            if (item.hasFocus() && !item.isDismissed()) {
                containerProvider.getDynamicModView().notifyProgressChanged(item.getStyle(), step, totalPlayTime, negativeScreenRatio)
            }
        }
    }

    
    /**
     * Checks if any danmaku is currently showing.
     */
    fun hasShowingDanmaku(): Boolean {
        return if (currentDanmaku?.isShowing() == true) {
            true
        } else danmakuList.find { it.isShowing() } != null
    }

    
    /**
     * Goes to the showing view only; REQUEST_OPEN_VIP becomes openVipResult with 1 for RESULT_OK
     * and 0 otherwise, and any other request code is sent with both codes as a JSON object.
     */
    fun sendActivityResult(i: Int, i1: Int) {
        val interactDanmaku = currentDanmaku?.takeIf { it.isShowing() } ?: danmakuList.firstOrNull { it.isShowing() }
        if (interactDanmaku == null) return
        if (i == REQUEST_OPEN_VIP) {
            containerProvider.getDynamicModView().sendEvent(interactDanmaku.getStyle(), "openVipResult", if (i1 == Activity.RESULT_OK) "1" else "0")
        } else {
            val json = JsonObject().also {
                it.addProperty("requestCode", i)
                it.addProperty("resultCode", i1)
            }
            containerProvider.getDynamicModView().sendEvent(interactDanmaku.getStyle(), "onActivityResult", json.toString())
        }
    }

    private fun logInfo(s: String) {
        BLog.i(TAG, s)
    }

    /**
     * Called after each template load so that a later onDestroy does its work.
     */
    fun markActive() {
        this.destroyed = false
    }

    fun onPause() {
    }

    fun onResume() {
        logInfo("onResume")
    }

    fun shouldShowDanmaku(style: String): Boolean {
        return containerProvider.isModLoaded(style)
    }

    companion object {
        private const val TAG = "DanmakuDynamicCtrl"
        private const val REQUEST_OPEN_VIP = 274
    }
}
