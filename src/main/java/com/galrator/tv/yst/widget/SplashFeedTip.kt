/*
 * Shows an ad tag and a countdown tip for a splash feed item. setData inflates the layout once,
 * fills in the tag and the starting tip, then posts a runnable through HandlerThreads that ticks
 * about once a second. Each tick puts the seconds left into the {{pull_up_delay}} placeholder, and
 * the listener is called when time runs out. cancelCountDown removes the pending tick.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import bl.IdRes
import bl.LayoutRes2

import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.SplashConfig

/**
 *      开屏广告的信息流提示布局，里面包含了广告标记和倒计时文本，整体是纵向布局
 *
 */
class SplashFeedTip  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var tvMark: TextView
    private lateinit var tvTip: TextView

    private var isInitialized: Boolean = false
    var isCountComplete: Boolean = false
    private var countDownListener: CountDownListener? = null

    /**
     * The isInitialized guard keeps repeated setData calls from inflating a second copy of the
     * layout.
     */
    private fun initView() {
        if (!isInitialized) {
            LinearLayout.inflate(context, LayoutRes2.layout_splash_feed_tip, this)
            orientation = VERTICAL

            tvMark = findViewById(IdRes.mark)
            tvTip = findViewById(IdRes.tip)
            isInitialized = true
        }
    }

    private val countDownRunnable = object : Runnable {
        var countDownTime = 0
        var tip = ""
        var regex = "{{pull_up_delay}}"
        override fun run() {
            // Example with 3500 ms: setData shows 3. The ticks then show 2 at 2500 and 1 at 1500.
            // At 500 the tick shows 0 and reposts after 500 ms. The next run reaches -500, shows
            // 0, marks the count complete and notifies the listener.
            countDownTime -= 1000
            tvTip.text = tip.replace(regex, if (countDownTime < 0) "0" else "${(countDownTime / 1000)}", false)
            if (countDownTime > 1000) {
                HandlerThreads.postDelayed(0, this, 1000L)
            } else {
                if (countDownTime > 0) {
                    HandlerThreads.postDelayed(0, this, countDownTime.toLong())
                } else {
                    isCountComplete = true
                    countDownListener?.onCountDownComplete()
                }
            }
        }
    }

    fun cancelCountDown() {
        // Before setData has run, no runnable has been posted, so there is nothing to remove.
        if (isInitialized)
            HandlerThreads.remove(0, countDownRunnable)
    }

    fun setData(card: AutoPlayCard, config: SplashConfig, countDownListener: CountDownListener) {
        initView()

        val mark = card.adExt?.adTag?.text
        tvMark.text = mark

        tvTip.text = config.tip?.replace(countDownRunnable.regex, "${(config.countDownTime / 1000)}", false)
        // At zero or below, no countdown starts and the listener is not stored, so it is never
        // called. Removing first keeps a second setData call from running two tick chains at once.
        if (config.countDownTime > 0) {
            countDownRunnable.countDownTime = config.countDownTime
            countDownRunnable.tip = config.tip ?: ""
            HandlerThreads.remove(0, countDownRunnable)
            HandlerThreads.postDelayed(0, countDownRunnable, 1000L)
            this.countDownListener = countDownListener
        }
    }

    interface CountDownListener {
        fun onCountDownComplete()
    }
}
