/*
 * Looks up the stored id in the stored fragment's view; null while that fragment has no view.
 */
package com.vallevan.lib.binding

import android.view.View
import androidx.fragment.app.Fragment

internal class FragmentViewLookup(
    private val fragment: Fragment,
    private val id: Int
) : Function1<Fragment, View?> {
    override fun invoke(p1: Fragment): View? {
        return fragment.view?.findViewById(id)
    }
}
