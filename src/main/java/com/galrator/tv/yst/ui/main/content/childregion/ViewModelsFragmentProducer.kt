/*
 * Callback that always returns the fragment it was built with.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
