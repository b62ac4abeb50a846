/*
 * Adapter for a module's title tabs, binding ModuleTitleTabViewData into ChildTitleTabItemVH. On
 * every focus change, a tab first calls onTabItemFocused if focus was gained. It then passes the
 * change and its position to the optional listener. Finally it restyles its title: bold and dark
 * when focused, normal and grey otherwise.
 */
package com.galrator.tv.yst.ui.main.content

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes2
import app.core.IdRes6
import app.core.ModuleTitleTabViewData
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.ui.main.content.viewholder.ChildTitleTabItemVH
import com.vallevan.lib.util.res2Color

class ChildModuleTabAdapter(var listener: ChildTabOnFocusChangedListener? = null, val onTabItemFocused:()->Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mList: MutableList<ModuleTitleTabViewData>? = ArrayList()

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (viewHolder is ChildTitleTabItemVH) {
            // Force-unwraps the item. Bound positions come from getItemCount, which returns zero
            // when mList is null.
            val n = mList?.get(position)!!
            viewHolder.bindData(viewHolder, n)
            viewHolder.itemView.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    onTabItemFocused.invoke()
                }
                // The listener is told about both focus gain and focus loss, after
                // onTabItemFocused has run.
                listener?.onFocusChange(v!!, hasFocus, position)
                // The title view is looked up again on each focus change rather than kept in the
                // holder.
                val tabTitle = (viewHolder.itemView.findViewById<TextView>(IdRes6.tv_tab_title))
                if (hasFocus) {
                    tabTitle.setTextColor(res2Color(ColorRes2.black_grey_100))
                    tabTitle.boldStyle()
                } else {
                    tabTitle.setTextColor(res2Color(ColorRes2.grey_70))
                    tabTitle.normalStyle()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChildTitleTabItemVH.create(parent)
    }
}
