/*
 * Fetches app info for AuthUtils.appId on whatever thread runs it: it builds a JSON body, posts
 * it, parses the reply with the parser, and reports to the parser's callback. A failed build or
 * parse maps to NET_ERROR. A reply without SUCCESS status, app info, logo or name maps to
 * UNDEFINED. Any other reply goes to onSuccess. Without a callback, the result is dropped
 * silently.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoTask implements Runnable {

    public final AppInfoParser api;

    public AppInfoTask(AppInfoParser appInfoParser) {
        this.api = appInfoParser;
    }

    @Override
    public void run() {
        AppInfoParser parser = this.api;
        String appId = AuthUtils.appId;
        AppInfoBean thirdAppInfo;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("appId", appId);
            String request = jSONObject.toString();
            DebugLog.logIfEnabled("ThirdAppInfoApi", "getAppInfoRequest = " + request);
            String response = AuthUtils.httpsPost("https://account.example/app/app/logo", request, "getAppInfo");
            DebugLog.logIfEnabled("ThirdAppInfoApi", "getAppInfoResponse = " + response);
            // Only JSONException is caught here; any other exception from the post or the parse
            // leaves run() and no callback fires.
            thirdAppInfo = parser.parseAppInfo(response);
        } catch (JSONException e) {
            DebugLog.logError("ThirdAppInfoApi", "getThirdAppInfo Exception: " + e.toString());
            e.printStackTrace();
            thirdAppInfo = null;
        }
        DebugLog.logIfEnabled("ThirdAppInfoApi", "appInfoBean === " + thirdAppInfo);
        if (thirdAppInfo == null) {
            if (this.api.callback != null) {
                this.api.callback.onError(ErrorCode2.NET_ERROR.code, ErrorCode2.NET_ERROR.message);
                return;
            }
            return;
        }
        // Calling equalsIgnoreCase on the literal accepts any casing of SUCCESS and copes with a
        // null status.
        if (!"SUCCESS".equalsIgnoreCase(thirdAppInfo.getStatus()) || thirdAppInfo.appInfo == null || TextUtils.isEmpty(thirdAppInfo.appInfo.appLogo) || TextUtils.isEmpty(thirdAppInfo.appInfo.appName)) {
            if (this.api.callback != null) {
                this.api.callback.onError(ErrorCode2.UNDEFINED.code, ErrorCode2.UNDEFINED.message);
                return;
            }
            return;
        }
        if (this.api.callback != null) {
            this.api.callback.onSuccess(thirdAppInfo);
        }
    }
}
