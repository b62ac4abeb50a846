/*
 * Records which server address each request's connection uses, then lets the request continue
 * unchanged. The address goes to CallInfoManager under the URL and the call's hash, is attached as
 * an OkHttpDnsConfig when the call's tag is a RequestTag, and the URL is logged when its path is
 * listed in remote config.
 */
package app.core;

import android.text.TextUtils;

import com.bilibili.lib.blconfig.ConfigManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;

import okhttp3.Connection;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestTag;
import okhttp3.Response;

import tv.danmaku.android.log.BLog;

public class ConnectionRecordInterceptor implements Interceptor {

    /**
     * The config value is a comma-separated list compared exactly with the encoded path, so
     * "/x/a,/x/b" matches "/x/b" but an entry with spaces around it does not; any exception is
     * logged and swallowed, so this never fails the request.
     */
    private void recordRequest2(HttpUrl url) {
        try {
            String url_list_str = ConfigManager.config().get("yst.record_url_list", "");
            if (TextUtils.isEmpty(url_list_str)) return;
            String[] split = url_list_str.split(",");
            if (Arrays.asList(split).contains(url.encodedPath())) {
                BLog.i("RecordConnectionInfoInterceptor", "request: " + url);
            }
        } catch (Exception ex) {
            BLog.e("RecordConnectionInfoInterceptor", "recordRequest() exception: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        Connection conn = chain.connection();
        Socket sock = conn.socket();
        InetAddress addr = sock.getInetAddress();
        // Falls back to UNKNOWN when the socket reports no connected address.
        final String addrstr = (addr != null) ? addr.getHostAddress() : "UNKNOWN";
        CallInfoManager.getInstance().updateCallInfo(url.toString(), addrstr, chain.call().hashCode());
        Request req = chain.call().request();
        if (req.tag() instanceof RequestTag) {
            RequestTagKtKt.attachTrackTag((RequestTag) req.tag(), new OkHttpDnsConfig(addrstr, ""));
        }
        recordRequest2(url);
        return chain.proceed(request);
    }
}
