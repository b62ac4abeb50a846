/*
 * Shows every tribe bundle known to TribeApi as a list row with its name and version code, for the
 * list in TribeConfigActivity.
 */
package com.galrator.tv.yst.ui.tribe

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.tribe.runtime.TribeApi
import com.galrator.tv.yst.R

class BundleAdapter(private val context: Context) : RecyclerView.Adapter<TribeVH>() {
    /**
     * Copied once when the adapter is built, so later bundle changes do not appear. Each entry
     * pairs a name with info that carries versionCode.
     */
    private val bundles = TribeApi.bundles.getAllBundles().toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TribeVH {
        return TribeVH(LayoutInflater.from(context).inflate(R.layout.recycle_tribe_item, null))
    }

    override fun getItemCount(): Int {
        return bundles.count()
    }

    override fun onBindViewHolder(holder: TribeVH, position: Int) {
        val item = bundles[position]

        holder.nameView?.text = item.first
        holder.versionView?.text = item.second.versionCode.toString()
    }
}
