/*
 * Each get creates a new bitmap and records it; release drops it from the set and recycles it.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.Set;

/**
 * 这个还不支持池化复用，只是用来跟踪是否有 Bitmap 创建和销毁
 */
public class TrackingBitmapPool implements BitmapBucket {

  private final Set<Bitmap> trackedBitmaps;

  public TrackingBitmapPool(){
    trackedBitmaps = SetFactory.newSet();

  }
  @Override
  public Bitmap get(int size) {
    // At 2 bytes per RGB_565 pixel, a 1 by ceil(size/2) bitmap holds at least size bytes: size 5
    // gives a 1 by 3 bitmap of 6 bytes.
    Bitmap bitmap = Bitmap.createBitmap(1, (int) Math.ceil(size / 2D), Bitmap.Config.RGB_565);
    trackedBitmaps.add(bitmap);
    return bitmap;
  }

  @Override
  public void release(Bitmap value) {
    Preconditions2.checkNotNull(value);
    trackedBitmaps.remove(value);
    value.recycle();
  }
}
