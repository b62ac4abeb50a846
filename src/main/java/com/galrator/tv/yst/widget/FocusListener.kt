/*
 * Callback reporting a view and direction where a focus move failed.
 */
package com.galrator.tv.yst.widget

import android.view.View

interface FocusListener {

    fun onFocusFailed(view: View, direction: Int)

}
