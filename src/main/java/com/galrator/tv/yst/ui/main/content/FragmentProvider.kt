/*
 * A no-argument function that always returns the fragment it was built with.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.fragment.app.Fragment

class FragmentProvider(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke() = thisViewModels
}
