/*
 * Picks the owner's default ViewModel factory when the lazily resolved owner offers one, and
 * otherwise falls back to the fragment's default factory; reading the owner forces the Lazy.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelProviderFactoryResolver(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelProviderFactory
        ?: thisViewModels.defaultViewModelProviderFactory
}
