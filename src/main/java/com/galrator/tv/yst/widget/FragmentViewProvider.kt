/*
 * Returns the view to bind: the optional getter's result, or the bound fragment's own view when
 * that is null.
 */
package com.galrator.tv.yst.widget

import android.view.View
import androidx.fragment.app.Fragment

class FragmentViewProvider(
    private val getter: (() -> View?)? = null,
    private val thisBind: Fragment
) : (Fragment) -> View? {
    override fun invoke(it: Fragment): View? {
        return getter?.invoke() ?: thisBind.view
    }
}
