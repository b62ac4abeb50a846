package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bilibili.lib.httpdns.HttpDNS;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * OkHttp's Dns on the older network setup: hosts HttpDNS serves are resolved through it, all
 * others (and those it has no answer for) by the system.
 */
public class HttpDnsResolver implements Dns {
    private final Context context;

    public HttpDnsResolver(Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        HttpDNS httpDns = HttpDNS.getInstance();
        List<InetAddress> addresses = httpDns == null ? null : httpDns.lookup(hostname);
        return addresses != null ? addresses : Dns.SYSTEM.lookup(hostname);
    }

    /** The network changed: cached answers of the old one are dropped. */
    public void onNetworkChanged() {
        HttpDNS httpDns = HttpDNS.getInstance();
        if (httpDns != null) {
            httpDns.clearCache();
        }
    }
}
