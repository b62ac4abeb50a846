package tv.danmaku.biliplayerv2.service.gesture

import android.view.MotionEvent

/** Takes every touch on the player while it is set; the player's own gestures don't run. */
interface GestureInterceptor {
    fun onIntercept(event: MotionEvent?)
}
