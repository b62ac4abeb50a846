/*
 * Returns the lazily resolved owner's store; the first invoke initializes the Lazy if nothing read
 * it earlier.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// viewModels(ownerProducer: () -> ViewModelStoreOwner) → 其 storeProducer
class DynamicFragmentViewModelsDefault3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
