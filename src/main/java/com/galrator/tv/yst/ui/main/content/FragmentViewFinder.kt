/*
 * Returns the getter's view when the getter exists and yields non-null, else the held fragment's
 * view; the passed fragment is ignored.
 */
package com.galrator.tv.yst.ui.main.content

import android.view.View
import androidx.fragment.app.Fragment

class FragmentViewFinder(
    private val getter: (() -> View?)?,
    private val thisBind: Fragment,
) : (Fragment?) -> View? {
    override fun invoke(frag: Fragment?) = getter?.invoke() ?: thisBind.view
}
