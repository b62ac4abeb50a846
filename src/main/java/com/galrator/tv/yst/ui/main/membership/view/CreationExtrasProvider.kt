/*
 * Supplies ViewModel CreationExtras, preferring the producer's result, then the owner's default
 * extras, then an empty set.
 */
package com.galrator.tv.yst.ui.main.membership.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing producer and a null result both fall through to the owner.
        extrasProducer?.invoke()?.let {
            return it
        }
        // The lazy owner is resolved only here, so it is never touched when the producer supplies
        // extras.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
