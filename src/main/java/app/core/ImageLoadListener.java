package app.core;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The legacy ImageLoader's load callbacks: started, completed with the bitmap (null when the image
 * is not a plain bitmap), failed with a reason.
 */
public interface ImageLoadListener {
    void onLoadStarted(@Nullable String imageUri, @Nullable View view);

    void onLoadComplete(@Nullable String imageUri, @Nullable View view, @Nullable Bitmap bitmap);

    void onLoadFailed(@Nullable String imageUri, @Nullable View view, @Nullable String failReason);
}
