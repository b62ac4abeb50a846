/*
 * Static entry points for reporting a URI, image info, load completion or a failure to an
 * ImageLoadingListener; each takes the listener plus one nullable value.
 */
package app.core;

import android.net.Uri;

import com.bilibili.lib.image2.bean.ImageInfo;
import com.bilibili.lib.image2.bean.ImageLoadingListener;

import org.jetbrains.annotations.Nullable;

public final class ImageLoadingNotifier {
    public static void notifyUri(ImageLoadingListener listener, @Nullable Uri uri) {
    }

    public static void notifyInfo(ImageLoadingListener listener, @Nullable ImageInfo info) {
    }

    public static void notifyLoaded(ImageLoadingListener listener, @Nullable ImageInfo info) {
    }

    public static void notifyFailure(ImageLoadingListener listener, @Nullable Throwable exception) {
    }

}
