package tv.danmaku.biliplayerimpl.gesture

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.gesture.GestureInterceptor
import tv.danmaku.biliplayerv2.service.gesture.IGestureService
import tv.danmaku.biliplayerv2.service.gesture.OnSingleTapListener
import tv.danmaku.biliplayerv2.service.gesture.OnTwoFingerDoubleTapListener
import tv.danmaku.biliplayerv2.service.gesture.VerticalScrollLeftListener
import tv.danmaku.biliplayerv2.service.gesture.VerticalScrollRightListener

/**
 * Reads the touches on the player's panel: single taps, two-finger double taps and vertical drags
 * (left half and right half), and hands them to the listeners. While an interceptor is set, every
 * touch goes to it instead.
 */
class GestureService : IGestureService {

    private lateinit var playerContainer: PlayerContainer
    private var panel: View? = null
    private var detector: GestureDetector? = null

    private val singleTapListeners = CopyOnWriteArrayList<OnSingleTapListener>()
    private val twoFingerListeners = CopyOnWriteArrayList<Pair<OnTwoFingerDoubleTapListener, Int>>()
    private var leftListener: VerticalScrollLeftListener? = null
    private var rightListener: VerticalScrollRightListener? = null
    private var interceptor: GestureInterceptor? = null

    // the drag in progress: 0 none, 1 left half, 2 right half, -1 a horizontal or multi-finger move
    private var scrollSide = 0
    private var scrollTotal = 0f

    // two-finger taps: when the second finger went down, and when the last two-finger tap ended
    private var twoFingerDownTime = 0L
    private var lastTwoFingerTapTime = 0L
    private var multiTouch = false

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            for (listener in singleTapListeners) {
                if (listener.onTap(e)) return true
            }
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val view = panel ?: return false
            if (multiTouch) return false
            if (scrollSide == 0) {
                // The first move decides: mostly vertical starts a drag on the half it began in.
                if (abs(distanceY) <= abs(distanceX)) {
                    scrollSide = -1
                    return false
                }
                val startX = e1?.x ?: e2.x
                scrollSide = if (startX < view.width / 2f) 1 else 2
                scrollTotal = 0f
                when (scrollSide) {
                    1 -> leftListener?.onScrollStart()
                    else -> rightListener?.onScrollStart()
                }
            }
            // distanceY is the previous y minus the new one; listeners take downwards as positive.
            val moved = -distanceY
            scrollTotal += moved
            when (scrollSide) {
                1 -> leftListener?.onScroll(moved)
                2 -> if (view.height > 0) rightListener?.onScroll(scrollTotal / view.height)
            }
            return scrollSide > 0
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener { view, event ->
        val shield = interceptor
        if (shield != null) {
            shield.onIntercept(event)
            return@OnTouchListener true
        }
        trackTwoFingerTap(event)
        val consumed = detector?.onTouchEvent(event) ?: false
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> endScroll(false, view)
            MotionEvent.ACTION_CANCEL -> endScroll(true, view)
        }
        consumed
    }

    private fun trackTwoFingerTap(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> multiTouch = false
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                multiTouch = true
                twoFingerDownTime = SystemClock.uptimeMillis()
            }
            MotionEvent.ACTION_POINTER_UP -> if (event.pointerCount == 2 && twoFingerDownTime > 0) {
                val now = SystemClock.uptimeMillis()
                if (now - twoFingerDownTime <= ViewConfiguration.getTapTimeout() * 2L) {
                    if (now - lastTwoFingerTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        lastTwoFingerTapTime = 0
                        dispatchTwoFingerDoubleTap()
                    } else {
                        lastTwoFingerTapTime = now
                    }
                }
                twoFingerDownTime = 0
            }
        }
    }

    private fun dispatchTwoFingerDoubleTap() {
        for ((listener, _) in twoFingerListeners) {
            if (listener.onTwoFingerDoubleTap()) return
        }
    }

    private fun endScroll(cancelled: Boolean, view: View) {
        when (scrollSide) {
            1 -> leftListener?.let { if (cancelled) it.onCancel() else it.onScrollStop(scrollTotal) }
            2 -> rightListener?.let {
                if (cancelled) it.onCancel() else it.onScrollStop(if (view.height > 0) scrollTotal / view.height else 0f)
            }
        }
        scrollSide = 0
        scrollTotal = 0f
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        val view = playerContainer.panelContainer ?: return
        panel = view
        detector = GestureDetector(view.context, gestureListener)
        view.setOnTouchListener(touchListener)
    }

    override fun onStop() {
        panel?.setOnTouchListener(null)
        panel = null
        detector = null
    }

    override fun addOnSingleTapListener(listener: OnSingleTapListener) {
        singleTapListeners.addIfAbsent(listener)
    }

    override fun removeOnSingleTapListener(listener: OnSingleTapListener) {
        singleTapListeners.remove(listener)
    }

    override fun addOnTwoFingerDoubleTapListener(listener: OnTwoFingerDoubleTapListener, priority: Int) {
        if (twoFingerListeners.any { it.first === listener }) return
        val index = twoFingerListeners.indexOfFirst { it.second < priority }
        if (index < 0) twoFingerListeners.add(listener to priority) else twoFingerListeners.add(index, listener to priority)
    }

    override fun removeOnTwoFingerDoubleTapListener(listener: OnTwoFingerDoubleTapListener) {
        twoFingerListeners.removeAll { it.first === listener }
    }

    override fun setVerticalScrollLeftListener(listener: VerticalScrollLeftListener?) {
        leftListener = listener
    }

    override fun setVerticalScrollRightListener(listener: VerticalScrollRightListener?) {
        rightListener = listener
    }

    override fun setGestureInterceptor(interceptor: GestureInterceptor?) {
        this.interceptor = interceptor
    }
}
