/*
 * Supplies CreationExtras for a ViewModel, preferring a caller-given producer and falling back to
 * the owner's defaults.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(val extrasProducer: (() -> CreationExtras?)?, val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer, or one that returns null, falls through to the lazily resolved owner,
        // which is created on the first read of value; owners without default extras get
        // CreationExtras.Empty.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
