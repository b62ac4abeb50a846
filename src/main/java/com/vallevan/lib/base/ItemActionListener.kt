/*
 * Callbacks for list item events. Only onItemClick has to be implemented. The other methods have
 * defaults that do nothing, except onItemLongClick, which returns true.
 */
package com.vallevan.lib.base

import android.view.View

interface ItemActionListener<in Data> {
    fun onItemClick(data: Data, position: Int)
    fun onItemLongClick(data: Data, position: Int): Boolean = true
    fun onItemExposed(itemView: View?, data: Data, position: Int) {}
    fun onItemChildClick(view: View?, data: Data, position: Int) {}

    fun onItemChildFocusChanged(view: View?, data: Data, position: Int, hasFocus: Boolean) {}

    fun onItemFocusChanged(data: Data, position: Int, hasFocus: Boolean) {}

    fun onItemEdgeTouched(itemView: View?) {
    }
}
