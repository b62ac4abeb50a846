/*
 * Lets callers supply how a bitmap of a given width, height and pixel config is allocated.
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapCreator {
   Bitmap createBitmap(int width, int height, Bitmap.Config config);
}
