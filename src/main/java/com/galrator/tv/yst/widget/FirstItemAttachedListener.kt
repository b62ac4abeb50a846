/*
 * Callback that receives a view when a first item is attached.
 */
package com.galrator.tv.yst.widget

import android.view.View

interface FirstItemAttachedListener {
    fun onFirstItemAttached(child: View)
}
