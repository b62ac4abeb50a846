/*
 * Extends a channel base class and passes onUndeliveredElement to it; the four overrides are
 * final, so subclasses cannot change them.
 */
package app.core

open class UnlimitedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : kotlinx.coroutines.channels.a<E>(onUndeliveredElement) {

    // 父类的四个缓冲状态标志在此均固定为 true
    protected final override fun O(): Boolean = true

    protected final override fun P(): Boolean = true

    protected final override fun x(): Boolean = true

    protected final override fun y(): Boolean = true
}
