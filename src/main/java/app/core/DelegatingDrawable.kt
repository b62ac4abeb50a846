/*
 * Lets callers start, stop and query an animated drawable's animation through Animatable, while
 * the forwarding base class handles drawing.
 */
package app.core

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import com.facebook.drawee.drawable.ForwardingDrawable
import com.facebook.fresco.animation.drawable.AnimatedDrawable2

/**
 * 将动画的启停和运行状态交给 [delegate] 处理
 */
class DelegatingDrawable(
    private var delegate: AnimatedDrawable2?,
    private var fallbackDrawable: Drawable?
) : ForwardingDrawable(delegate), Animatable {

    /**
     * Drops the animation's caches and clears both references, so start and stop then do nothing
     * and isRunning reports false.
     */
    fun destroy() {
        delegate?.dropCaches()
        delegate = null
        fallbackDrawable = null
    }

    override fun isRunning(): Boolean = delegate?.isRunning ?: false

    override fun start() {
        delegate?.start()
    }

    override fun stop() {
        delegate?.stop()
    }
}
