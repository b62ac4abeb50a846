/*
 * Feeds a RecyclerView with teenager-mode entries. setModes stores a non-empty list and rebinds
 * everything. onCreateViewHolder inflates each item with a weak reference back to this adapter.
 * onBindViewHolder loads the entry's image and tags the item view with the entry so later handlers
 * can read it.
 */
package com.galrator.tv.yst.ui.account

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.teenager.TeenagerModesBean
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class TeenagerHalfScreenAdapter(
    val listener: OnModeClickListener,
) : RecyclerView.Adapter<TeenagerViewHolder>() {
    /**
     * Stays null until setModes receives a non-empty list, so getItemCount reports 0 before then.
     */
    private var modes: ArrayList<TeenagerModesBean.Modes>? = null

    override fun onBindViewHolder(holder: TeenagerViewHolder, i: Int) {
        val mode = modes?.get(i)
        mode?.let {
            val view = holder.imageView
            val imgUrl: String? = it.url
            // A null or empty url falls back to a local rounded-rectangle drawable, so the item
            // still shows a placeholder.
            if (TextUtils.isEmpty(imgUrl)) {
                TvImageLoader.get().displayImage(R.drawable.shape_rectangle_with_8corner_blackgrey100, view)
            } else {
                TvImageLoader.get().displayImage(imgUrl, view)
            }
            holder.itemView.setTag(it)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int,
    ): TeenagerViewHolder {
        val view =
            LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_view_item_account_teenager_mod, viewGroup, false)
        return TeenagerViewHolder(view, WeakReference(this))
    }

    fun setModes(list: ArrayList<TeenagerModesBean.Modes>?) {
        // Null or empty lists are only logged; the earlier modes stay in place rather than being
        // cleared.
        if (list != null && list.size > 0) {
            modes = list
            notifyDataSetChanged()
        } else {
            BLog.i(TAG, "teenager Mode List is null or size < 0")
        }
    }

    override fun getItemCount(): Int {
        return modes?.size ?: 0
    }

    companion object {
        private const val TAG = "TeenagerHalfScreenActivity"
    }
}
