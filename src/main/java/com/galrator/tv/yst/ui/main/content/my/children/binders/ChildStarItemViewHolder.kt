/*
 * Holds the card's name text, cover image and background view, looked up once when the holder is
 * created so each bind reuses them without further findViewById calls.
 */
package com.galrator.tv.yst.ui.main.content.my.children.binders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes

import com.bilibili.lib.image2.view.BiliImageView

class ChildStarItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvName: TextView = itemView.findViewById(IdRes.tv_name)
    val bvPortrait: BiliImageView = itemView.findViewById(IdRes.bv_portrait)
    val bvBg: ImageView = itemView.findViewById(IdRes.bv_bg)
}
