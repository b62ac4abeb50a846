/*
 * Defers to the given owner producer, which runs again on each invoke with no caching.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.lifecycle.ViewModelStoreOwner

// viewModels() owner 工厂
class DynamicFragmentViewModelsDefault7(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {

    override fun invoke() = ownerProducer()
}
