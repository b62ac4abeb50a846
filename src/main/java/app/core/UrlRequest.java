package app.core;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

/**
 * A plain GET of one url as a RequestDescriptor (body carries the method, isEnabled whether it is
 * the main frame): how a url-only interception is handed to a WebViewUrlHandler.
 */
public class UrlRequest implements RequestDescriptor {
    private final Uri url;

    public UrlRequest(String url) {
        this.url = url == null ? null : Uri.parse(url);
    }

    @Override
    public Uri getUrl() {
        return url;
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public String getBody() {
        return "GET";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
