/*
 * Wraps a ViewModelStoreOwner producer and calls it again on every invocation, with no caching.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
