/*
 * Shakes views by animating translationX or translationY through five keyframes. It remembers the
 * last shaken view and direction, plus one detach listener that forgets them when that view leaves
 * the window. The checked shake skips a repeat of a shake that is still running, and skips
 * everything while the remote switch is off; shakeNoCheck bypasses both checks. isShaking looks
 * only at the most recently stored animator, so the order of shakes decides what it reports.
 */
package app.core

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.core.view.ViewCompat
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.util.shake.ViewShakable
import com.vallevan.lib.util.orFalse
import javax.inject.Singleton

/**
 * An implementation of [ViewShakable].
 * It shakes the given [View] if needed.
 */
@Singleton
class ViewShaker : ViewShakable {

    // 获取当前有效的震动动画，如果没有，返回null.
    private var animator: Animator? = null

    // The view and detach listener registered by the last shake; the listener clears it when
    // that view detaches, so the view is not kept.
    internal var detachListener: Pair<View, View.OnAttachStateChangeListener>? = null

    /**
     * @param vertical true if it is vertical shake; otherwise horizontal shake.
     *@param distance distance of shaking
     */
    private fun createShakeAnimator(
        view: View?,
        distance: Float,
        duration: Long,
        vertical: Boolean,
    ): ObjectAnimator? {
        // A null view gives no animator, so either view argument may be null.
        view ?: return null
        val property = if (vertical) View.TRANSLATION_Y else View.TRANSLATION_X
        val d = distance
        // The path is 0, then -d at 17%, d-1 at 50%, -(d-1) at 83%, and 0 at the end. For distance
        // 10 that is 0, -10, 9, -9, 0 pixels, ending back at rest.
        val dm = distance - 1
        val keyframe = Keyframe.ofFloat(0f, 0f)
        val keyframe2 = Keyframe.ofFloat(0.17f, -d)
        val keyframe3 = Keyframe.ofFloat(0.5f, dm)
        val keyframe4 = Keyframe.ofFloat(0.83f, -dm)
        val keyframe5 = Keyframe.ofFloat(1f, 0f)
        val holder = PropertyValuesHolder.ofKeyframe(property, keyframe, keyframe2, keyframe3, keyframe4, keyframe5)
        // The animator starts here; callers only keep the reference.
        return ObjectAnimator.ofPropertyValuesHolder(view, holder).apply {
            setDuration(duration)
            start()
        }
    }

    override fun shake(
        view: View?,
        vertical: Boolean,
        distance: Float,
        duration: Long,
    ) {
        // Goes through the checked path with no second view.
        shake(view, null, vertical, distance, duration)
    }

    override fun shakeNoCheck(view: View?, vertical: Boolean, distance: Float, duration: Long) {
        // Records the state and replaces animator without any check, so isShaking reflects only
        // this newest shake.
        lastShake = ShakeState(view, vertical)
        animator = createShakeAnimator(view, distance, duration, vertical)
        view?.also {
            if (ViewCompat.isAttachedToWindow(it)) {
                // Takes the previous listener off its view, so at most one listener registered
                // here stays in place.
                detachListener?.let { (v, l) -> v.removeOnAttachStateChangeListener(l) }
                val listener = ShakeAttachListener(it, this)
                it.addOnAttachStateChangeListener(listener)
                detachListener = it to listener
            } else {
                // lastShake was just set for this view, so this always clears it. A view that is
                // not attached never fires a detach callback, so it would otherwise keep the
                // record.
                lastShake?.takeIf { item -> item.view == it }
                    ?.let { lastShake = null }
            }
        }
    }

    override fun shake(
        view: View?,
        view2: View?,
        vertical: Boolean,
        distance: Float,
        duration: Long,
    ) {
        val shake = ShakeState(view, vertical)
        // Stops before anything is recorded or animated, leaving the earlier lastShake and
        // animator in place.
        if (!canShake(shake)) return
        lastShake = shake
        // both views are shaken; the first view's animator is tracked when present
        val firstAnimator = createShakeAnimator(view, distance, duration, vertical)
        val secondAnimator = createShakeAnimator(view2, distance, duration, vertical)
        // Falls back to the second view's animator when the first view is null. With both null,
        // animator becomes null and isShaking returns false.
        animator = firstAnimator ?: secondAnimator
        // Only the first view gets a detach listener; view2 leaving the window clears nothing.
        view?.also {
            if (ViewCompat.isAttachedToWindow(it)) {
                detachListener?.let { (v, l) -> v.removeOnAttachStateChangeListener(l) }
                val listener = ShakeDetachListener(it, this)
                it.addOnAttachStateChangeListener(listener)
                detachListener = it to listener
            } else {
                lastShake?.takeIf { item -> item.view == it }
                    ?.let { lastShake = null }
            }
        }
    }

    override fun isShaking(): Boolean {
        // Returns false when no animator is stored.
        return animator?.isRunning.orFalse()
    }

    /**
     * Equality covers the view and the direction, so canShake treats a shake of the same view in
     * the other direction as new.
     */
    internal class ShakeState(val view: View?, private val vertical: Boolean) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShakeState) return false
            if (view != other.view) return false
            if (vertical != other.vertical) return false
            return true
        }

        override fun hashCode(): Int {
            var result = view?.hashCode() ?: 0
            result = 31 * result + vertical.hashCode()
            return result
        }

        override fun toString(): String {
            return "Shake(view=$view, vertical=$vertical)"
        }
    }

    // 上一个震动的view以及震动方向
    internal var lastShake: ShakeState? = null

    /**
     * 检测是否能够进行抖动操作
     */
    private fun canShake(state: ShakeState): Boolean {
        // 正在运行，
        if (isShaking() && state == lastShake) {
            // The same view and direction is still animating, so the new shake is skipped.
            return false
        }
        // Otherwise the answer is the remote switch "hit_bottom_166", read with false as its
        // default.
        return BLConfigManager.getBooleanLatency("hit_bottom_166", false)
    }
}
