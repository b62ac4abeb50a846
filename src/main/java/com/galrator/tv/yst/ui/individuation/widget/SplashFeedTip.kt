/*
 * Shows an ad tag and a tip line, and can count down in whole seconds by rewriting the
 * "{{pull_up_delay}}" placeholder in the tip. Child views are inflated lazily on the first bind or
 * countdown. startCountDown stores the template and remaining milliseconds in one shared
 * CountDownTask and posts it to HandlerThreads thread 0 one second later. The task reposts itself
 * until the time is used up, then sets countComplete and calls the listener. stopCountDown cancels
 * any pending tick.
 */
package com.galrator.tv.yst.ui.individuation.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.SplashConfig
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.util.ViewUtil

class SplashFeedTip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Guards inflateViews so the layout is added at most once; the lateinit views can be used only
     * after it is true.
     */
    private var inflated = false
    private lateinit var tvTip: TextView
    private lateinit var tvMark: TextView
    private lateinit var liveAlias: ImageView
    /**
     * One runnable instance is reused, so removing it by identity cancels whatever tick is
     * pending.
     */
    private val countDownTask = CountDownTask()
    private var countDownListener: CountDownListener? = null
    /**
     * This class only ever sets it to true, when a countdown reaches zero.
     */
    var countComplete: Boolean = false

    private fun inflateViews() {
        if (inflated) return

        inflate(context, R.layout.item_splash_feed_tip, this)
        orientation = VERTICAL

        tvMark = findViewById(R.id.tv_ad_mark)
        tvTip = findViewById(R.id.tv_op_tip)
        liveAlias = findViewById(R.id.live_alias)

        inflated = true
    }

    fun stopCountDown() {
        // Nothing can be posted before inflation, because startCountDown inflates before posting.
        if (!this.inflated) return
        HandlerThreads.remove(0, countDownTask)
    }

    fun startCountDown(card: AutoPlayCard, config: SplashConfig, countDownListener: CountDownListener) {
        inflateViews()
        ViewUtil.letGone(liveAlias)
        tvMark.text = card.adExt?.adTag?.text
        // The first text shows whole seconds by integer division: 5000 or 5500 both display "5". A
        // null tip leaves the text null.
        tvTip.text = config.tip?.replace(
            countDownTask.placeholder,
            (config.countDownTime / 1000).toString(),
            false
        )

        val duration = (config.countDownTime).toInt()
        if (duration > 0) {
            countDownTask.remainingMillis = duration
            // Whenever countDownTime is positive, tip must be non-null, otherwise this line
            // throws.
            countDownTask.tipTemplate = config.tip!!
            // Removing first keeps a restarted countdown from running two tick chains at once.
            HandlerThreads.remove(0, countDownTask)
            HandlerThreads.postDelayed(0, countDownTask, 1000)
            // The listener is stored only when a countdown actually starts; with a zero or
            // negative duration it is never called.
            this.countDownListener = countDownListener
        }
    }

    fun bindCard(card: AutoPlayCard, tip: String?) {
        inflateViews()
        tvMark.text = card.adExt?.adTag?.text
        val markText = card.adExt?.adTag?.text
        // The tag view is hidden whenever its text is null or blank.
        if (markText.isNullOrBlank()) ViewUtil.letGone(tvMark) else ViewUtil.letVisible(tvMark)
        tvTip.text = tip
        // The live badge appears only for subtype "161" ads that AutoPlayUtils also reports as
        // live.
        if (card.adExt?.adSubType == "161" && AutoPlayUtils.isLiveAd(card)) {
            ViewUtil.letVisible(liveAlias)
        } else {
            ViewUtil.letGone(liveAlias)
        }
    }

    interface CountDownListener {
        fun onCountDownFinished()
    }

    private inner class CountDownTask : Runnable {
        var remainingMillis: Int = 0
        var tipTemplate: String = ""
        val placeholder: String = "{{pull_up_delay}}"
        override fun run() {
            // Each tick subtracts a second before rendering, and negative remainders display as
            // "0".
            remainingMillis -= 1000
            tvTip.text = tipTemplate.replace(
                placeholder,
                if (remainingMillis < 0) "0" else (remainingMillis / 1000).toString(),
                false
            )
            // Trace with 2500: the first tick leaves 1500, shows "1" and reposts after 1s. The
            // next leaves 500, shows "0" and reposts after 500ms. The last leaves -500, shows "0"
            // and finishes. With 3000 the ticks show 2, 1 and 0, each a second apart.
            if (remainingMillis > 1000) {
                HandlerThreads.postDelayed(0, countDownTask, 1000)
            } else if (remainingMillis > 0) {
                HandlerThreads.postDelayed(0, countDownTask, remainingMillis.toLong())
            } else {
                countComplete = true
                countDownListener?.onCountDownFinished()
            }
        }
    }
}
