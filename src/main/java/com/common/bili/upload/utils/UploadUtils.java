package com.common.bili.upload.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.tv.NetworkStatus;

import java.io.File;
import java.util.Map;

import okhttp3.Request;

public class UploadUtils {

    public UploadUtils() {
        // Every construction throws, so the class is used only through its static methods.
        throw new RuntimeException("Cannot initialization!");
    }

    public static void addHeaderForRequest(@NonNull Request.Builder builder,
                                             @NonNull Map<String, String> headers) {
            // addHeader keeps existing values, so a name already on the builder gets a second
            // value.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
    }

    public static long getFileLength(String uploadFilePath) {
        if (TextUtils.isEmpty(uploadFilePath)) {
            return 0;
        } else {
            File file = new File(uploadFilePath);
            // File.length returns 0 for a missing file, so it reads the same as an empty path.
            return file.length();
        }
    }

    public static String getFileName(String uploadFilePath) {
        if (TextUtils.isEmpty(uploadFilePath)) {
            return "";
        } else {
            // "/sdcard/v/a.mp4" gives "a.mp4"; a path with no separator is returned whole.
            int indexOfFileSeparatorChar = uploadFilePath.lastIndexOf(File.separator);
            if (indexOfFileSeparatorChar != -1) {
                return uploadFilePath.substring(indexOfFileSeparatorChar + 1);
            } else {
                return uploadFilePath;
            }
        }
    }

    public static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int indexOfFileSeparatorChar = url.lastIndexOf("/");
        int indexOfFile = url.lastIndexOf(".");
        if (indexOfFileSeparatorChar < 0 || indexOfFile < 0 || indexOfFileSeparatorChar > indexOfFile) {
            return "";
        }
        return url.substring(indexOfFileSeparatorChar + 1, indexOfFile);
    }

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Malformed or out-of-range text such as "12a" throws NumberFormatException, caught so
            // the default is returned.
            return Integer.parseInt(value);
        } catch (Exception e) {
            // fall through to the default value
        }
        return defaultValue;
    }

    public static long parseLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            // fall through to the default value
        }
        return defaultValue;
    }

    public static String uploadUrl(@NonNull String host, @NonNull String uploadUrl) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(uploadUrl)) {
            return "";
        }
        return uploadUrl.replace("upos://", "https:" + host + "/");
    }

    public static String urlWithQuery(String url, String query) {
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        if (url == null) {
            url = "";
        }

        // "a" with "x=1" or "?x=1" both give "a?x=1"; a "?" already in the url is not checked.
        boolean startWithQuestion = query.startsWith("?");
        if (!startWithQuestion) {
            url = url + "?";
        }
        url = url + query;
        return url;
    }

    public static String urlWithQuery(String url, Map<String, String> paramsMap) {
        if (paramsMap == null || paramsMap.isEmpty()) {
            return url;
        }
        if (url == null) {
            url = "";
        }
        url += "?";
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
        }
        // Removes the trailing "&", which exists because the map is non-empty. Pairs are not
        // encoded and follow map iteration order.
        sb.deleteCharAt(sb.length() - 1);
        url = sb.toString();
        return url;
    }

    // Maps the current connectivity type to the upload network type code.
    public static int getNetType() {
        int type = NetworkStatus.getInstance().getType();
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            // Types 22 and 32 share code 5; any unlisted type gets 4.
            case 42:
                return 6;
            case 32:
            case 22:
                return 5;
            case 52:
                return 7;
            default:
                return 4;
        }
    }

    public static boolean isFreeData(Context context) {
        // The context is not read.
        return false;
    }
}
