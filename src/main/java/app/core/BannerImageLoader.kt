package app.core

import android.content.Context
import android.widget.ImageView
import com.youth.banner.loader.ImageLoaderInterface

/**
 * Base of the banner page loaders: each page is an ImageView (subclasses may make another kind of
 * image view) and the subclass loads the page's path into it.
 */
abstract class BannerImageLoader : ImageLoaderInterface<ImageView> {
    override fun createImageView(context: Context?): ImageView? = ImageView(context)

    abstract override fun displayImage(context: Context, path: Any, imageView: ImageView)
}

/** The same base under the name the svip header uses. */
typealias BaseBannerImageLoader = BannerImageLoader
