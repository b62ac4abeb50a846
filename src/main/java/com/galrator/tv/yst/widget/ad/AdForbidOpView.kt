/*
 * A text view that shows how many seconds remain before an ad can be skipped and tells a callback
 * whether skipping is allowed. setData sets the lock length from the global config and the ad
 * type, passProgressChange updates the countdown from playback progress in milliseconds, and
 * resetView clears it. A callback registered with setDependency before setData receives the
 * initial state.
 */
package com.galrator.tv.yst.widget.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.core.StringRes2
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.individuation.IRcmdGlobalFacade
import com.galrator.tv.yst.support.IdvLoadCache

class AdForbidOpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatTextView(
    context, attrs
) {

    private var enableOp: ((Boolean) -> Unit)? = null
    /**
     * Lock length in seconds; 0 means no lock, and passProgressChange then does nothing.
     */
    private var forbidTime = 0

    fun passProgressChange(progress: Int) {
        if (forbidTime > 0) {
            // Progress is in milliseconds: with forbidTime 5, progress 3500 gives second 3 and
            // shows 2, while 5000 hides the view and re-enables.
            val second = progress / 1000
            if (second < forbidTime) {
                val string = FoundationAlias.getFapp().getString(StringRes2.xs_later_skip_ad)
                text = java.lang.String.format(string, (forbidTime - second))
                visibility = View.VISIBLE
                enableOp?.invoke(false)
            } else {
                visibility = View.GONE
                enableOp?.invoke(true)
            }
        }
    }

    /**
     * Does not call the callback, so it keeps the last state it was given.
     */
    fun resetView() {
        visibility = View.GONE
        forbidTime = 0
    }

    fun setData(adExt: AdExt?) {
        val global = IdvLoadCache.currentConf
        // With no config, or when performance optimisation is on, this falls through to the
        // unlocked state.
        if (global != null && !IRcmdGlobalFacade.get().needOptimizePerformance()) {
            // Only ads for which both isUriAd and isBiliAd are true get a lock.
            val unSkipTime = if (adExt != null && adExt.isUriAd() && adExt.isBiliAd()) {
                global.biUnSkipTime
            } else {
                0
            }
            if (unSkipTime > 0) {
                val string = FoundationAlias.getFapp().getString(StringRes2.xs_later_skip_ad)
                text = java.lang.String.format(string, unSkipTime)
                visibility = View.VISIBLE
                forbidTime = unSkipTime
                enableOp?.invoke(false)
                return
            }
        }
        visibility = View.GONE
        forbidTime = 0
        enableOp?.invoke(true)
    }

    fun setDependency(enableOp: ((Boolean) -> Unit)?) {
        this.enableOp = enableOp
    }

}
