/*
 * Shows a buffering tip in a player widget and, while the widget is visible, keeps appending a
 * network speed read from the player core. Showing the widget posts a BufferingUpdater after one
 * second. The updater refreshes the text and then reposts itself every 500 ms, until dismissal
 * removes it or the widget is collected. Only the first refresh sends an exposure event. The speed
 * multiplier, the cap and the random fallback range come from remote config, read once when the
 * widget is built.
 */
package tv.danmaku.biliplayerv2.widget.function.loading

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.Layouts
import app.core.Strings
import app.core.ViewIds
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import java.lang.ref.WeakReference
import kotlin.random.Random
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class PlayerBufferingWidget(context: Context) : AbsFunctionWidget(context) {

    private lateinit var bufferingTv: TextView

    /**
     * On when the AB flag is missing; when off, getSpeed2 yields an empty speed and the tip shows
     * alone.
     */
    private val speedEnabled: Boolean =
        ConfigManager.ab().get("playerbusiness_buffer_speed") ?: true

    /**
     * Multiplies the raw tcpSpeed; only the default value 8 lets a reading count as accurate.
     */
    private val speedMultiple: Int =
        (ConfigManager.config().get("playerbusiness.buffer_speed_multiple", "8") as String?)?.toInt()
            ?: 8

    /**
     * Upper bound in the same units as the scaled speed; the default 52428800 shows as "50.0Mb/s",
     * and larger readings are clamped to it.
     */
    private val speedMax: Long =
        (ConfigManager.config().get("playerbusiness.buffer_speed_max", "52428800") as String?)?.toLongOrNull()
            ?: 52428800

    /**
     * Exclusive upper bound of the random Kb/s figure shown when no speed is measured.
     */
    private val speedMinRange: Int =
        (ConfigManager.config().get("playerbusiness.buffer_speed_min_range", "10") as String?)?.toInt()
            ?: 10

    /**
     * Scales the core speed and picks a unit. Raw 40960 × 8 = 327680 shows "320Kb/s". Raw 500000 ×
     * 8 = 4000000 is above 2097152, so it shows 4000000 / 1048576 ≈ "3.8Mb/s". The Boolean tells
     * whether the value was measured with the default multiplier.
     */
    private fun getSpeed2(): Pair<String, Boolean> {
        if (!speedEnabled) {
            return Pair("", true)
        }

        val orgTcpSpeed = playerContainer.playerCoreService.tcpSpeed

        val tcpSpeed = orgTcpSpeed * speedMultiple
        // A random placeholder speed is never reported as accurate
        val isAccurate = tcpSpeed > 0 && speedMultiple == 8
        val speedDisplay = when {
            tcpSpeed <= 0 -> "${Random.nextInt(speedMinRange)}Kb/s"
            tcpSpeed <= 2097152 -> {
                val tempSpeed = tcpSpeed / 1024
                "${tempSpeed}Kb/s"
            }
            tcpSpeed <= speedMax -> {
                val tempSpeed = String.format("%.1f", tcpSpeed.toFloat() / 1024 / 1024)
                "${tempSpeed}Mb/s"
            }
            else -> {
                val tempSpeed = String.format("%.1f", speedMax.toFloat() / 1024 / 1024)
                "${tempSpeed}Mb/s"
            }
        }
        BLog.d("TAG", "getSpeed() called: speed:${tcpSpeed}, speedDisplay:${speedDisplay}")
        return Pair(speedDisplay, isAccurate)
    }

    override fun getTag(): String {
        return "PlayerBufferingWidget"
    }

    private var updater: BufferingUpdater? = null
    fun hide() {
        view?.run {
            if (bufferingTv.visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return FunctionWidgetConfig.Builder()
            .launchType(1)
            .build()
    }

    /**
     * Sends the shown speed string, and the accuracy as "1" or "0", with the lag show event.
     */
    private fun reportSpeedExposure(speedDisplay: String, isAccurate: Boolean) {

        val acuuracy = if (isAccurate) {
            "1"
        } else {
            "0"
        }

        Neurons.reportExposure(true, "ott-platform.fullscreen-play.lag.0.show", mapOf("kbs_value" to speedDisplay, "acuuracy" to acuuracy))
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        // Stops the repost chain and restores the bare tip, so a later show does not start with a
        // stale speed.
        cancelUpdate()
        bufferingTv.text = FoundationAlias.getFapp().getString(Strings.tv_buffering_tip)
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        // Looked up on every show; hide, setScale, setText and dismissal all rely on this having
        // run.
        bufferingTv = view.findViewById(ViewIds.buffering_tips)
        val needShow = shouldShowBuffering()
        BLog.i(tag, "showBuffering,needShow:${!needShow}")
        if (!needShow) {
            hide()
        } else {
            // The first refresh comes after one second and is the only one that reports exposure.
            scheduleUpdate(1000, true)
        }
    }

    override fun onRelease() {

    }

    fun setScale(scale: Float) {
        bufferingTv.scaleX = scale
        bufferingTv.scaleY = scale
    }

    fun setText(resId: Int) {
        bufferingTv.setText(resId)
    }

    fun isShown(): Boolean = view.isShown

    private fun shouldShowBuffering(): Boolean {
        // Shows buffering unless the current playable params exist and set showBuffering to false.
        return playerContainer.videoPlayDirectorService?.currentPlayableParamsV2?.showBuffering ?: true
    }

    private fun showBufferingText(withSpeed: Boolean) {
        val sd = getSpeed2()
        if (withSpeed) {
            reportSpeedExposure(sd.first, sd.second)
        }
        // Appends the speed to the base tip; with the speed feature off, the suffix is empty.
        bufferingTv.text = FoundationAlias.getFapp().getString(Strings.tv_buffering_tip) + sd.first
        view.visibility = View.VISIBLE
    }

    private fun cancelUpdate() {
        HandlerThreads.remove(0, updater)
    }

    /**
     * Each call replaces updater, so cancelUpdate removes only the most recent post, which is the
     * one still pending after each run.
     */
    private fun scheduleUpdate(interval: Long = 500L, withSpeed: Boolean) {
        updater = BufferingUpdater(WeakReference(this), withSpeed)
        HandlerThreads.postDelayed(0, updater, interval)
    }

    /**
     * Refreshes the buffering text and reschedules itself; holds the widget weakly.
     */
    private class BufferingUpdater(private val widgetRef: WeakReference<PlayerBufferingWidget>, private val withSpeed: Boolean) : Runnable {
        override fun run() {
            val widget = widgetRef.get() ?: return
            widget.showBufferingText(withSpeed)
            // Later runs pass withSpeed as false, so exposure is reported once per show; a cleared
            // reference ends the chain.
            widget.scheduleUpdate(withSpeed = false)
        }
    }

    /**
     * Set in bindPlayerContainer; getSpeed2 and shouldShowBuffering read it.
     */
    private lateinit var playerContainer: PlayerContainer

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun createContentView(context: Context): View {
        // Inflated without a parent, so the root's layout params are not applied here.
        return LayoutInflater.from(context).inflate(Layouts.tv_layout_buffering, null, false)
    }
}
