/*
 * Builds two fixed descriptions of the device and app from the constructor arguments plus the
 * system brand and OS release: an ampersand-separated query string returned by toString, and a
 * pipe-separated line returned by getPipeInfo. Both are computed once in the constructor and never
 * change afterwards.
 */
package com.bilibili.lib.infoeyes;

import android.net.Uri;
import android.os.Build;

final class DeviceParams {
    private String pipeInfo;
    private String queryString;

    DeviceParams(long fts, int pid, String channel, String deviceId, String model) {
        final String brand = Build.BRAND;
        final String di = Uri.encode(deviceId);
        final String m = Uri.encode(model);
        final String osVersion = Build.VERSION.RELEASE;
        queryString = "fts=" + fts + "&proid=1&chid=" + channel
                + "&pid=" + pid + "&brand=" + brand
                + "&deviceid=" + di + "&model=" + m + "&osver=" + osVersion;
        // Text fields are URL-encoded, so a '|' inside a value cannot split the line; for example
        // fts=1000 and pid=5 give "1000|1|<channel>|5|<brand>|...".
        pipeInfo = fts + "|1|" + Uri.encode(channel)
                + "|" + pid + "|" + Uri.encode(brand)
                + "|" + Uri.encode(deviceId) + "|" + m +
                "|" + Uri.encode(osVersion);
    }

    public String getPipeInfo() {
        return pipeInfo;
    }

    @Override
    public String toString() {
        return queryString;
    }
}
