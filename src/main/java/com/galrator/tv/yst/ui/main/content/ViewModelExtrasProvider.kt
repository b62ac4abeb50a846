package com.galrator.tv.yst.ui.main.content

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    //  - First, use the extras provided by the `extrasProducer`, if it is not `null`.
    //  - Otherwise, use the default extras provided by the owner if it is a HasDefaultViewModelProviderFactory.
    //  - If neither is available, use `CreationExtras.Empty`.
    override fun invoke() = extrasProducer?.invoke() ?: ownerDelegate.value
        .let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras }
        ?: CreationExtras.Empty
}
