/*
 * Logs both outcomes of an image load at info level, each after the interface's default handling
 * runs, and tags every message with the icon URL given at construction so each result can be
 * matched to its icon.
 */
package com.galrator.tv.yst.video.unite

import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.vallevan.lib.util.getTAG
import tv.danmaku.android.log.BLog

class IconImageLoadingListener(private val iconUrl: String) : ImageLoadingListener {
    override fun onImageLoadFailed(err: Throwable?) {
        super.onImageLoadFailed(err)
        BLog.i(getTAG(this), "onImageLoadFailed() called with: err = $err, iconUrl = $iconUrl")
    }

    override fun onImageSet(imageInfo: ImageInfo?) {
        super.onImageSet(imageInfo)
        BLog.i(getTAG(this), "onImageSet() called with: imageInfo = $imageInfo, iconUrl = $iconUrl")
    }
}
