package com.bilibili.lib.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * What an {@link Action} is given when its route is called: the caller's context, the actual
 * Uri and the extras (query values, path variables and the caller's bundle).
 */
public class RouteParams {
    public final Context context;
    public final Uri uri;
    public final Bundle extras;

    public RouteParams(Context context, Uri uri, Bundle extras) {
        this.context = context;
        this.uri = uri;
        this.extras = extras;
    }
}
