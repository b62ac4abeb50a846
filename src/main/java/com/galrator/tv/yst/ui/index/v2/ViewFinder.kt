/*
 * Looks up the id in the activity given at construction, not in the invoke argument.
 */
package com.galrator.tv.yst.ui.index.v2

import android.app.Activity
import android.view.View

class ViewFinder(private val owner: Activity, private val id: Int): (Activity?)-> View?{
    override fun invoke(p1: Activity?): View? =  owner.findViewById(id)
}
