/*
 * Contract for decoding a Bitmap, possibly null, from a FileDescriptor with an optional Rect and
 * BitmapFactory.Options. Implementations also take a BitmapCreator and a logger for WebP errors,
 * whose extra text may be null.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileDescriptor;

import javax.annotation.Nullable;

public interface BitmapDecoder {

    public interface ErrorLogger {
        void onError(String message, @Nullable String extra);
    }

    @Nullable
    Bitmap decodeFileDescriptor(FileDescriptor fileDescriptor, @Nullable Rect rect, @Nullable BitmapFactory.Options options);

    void setBitmapCreator(BitmapCreator bitmapCreator);

    void setWebpErrorLogger(ErrorLogger errorLogger);
}
