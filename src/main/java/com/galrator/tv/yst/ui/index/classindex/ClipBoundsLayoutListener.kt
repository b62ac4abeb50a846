/*
 * On the first layout change, removes itself and clips the view to its new width and height, so
 * later size changes keep that first clip.
 */
package com.galrator.tv.yst.ui.index.classindex

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat

class ClipBoundsLayoutListener : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        ViewCompat.setClipBounds(v, Rect(0, 0, v.width, v.height))
    }
}
