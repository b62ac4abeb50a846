/*
 * Finds a view by id inside the bound fragment's view, returning null while that fragment has no
 * view.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.view.View
import androidx.fragment.app.Fragment

internal class EsportFragmentViewLookup(
    private val bindFragment: Fragment,
    private val id: Int
) : Function1<Fragment?, View?> {
    override fun invoke(fragment: Fragment?): View? = bindFragment.view?.findViewById(id)
}
