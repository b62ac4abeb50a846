package tv.danmaku.biliplayerv2.service.gesture

import android.view.MotionEvent

/** A single tap on the player; true when the listener consumed it. */
interface OnSingleTapListener {
    fun onTap(event: MotionEvent?): Boolean
}
