package com.galrator.tv.yst.ui.main.content.other

import android.view.View
import app.core.R
import com.galrator.tv.yst.widget.SubContentRecyclerView

/**
 * Returns the receiver when it is the list itself, else its R.id.sub_content descendant; null when
 * neither matches.
 */
fun View.findSubContentRecyclerView(): SubContentRecyclerView? {
    return when (this) {
        is SubContentRecyclerView -> this
        else -> findViewById<View>(R.id.sub_content) as? SubContentRecyclerView
    }
}
