/*
 * Returns a view for an activity: the getter's non-null result, otherwise the first child of
 * android.R.id.content in the constructor's activity.
 */
package com.vallevan.lib.binding

import android.app.Activity
import android.view.View
import android.view.ViewGroup

internal class ActivityViewLookup(
    private val getter: (() -> View?)?,
    private val activity: Activity
) : (Activity) -> View? {
    override fun invoke(p1: Activity): View? {
        return getter?.invoke()
            ?: activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    }
}
