package com.bilibili.lib.image

import android.os.Build
import android.text.TextUtils
import android.widget.ImageView
import app.core.DisplayOptions
import app.core.FrescoImageLoader
import com.bilibili.lib.config.BLConfigManager
import com.facebook.drawee.view.GenericDraweeView
import com.facebook.drawee.view.SimpleDraweeView

@Deprecated(
    message = "instead of using biliImageLoader",
    level = DeprecationLevel.WARNING,
)
class TvImageLoader : FrescoImageLoader() {
    companion object {
        private var instance2: TvImageLoader = TvImageLoader()

        fun get(): TvImageLoader {
            return instance2
        }

        fun resourceToUri(packageName: String?, resId: Int): String {
            return "res://$packageName/$resId"
        }
    }

    override fun displayImage(imgSrc: String?, imageView: ImageView?) {
        if (imageView == null) return

        if (TextUtils.isEmpty(imgSrc)) {
            super.displayImage(null, imageView)
            return
        }


        // The extension check is case-insensitive, so photo.GIF also takes the options path.
        if (imgSrc?.lowercase()?.endsWith(".gif") == true) {
            val mv = DisplayOptions()
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT && !BLConfigManager.getBooleanLatency("forbid_gif", false)) {
                mv.setAnimationEnabled(true)
            }
            displayImage(imgSrc, imageView, mv)
        } else
            super.displayImage(imgSrc, imageView)
    }

    override fun displayImage(resourceId: Int, imageView: ImageView?) {
        if (imageView == null) return
        if (imageView !is GenericDraweeView) {
            imageView.setImageResource(resourceId)
        } else {
            displayImage(resourceToUri(imageView.context.packageName, resourceId), imageView)
        }
    }

    override fun displayImage(resourceId: Int, imageView: ImageView?, mv: DisplayOptions?) {
        if (imageView == null) return
        if (imageView !is GenericDraweeView) {
            imageView.setImageResource(resourceId)
        } else {
            displayImage(resourceToUri(imageView.context.packageName, resourceId), imageView, mv)
        }
    }

    override fun assetToUri(assetName: String?): String {
        return "asset://android_asset/$assetName"
    }

}
