/*
 * A property delegate that looks up a ViewModel through ViewModelProvider on the first read that
 * succeeds, and reuses it after that.
 */
package com.vallevan.lib.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KProperty

public class ViewModelGenerator<T : ViewModel>(
    private val ownerProvider: (() -> ViewModelStoreOwner)? = null,
    private val viewModelClass: Class<T>?
) {
    private var cachedValue: T? = null

    public operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // Only a non-null result is cached, so a read that returned null is tried again next time.
        cachedValue?.let { return it }

        val clazz = viewModelClass ?: return null
        // ownerProvider wins; otherwise thisRef is used if it is a ViewModelStoreOwner.
        val owner = ownerProvider?.invoke()
            ?: thisRef as? ViewModelStoreOwner
            ?: return null

        cachedValue = ViewModelProvider(owner).get(clazz)
        return cachedValue
    }
}
