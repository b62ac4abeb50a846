package app.core;

import android.content.Context;

import com.bilibili.lib.httpdns.HttpDNS;

/**
 * OkHttp's Dns on the older network setup: the app's HTTP DNS resolver (HttpDnsResolver2), which
 * also drops HttpDNS's cached answers when the network changes.
 */
public class HttpDnsResolver extends HttpDnsResolver2 {

    public HttpDnsResolver(Context context) {
        super(context.getApplicationContext());
    }

    /** The network changed: cached answers of the old one are dropped. */
    public void onNetworkChanged() {
        HttpDNS httpDns = HttpDNS.getInstance();
        if (httpDns != null) {
            httpDns.clearCache();
        }
    }
}
