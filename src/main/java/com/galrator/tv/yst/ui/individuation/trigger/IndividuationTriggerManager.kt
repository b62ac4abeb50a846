/*
 * Starts and stops the configured individuation triggers as autoplay state changes. The
 * AutoPlayListener callbacks update the playing and full flags. handleTrigger then starts the
 * triggers only while both flags are true and ends them otherwise. A fresh trigger set is built
 * from clientSmart for each card. The broadcast trigger is dispatched once per start, while
 * TriggerHandler feeds the play-duration trigger once a second. dispatchTrigger offers each
 * context to every trigger of the current card, and each trigger decides through accept whether to
 * act.
 */
package com.galrator.tv.yst.ui.individuation.trigger

import android.os.Handler
import android.os.Message
import app.core.ActionListener2
import app.core.AutoPlayListener
import app.core.FeedInsertHandler
import app.core.TriggerContext
import app.core.TriggerFactory
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.main.MainIndividuation
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class IndividuationTriggerManager constructor(private val clientSmart: MainIndividuation.Config.ClientSmart?, private val insertCardHandleRef: WeakReference<FeedInsertHandler>) : AutoPlayListener {
    inner class PlayContext(val autoPlayCard: AutoPlayCard, val triggers: ArrayList<ActionListener2>?)

    init {
        BLog.i(TAG, "IndividuationTriggerManager init client param: $clientSmart")
    }

    /**
     * playing : Player#onPlayerPrepared -> onPlayerStopped
     */
    private var playing: Boolean = false
    private var full: Boolean = false
    /**
     * Set by startTrigger and cleared by endTrigger, so repeated calls to handleTrigger do not
     * dispatch again or start a second tick chain.
     */
    private var started: Boolean = false
    /**
     * Stays null until the first onCardChanged, and while it is null dispatchTrigger only logs an
     * error.
     */
    private var playContext: PlayContext? = null

    private val handler by lazy {
        TriggerHandler(WeakReference(this))
    }

    /**
     * Returns null when clientSmart or its trigger list is null. Otherwise it creates one trigger
     * per config entry, in config order.
     */
    private fun buildTriggers(): ArrayList<ActionListener2>? {

        return clientSmart?.triggers?.let { dataList ->
            val triggers = ArrayList<ActionListener2>(10).apply {
                dataList.forEach { data: MainIndividuation.Config.TriggerData ->
                    add(TriggerFactory.create(data, insertCardHandleRef))
                }
            }
            ArrayList(triggers)
        }
    }

    private fun endTrigger() {
        BLog.d(TAG, "endTrigger() called")
        // Releasing the triggers lets a broadcast trigger unregister its receiver.
        playContext?.triggers?.forEach { it.release() }
        // Dropping the queued ticks restarts duration counting at 1 on the next start.
        handler.removeCallbacksAndMessages(null)
        started = false
    }

    private fun handleTrigger() {
        BLog.d(TAG, "handleTrigger() called: playing = $playing, isFull = $full")
        if (playing && full) {
            startTrigger()
        } else {
            endTrigger()
        }
    }

    private fun startTrigger() {
        BLog.d(TAG, "startTrigger() called")
        if (started) return
        // The hasMessages check prevents a second one-second tick chain from running alongside the
        // first.
        if (hasPlayDurationTrigger() && !handler.hasMessages(TriggerHandler.MSG_WHAT_PLAYDURATION))
            handler.sendEmptyMessageDelayed(TriggerHandler.MSG_WHAT_PLAYDURATION, 1000)
        if (hasBroadcastTrigger()) {
            val triggerContext = TriggerContext()
            triggerContext.autoPlayCard = playContext?.autoPlayCard
            triggerContext.triggerType =
                    MainIndividuation.Config.TriggerData.TYPE_BROADCAST
            dispatchTrigger(triggerContext)
        }
        started = true
    }

    private fun dispatchTrigger(triggerContext: TriggerContext) {
        val context = playContext ?: run {
            BLog.e(TAG, "trigger fail: play context is null")
            return
        }
        // Every dispatch carries the current card, even when a tick built the context without one.
        triggerContext.autoPlayCard = context.autoPlayCard
        triggerContext.run {
            playContext?.triggers?.forEach {
                if (it.accept(this))
                    it.onAction(this)
            }
        }
    }

    override fun onCardChanged(autoPlayCard: AutoPlayCard) {
        BLog.i(TAG, "onPlayerPrepared() called")
        playing = true
        playContext = PlayContext(autoPlayCard, buildTriggers())
        handleTrigger()
    }

    override fun onReset() {
        BLog.i(TAG, "onPlayerStopped() called")
        playing = false
        handleTrigger()
    }

    override fun onPlayStateChanged(playing: Boolean) {
        BLog.i(TAG, "onFullPlayChange() called with: isFullPlay = $playing")
        full = playing
        handleTrigger()
    }

    private fun hasBroadcastTrigger() =
            clientSmart?.triggers?.find { it.type == MainIndividuation.Config.TriggerData.TYPE_BROADCAST } != null

    /**
     * This checks the config entries, not the built triggers.
     */
    private fun hasPlayDurationTrigger() =
            clientSmart?.triggers?.find { it.type == MainIndividuation.Config.TriggerData.TYPE_PLAYDURATION } != null

    class TriggerHandler(private val triggerManagerRef: WeakReference<IndividuationTriggerManager>) : Handler() {
        companion object {
            const val MSG_WHAT_PLAYDURATION = 121
        }

        /**
         * Elapsed seconds are carried in msg.obj. The first message is empty, so null yields 1,
         * and the next tick carries 1 and yields 2. Each tick queues the following one 1000 ms
         * later before it dispatches.
         */
        override fun handleMessage(msg: Message) {
            val duration = msg.obj as? Long
            triggerManagerRef.get()?.apply {
                val triggerContext = TriggerContext()
                triggerContext.triggerType =
                        MainIndividuation.Config.TriggerData.TYPE_PLAYDURATION
                triggerContext.duration = (duration ?: 0L) + 1L

                val m = Message.obtain()
                m.what = MSG_WHAT_PLAYDURATION
                m.obj = triggerContext.duration
                sendMessageDelayed(m, 1000)

                dispatchTrigger(triggerContext)
            }
        }
    }

    companion object {
        private const val TAG = "IndividuationTriggerManager"
    }

}
