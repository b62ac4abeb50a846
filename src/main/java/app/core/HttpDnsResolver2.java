/*
 * OkHttp DNS resolver that picks, per host, between an HTTP-based lookup and the system resolver.
 * lookup takes its addresses from lookupRecord. That method runs resolveWithHttpDns and passes the
 * record through HttpDnsOkHttpWrapper.resolve; if no addresses result, it tries
 * HttpDnsOkHttpWrapper.lookup. Only when both are empty does it report the failure and throw
 * UnknownHostException. The system resolver is used for hosts not marked as HTTP-DNS hosts, and
 * whenever mobile data is active and the network is available.
 */
package app.core;

import com.bilibili.lib.rpc.track.model.dns.DnsSource;
import android.content.Context;

import androidx.annotation.Nullable;

import com.bilibili.base.BiliContext;
import com.bilibili.base.connectivity.ConnectivityMonitor;
import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.httpdns.utils.InetUtil;
import com.bilibili.lib.neuron.api.Neurons;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Dns;
import okhttp3.DnsRecord;

import tv.danmaku.android.log.BLog;

public class HttpDnsResolver2 implements Dns {
    private static final String TAG = "okhttp.dns";
    private Context context;

    public HttpDnsResolver2(Context context) {
        this.context = context;
    }

    /**
     * Returns "system" unless the host would use HTTP DNS and is a native host; in that case the
     * wrapper's debug info names the provider.
     */
    public static String resolveProvider(String host) {
        return (shouldUseSystemDns(host) || !HttpDnsOkHttpWrapper.isNativeHost(host)) ? "system" : HttpDnsOkHttpWrapper.getDebugInfo();
    }

    private static boolean isMobileNetworkUsable(Context context) {
        return ConnectivityMonitor.getInstance().isMobileActive() && NetworkStateUtils.isNetworkAvailable(context);
    }

    private void reportFailure(String host, Exception exc) {
        try {
            boolean useSystemDns = shouldUseSystemDns(host);
            String source = useSystemDns ? "system" : "httpdns";
            String provider = resolveProvider(host);
            String message = exc != null ? exc.getMessage() : "";
            BLog.e(TAG, "dns resolve failed: host=" + host + ", source=" + source + ", provider=" + provider + ", msg=" + message);
            HashMap map = new HashMap();
            map.put("api", host);
            map.put("err_type", "DnsResolveFailed");
            if (message == null) {
                message = "";
            }
            map.put("err_msg", message);
            map.put("source", source);
            map.put("provider", provider);
            Boolean samplerConfig = ConfigManager.ab().get("ott_dns_error_track_sampler", Boolean.TRUE);
            boolean sampled = samplerConfig == null || samplerConfig;
            // The sampler flag defaults to true, and a null result also counts as true; its value
            // reaches trackT through the supplier.
            Neurons.trackT(false, "ott.net_error_track", map, 1, () -> toBoolean(sampled));
        } catch (Throwable e) {
            BLog.e(TAG, "report dns resolve failed error: " + e.getMessage());
        }
    }

    private static int countAddresses(@Nullable DnsRecord record) {
        if (record == null || record.addresses == null) {
            return 0;
        }
        return record.addresses.size();
    }

    /**
     * Mobile data takes precedence: even an HTTP-DNS host resolves through the system when the
     * mobile network is active and available.
     */
    private static boolean shouldUseSystemDns(String host) {
        return !HttpDnsOkHttpWrapper.isHttpDnsHost(host) || isMobileNetworkUsable(BiliContext.application());
    }

    public DnsRecord resolveWithHttpDns(String host) throws UnknownHostException {
        DnsRecord record;
        boolean useSystemDns = shouldUseSystemDns(host);
        try {
            if (!useSystemDns) {
                record = HttpDnsOkHttpWrapper.lookupRecord(host);
                int addressCount = countAddresses(record);
                BLog.vfmt(TAG, "Using httpdns for %s, result size=%d.", host, Integer.valueOf(addressCount));
                // An empty or missing HTTP DNS record is replaced by a system lookup, and the
                // reporter gets the system count and the parsed IPs. A system result that is also
                // empty is still returned, and lookupRecord decides what happens next.
                if (addressCount == 0) {
                    // httpdns returned nothing: fall back to the system resolver and report it
                    record = DnsRecord.system(host);
                    int systemCount = countAddresses(record);
                    List<String> ips = InetUtil.parseIps(record);
                    if (ips == null) {
                        ips = new ArrayList<>();
                    }
                    DnsReporter.INSTANCE.report(host, DnsSource.SYSTEM, "system", systemCount > 0, 0L, ips, true, "okhttp");
                    BLog.ifmt(TAG, "Fallback to system dns for %s, result size=%d.", host, Integer.valueOf(systemCount));
                }
            } else {
                record = DnsRecord.system(host);
                BLog.vfmt(TAG, "Using system dns for %s, result size=%d.", host, Integer.valueOf(countAddresses(record)));
            }
        } catch (SecurityException e) {
            throw new UnknownHostException(host);
        } catch (NullPointerException e) {
            throw new UnknownHostException(host);
        } catch (IllegalArgumentException e) {
            throw new UnknownHostException(host);
        }
        return record;
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        return lookupRecord(host).addresses;
    }

    public DnsRecord lookupRecord(String host) throws UnknownHostException {
        DnsRecord recordResolve = null;
        Exception e = null;
        try {
            recordResolve = HttpDnsOkHttpWrapper.resolve(resolveWithHttpDns(host));
        } catch (Exception caught) {
            e = caught;
        }
        // Any exception from the first path is kept only for the failure report. The second lookup
        // runs both when the first path threw and when it returned no addresses.
        if (countAddresses(recordResolve) == 0) {
            recordResolve = HttpDnsOkHttpWrapper.lookup(host);
            if (countAddresses(recordResolve) == 0) {
                reportFailure(host, e);
                throw new UnknownHostException(host);
            }
        }
        BLog.ifmt(TAG, "lookup: " + recordResolve.host + "," + recordResolve.provider);
        return recordResolve;
    }

    private static Boolean toBoolean(boolean value) {
        return value;
    }
}
