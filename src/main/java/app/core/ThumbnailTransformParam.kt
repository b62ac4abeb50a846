/*
 * Holds the inputs for producing a thumbnail URL. halfSize derives a copy with smaller dimensions,
 * for example as a fallback.
 */
package app.core

import android.net.Uri

data class ThumbnailTransformParam(
    val identityId: String,
    val uri: Uri,
    val width: Int,
    val height: Int,
    val quality: Int,
    val imageFormat: String,
    val definitionStep: Int,
    val isFirstFrame: Boolean,
    val sizeFallbackCategory: Int
) {
    /**
     * Positive sizes are halved with integer division (301 becomes 150). Zero or negative sizes
     * stay unchanged. All other fields are copied as they are.
     */
    fun halfSize(): ThumbnailTransformParam {
        return this.copy(
            width = if (width > 0) width shr 1 else width,
            height = if (height > 0) height shr 1 else height
        )
    }

    /**
     * The label differs from the class name.
     */
    override fun toString(): String {
        return "ThumbnailUrlTransformationParam(identityId=" + identityId + ", uri=" + uri + ", width=" + width +
            ", height=" + height + ", quality=" + quality + ", imageFormat=" + imageFormat +
            ", definitionStep=" + definitionStep + ", isFirstFrame=" + isFirstFrame +
            ", sizeFallbackCategory=" + sizeFallbackCategory + ")"
    }
}
