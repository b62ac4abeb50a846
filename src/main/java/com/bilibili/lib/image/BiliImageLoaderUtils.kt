/*
 * Loads an image at original size into a BiliImageView and resizes the view to the decoded
 * drawable's intrinsic dimensions, scaled by TvUtils.dxAdaptation. The request is built on the
 * image loader, and its subscriber callbacks set either the drawable or an empty BitmapDrawable,
 * so a failed or empty result clears the image rather than leaving the previous one.
 */
package com.bilibili.lib.image

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.BaseImageDataSubscriber
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils

fun BiliImageView.loadUrlWithPicSize(url: String?) {
    if (url == null) {
        return
    }
    BiliImageLoader.acquire(this)
        .useOrigin()
        .asDrawable()
        .url(url)
        .submit()
        .subscribe(object : BaseImageDataSubscriber<DrawableHolder>() {
            override fun onNewResultImpl(source: ImageDataSource<DrawableHolder>?) {
                val drawable: Drawable? = source?.result?.get()
                // A zero-size drawable would give zero layout dimensions, so it is treated like a
                // failure.
                if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                    layoutParams?.width = TvUtils.dxAdaptation(drawable.intrinsicWidth)
                    layoutParams?.height = TvUtils.dxAdaptation(drawable.intrinsicHeight)
                    requestLayout()
                    genericProperties.setImage(drawable)
                } else {
                    genericProperties.setImage(BitmapDrawable())
                }
            }

            override fun onFailureImpl(source: ImageDataSource<DrawableHolder>?) {
                genericProperties.setImage(BitmapDrawable())
            }
        })
}
