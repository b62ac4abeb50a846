package app.core

import android.graphics.drawable.Drawable

/**
 * 将动画的启停和运行状态交给 [delegate] 处理
 */
class DelegatingDrawable(
    private var delegate: AnimatedDrawable2?,
    private var fallbackDrawable: Drawable?
) : AnimatedDrawable(delegate) {

    /**
     * After destroy, isRunning reports false and start/stop do nothing, because delegate is null.
     */
    override fun destroy() {
        super.destroy()
        delegate?.release()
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
