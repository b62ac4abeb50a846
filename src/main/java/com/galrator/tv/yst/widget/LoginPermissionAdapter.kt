/*
 * Lists login permission items, each with an icon loaded from a URL through BiliImageLoader, a
 * text, and a divider view between items. setData replaces the whole list only when given a
 * non-empty one, so null or empty input keeps the previous items on screen. Until the first
 * non-empty setData call, getItemCount returns 0 and nothing is bound.
 */
package com.galrator.tv.yst.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.R

import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.LoginSubtitle
import com.vallevan.account.databinding.ItemFullscreenLoginPermissionBinding
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.util.ViewUtil

class LoginPermissionAdapter : RecyclerView.Adapter<LoginPermissionAdapter.LoginViewHolder>() {

    /**
     * Holds the caller's list itself, so later changes the caller makes to that list affect
     * getItemCount.
     */
    private var list: ArrayList<LoginSubtitle>? = null

    fun setData(list: ArrayList<LoginSubtitle>?) {
        if (list?.isNotEmpty() == true) {
            this.list = list

            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: LoginViewHolder, position: Int) {
        list?.get(position)?.let {
            holder.binding?.ivIcon?.apply {
                BiliImageLoader.with(context)
                    .url(it.icon)
                    .into(this)
            }

            holder.binding?.tvTitle?.text = it.text

            // no divider after the last item
            holder.binding?.tvDecoration?.apply {
                // With three items, positions 0 and 1 show the divider and position 2 hides it.
                if (list?.size != position + 1) {
                    ViewUtil.letVisible(this)
                } else {
                    ViewUtil.letGone(this)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LoginPermissionAdapter.LoginViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_fullscreen_login_permission, parent, false)
        return LoginViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    class LoginViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemFullscreenLoginPermissionBinding? by ViewBindingBinder(
            ItemFullscreenLoginPermissionBinding::class.java
        ) {
            itemView
        }
    }
}
