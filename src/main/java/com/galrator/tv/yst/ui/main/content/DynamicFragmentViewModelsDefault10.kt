/*
 * Acts as a zero-argument function returning the factory; the owner is read through the Lazy only
 * on invoke, so the owner producer runs no earlier than the first factory request.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Fragment.viewModels() default factory:
// owner is HasDefaultViewModelProviderFactory ⇒ owner's factory, else fragment's factory
class DynamicFragmentViewModelsDefault10(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // An owner lacking HasDefaultViewModelProviderFactory makes the as? cast null.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
