/*
 * Returns a view's parent when that parent is a View; otherwise, including a detached view, null.
 */
package com.galrator.tv.yst.video.unite.decoupling

import android.view.View

object ParentViewLookup : (View) -> View? {
    override fun invoke(view: View): View? {
        val parent = view.parent
        return if (parent is View) parent else null
    }
}
