/*
 * Produces the ViewModel factory on demand; the fragment is held for the fallback, and reading the
 * owner Lazy here triggers its initializer if no earlier call did.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// viewModels() 的默认工厂：owner 的默认工厂，否则 fragment 的默认工厂
class DynamicFragmentViewModelsDefault5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // Fragment fallback for plain owners.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
