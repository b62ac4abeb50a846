/*
 * Wraps one row of the personal settings list: create inflates the row layout, and the holder
 * looks up its image, title and prompt views once so binding code can set them without repeated
 * lookups.
 */
package com.galrator.tv.yst.ui.personal.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R

internal class PersonalSettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup): PersonalSettingViewHolder {
            // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
            return PersonalSettingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_personal_setting, parent, false))
        }
    }

    val imageView: BiliImageView = itemView.findViewById(R.id.img)
    val titleView: TextView = itemView.findViewById(R.id.text)
    val promptView: TextView = itemView.findViewById(R.id.tv_prompt)
}
