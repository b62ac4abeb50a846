/*
 * Supplies the ViewModelProvider.Factory, taking the owner's default factory when it has one, else
 * the fragment's own default.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(val fragment: Fragment, val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate here forces its lazy owner; an owner that does not implement
        // HasDefaultViewModelProviderFactory yields null, which selects the fragment fallback.
        val factoryPromise = ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory

        return factoryPromise
    }
}
