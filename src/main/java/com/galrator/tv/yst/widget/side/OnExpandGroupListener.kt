/*
 * Callback interface whose single method receives the expanded View.
 */
package com.galrator.tv.yst.widget.side

import android.view.View

interface OnExpandGroupListener {
    fun onExpandGroup(expandView: View)
}
