/*
 * Forwards backend calls to the wrapped delegate, overriding only the loop count.
 */
package app.core

import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate

/**
 * 包装动画后端，返回固定的循环次数。
 */
class LoopCountBackend<T : AnimationBackend>(
    delegate: T,
    private val loopCount: Int
) : AnimationBackendDelegate<T>(delegate) {

    /**
     * Returns the constructor value, ignoring whatever the delegate reports.
     */
    override fun getLoopCount(): Int = loopCount
}
