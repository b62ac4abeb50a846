package com.bilibili.lib.router;

import android.net.Uri;

/**
 * The default matchUri returns the given Uri unchanged, with no filtering.
 */
public abstract class RouteTable$RouteTableExtended$$CC {
    @Deprecated
    public static Uri matchUri(RouteTable.RouteTableExtended _this, Uri uri) {
        return uri;
    }
}
