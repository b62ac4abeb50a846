package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bilibili.base.BiliContext;
import com.bilibili.commons.StringUtils;
import com.galrator.tv.yst.support.tracer.ApplicationTracer;
import com.vallevan.lib.pagespeed.PageSpeedStatisticsHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tv.danmaku.android.log.BLog;

/**
 * Moved out of NetworkInitializer so the image fetcher can use it without the network start-up code.
 */
class UserAgentInterceptor implements Interceptor {
    static String cachedUserAgent = null;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request newRequest = chain.request();
        String appendUa = null;
        String defUa = newRequest.header("User-Agent");
        if (TextUtils.isEmpty(defUa)) {
            if (cachedUserAgent == null) {
                cachedUserAgent = UserAgentHelper.getDefaultUserAgent();
            }
            defUa = cachedUserAgent;
            appendUa = null;
        } else if (!"apigame.bilibili.com".equals(newRequest.url().host()) && !StringUtils.contains(defUa, UserAgentHelper.getAppUserAgent())) {
            appendUa = " " + UserAgentHelper.getAppUserAgent();
        }
        Request.Builder newBuilder = newRequest.newBuilder().header("User-Agent", (appendUa != null ? defUa + appendUa : defUa) + UserAgentHelper.getExtraSuffix());
        try {
            if (BiliContext.application() != null) {
                newBuilder.addHeader("session-id", ApplicationTracer.initialize(BiliContext.application().getApplicationContext()).getSessionId());
            }
        } catch (Exception e) {
            // the session id header is optional
        }

        long start = SystemClock.elapsedRealtime();
        Response response = chain.proceed(newBuilder.build());

        PageSpeedStatisticsHelper.onApiLoaded(chain.request().url().encodedPath(),start,SystemClock.elapsedRealtime());

        String sessionId = response.header("session-id");
        if (!TextUtils.isEmpty(sessionId)) {
            BLog.d("BilowHelper", "get SessionId from server:" + sessionId);
            ApplicationTracer.initialize(BiliContext.application().getApplicationContext()).setSessionId(sessionId);
        }
        return response;
    }
}
