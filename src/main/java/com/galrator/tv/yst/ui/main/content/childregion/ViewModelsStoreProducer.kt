/*
 * Returns the lazily resolved owner's ViewModelStore; the first call triggers the Lazy, and later
 * calls reuse that owner.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal class ViewModelsStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
