/*
 * Picks a thumbnail URL transform strategy from an image Uri and its target width and height.
 */
package app.core

import android.net.Uri
import com.bilibili.lib.image2.bean.ThumbnailUrlTransformStrategy

interface ThumbnailStrategy {
    fun resolveStrategy(params: Params): ThumbnailUrlTransformStrategy

    data class Params(val url: Uri, val width: Int, val height: Int)
}
