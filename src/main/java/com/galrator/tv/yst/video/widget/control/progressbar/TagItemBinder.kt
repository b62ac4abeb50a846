/*
 * Binds IHighEnergy items to round icon views for a TagHorizontalView in a multitype list. Binding
 * stores the item as the item view's tag under R.id.position and loads its image resized to
 * iconSize. The view holder reads that tag back on click and on focus gain and forwards it to the
 * TagHorizontalView. Access goes through a shared WeakReference, so nothing happens once that view
 * has been collected.
 */
package com.galrator.tv.yst.video.widget.control.progressbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.media.resource.IHighEnergy
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.R
import com.galrator.tv.yst.widget.CircleImageView
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class TagItemBinder(private val weakRef: WeakReference<TagHorizontalView>) :
    ItemViewBinder<IHighEnergy, TagItemBinder.TagViewHolder>() {

    /**
     * Pixel size computed once per binder and used as both width and height of the requested
     * image.
     */
    private val iconSize = TvUtils.getDimension(R.dimen.lib_x64).toInt()

    override fun onBindViewHolder(holder: TagViewHolder, item: IHighEnergy) {
        // Set on every bind because holders are reused; the click and focus listeners read the
        // item from this tag.
        holder.itemView.setTag(R.id.position, item)
        if (!item.getImgUrl().isNullOrEmpty()) {
            val url = ImageUrlHelper.forCustom(item.getImgUrl()!!, iconSize, iconSize)
            TvImageLoader.get().displayImage(url, holder.iconView)
        } else {
            // Clears the icon so a recycled view does not keep the previous item's image.
            holder.iconView.setImageDrawable(null)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TagViewHolder {
        val view = inflater.inflate(R.layout.lib_item_pgc_heighenergy, parent, false)
        return TagViewHolder(view, weakRef)
    }

    class TagViewHolder(itemView: View, private val weakRef: WeakReference<TagHorizontalView>) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {

        val iconView: CircleImageView = itemView.findViewById(R.id.iv_tag_icon)

        init {
            itemView.setOnClickListener(this)
            itemView.onFocusChangeListener = this
        }

        override fun onClick(v: View?) {
            // Yields null if the tag is missing or not an IHighEnergy, and that null is passed on
            // to selectEnergy.
            val item = v?.getTag(R.id.position) as? IHighEnergy
            BLog.e("TagHorizontalView", "onClick: $item")
            // Both calls run only while the TagHorizontalView is still reachable, with
            // selectEnergy before reportTag.
            weakRef.get()?.run { selectEnergy(item); reportTag() }
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Only gaining focus is forwarded; losing focus is ignored.
            if (hasFocus) {
                weakRef.get()?.let {
                    val item = v?.getTag(R.id.position) as? IHighEnergy
                    it.showFocus(item)
                }
            }
        }
    }

}
