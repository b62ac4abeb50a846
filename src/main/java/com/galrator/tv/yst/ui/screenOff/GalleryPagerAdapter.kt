/*
 * Feeds a ViewPager2 an endless, wrapping gallery of screen-off pictures: the adapter reports
 * Int.MAX_VALUE items and maps every adapter position onto the picture list with modulo. Each bind
 * loads the cover, shows the optional tag, fills the tip row and records in a shared
 * SparseBooleanArray whether that picture index has an image set, which isLoaded exposes to
 * callers. getCurrentPosition and getCurrentPicture apply the same modulo to the pager's current
 * item.
 */
package com.galrator.tv.yst.ui.screenOff

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.IdRes4
import app.core.LayoutRes4
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.screenoff.ScreenOffAd

class GalleryPagerAdapter(private val pictureList: List<ScreenOffAd.PictureInfo>) :
    RecyclerView.Adapter<GalleryPagerAdapter.GalleryViewHolder>() {
    /**
     * Read once at construction, so the modulo uses the list size as it was when the adapter was
     * created.
     */
    private val realCount = pictureList.size
    private val loadedMap = SparseBooleanArray()
    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        // Example: with 3 pictures, adapter position 7 binds picture 1; the loading state is keyed
        // by this real index, not by the adapter position.
        val realPosition = position % realCount
        holder.bind(pictureList[realPosition], realPosition, loadedMap)
    }

    fun getCurrentPicture(viewPager2: ViewPager2): ScreenOffAd.PictureInfo? {
        return pictureList.getOrNull(getCurrentPosition(viewPager2))
    }

    fun getCurrentPosition(viewPager2: ViewPager2) = viewPager2.currentItem % realCount

    /**
     * Unset indices read as false, so a picture that was never bound counts as not loaded.
     */
    fun isLoaded(position: Int): Boolean = loadedMap[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        return GalleryViewHolder.createViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val pictureView: BiliImageView = itemView.findViewById(IdRes4.bv_picture)
        private val adMarkView: TextView = itemView.findViewById(IdRes4.tv_ad_mark)
        private val tipView: DynamicTipView = itemView.findViewById(IdRes4.ll_key_tip)

        fun bind(pictureInfo: ScreenOffAd.PictureInfo, position: Int, picLoadMaps: SparseBooleanArray) {
            // Reset to false before loading, so a recycled holder does not leave the previous
            // load's true in place; holders showing the same index share one entry.
            picLoadMaps.put(position, false)
            BiliImageLoader.with(pictureView.context).url(pictureInfo.cover).sizeFallback(1)
                .imageLoadingListener(object : ImageLoadingListener {
                override fun onImageLoadFailed(throwable: Throwable?) {
                    picLoadMaps.put(position, false)
                }

                override fun onImageSet(imageInfo: ImageInfo?) {
                    picLoadMaps.put(position, true)
                }

                // A progressive or intermediate frame already counts as loaded.
                override fun onIntermediateImageSet(imageInfo: ImageInfo?) {
                    picLoadMaps.put(position, true)
                }
            }).into(pictureView)
            if (!pictureInfo.tag.isNullOrEmpty()) {
                adMarkView.text = pictureInfo.tag
                adMarkView.visibility = View.VISIBLE
            } else {
                adMarkView.visibility = View.GONE
            }
            // 广告文案
            val tips = pictureInfo.buttons?.exitText
            if (!tips.isNullOrEmpty()) {
                // Each exit tip is copied into an icon/text pair; DynamicTipView decides for each
                // pair whether to show the icon or the text.
                val dataList = ArrayList<DynamicTipView.DynamicTipData>(tips.size)
                tips.forEach { tip ->
                    dataList.add(DynamicTipView.DynamicTipData(tip.icon, tip.text))
                }
                tipView.setDynamicData(dataList)
                tipView.visibility = View.VISIBLE
            } else {
                tipView.visibility = View.GONE
            }
        }

        companion object {
            fun createViewHolder(parent: ViewGroup): GalleryViewHolder {
                return GalleryViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        LayoutRes4.item_screen_off_gallery,
                        parent, false
                    )
                )
            }
        }
    }
}
