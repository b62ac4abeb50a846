/*
 * Extension helpers that load images and text into item views and set each view's visibility from
 * whether it has content. Two loaders size a view to the image's aspect ratio at a fixed height,
 * one through a BiliImageLoader subscriber and one through a Fresco controller listener. The
 * setHolderImageUrl pair load a url and hide the view when it is empty unless forceShow is set.
 * The BiliImageView helpers keep state in view tags: the current DrawableHolder under
 * IdRes3.drawable_holder and the last bound url under the Int.MAX_VALUE key.
 */
package com.galrator.tv.yst.widget.itembinder.utils

import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.core.DimenRes2
import app.core.IdRes3
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.BaseImageDataSubscriber
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.GenericDraweeView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog

/**
 * A null url returns before any request and leaves the view as it was. Each result fires one
 * callback: success runs after the drawable is set, and failure runs after an empty BitmapDrawable
 * clears the image.
 */
fun BiliImageView.loadUrlWithHeight(url: String?, height: Int = TvUtils.getDimensionPixelSize(DimenRes2.px_40), successCallback: (() -> Unit)? = null, failCallback: (() -> Unit)? = null) {
    val imageView = this
    val imageUrl = url ?: return
    BiliImageLoader.acquire(imageView).useOrigin().asDrawable().url(imageUrl).submit().subscribe(object : BaseImageDataSubscriber<DrawableHolder>() {
        override fun onNewResultImpl(source: ImageDataSource<DrawableHolder>?) {
            val drawable = source?.result?.get()
            if (drawable != null){
                // Example: a height of 40 and a 200x50 drawable give a width of 40 * 200 / 50 =
                // 160. The division is done in float before truncating. A null layoutParams leaves
                // the size unchanged, but requestLayout still runs.
                imageView.layoutParams?.width = ((height * drawable.intrinsicWidth.toFloat()) / drawable.intrinsicHeight).toInt()
                imageView.layoutParams?.height = height
                imageView.requestLayout()
                imageView.genericProperties?.setImage(drawable)
                // release the previously loaded drawable before storing the new one
                (imageView.getTag(IdRes3.drawable_holder) as? DrawableHolder)?.close()
                // Storing the holder here lets the next successful load close it.
                imageView.setTag(IdRes3.drawable_holder, source?.result)
                successCallback?.invoke()
            } else {
                // A result that carries no drawable is treated the same as a failure.
                imageView.genericProperties?.setImage(BitmapDrawable())
                failCallback?.invoke()
            }
        }

        override fun onFailureImpl(source: ImageDataSource<DrawableHolder>?) {
            imageView.genericProperties?.setImage(BitmapDrawable())
            failCallback?.invoke()
        }
    })
}

@JvmOverloads
fun loadUrlWithWrapContent(view: GenericDraweeView?, url: String?, height: Int = TvUtils.getDimensionPixelSize(DimenRes2.px_40)) {
    val imageView = view ?: return
    if (!url.isNullOrEmpty()) {
        val listener = object : BaseControllerListener<ImageInfo>() {
            private fun updateViewSize(info: ImageInfo?) {
                if (info != null) {
                    imageView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    imageView.layoutParams.height = height
                    // Example: a 300x100 image gives an aspectRatio of 3, so at a height of 40 the
                    // view measures 120 wide.
                    val aspectRatio = info.width.toFloat() / info.height
                    imageView.aspectRatio = aspectRatio
                }
            }

            override fun onIntermediateImageSet(id: String?, imageInfo:ImageInfo?) {
                updateViewSize(imageInfo)
            }

            override fun onFinalImageSet(id: String?, info: ImageInfo?, animatable: Animatable?) {
                // The size is applied only when the id matches the controller now on the view, so
                // a late result from an earlier url cannot resize a view that has been rebound.
                if ((imageView.controller as? PipelineDraweeController)?.id == id) {
                    updateViewSize(info)
                }
            }
        }
        val controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setControllerListener(listener)
                .build()
        imageView.controller = controller
    }
    // An empty url attaches no new controller, so the previous one stays. INVISIBLE keeps the
    // layout space, unlike the GONE used by the other helpers.
    imageView.visibility = if (url.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
}

/**
 * The receiver form of [loadUrlWithWrapContent] (most callers write `view.loadUrlWithWrapContent(url)`).
 */
@JvmName("loadUrlWithWrapContentOn")
fun GenericDraweeView?.loadUrlWithWrapContent(url: String?, height: Int = TvUtils.getDimensionPixelSize(DimenRes2.px_40)) =
    loadUrlWithWrapContent(this, url, height)

/**
 * The placeholder is set only on a SimpleDraweeView and only when resId is not the -1 default. The
 * url is rewritten by ImageUrlHelper.forCustom with the given width and height, and an empty url
 * passes null to the loader.
 */
fun ImageView.setHolderImageUrl(url: String?, width: Int, height: Int, forceShow: Boolean = false, @DrawableRes resId: Int = -1) {
    val imageView = this
    if (imageView is SimpleDraweeView && resId != -1) {
        imageView.hierarchy?.setPlaceholderImage(ContextCompat.getDrawable(imageView.context, resId), ScalingUtils.ScaleType.FIT_XY)
    }
    if (!url.isNullOrEmpty()) {
        TvImageLoader.get().displayImage(ImageUrlHelper.forCustom(url, width, height), imageView)
    } else {
        TvImageLoader.get().displayImage(null, imageView)
    }
    // forceShow keeps a view visible even when its url is empty.
    imageView.visibility = if (url.isNullOrEmpty() && !forceShow) View.GONE else View.VISIBLE
}

/**
 * Unlike the ImageView form, this loads the url as given without resizing it.
 */
fun BiliImageView.setHolderImageUrl(url: String?, forceShow: Boolean = false, @DrawableRes resId: Int = -1) {
    val imageView = this
    if(resId != -1) {
        imageView.genericProperties?.setPlaceholderImage(resId, ScaleType.FIT_XY)
    }
    // skip reloading when the same url is already bound
    val imageUrl = imageView.getTag(Int.MAX_VALUE)
    // An unset tag reads as null, so a null url on a fresh view issues no request at all.
    if (url != imageUrl) {
        BiliImageLoader.with(imageView.context)
                .url(url)
                .into(imageView)
        imageView.setTag(Int.MAX_VALUE, url)
    }
    // Visibility is updated on every call, even when the load above was skipped.
    if (url.isNullOrEmpty() && !forceShow) {
        BLog.i("HolderBinderExt", "gone")
        imageView.visibility = View.GONE
    } else {
        imageView.visibility = View.VISIBLE
        BLog.i("HolderBinderExt", "visiable")
    }

}

/**
 * The block runs once, right away: true shows the view and false removes it from layout.
 */
fun View.setHolderVisibility(block: () -> Boolean) {
    visibility = if (block()) View.VISIBLE else View.GONE
}

/**
 * Null or empty text keeps the previous text in place. The view is GONE only when the text is
 * empty and emptyHide is false, so emptyHide = true leaves an empty view visible.
 */
fun TextView.setHolderText(text: String?, emptyHide: Boolean = false) {
    let { tv ->
        if (!text.isNullOrEmpty()) {
            tv.text = text
        }
        tv.visibility = if (text.isNullOrEmpty() && !emptyHide)
            View.GONE
        else
            View.VISIBLE
    }
}
