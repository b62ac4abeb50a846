/*
 * Hands back the owner's ViewModelStore, reading the Lazy so that the owner is resolved at most
 * once.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// viewModels() → 其 storeProducer
class DynamicFragmentViewModelsDefault8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
