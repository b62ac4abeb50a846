/*
 * A guide tip overlay that shows an icon and text, appears at most once per calendar date and
 * hides itself after five seconds. show() compares today's formatted date with the one stored
 * under key, then stores the new date and schedules hideRunnable on handler 0. Any key event while
 * visible calls dismiss(), which cancels that pending hide. The views are lateinit and bound in
 * onFinishInflate(), so show() and setTip() need that to have run first.
 */
package com.galrator.tv.yst.ui.main.topBar

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.blkv.BLKV
import com.galrator.tv.yst.R
import java.text.SimpleDateFormat

class GuideTipLayout : FrameLayout {

    /**
     * The preference file is opened on first use, which is the first show().
     */
    private val spLazy by lazy {
        BLKV.getBLSharedPreferences(context, "FLAG_BL_WIDGET")
    }
    /**
     * Holds the formatted date of the last day the tip was shown.
     */
    val key = "bl_view_history_switch"
    private val hideRunnable = Runnable {
        hideTip()
    }
    private val hideDelay = 5 * 1000L

    private fun hideTip() {
        this.visibility = View.GONE
    }

    private lateinit var topTip: ViewGroup
    private lateinit var icon: ImageView
    private lateinit var tipText: TextView

    fun dismiss() {
        // Cancels the pending auto-hide so it cannot run after an early dismissal.
        HandlerThreads.getHandler(0).removeCallbacks(hideRunnable)
        this.visibility = View.GONE
    }

    fun setTip(tipString: String, resId: Int) {
        this.tipText.text = tipString
    }

    /**
     * The event still goes on to super, so a key press both closes the tip and reaches the focused
     * view.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (this.visibility == View.VISIBLE) {
            dismiss()
        }
        return super.dispatchKeyEvent(event)
    }

    /** Shows the tip at most once per day and hides it again after [hideDelay]. */
    fun show() {
        val lastDate = spLazy.get(key, "")
        val date = SimpleDateFormat.getDateInstance().format(System.currentTimeMillis())
        // Example: after a show earlier today, the stored date equals today's, so nothing is
        // shown.
        if (date == lastDate) return
        this.visibility = View.VISIBLE
        icon.setImageResource(R.drawable.unite_guide)
        topTip.visibility = View.VISIBLE
        HandlerThreads.getHandler(0).postDelayed(hideRunnable, hideDelay)
        // The date is saved at show time, so a tip dismissed at once still counts as shown for
        // that day.
        spLazy.edit().putString(key, date).apply()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attributeSet,
        defStyleAttrs
    ) {
        // Inflates the tip layout with this view as its parent.
        LayoutInflater.from(context).inflate(R.layout.layout_guide_tip, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        tipText = findViewById(R.id.top_text_guide)
        topTip = findViewById(R.id.top_tip)
        icon = findViewById(R.id.img_guide)
    }
}
