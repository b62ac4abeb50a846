package com.galrator.tv.yst.ui.vip

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Supplies the view to bind: the getter's view if there is one, else the fragment's root view.
 */
internal class FragmentViewFinder(
    private val getter: (() -> View?)?,
    private val thisBind: Fragment,
) : (Fragment?) -> View? {
    /**
     * The fragment argument is ignored; without a getter result it falls back to thisBind.view.
     */
    override fun invoke(fragment: Fragment?): View? {
        val view = getter?.invoke()
        return view ?: thisBind.view
    }
}
