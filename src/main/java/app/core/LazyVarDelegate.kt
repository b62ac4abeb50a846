package app.core

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A var whose value comes from [initial] on the first read, unless it was set before. Reads and
 * writes hold [lock].
 */
open class LazyVarDelegate<T>(private var initial: (() -> T)?) : ReadWriteProperty<Any?, T> {
    private var value: Any? = Unset

    fun lock(): Any = this

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = synchronized(lock()) {
        if (value === Unset) {
            value = initial!!.invoke()
            initial = null
        }
        value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = synchronized(lock()) {
        this.value = value
        initial = null
    }

    private object Unset
}

/**
 * A lazy value that can be set again: reads start from [initial], a write replaces the value.
 */
fun <T> resettableLazy(initial: () -> T): LazyVarDelegate<T> = LazyVarDelegate(initial)
