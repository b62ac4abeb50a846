package com.galrator.tv.yst.ui.index.classindex

import android.app.Activity
import android.view.View

/**
 * Returns null when the bound activity has no view with this id.
 */
class ActivityViewFinder(private val activity: Activity, private val id: Int) : Function1<Activity?, View?> {
    // The view is always looked up in the bound activity; the argument is ignored.
    override fun invoke(receiver: Activity?): View? {
        return activity.findViewById(id)
    }
}
