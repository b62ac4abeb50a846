/*
 * Returns the ViewModelStore of the lazily resolved owner, which is forced on the first invocation
 * and reused on later ones.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
