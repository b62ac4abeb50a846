/*
 * Wraps a plain FrameLayout as a RecyclerView item whose content the dynamicview2 library renders.
 * bindData creates the DynamicViewContainer on first use and reuses it on later binds. It keeps
 * the latest DynamicContext so rebindDynamicView can render it again without new data.
 */
package com.galrator.tv.yst.ui.main.content.dynamicview.page

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.view.render.bindView
import com.bilibili.dynamicview2.view.widget.DynamicViewContainer

class DynamicViewHolder private constructor(private val fl: FrameLayout) : RecyclerView.ViewHolder(fl) {
    private var dynamicView: DynamicViewContainer? = null;
    private var dynamicContext: DynamicContext? = null

    fun bindData(dynamicContext: DynamicContext) {
        this.dynamicContext = dynamicContext
        if (this.dynamicView == null) {
            this.dynamicView = DynamicViewContainer(fl.context)
            // Clears the frame so the new container is its only child.
            fl.removeAllViews()
            fl.addView(dynamicView)

        }
        dynamicContext.bindView(dynamicView!!)
    }

    fun rebindDynamicView() {
        // Returns silently until bindData has run at least once, since both fields start null.
        dynamicContext ?: return
        dynamicView ?: return
        dynamicContext!!.bindView(dynamicView!!)
    }

    companion object {
        fun newInstance(context: Context): DynamicViewHolder {
            val layout = FrameLayout(context)
            return DynamicViewHolder(layout)
        }
    }
}
