/*
 * Bitmap cache stub: lookups always return null and saves are discarded.
 */
package tv.danmaku.biliplayerv2.utils

import android.graphics.Bitmap

object BitmapCacheHelper {
    fun getBitmap(key: String):Bitmap? = null

    fun saveBitmap(key: String,bmp:Bitmap){}
}
