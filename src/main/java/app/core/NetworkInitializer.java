/*
 * Sets up the app's networking once at startup. init chooses a DNS, either the DnsProxy path or
 * HttpDNS seeded with configured hosts, and hooks it to connectivity changes. It then configures
 * the shared OkHttpClientWrapper with cookies, executor, interceptors and event listeners. Last it
 * sets process-wide ServiceGenerator flags. shouldUseDnsProxy decides the DNS branch in init,
 * prefetchDns and applyDns. prefetchDns warms DNS on a background task, and setDns reapplies a
 * resolver after a change.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import bolts.Task;

import com.bilibili.base.connectivity.ConnectivityMonitor;
import com.bilibili.commons.StringUtils;
import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.httpdns.HttpDNS;
import com.bilibili.lib.httpdns.Params;
import com.bilibili.lib.okhttp.OkHttpClientWrapper;
import com.bilibili.okretro.ServiceGenerator;
import com.galrator.tv.yst.MainApplication;
import com.galrator.tv.yst.support.tracer.ApplicationTracer;
import com.vallevan.lib.pagespeed.PageSpeedStatisticsHelper;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tv.danmaku.android.log.BLog;
import tv.danmaku.app.EnvConfig;

public class NetworkInitializer {
    /**
     * On the proxy path it reinitializes DnsProxy in the background. Otherwise it tells an
     * HttpDnsResolver that the network changed, and ignores other Dns types.
     */
    private static void applyDns(Dns dns) {
        if (shouldUseDnsProxy()) {
            DnsProxy.initInBackground();
        } else if (dns instanceof HttpDnsResolver) {
            ((HttpDnsResolver) dns).onNetworkChanged();
        }
    }

    /**
     * Uses the application context so the resolvers do not hold on to a shorter-lived context.
     */
    public static void init(Context context) {
        Context appContext = context.getApplicationContext();
        // When MSS compat is on, ServiceGenerator gets a socket factory built with the resolved
        // MSS value.
        if (com.galrator.tv.yst.support.MssConfig.isMssEnabled()) {
            int mss = com.galrator.tv.yst.support.MssConfig.resolveMssValue();
            ServiceGenerator.sSocketFactory = new MssSocketFactory(mss);
            BLog.i("BilowHelper", ("MSS compat enabled, install MssSocketFactory with mss=" + mss));
        } else {
            BLog.i("BilowHelper", "MSS compat disabled");
        }
        Dns dns;
        String defaultHosts;
        String[] hostsArray;
        if (shouldUseDnsProxy()) {
            // The proxy cache is reset before the new resolver is created, so no earlier entries
            // carry over.
            DnsProxy.resetDnsCache();
            dns = new HttpDnsResolver2(appContext);
        } else {
            // The configured list is split on the pipe character. For example, "a.com|b.com" gives
            // two hosts; an empty value passes null hosts to HttpDNS.
            defaultHosts = ConfigManager.Companion.config().get("net.httpdns_list", "app.bilibili.com|api.bilibili.com");
            if (!TextUtils.isEmpty(defaultHosts)) {
                hostsArray = defaultHosts.split("\\|");
            } else {
                hostsArray = null;
            }
            HttpDNS.initialize(new Params.Builder().manager(new HttpDnsManager(HttpDnsQualityReporter.create())).executor(OkHttpManager.getExecutor()).hosts(hostsArray).build());
            dns = new HttpDnsResolver(appContext);
        }
        // Connectivity changes are forwarded to a listener holding the same resolver the client
        // uses.
        ConnectivityMonitor.getInstance().register(new DnsConnectivityListener(dns));
        // The dispatcher runs on OkHttpManager's executor, the same executor HttpDNS is given on
        // its path.
        OkHttpClientWrapper wrapper = OkHttpClientWrapper.instance().cookieJar(new CookieStore()).dispatcher(new Dispatcher(OkHttpManager.getExecutor()));
        wrapper.dns(dns);
        // OkHttp runs application interceptors in the order added, so later ones see requests
        // already changed by earlier ones. The single network interceptor runs once for each
        // network request.
        wrapper.addInterceptor(new UserAgentInterceptor())
                .addInterceptor(new DebugLogInterceptor())
                .addInterceptor(ConfigManager.instance().getInterceptor())
                .addInterceptor(new com.galrator.tv.yst.support.bilow.NetworkErrorInterceptor())
                .addInterceptor(new ApiInterceptor())
                .addInterceptor(new FlowControlInterceptor2(NetworkEventReporter.INSTANCE))
                .addInterceptor(new ServiceInterceptor())
                .addInterceptor(new com.galrator.tv.yst.support.GuestAccessKeyInterceptor())
                .addInterceptor(new HeaderVersionInterceptor())
                .addInterceptor(HostFallbackInterceptor.instance)
                .addNetworkInterceptor(new ConnectionRecordInterceptor())
                .eventListenerFactory(AuroraEventListenerFactoriesKt.createFactory(new tv.danmaku.bili.report.biz.api.consume.NetEventConsumer(), NetworkEventReporter.INSTANCE, com.galrator.tv.yst.support.aurora.api.zone.ZoneProvider.zoneInstance));
        Log.i("TribeFawkes", "CheckSystemTimeHelper.check()" + SystemTimeChecker.isSystemTimeAbnormal());
        // A custom SSL socket factory and trust manager are installed only when the system time is
        // abnormal or the build is not a release build.
        if (SystemTimeChecker.isSystemTimeAbnormal() || !EnvConfig.isBuildRelease()) {
            wrapper.sslSocketFactory(SslHelper.getSocketFactory(), SslHelper.getTrustManager());
        }
        OkHttpClientConfigurator.configure(wrapper);
        TraceIdInterceptor.install(wrapper);
        // The JVM lets the URL stream handler factory be set only once and throws Error on a
        // second call. Catching it lets init run again without crashing.
        try {
            URL.setURLStreamHandlerFactory(new OkHttpStreamHandlerFactory());
        } catch (Error e) {
            BLog.w(e.getMessage(), e);
        }
        ServiceGenerator.sTrackerFactory = ConsumerFactories.INSTANCE.createFactory(new tv.danmaku.bili.report.biz.api.consume.NetBizEventReporter());
        // Set after the tracker factory, marking interceptor setup as done.
        ServiceGenerator.sInterceptorInit = true;
        Boolean protocolNormal = Boolean.TRUE;
        // Degrade is on only when the AB value is not TRUE. The default is TRUE, so a missing key
        // gives false and a stored false gives true.
        ServiceGenerator.sProtocolDegrade = !protocolNormal.equals(ConfigManager.ab().get("ott.only.protocol.normal", protocolNormal));
    }

    private static Boolean warmUpDns() throws Exception {
        // Starts DnsProxy's network watch; the Boolean return suits Task.callInBackground.
        DnsProxy.startNetworkWatch();
        return true;
    }

    private static Boolean prefetchHosts(HttpDNS httpDns) throws Exception {
        // Hosts come from config with the same pipe format as in init. Each is registered with
        // HttpDNS and then resolved ahead of use.
        String defaultHosts = ConfigManager.Companion.config().get("net.httpdns_prefetch", "app.bilibili.com|api.bilibili.com");
        if (!TextUtils.isEmpty(defaultHosts)) {
            String[] hostsArray = defaultHosts.split("\\|");
            if (hostsArray != null && hostsArray.length > 0) {
                httpDns.addHosts(new ArrayList<>(Arrays.asList(hostsArray)));
                httpDns.prefetch(hostsArray);
            }
        }
        return true;
    }

    /**
     * Runs on a background task on either path. The HttpDNS path is skipped when no instance
     * exists or HttpDNS is disabled.
     */
    public static void prefetchDns() {
        if (shouldUseDnsProxy()) {
            Task.callInBackground(() -> warmUpDns());
            return;
        }
        HttpDNS httpDns = HttpDNS.getInstance();
        if (httpDns != null && httpDns.isHttpDNSEnabled()) {
            Task.callInBackground(() -> prefetchHosts(httpDns));
        }
    }

    /**
     * Reapplies the given resolver through applyDnsInternal and applyDns.
     */
    public static void setDns(Dns dns, int mode) {
        applyDnsInternal(dns, mode);
    }

    private static boolean shouldUseDnsProxy() {
        // A constant true, so each branch on it takes the DnsProxy path.
        return true;
    }

    private static void applyDnsInternal(Dns dns, int mode) {
        applyDns(dns);
    }
}
