/*
 * Splits each touch stream between single-pointer gestures and multi-pointer resize gestures.
 * ResizeController gets the first look at events, and an event it consumes goes nowhere else.
 * Otherwise a second pointer switches the stream to multi-touch. A synthetic cancel then ends any
 * GestureController gesture, and the scale, move and rotate detectors run according to
 * mGestureFlag and mResizeGesture. Single-pointer streams go to GestureController. Listeners and
 * detectors arrive after construction through setTouchGestureListener and
 * setResizableGestureListener, and ACTION_UP or ACTION_CANCEL resets the per-stream state.
 */
package tv.danmaku.biliplayerimpl.gesture

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.view.GestureDetectorCompat
import kotlin.Pair
import tv.danmaku.biliplayerv2.service.gesture.detector.RotateGestureDetector

/**
 * Player 的手势操作层
 */
class PlayerGestureWidget : View {
    private var gestureController: GestureController? = null
    private var mTouchGestureListener: TouchGestureListener? = null
    private var mResizableGestureListener: ResizableGestureListener? = null
    private var mRotateGestureDetector: RotateGestureDetector? = null
    private var mGestureDetector: GestureDetectorCompat? = null
    private var mScaleGestureDetector: ScaleGestureDetector? = null
    private var resizeController: ResizeController? = null
    /**
     * True once onResizableGestureStart has fired for the current stream.
     */
    private var mOnResize = false
    /**
     * Set when a second pointer goes down; cleared when ResizeController consumes an event or the
     * stream ends.
     */
    private var mMultiTouch = false
    /**
     * Bitmask of FLAG_MOVABLE, FLAG_SCALABLE and FLAG_ROTATABLE that chooses which resize
     * detectors receive events.
     */
    private var mGestureFlag = 0
    /**
     * True while GestureController has been fed this stream, so the switch to multi-touch knows it
     * must cancel that gesture.
     */
    private var mDelegateOnTouchEvent = false
    private var mGesture = true
    private var mGestureHorizontal = true
    private var mLockGesture = false
    private var mResizeGesture = false

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, set: AttributeSet?) : this(ctx, set, 0)
    constructor(ctx: Context, set: AttributeSet?, defAttr: Int) : super(ctx, set, defAttr) {
        setupGestureDetectors()
    }

    /**
     * Runs from the constructor, when width and height are still 0 and no touch listener exists;
     * onLayout and setTouchGestureListener supply both later. Property initializers run before
     * this body, so mGesture and mGestureHorizontal are true here.
     */
    private fun setupGestureDetectors() {
        val ctx = context.applicationContext
        val gestureBounds = GestureController.GestureBounds(width, height)
        gestureController = GestureController(ctx, gestureBounds, mTouchGestureListener)
        (gestureController as GestureController).run {
            setGestureEnabled(mGesture)
            setHorizontalEnabled(mGestureHorizontal)
        }
        resizeController = ResizeController(context, mTouchGestureListener)
    }

    private fun isMovable() = (mGestureFlag and FLAG_MOVABLE) == FLAG_MOVABLE

    private fun isRotatable() = (mGestureFlag and FLAG_ROTATABLE) == FLAG_ROTATABLE

    private fun isScalable() = (mGestureFlag and FLAG_SCALABLE) == FLAG_SCALABLE

    /**
     * Clears the mask bits, then sets the bits of add that fall inside the mask. For example,
     * flags 0b101 with setScalable(true) (add 2, mask 2) become 0b111, and a following
     * setMovable(false) gives 0b110.
     */
    private fun updateFlags(add: Int, mask: Int) {
        mGestureFlag = mGestureFlag and mask.inv() or (add and mask)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The bounds follow the view size only when layout actually changed it.
        if (changed) {
            gestureController?.bounds()?.setSize(width, height)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (mLockGesture) {
            mTouchGestureListener?.onTouch(ev)
            return true
        }
        val action = ev.actionMasked
        val pts = ev.pointerCount
        // A second finger going down turns the stream into a resize stream.
        if (action == MotionEvent.ACTION_POINTER_DOWN && pts >= 2) {
            mMultiTouch = true
        }
        // ResizeController has priority: when it consumes an event, multi-touch is dropped and the
        // else branch below skips GestureController.
        var consume = resizeController?.handleTouch(ev) == true
        if (consume) {
            mMultiTouch = false
        }
        if (mMultiTouch) {
            // A copy of the event with ACTION_CANCEL ends the single-pointer gesture already in
            // progress; the copy comes from MotionEvent.obtain, so it is recycled right after use.
            if (mDelegateOnTouchEvent) {
                val cancel = MotionEvent.obtain(ev)
                cancel.action = MotionEvent.ACTION_CANCEL
                gestureController?.onTouchEvent(cancel)
                cancel.recycle()
                mDelegateOnTouchEvent = false
            }
            // Each enabled detector that exists gets the same event. If
            // setResizableGestureListener was never called, all of them are null and consume stays
            // false.
            if (!consume && mResizeGesture) {
                if (isScalable() && mScaleGestureDetector != null) {
                    mScaleGestureDetector?.onTouchEvent(ev)
                    consume = true
                }
                if (isMovable() && mGestureDetector != null) {
                    mGestureDetector?.onTouchEvent(ev)
                    consume = true
                }
                if (isRotatable() && mRotateGestureDetector != null) {
                    mRotateGestureDetector?.onTouchEvent(ev)
                    consume = true
                }
                // mOnResize limits the start callback to once per stream.
                if (consume && !mOnResize) {
                    mOnResize = true
                    mResizableGestureListener?.onResizableGestureStart(ev)
                }
                // The end callback fires only for an UP or CANCEL event that a resize detector
                // handled.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    if (consume) {
                        mResizableGestureListener?.onResizableGestureEnd(ev)
                    }
                }
            }
        } else if (!consume) {
            gestureController?.run {
                consume = onTouchEvent(ev)
                mDelegateOnTouchEvent = true
            }
        }
        // Per-stream state resets here, whichever branch ran above.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mMultiTouch = false
            mOnResize = false
            mDelegateOnTouchEvent = false
        }
        // super.onTouchEvent runs only when nothing above consumed the event, and the result is
        // true if either one consumed it.
        return if (!consume && !super.onTouchEvent(ev)) {
            false
        } else true
    }

    /**
     * 设置水平、垂直双向手势总开关
     */
    fun setGestureEnabled(enabled: Boolean) {
        mGesture = enabled
        gestureController?.setGestureEnabled(enabled)
    }

    /**
     * 设置水平手势开关
     */
    fun setHorizontalGestureEnabled(enabled: Boolean) {
        mGestureHorizontal = enabled
        gestureController?.setHorizontalEnabled(enabled)
    }

    /**
     * 调整移动手势开关
     */
    fun setMovable(movable: Boolean) {
        updateFlags(if (movable) FLAG_MOVABLE else 0, FLAG_MOVABLE)
    }

    /**
     * 设置 resizable 手势的 listener
     */
    fun setResizableGestureListener(l: ResizableGestureListener) {
        // Creates fresh detectors bound to l; before this call the multi-touch path consumes
        // nothing.
        mResizableGestureListener = l
        mScaleGestureDetector = ScaleGestureDetector(context, l)
        mGestureDetector = GestureDetectorCompat(context, l)
        mRotateGestureDetector = RotateGestureDetector(l)
    }

    /**
     * 设置 resize 手势开关
     */
    fun setResizeGestureEnabled(allowed: Boolean) {
        mResizeGesture = allowed
    }

    /**
     * 设置 resize 时的旋转
     */
    fun setRotatable(rotatable: Boolean) {
        updateFlags(if (rotatable) FLAG_ROTATABLE else 0, FLAG_ROTATABLE)
    }

    /**
     * 设置 resize 时的缩放
     */
    fun setScalable(scalable: Boolean) {
        updateFlags(if (scalable) FLAG_SCALABLE else 0, FLAG_SCALABLE)
    }

    /**
     * 设置监听 GestureEvent
     */
    fun setTouchGestureListener(l: TouchGestureListener) {
        // GestureController was built with a null listener, so here the listener is handed to its
        // bounds object and to ResizeController.
        mTouchGestureListener = l
        gestureController?.bounds()?.run { setTouchListener(l) }
        resizeController?.setListener(l)
    }

    interface TouchGestureListener {
        /**
         * 是否允许手势操作
         */
        val isTouchEnabled: Boolean

        fun onDown(ev: MotionEvent)

        fun onLongPress(ev: MotionEvent)

        fun onTouch(ev: MotionEvent)

        fun onDoubleTap(ev: MotionEvent): Boolean

        fun onTwoFingerDoubleTap()

        fun onGestureFinish()

        fun onSlideStart(type: Int, total: Float, finger: Pair<Float, Float>)

        fun onSlideEnd(type: Int, velocity: Float, finger: Pair<Float, Float>)

        fun onRotateGesture(type: Int, angle: Float, pivot: Int, finger: Pair<Float, Float>)
    }

    /**
     * One object serves all three detectors built in setResizableGestureListener, and also
     * receives the start and end callbacks from onTouchEvent.
     */
    interface ResizableGestureListener : GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener, RotateGestureDetector.OnRotateGestureListener {
        fun onResizableGestureStart(ev: MotionEvent)
        fun onResizableGestureEnd(ev: MotionEvent)
    }
}

/**
 * Independent bits of mGestureFlag, each toggled by its own setter through updateFlags.
 */
const val FLAG_MOVABLE = 1 shl 0
const val FLAG_SCALABLE = 1 shl 1 // 缩放
const val FLAG_ROTATABLE = 1 shl 2 // 旋转
