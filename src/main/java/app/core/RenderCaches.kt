/*
 * Groups string-keyed maps of text layouts, paints, bitmaps, arrays, listeners and draw or measure
 * callbacks with an enabled flag. Nothing here reads the flag or fills the maps, so both are
 * managed by the code that holds an instance.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.BoringLayout
import android.text.StaticLayout
import android.text.TextPaint

class RenderCaches {
    var enabled: Boolean = false

    val booleans: HashMap<String, Boolean> = HashMap()
    val bitmaps: HashMap<String, Bitmap> = HashMap()
    val staticLayouts: HashMap<String, StaticLayout> = HashMap()
    val strings: HashMap<String, String> = HashMap()
    val paints: HashMap<String, TextPaint> = HashMap()
    val intArrays: HashMap<String, IntArray> = HashMap()
    val holders: HashMap<String, RegionListener> = HashMap()
    val boringLayouts: HashMap<String, BoringLayout> = HashMap()

    val drawHandlers: HashMap<String, ((Canvas, Int) -> Boolean)> = HashMap()
    val measureHandlers: HashMap<String, ((Canvas, Int, Int, Int) -> Boolean)> = HashMap()
}
