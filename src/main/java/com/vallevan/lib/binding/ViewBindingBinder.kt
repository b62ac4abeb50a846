/*
 * Property delegate that binds a provided view to a ViewBinding on first read and caches the
 * result; setValue overwrites the cache.
 */
package com.vallevan.lib.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * @Description 运行时将View绑定到[ViewBinding]的属性委托
 *
 */
class ViewBindingBinder<T : ViewBinding, P>(
    private val viewClass: Class<T>?,
    private val viewProvider: ((P) -> View?)? = null
) : ReadWriteProperty<P, T?> {
    private var value: T? = null

    override fun getValue(thisRef: P, property: KProperty<*>): T? {
        // Only a non-null binding is cached, so each read retries lookup and bind until one
        // succeeds; assigning null forces a rebind on the next read.
        if (value != null) return value

        viewClass?.also { viewClass ->
            val view = viewProvider?.invoke(thisRef)
            try {
                value = bindView(view, viewClass)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return value
    }

    override fun setValue(thisRef: P, property: KProperty<*>, value: T?) {
        this.value = value
    }
}
