/*
 * Wraps a caller-supplied owner producer as a Function0, calling it anew on every invoke.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.lifecycle.ViewModelStoreOwner

// viewModels() 的 owner 工厂：转调 ownerProducer
class DynamicFragmentViewModelsDefault2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {

    override fun invoke() = ownerProducer()
}
