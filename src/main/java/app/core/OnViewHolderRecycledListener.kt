/*
 * Callback interface notified with a RecyclerView holder being recycled.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView

fun interface OnViewHolderRecycledListener {
    fun onViewRecycled(holder: RecyclerView.ViewHolder)
}
