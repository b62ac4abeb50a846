/*
 * Binds each SplashBannerItem's cover into a BiliImageView at the fixed width and height handed
 * over by SplashBanner, with no fade. With roundCorners set, the image gets a px_15 radius on all
 * four corners and no loading listener. Otherwise a loading listener forwards each onImageSet to
 * ImageReadyListener, which SplashBanner uses to reveal its buttons.
 */
package com.galrator.tv.yst.ui.main.splash

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.splash.SplashBannerItem
import com.galrator.tv.yst.support.TvUtils

class SplashBannerItemBinder(
    private val context: Context,
    val listener: ImageReadyListener?,
    private var roundCorners: Boolean,
    private var imageWidth: Int,
    private var imageHeight: Int
) : ItemViewBinder<SplashBannerItem, SplashBannerItemBinder.BannerItemHolder>() {
    override fun onBindViewHolder(holder: BannerItemHolder, item: SplashBannerItem) {
        // The two branches are exclusive: rounded binds never reach the listener, so
        // ImageReadyListener fires only in the non-rounded case.
        if (roundCorners) {
            TvUtils.getDimensionPixelSize(R.dimen.px_15).toFloat().apply {
                val radius = this
                val roundingParams = RoundingParams().apply {
                    setCornersRadii(radius, radius, radius, radius)
                }
                BiliImageLoader.with(context)
                    .url(item.cover)
                    .overrideWidth(imageWidth)
                    .overrideHeight(imageHeight)
                    .fadeDuration(0)
                    .sizeFallback(1)
                    .roundingParams(roundingParams)
                    .into(holder.bannerImage)
            }
        } else {
            BiliImageLoader.with(context)
                .url(item.cover)
                .overrideWidth(imageWidth)
                .overrideHeight(imageHeight)
                .fadeDuration(0)
                .sizeFallback(1)
                .imageLoadingListener(object : ImageLoadingListener {
                    override fun onImageSet(info: ImageInfo?) {
                        listener?.onImageReady(info)
                    }
                })
                .into(holder.bannerImage)
        }
    }

    /**
     * Inflates with the parent's context instead of the supplied inflater; attachToRoot is false
     * because RecyclerView attaches the item itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        BannerItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_splash_banner_item, parent, false))

    inner class BannerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerImage = itemView.findViewById<BiliImageView>(R.id.bannerImage)
    }

    /**
     * Called each time a non-rounded cover is set, once per bind and not only for the first image.
     */
    interface ImageReadyListener {
        fun onImageReady(info: ImageInfo?)
    }
}
