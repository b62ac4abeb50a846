/*
 * A plain RecyclerView holder that only passes its item view up.
 */
package com.galrator.tv.yst.ui.notification

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder : RecyclerView.ViewHolder {
    constructor(itemView: View) : super(itemView)
}
