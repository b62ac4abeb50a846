/*
 * Declares a transform that reports whether it applies and processes a bitmap.
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapTransform {

    boolean needsTransform();

    void transform(final Bitmap src);
}
