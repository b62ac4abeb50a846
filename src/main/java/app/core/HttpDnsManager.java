package app.core;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.bilibili.lib.httpdns.HttpDNSApiQualityReporter;

import java.net.InetAddress;
import java.util.List;

import okhttp3.DnsRecord;

/**
 * Does HttpDNS's lookups through the app's HTTP DNS (HttpDnsOkHttpWrapper) and tells the reporter
 * how each went.
 */
public class HttpDnsManager {
    private final HttpDNSApiQualityReporter reporter;

    public HttpDnsManager(HttpDNSApiQualityReporter reporter) {
        this.reporter = reporter;
    }

    /** The host's addresses, or null when HTTP DNS has none. */
    @Nullable
    public List<InetAddress> lookup(String host) {
        long start = SystemClock.elapsedRealtime();
        DnsRecord record = HttpDnsOkHttpWrapper.lookup(host);
        HttpDNSApiQualityReporter.Event event = new HttpDNSApiQualityReporter.Event();
        event.host = host;
        if (record != null && record.addresses != null) {
            for (InetAddress address : record.addresses) {
                event.records.add(address.getHostAddress());
            }
        }
        event.timeCost = SystemClock.elapsedRealtime() - start;
        reporter.onEvent(event);
        return record == null || record.addresses == null || record.addresses.isEmpty() ? null : record.addresses;
    }

    public void clearCache() {
        DnsProxy.resetDnsCache();
    }
}
