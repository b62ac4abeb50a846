/*
 * Single-method callback interface that hands its implementer a title view.
 */
package com.galrator.tv.yst.widget.base.side

import android.view.View

interface OnExpandGroupListener {
    fun onExpandGroup(titleView: View)
}
