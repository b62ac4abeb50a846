package app.core

import android.graphics.Bitmap
import com.bilibili.danmaku.lite.data.IDmMeta

class DanmakuBitmap(
  private val meta: IDmMeta,
  val bitmap: Bitmap
) : DanmakuElement<Bitmap>, IDmMeta by meta {
  // Size comes from the rendered bitmap, not from the meta
  override val width: Int
    get() = bitmap.width

  override val height: Int
    get() = bitmap.height

  fun isRecycled(): Boolean = bitmap.isRecycled

  /**
   * Recycling is skipped if already done; after release the bitmap must not be drawn.
   */
  override fun release() {
    if (!isRecycled()) {
      bitmap.recycle()
    }
  }
}
