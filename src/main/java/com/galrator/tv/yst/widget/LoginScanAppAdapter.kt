/*
 * Shows a list of image URLs as icons in a RecyclerView. setData stores a list and refreshes the
 * adapter, the item count follows that list, and each bound row loads its entry into the row's
 * icon view.
 */
package com.galrator.tv.yst.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutResources
import com.bilibili.lib.image2.BiliImageLoader
import com.vallevan.account.databinding.ItemFullscreenLoginScanAppBinding
import com.vallevan.lib.binding.ViewBindingBinder

class LoginScanAppAdapter : RecyclerView.Adapter<LoginScanAppAdapter.LoginViewHolder>() {

    private var list: ArrayList<String>? = null

    fun setData(list: ArrayList<String>?) {
        // A null or empty list is ignored, so whatever list was set before stays shown instead of
        // being cleared.
        if (list.isNullOrEmpty()) return
        this.list = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LoginViewHolder, position: Int) {
        // Each entry is used as an image URL; with no list set, binding does nothing.
        val app = list?.get(position) ?: return
        holder.binding?.let {
            it.ivIcon?.let { iv ->
                BiliImageLoader.with(iv.context).url(app).into(iv)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginViewHolder {
        val holder = LoginViewHolder(LayoutInflater.from(parent.context).inflate(LayoutResources.item_fullscreen_login_scan_app, parent, false))
        return holder
    }

    override fun getItemCount(): Int {
        // Stays 0 until setData has received a non-empty list.
        return list?.size ?: 0
    }

    class LoginViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemFullscreenLoginScanAppBinding? by ViewBindingBinder(ItemFullscreenLoginScanAppBinding::class.java) { itemView }
    }
}
