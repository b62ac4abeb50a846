/*
 * Thumbnail URL strategy whose transform is a SelectorThumbnailTransform built from the given
 * selector.
 */
package app.core

import com.bilibili.lib.image2.bean.ThumbnailUrlTransformStrategy

class SelectorThumbnailStrategy(
        selector: ThumbnailStrategy
): ThumbnailUrlTransformStrategy(
        SelectorThumbnailTransform(selector)
)
