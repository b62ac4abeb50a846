/*
 * Loads a placeholder drawable by resource id, returning null for a null id, an id of 0 or -1, or
 * a missing resource. When the image loader's density option is on, a BitmapDrawable's bitmap is
 * given the screen density before it is returned.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.ContextCompat
import com.bilibili.lib.image2.BiliImageLoader

object PlaceholderDrawables {

@JvmStatic
fun isValidResId(resId: Int): Boolean {
  return resId != 0 && resId != -1
}

@JvmStatic
fun getPlaceholderDrawable(context: Context, resId: Int?): Drawable? = context.run {
  try {
    if (resId == null || !isValidResId(resId)) return null
    val drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      ContextCompat.getDrawable(this, resId)
    } else {
      resources.getDrawable(resId)
    } ?: return null
    if (!BiliImageLoader.isEnablePlaceholderOptimizeDensity()) return drawable

    if (drawable is BitmapDrawable) {
      val densityDpi = resources.displayMetrics.densityDpi
      val bitmap = drawable.bitmap
      if (bitmap != null && densityDpi != bitmap.density) {
        // Changes the loaded bitmap in place, so the drawable draws at the display's density.
        drawable.bitmap.density = densityDpi
      }
    }
    return drawable
  } catch (e: Resources.NotFoundException) {
    com.bilibili.lib.image2.ImageLogger.e("IGenericProperties", "getResource failed: ${e.message}")
  }
  return null
}
}
