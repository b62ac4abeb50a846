/*
 * Counts down 1650 ms in 100 ms ticks. The first tick where neither longPressing nor
 * endPageShowing is set shows the triple-connect panel and sets endPageShowing, which stops later
 * ticks from showing it again; onFinish clears the flag.
 */
package com.vallevan.projection

import android.os.CountDownTimer
import com.galrator.tv.yst.api.video.TripleConnectData

class TripleConnectTimer(private val mgr: ProjectionManager) : CountDownTimer(1650, 100) {
    override fun onFinish() {
        mgr.endPageShowing = false
    }

    override fun onTick(millisUntilFinished: Long) {
        if (mgr.longPressing || mgr.endPageShowing) return
        val tripleConnectData = TripleConnectData(0, 5, 0, 0, null, mgr.tripleConnectId)
        mgr.playerRef?.get()?.showTripleConnect(tripleConnectData)
        mgr.endPageShowing = true
    }
}
