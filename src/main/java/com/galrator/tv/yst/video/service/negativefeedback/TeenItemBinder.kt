/*
 * Binds a TeenOptionData item into a row that has up to three icon-and-text slots and a button
 * label. Each bind first resets every slot, then fills the slots from the entry's infos list in
 * order. The reset matters because holders are recycled. Clicks go to a weakly held
 * AdapterListener by adapter position, and focus changes are received but leave the row as it is.
 */
package com.galrator.tv.yst.video.service.negativefeedback

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes2
import app.core.IdRes3
import app.core.LayoutRes3
import app.core.TeenOptionData

import com.bilibili.lib.image2.view.BiliImageView
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight

import java.lang.ref.WeakReference

class TeenItemBinder(
    val listenerRef: WeakReference<AdapterListener>
) : ItemViewBinder<TeenOptionData, TeenItemBinder.TeenItemHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TeenItemHolder {
        val inflate: View = LayoutInflater.from(parent.context).inflate(LayoutRes3.item_feedback_teen_option, parent, false)
        return TeenItemHolder(inflate)
    }

    override fun onBindViewHolder(holder: TeenItemHolder, item: TeenOptionData) {
        // Tagging first means the view carries the current item even if the slot lookups below
        // find nothing.
        holder.itemView.setTag(IdRes3.item_data, item)
        val icon1: BiliImageView? = holder.itemView.findViewById(IdRes3.icon1)
        val icon2: BiliImageView? = holder.itemView.findViewById(IdRes3.icon2)
        val icon3: BiliImageView? = holder.itemView.findViewById(IdRes3.icon3)
        val content1: TextView? = holder.itemView.findViewById(IdRes3.content1)
        val content2: TextView? = holder.itemView.findViewById(IdRes3.content2)
        val content3: TextView? = holder.itemView.findViewById(IdRes3.content3)
        // Each lookup can return null if the layout lacks that id, and every later use is
        // null-safe.
        val button: TextView? = holder.itemView.findViewById(IdRes3.teen_button)
        // Slots fill in list order. With two infos, slots one and two are set and slot three is
        // cleared. Entries past the third are ignored.
        listOf(icon1, icon2, icon3).forEachIndexed { i, icon -> if (item.entry?.infos?.getOrNull(i)?.icon == null) icon?.genericProperties?.setImage(BitmapDrawable()) }
        // Clearing all three texts stops a recycled holder from showing the previous item's text
        // in slots this item does not fill.
        listOf(content1, content2, content3).forEach { it?.text = null }
        // With a null entry or null infos, every slot stays cleared and only the button label is
        // set.
        if (item.entry?.infos != null) {
            val size = item.entry?.infos?.size ?: 0
            if (size > 0){
                // Icons are loaded at the pixel height of DimenRes2.px_78, resolved through
                // TvUtils each time.
                icon1?.loadUrlWithHeight(item.entry?.infos?.getOrNull(0)?.icon,TvUtils.getDimensionPixelSize(DimenRes2.px_78))
                content1?.text = item.entry?.infos?.getOrNull(0)?.text
            }
            // The size is read again from the same list. For five infos, size1 is 5, so slot two
            // is filled.
            val size1 = item.entry?.infos?.size ?: 0
            if (size1 > 1){
                icon2?.loadUrlWithHeight(item.entry?.infos?.getOrNull(1)?.icon,TvUtils.getDimensionPixelSize(DimenRes2.px_78))
                content2?.text = item.entry?.infos?.getOrNull(1)?.text
            }
            val size2 = item.entry?.infos?.size ?: 0
            if (size2 > 2){
                icon3?.loadUrlWithHeight(item.entry?.infos?.getOrNull(2)?.icon,TvUtils.getDimensionPixelSize(DimenRes2.px_78))
                content3?.text = item.entry?.infos?.getOrNull(2)?.text
            }
        }
        // This runs whatever infos holds, so a null entry gives the button a null text.
        button?.text = item.entry?.buttonText
    }

    inner class TeenItemHolder(itemView: View):RecyclerView.ViewHolder(itemView),
        View.OnFocusChangeListener, View.OnClickListener{
        /**
         * The holder is its own focus and click listener, so every created row is clickable
         * without further setup.
         */
        init {
            itemView.onFocusChangeListener = this
            itemView.setOnClickListener(this)
        }
        override fun onClick(v: View?) {
            listenerRef.get()?.onItemClick(adapterPosition, v)
        }

        /**
         * The listener is kept but does nothing, so focus brings no style change here, unlike the
         * option rows.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
        }

    }

}
