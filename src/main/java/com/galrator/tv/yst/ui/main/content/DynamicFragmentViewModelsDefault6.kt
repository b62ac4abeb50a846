package com.galrator.tv.yst.ui.main.content

import androidx.fragment.app.Fragment

// viewModels() 的 owner 工厂 { this }
class DynamicFragmentViewModelsDefault6(
    private val fragment: Fragment
) : Function0<Fragment> {

    /**
     * Uses the fragment itself as owner, scoping view models to it.
     */
    override fun invoke(): Fragment = fragment
}
