/*
 * Supplies the binding's root view. It tries getter first, then falls back to the first child of
 * bindActivity's android.R.id.content; the activity argument is ignored.
 */
package com.galrator.tv.yst.ui.main.children

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class ContentViewResolver(private val getter: (() -> View?)?, private val bindActivity: Activity) : Function1<Activity?, View?> {
    override fun invoke(activity: Activity?): View? {
        val view = if (getter != null) {
            getter.invoke() ?: bindActivity.findViewById<ViewGroup?>(android.R.id.content)?.getChildAt(0)
        } else {
            bindActivity.findViewById<ViewGroup?>(android.R.id.content)?.getChildAt(0)
        }
        return view
    }
}
