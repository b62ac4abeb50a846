/*
 * Turns an image URL into the URL of a resized thumbnail by editing its path. get returns the
 * input unchanged for empty URLs, the excluded hosts, paths with fewer than two segments or
 * unknown layouts. Otherwise it edits the segment list and rebuilds the URL from scheme,
 * authority, re-encoded segments and the original encoded query. resizeFileName does the file-name
 * edit for the group1 and bfs layouts.
 */
package com.bilibili.api.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

public class BaseThumbUriGetter implements ThumbImageUriGetter {

    /**
     * Gives e.g. "_320x200.jpg" for 320, 200 and ".jpg".
     */
    @NonNull
    private static String buildSizeSuffix(int width, int height, String fileExt) {
        return "_" + Integer.toString(width) + "x" + Integer.toString(height) + fileExt;
    }

    /**
     * Returns null when the name already carries this exact size, so the caller keeps the URL. An
     * older size suffix is dropped first when the first fileExt ends right at the last underscore.
     * At 320x200, "a.jpg_160x100.jpg" becomes "a.jpg_320x200.jpg", and so does plain "a.jpg".
     */
    @VisibleForTesting
    static String resizeFileName(String fileName, int width, int height, String fileExt) {
        String sizeSuffix = buildSizeSuffix(width, height, fileExt);
        if (FileNameUtils.endsWithSuffix(fileName, sizeSuffix)) {
            return null;
        }
        int sizeIndex = fileName.lastIndexOf('_');
        if (sizeIndex > 0 && fileName.indexOf(fileExt) + fileExt.length() == sizeIndex) {
            fileName = fileName.substring(0, sizeIndex);
        }
        return fileName + sizeSuffix;
    }

    @Override
    public String get(@NonNull ImageOptions image) {
        if (TextUtils.isEmpty(image.url)) {
            return image.url;
        }

        Uri uri = Uri.parse(image.url);
        String host = uri.getHost();
        if (host == null
                || "static.hdslb.com".equals(host)
                || host.contains("im9.com")) {
            return image.url;
        }
        List<String> paths = uri.getPathSegments();
        if (paths.size() <= 1) {
            // 不匹配
            return image.url;
        }
        // Editable copy of the segments; e.g. "/video/a.jpg" at 320x200 becomes
        // "/320_200/video/a.jpg".
        List<String> newPath = new ArrayList<>(paths);
        String firstGroup = newPath.get(0);
        if (TextUtils.equals(firstGroup, "group1") || TextUtils.equals(firstGroup, "bfs")) {
            // group1 / bfs 路径：在文件名后加尺寸
            String lastPath = paths.get(newPath.size() - 1);
            int fileExtIndex = FileNameUtils.findExtensionIndex(lastPath);
            // No dot, or a dot at index 0, means there is no usable extension.
            if (fileExtIndex <= 0) {
                return image.url;
            }
            // 已经添加了@，那么无需更换
            int atIndex = lastPath.indexOf('@');
            if (atIndex > 0 && lastPath.indexOf('.') < atIndex) {
                return image.url;
            }
            String imageExt = lastPath.substring(fileExtIndex).intern();
            String newLastPath = resizeFileName(lastPath, image.width, image.height, imageExt);
            if (newLastPath == null) {
                return image.url;
            }
            newPath.set(newPath.size() - 1, newLastPath);
        } else if ("video".equals(firstGroup)
                || "promote".equals(firstGroup)
                || "u_user".equals(firstGroup)) {
            // 在路径前插入尺寸
            newPath.add(0, image.width + "_" + image.height);
        } else if (("video".equals(paths.get(1))
                || "promote".equals(paths.get(1))
                || "u_user".equals(paths.get(1)))) {
            // 用尺寸替换第一段路径
            String targetFirstGroup = image.width + "_" + image.height;
            // e.g. "/160_100/video/a.jpg" at 160x100 is already sized; at 320x200 it becomes
            // "/320_200/video/a.jpg".
            if (TextUtils.equals(firstGroup, targetFirstGroup)) {
                return image.url;
            } else {
                newPath.set(0, targetFirstGroup);
            }
        } else {
            // 不匹配
            return image.url;
        }
        StringBuilder rawQuery = new StringBuilder();
        rawQuery.append(uri.getScheme()).append("://").append(uri.getAuthority());
        // Each segment is encoded again with Uri.encode, because getPathSegments returns decoded
        // segments.
        for (String path : newPath) {
            rawQuery.append('/').append(Uri.encode(path));
        }
        if (!TextUtils.isEmpty(uri.getEncodedQuery())) {
            rawQuery.append('?').append(uri.getEncodedQuery());
        }
        return rawQuery.toString();
    }

    /**
     * Package-private, so only classes in this package, such as the BfsThumbUriGetter singleton,
     * can create instances.
     */
    BaseThumbUriGetter() {
    }
}
