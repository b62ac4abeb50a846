/*
 * Fluent builder around an element item; delay and visibility setters return the builder for
 * chaining.
 */
package app.core

interface ChainBuilder<out T> : AnimatedFrames
        where T : DanmakuElement<*> {

    val item: T

    /**
     * Delay before show
     */
    fun setDelay(delayTime: Long): ChainBuilder<T>

    fun setVisible(visible: Boolean): ChainBuilder<T>
    val isVisible: Boolean
}
