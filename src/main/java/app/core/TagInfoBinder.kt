package app.core

import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.widget.control.progressbar.AbsTagItemBinder
import com.galrator.tv.yst.video.widget.control.progressbar.TagHorizontalView

import java.lang.ref.WeakReference

/**
 * Binder for style-3 tags: the round layout, whose BiliImageView shows a TagInfo's own picture.
 * Other items are resized to the px_280 square, the width TagHorizontalView gives a style-3 item.
 */
class TagInfoBinder(weakRef: WeakReference<TagHorizontalView>) : AbsTagItemBinder(weakRef) {

    private val size = TvUtils.getDimension(DimenRes.px_280).toInt()

    override val layoutRes: Int = LayoutRes10.item_tag_for_circle

    override val imageWidth: Int = size

    override val imageHeight: Int = size
}
