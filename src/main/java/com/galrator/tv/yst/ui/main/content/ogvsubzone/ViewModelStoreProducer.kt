/*
 * Supplies the ViewModelStore of the lazily resolved owner.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner is resolved only when invoke runs, so its store is read at call time rather
        // than at construction.
        val storeProducer = { ownerDelegate.value.viewModelStore }
        return storeProducer()
    }
}
