/*
 * Supplies the ViewModelProvider.Factory for a lazily resolved store owner, as a no-argument
 * function.
 */
package com.galrator.tv.yst.ui.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelFactory(private val viewModelsFragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // First access resolves the lazy owner.
        val owner = ownerDelegate.value
        // An owner with its own default factory wins; any other owner falls back to the fragment's
        // factory.
        return ((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: viewModelsFragment.defaultViewModelProviderFactory)
    }
}
