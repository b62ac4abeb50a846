/*
 * Looks up the view by id in bindFragment's current view, ignoring its argument, and yields null
 * while no view exists.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.view.View
import androidx.fragment.app.Fragment

internal class FindViewByIdLambda(
    private val bindFragment: Fragment,
    private val id: Int
) : (Fragment?) -> View? {

    override fun invoke(fragment: Fragment?): View? {
        return bindFragment.view?.findViewById(id)
    }
}
