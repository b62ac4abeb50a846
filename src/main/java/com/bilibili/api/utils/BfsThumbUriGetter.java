/*
 * Builds thumbnail URLs for hosts ending in .hdslb.com or archive.biliimg.com. Paths under bfs get
 * "@" resize parameters, while other paths and sized GIFs go through the BaseThumbUriGetter rules.
 * A trailing "_WxH.ext" size suffix is stripped first, so bfs URLs are rebuilt from the base file.
 */
package com.bilibili.api.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class BfsThumbUriGetter extends BaseThumbUriGetter {

    private static BfsThumbUriGetter sInstance = new BfsThumbUriGetter();

    public static BfsThumbUriGetter getInstance() {
        return sInstance;
    }

    private BfsThumbUriGetter() {
    }

    private boolean isBfsHost(String host) {
        return !TextUtils.isEmpty(host)
                && (host.endsWith(".hdslb.com") || host.endsWith("archive.biliimg.com"));
    }

    /**
     * e.g. "/a.jpg_160x100.jpg" becomes "/a.jpg"; the cut is kept only if the rest still ends with
     * the last extension. get ensures a '.' exists.
     */
    private String stripSizeSuffix(@NonNull String u) {
        int w = u.lastIndexOf('_');
        int h = u.lastIndexOf('x');
        if (w != -1 && h > w) {
            String short_url = u.substring(0, w);
            if (short_url.endsWith(u.substring(u.lastIndexOf('.'))))
                return short_url;
        }
        return u;
    }

    @Override
    public String get(@NonNull ImageOptions image) {
        if (TextUtils.isEmpty(image.url)) {
            // Empty input yields "", where the base class returns the input itself.
            return "";
        }
        int fileExtIndex = FileNameUtils.findExtensionIndex(image.url);
        if (fileExtIndex <= 0) {
            return image.url;
        }
        // GIFs are checked before suffix stripping and are resized through the base rules only
        // when both sizes are positive.
        if (image.url.endsWith(ImageOptions.GIF)) {
            // gif
            if (image.width > 0 && image.height > 0) {
                return super.get(image);
            } else {
                return image.url;
            }
        }
        // 清理尺寸后缀
        Uri uri = Uri.parse(stripSizeSuffix(image.url));
        if (!isBfsHost(uri.getHost())) {
            return image.url;
        }
        List<String> paths = uri.getPathSegments();
        if (paths.isEmpty()) {
            return image.url;
        }
        String group = paths.get(0);
        if ("bfs".equals(group)) {
            // BFS 路径使用 @ 参数
            return buildBfsUrl(uri, image.width, image.height, image.crop, image.imageFormat,
                    image.quality);
        } else {
            // Non-bfs paths go to the base rules with the original, unstripped URL.
            return super.get(image);
        }
    }

    @NonNull
    private String buildBfsUrl(
            Uri uri,
            int width,
            int height,
            boolean crop,
            @Nullable String imageFormat,
            int quality) {
        String uriString = uri.getEncodedPath();
        // An encoded "@" is decoded so that old parameters after the first '.' are found and
        // dropped.
        uriString = uriString.replaceAll("%40", "@");
        int atIndex = uriString.indexOf('@');
        if (atIndex > uriString.indexOf('.') && atIndex < uriString.length()) {
            // 已添加了@，去除之前的
            uriString = uriString.substring(0, atIndex);
        }
        StringBuilder newUriString = new StringBuilder(uriString);
        newUriString.append('@');
        if (width > 0 && height > 0) {
            newUriString.append(width);
            newUriString.append("w");
            newUriString.append('_');
            newUriString.append(height);
            newUriString.append("h");
            newUriString.append(crop ? "_1e_1c" : "");
        }
        if (quality > 0) {
            newUriString.append('_');
            newUriString.append(quality);
            newUriString.append("q");
        }
        if (!TextUtils.isEmpty(imageFormat)) {
            newUriString.append(imageFormat);
        }
        uri = uri.buildUpon().encodedPath(newUriString.toString()).build();
        return uri.toString();
    }
}
