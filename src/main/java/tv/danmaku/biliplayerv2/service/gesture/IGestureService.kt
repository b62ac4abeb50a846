package tv.danmaku.biliplayerv2.service.gesture

import tv.danmaku.biliplayerv2.service.IPlayerService

/**
 * The player's touch gestures: single taps, two-finger double taps, and vertical drags on the
 * left and right halves.
 */
interface IGestureService : IPlayerService {
    fun addOnSingleTapListener(listener: OnSingleTapListener)

    fun removeOnSingleTapListener(listener: OnSingleTapListener)

    /** Listeners with a higher priority are asked first. */
    fun addOnTwoFingerDoubleTapListener(listener: OnTwoFingerDoubleTapListener, priority: Int)

    fun removeOnTwoFingerDoubleTapListener(listener: OnTwoFingerDoubleTapListener)

    fun setVerticalScrollLeftListener(listener: VerticalScrollLeftListener?)

    fun setVerticalScrollRightListener(listener: VerticalScrollRightListener?)

    fun setGestureInterceptor(interceptor: GestureInterceptor?)
}
