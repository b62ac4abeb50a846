/*
 * Shows a full-screen player overlay that offers to stop ads, using a tip fetched through
 * BlueLinkShieldReporter.requestAdShieldTip. showShieldWidget shows the widget only when the tip
 * has non-empty text and a countdown, and first stores the tip and report info in
 * BlueLinkShieldFow. onWidgetShow then reads the tip back to fill the title, button and countdown
 * texts. While bound, the widget listens for keys through KeyEventService and marks every event it
 * receives as handled. A finished countdown, a video item change, or Back or Enter on key-up all
 * end in dismiss, which cancels the timer, hides the widget and notifies BlueLinkShieldFow.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.BlueLinkShieldReporter
import app.core.KeyEventService
import app.core.LayoutIds
import app.core.PrioritizedKeyHandler
import app.core.ViewIds
import com.bilibili.lib.media.resource.MediaResource
import com.galrator.tv.yst.api.ad.BlueLinkReportHelper
import com.galrator.tv.yst.video.util.CountdownTimer
import com.vallevan.lib.util.AdShieldTip
import com.vallevan.lib.util.BlueLinkReportInfo
import com.vallevan.lib.util.BlueLinkShieldFow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

//屏蔽组件
class BlueLinkShieldWidget(context: Context) : AbsFunctionWidget(context), PrioritizedKeyHandler {
    private var playerContainer: PlayerContainer? = null
    private var mediaResource: MediaResource? = null
    private var shieldService: KeyEventService? = null
    private var contentView: View? = null
    private var titleView: TextView? = null //标题：三天内不在视频播放时出广告
    private var okButton: TextView? = null //按钮：好的
    private var countdownView: TextView? = null //倒计时及底部提示：或按【返回键】消失
    /**
     * Holds at most one timer. startCountdown and dismiss cancel the old one before replacing or
     * clearing it, so a stale tick or finish callback does not fire later.
     */
    private var countdownTimer: CountdownTimer? = null

    private val serviceClient = PlayerServiceManager.Client<KeyEventService>()
    /**
     * These are the fallback texts used when the tip leaves a field null or empty. onWidgetShow
     * overwrites them and never resets them, so a text from an earlier tip stays on this instance.
     */
    private var tipText = "三天内不在视频播放时出广告"
    private var buttonText = "好的"
    private var bottomText = "或按【返回键】消失"
    /**
     * onWidgetShow replaces this with the tip's countdown when one is present. A negative value
     * means no timer is started.
     */
    private var countdownSeconds = 10

    /**
     * The timer is cancelled first, so its onFinish cannot call dismiss again after the widget is
     * hidden. The widget is then hidden by its own token.
     */
    private fun dismiss() {
        countdownTimer?.cancel()
        countdownTimer = null
        playerContainer?.functionWidgetService?.hideWidget(token)
        BlueLinkShieldFow.onDismiss()
    }

    private fun startCountdown() {
        countdownTimer?.cancel()
        countdownTimer = CountdownTimer().apply {
            start(countdownSeconds, CoroutineScope(Dispatchers.IO))
        }
        // The label is the remaining seconds, then "s", then bottomText. For example, 7 gives "7s"
        // followed by the bottom hint.
        countdownTimer?.onTick = { seconds ->
            countdownView?.text = "${seconds}s$bottomText"
        }
        countdownTimer?.onFinish = {
            dismiss()
        }
    }

    /**
     * Callback method to be invoked when a key event is received.
     *
     * @param view The view associated with the key event.
     * @param keyCode The key code of the key event.
     * @param event The key event.
     * @return True if the key event was handled, false otherwise.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // ACTION_DOWN does nothing, but it is still consumed. Acting only on ACTION_UP makes one
        // press trigger once.
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {}
            KeyEvent.ACTION_UP -> {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // Back is reported with click code 2 and closes the overlay without
                        // calling BlueLinkShieldFow.onClick.
                        BlueLinkReportHelper.reportShieldClick(2)
                        dismiss()
                    }
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                        // Enter or D-pad center counts as acceptance: it tells the flow, sends the
                        // shield report, and reports click code 1.
                        BlueLinkShieldFow.onClick()
                        BlueLinkShieldReporter.reportShield()
                        BlueLinkReportHelper.reportShieldClick(1)
                        dismiss()
                    }
                }
            }
        }
        // Returns true for all keys, including those not listed above, so every event reaching
        // this handler counts as handled.
        return true
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        this.mediaResource = playerContainer.playerCoreService.mediaResource
        // Binds KeyEventService through serviceClient so the widget can register itself as a key
        // listener. onRelease unbinds with the same descriptor and client.
        playerContainer.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), serviceClient)
        shieldService = serviceClient.getService()
        shieldService?.addKeyListener(this)
        // Registered so that switching to another video item closes the overlay through dismiss.
        playerContainer.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemChangeListener(videoChangeListener)
    }

    override fun createContentView(context: Context): View {
        contentView = LayoutInflater.from(context).inflate(LayoutIds.video_layout_blue_link_show_limit, null)
        titleView = contentView?.findViewById(ViewIds.tv_title)
        okButton = contentView?.findViewById(ViewIds.tv_btn_ok)
        countdownView = contentView?.findViewById(ViewIds.tv_countdown)
        // contentView was assigned on the previous line, so the non-null assertion depends on
        // inflate returning a view.
        return contentView!!
    }

    /**
     * Undoes bindPlayerContainer: it unbinds the service, removes both listeners, releases the
     * flow state and stops any running timer.
     */
    override fun onRelease() {
        playerContainer?.playerServiceManager?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), serviceClient)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemChangeListener(videoChangeListener)
        shieldService?.removeKeyListener(this)
        BlueLinkShieldFow.release()
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun onWidgetShow(configuration: Configuration?) {
        super.onWidgetShow(configuration)

        val adShieldTip: AdShieldTip
        // If no tip is stored in BlueLinkShieldFow, the widget closes right away and logs an error
        // instead of showing empty texts.
        if (BlueLinkShieldFow.adShieldTip == null) {
            dismiss()
            BLog.e(tag, "BlueLinkShieldFow.adShieldTip == null and dismiss.")
            return
        } else {
            adShieldTip = BlueLinkShieldFow.adShieldTip!!
            adShieldTip.countdown?.let { countdownSeconds = it }
        }

        // The empty check keeps the previous or default text when the tip carries an empty value
        // rather than null.
        adShieldTip.tipText?.let {
            if (!it.isNullOrEmpty()) tipText = it.toString()
        }
        adShieldTip.buttonText?.let {
            if (!it.isNullOrEmpty()) buttonText = it.toString()
        }
        adShieldTip.bottoText?.let {
            if (!it.isNullOrEmpty()) bottomText = it.toString()
        }

        titleView?.text = tipText
        okButton?.text = buttonText
        countdownView?.text = "${countdownSeconds}s$bottomText"

        // A countdown of 0 still starts the timer. A negative one leaves the overlay up until a
        // key press or video change, because the widget is shown with an effectively unlimited
        // show time.
        if (countdownSeconds >= 0) {
            startCountdown()
        }
        contentView?.requestFocus()
    }

    override fun isConsumed(): Boolean {
        return super.isConsumed()
    }

    override fun getPriority(): Int {
        return super.getPriority()
    }

    override fun compareTo(other: PrioritizedKeyHandler): Int {
        return super.compareTo(other)
    }

    override fun getTag(): String {
        return "BlueLinkShieldWidget"
    }

    /**
     * Initialized when the widget is constructed, before bindPlayerContainer runs. This means the
     * same instance is both added and removed.
     */
    private val videoChangeListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(
            oldVideoPosition: CurrentVideoPointer?,
            newVideoPosition: CurrentVideoPointer,
            video: Video
        ) {
            dismiss()
        }
    }

    companion object {
        fun showShieldWidget(playerContainer: PlayerContainer, blueLinkReportInfo: BlueLinkReportInfo?) {
            fun showWidget() { //显示屏蔽组件
                val layoutParams = IFunctionContainer.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    layoutType = 8
                    exitAnim = -1
                    enterAnim = -1
                    functionType = 2
                }
                // The show time is set near the maximum Long, so closing depends on dismiss rather
                // than on a display time limit.
                val config = FunctionWidgetConfig.Builder().setShowTimeLength(Long.MAX_VALUE - 1).build()
                playerContainer.functionWidgetService.showWidget(BlueLinkShieldWidget::class.java, layoutParams, true, config)
                BlueLinkReportHelper.reportShieldShow()
            }

            BlueLinkShieldReporter.requestAdShieldTip({ adShieldTip ->
                if (adShieldTip?.tipText.isNullOrEmpty() || adShieldTip?.countdown == null) {
                    return@requestAdShieldTip
                }
                // Clearing first means that a null blueLinkReportInfo leaves no info rather than
                // info from an earlier show.
                BlueLinkShieldFow.clearBlueLinkInfo() //先清除旧信息
                if (blueLinkReportInfo!=null){
                    BlueLinkShieldFow.updateBlueLinkInfo(blueLinkReportInfo)
                }else{
                    BLog.e("BlueLinkShieldWidget","blueLinkReportInfo is null")
                }

                // The tip must be stored before showWidget, because onWidgetShow reads
                // BlueLinkShieldFow.adShieldTip and dismisses when it is null.
                BlueLinkShieldFow.updateTip(adShieldTip)
                showWidget()
            }, {})
        }
    }
}
