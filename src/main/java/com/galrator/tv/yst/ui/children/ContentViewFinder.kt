/*
 * Returns the getter's view if it yields one, else the activity's first content child; the invoke
 * argument is ignored.
 */
package com.galrator.tv.yst.ui.children

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class ContentViewFinder(
    private val getter: (() -> View?)?,
    private val bindActivity: Activity
) : (Activity?) -> View? {

    override fun invoke(activity: Activity?): View? {
        return getter?.invoke() ?: bindActivity.findViewById<ViewGroup>(android.R.id.content)
            ?.getChildAt(0)
    }
}
