/*
 * Adapts an owner-producing function into a callable object; each call runs ownerProducer again,
 * with no caching.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal class ViewModelsOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
