// Stand-in for the danmaku engine's native bitmap factory (outside code, no registry serves it): plain Java bitmaps.
package tv.cjump.jni;

import android.graphics.Bitmap;

public class NativeBitmapFactory {
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
