/*
 * Supplies CreationExtras for view-model creation. A given producer wins when it returns non-null;
 * otherwise the lazily resolved owner's defaults are used.
 */
package com.galrator.tv.yst.topbar.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // Owners without a default factory get empty extras, and the owner is resolved
                // only on this fallback path.
                CreationExtras.Empty
            }
        }
}
