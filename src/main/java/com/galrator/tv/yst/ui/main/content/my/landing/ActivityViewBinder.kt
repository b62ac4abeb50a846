/*
 * Finds the view with the stored id in the host activity given at construction, or returns null.
 */
package com.galrator.tv.yst.ui.main.content.my.landing

import android.app.Activity
import android.view.View

class ActivityViewBinder(val host: Activity, val id: Int) : (Activity) -> View? {

    override fun invoke(activity: Activity): View? {
        return host.findViewById(id)
    }
}
