package app.core

/**
 * 将 ThreadLocal 封装为 StateHolder
 */
fun <T> ThreadLocal<T>.toStateHolder(value: T): StateHolder<T> {
    // Each call returns a new holder, even for the same ThreadLocal.
    return ThreadLocalStateHolder(value, this)
}
