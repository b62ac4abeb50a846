/*
 * Shows high-energy items as rows in a RecyclerView list and passes clicks and focus changes back
 * to the owning TagHorizontalView. onCreateViewHolder inflates the subclass's layoutRes.
 * onBindViewHolder stores the item on the row view under Ids.item_data and loads its image. The
 * holder's listeners later read that stored item back. The strip is held only through a
 * WeakReference, so the callbacks do nothing once it has been collected.
 */
package com.galrator.tv.yst.video.widget.control.progressbar

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.Ids
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.media.resource.IHighEnergy
import com.bilibili.lib.media.resource.TagInfo
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.support.ImageUrlHelper
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

abstract class AbsTagItemBinder internal constructor(private val tagViewRef: WeakReference<TagHorizontalView>) :
    ItemViewBinder<IHighEnergy, AbsTagItemBinder.TagViewHolder>() {

    override fun onBindViewHolder(holder: TagViewHolder, item: IHighEnergy) {
        // The click and focus listeners are attached once per holder, so storing the item here
        // lets them see whichever item is bound after recycling.
        holder.itemView.setTag(Ids.item_data, item)
        if (!item.getImgUrl().isNullOrEmpty()) {
            // TagInfo rows whose icon is a BiliImageView load mPic directly. Every other case asks
            // for getImgUrl() resized to the subclass's imageWidth × imageHeight.
            if (item is TagInfo && holder.iconView is BiliImageView) {
                BiliImageLoader.with(holder.iconView.context)
                    .url(item.mPic)
                    .into(holder.iconView)
            } else {
                TvImageLoader.get().displayImage(
                    ImageUrlHelper.forCustom(item.getImgUrl()!!, imageWidth, imageHeight),
                    holder.iconView
                )
            }
        } else {
            // Clears the icon so a recycled row does not keep the previous item's image.
            holder.iconView.setImageDrawable(null)
        }
        // The title is set only when the layout has one.
        holder.tvTitle?.let {
            it.text = item.getText().orEmpty()
        }
    }

    abstract val imageWidth: Int
    abstract val imageHeight: Int

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TagViewHolder {
        return TagViewHolder(inflater.inflate(layoutRes, parent, false), tagViewRef)
    }

    abstract val layoutRes: Int

    class TagViewHolder(itemView: View, private val tagViewRef: WeakReference<TagHorizontalView>) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {

        val iconView: ImageView = itemView.findViewById(Ids.iv_tag_icon)
        /**
         * This is null when layoutRes has no Ids.tv_tag_title view.
         */
        val tvTitle: TextView? = itemView.findViewById<TextView>(Ids.tv_tag_title)

        init {
            itemView.setOnClickListener(this)
            itemView.onFocusChangeListener = this
        }

        override fun onClick(v: View?) {
            val IHighEnergy = v?.getTag(Ids.item_data) as? IHighEnergy
            BLog.e("TagHorizontalView", "onClick: $IHighEnergy")
            // selectEnergy runs before reportTag. Both are skipped if the strip has already been
            // collected.
            tagViewRef.get()?.run {
                selectEnergy(IHighEnergy)
                reportTag()
            }

        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                tagViewRef.get()?.run {
                    showFocus(v?.getTag(Ids.item_data) as? IHighEnergy)
                }
            }

            // The title style follows focus even when the strip is gone: bold and selected while
            // focused, normal otherwise.
            v?.findViewById<TextView>(Ids.tv_tag_title)?.also { titleView ->
                titleView.setTypeface(null, if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
                titleView.isSelected = hasFocus
            }
        }
    }

}
