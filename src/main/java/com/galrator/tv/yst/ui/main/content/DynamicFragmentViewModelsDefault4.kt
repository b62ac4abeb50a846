/*
 * Picks the CreationExtras for a ViewModel request in a fixed order: caller extras, then the
 * owner's default extras, then an empty set.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// viewModels(ownerProducer: () -> ViewModelStoreOwner, extrasProducer) → 其 extrasProducer
class DynamicFragmentViewModelsDefault4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // With a producer given, the owner Lazy is never read here.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
