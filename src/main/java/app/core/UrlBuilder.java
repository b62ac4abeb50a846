/*
 * Builds a request URL by appending a relative path to a base URL and adding query parameters in
 * insertion order. Each key and value is URL-encoded as UTF-8. build adds the fixed codever
 * parameter before assembling and logging the URL. Since the parameters sit in a LinkedHashMap,
 * repeating a key replaces its value in its original position instead of duplicating it.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlBuilder {
    protected Context context;
    private String url;
    private Map<String, String> params;

    public UrlBuilder(Context context, String relative) {
        // Uses the base URL from ServiceUrls.getBaseUrl.
        this(context, ServiceUrls.getBaseUrl(), relative);
    }

    public UrlBuilder(Context context, String baseUrl, String relative) {
        this.context = context;
        this.url = baseUrl + relative;
        this.params = new LinkedHashMap<>();
    }

    private void appendEncodedParam(StringBuilder sb, String k, String v) {
        try {
            sb.append(URLEncoder.encode(k, "UTF-8"));
            sb.append("=");
            sb.append(URLEncoder.encode(v, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            TraceLogger.warn("meet exception when encode k/v, maybe not support UTF-8 encoding, details: " + e.getMessage());
        }
    }

    public String buildQueryUrl() {
        String result = this.url;
        // An empty or null URL, or no parameters, returns the URL untouched. Otherwise, e.g. a=1
        // and b="x y" give url?a=1&b=x+y, since URLEncoder encodes spaces as "+".
        if (!(TextUtils.isEmpty(this.url) || this.params.size() == 0)) {
            StringBuilder sb = new StringBuilder(this.url);
            int i = 0;
            for (String k : this.params.keySet()) {
                sb.append(i == 0 ? "?" : "&");
                // Concatenating with "" turns a null value into the text "null", so encoding never
                // receives null.
                appendEncodedParam(sb, k, "" + ((String) this.params.get(k)));
                i++;
            }
            result = sb.toString();
        }
        return result;
    }

    public void addParam(String k, String v) {
        this.params.put(k, v);
    }

    public String build() {
        addParam("codever", "146");
        String urlQuery = buildQueryUrl();
        TraceLogger.debug("final url " + urlQuery);
        return urlQuery;
    }
}
