/*
 * Holds one bundle row's name and version-code text views. Either is null if the layout lacks its
 * id.
 */
package com.galrator.tv.yst.ui.tribe

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R

class TribeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameView : TextView? = itemView.findViewById(R.id.name)
    val versionView : TextView? = itemView.findViewById(R.id.versionCode)
}
