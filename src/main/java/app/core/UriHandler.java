/*
 * Declares handlers that open a Uri with a container flag and export JSON.
 */
package app.core;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;

public interface UriHandler {

    void openUri(Uri uri, boolean toContainer);

    JSONObject toJson();
}
