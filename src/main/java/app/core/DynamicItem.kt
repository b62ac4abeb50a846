package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.StaticLayout
import android.text.TextPaint

/**
 * Per-view replacements for a movie's layers, by image key: layers to hide, bitmaps drawn in place
 * of the movie's own, texts (plain with their paint, or laid out) drawn over a layer's bitmap, and
 * callbacks that draw on a layer (given the canvas in the layer's space and the frame index).
 * SvgaDynamicDrawer reads them on every frame; set isTextDirty after changing a text so the text
 * bitmaps are rendered again.
 */
class DynamicItem {
    val hiddenImages = HashMap<String, Boolean>()
    val dynamicImages = HashMap<String, Bitmap>()
    val dynamicTexts = HashMap<String, String>()
    val dynamicTextPaints = HashMap<String, TextPaint>()
    val dynamicLayoutTexts = HashMap<String, StaticLayout>()
    val dynamicDrawers = HashMap<String, (canvas: Canvas, frameIndex: Int) -> Boolean>()
    var isTextDirty = false
}
