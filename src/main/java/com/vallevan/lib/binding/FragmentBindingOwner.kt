package com.vallevan.lib.binding

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Finds a fragment's binding root: the getter's view, or else the fragment's own view.
 */
class FragmentBindingOwner(
    private val getter: (() -> View?)?,
    private val fragment: Fragment
) : (Fragment) -> View? {
    override fun invoke(p1: Fragment): View? {
        // Null before the fragment's view is created and after it is destroyed.
        return getter?.invoke() ?: fragment.view
    }
}
