/*
 * Turns an untyped owner producer into a typed ViewModelStoreOwner producer through an unchecked
 * cast.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("UNCHECKED_CAST")
class OwnerProducer<T: ViewModelStoreOwner>(val ownerProducer: () -> Any?) : () -> T {
    override fun invoke(): T {
        return ownerProducer() as T
    }
}
