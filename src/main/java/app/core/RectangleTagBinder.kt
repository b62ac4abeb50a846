/*
 * Sets up an AbsTagItemBinder for rectangular tag items with a fixed layout and an image size read
 * once from dimension resources.
 */
package app.core

import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.widget.control.progressbar.AbsTagItemBinder
import com.galrator.tv.yst.video.widget.control.progressbar.TagHorizontalView

import java.lang.ref.WeakReference

class RectangleTagBinder(weakRef: WeakReference<TagHorizontalView>) : AbsTagItemBinder(weakRef) {

    /**
     * toInt truncates each dimension, dropping any fraction of a pixel.
     */
    private val width = TvUtils.getDimension(R.dimen.px_320).toInt()
    private val height = TvUtils.getDimension(R.dimen.px_180).toInt()

    override val layoutRes = R.layout.item_tag_for_rectangle

    override val imageWidth get() = width

    override val imageHeight get() = height
}
