/*
 * Runnable that asks a remote account service whether the current huanid has a bound mobile number
 * and reports the outcome to the parser's callback. It builds a JSON body from the app id, secret
 * and huanid held in AuthUtils, posts it over HTTPS and hands the response to
 * CheckPhoneParser.parseCheckPhone. It then branches on the parsed result: null becomes NET_ERROR,
 * a SUCCESS status becomes onSuccess, and any other status becomes UNBIND_MOBILE.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPhoneTask implements Runnable {
    public final CheckPhoneParser api;

    public CheckPhoneTask(CheckPhoneParser api) {
        this.api = api;
    }

    @Override
    public void run() {
        CheckPhoneParser api = this.api;
        String appId = AuthUtils.appId;
        String appSecret = AuthUtils.appSecret;
        String huanId = AuthUtils.getHuanId();
        // Stays null when building the request throws JSONException, which sends the flow to the
        // NET_ERROR branch below.
        BindResult bindResult = null;
        try {
            JSONObject request = new JSONObject();
            request.put("clientId", appId);
            request.put("clientSecret", appSecret);
            request.put("requestId", "SDKAuthRequest");
            request.put("huanid", huanId);
            String requestBody = request.toString();
            // The client secret is kept out of the log.
            DebugLog.logIfEnabled("CheckPhoneApi", "checkBindPhoneRequest clientId = " + appId + ", huanid = " + huanId);
            String response = AuthUtils.httpsPost("https://cn.account.example/auth/oauth2/tv/checkMobileByHuanId", requestBody, "");
            DebugLog.logIfEnabled("CheckPhoneApi", "checkBindPhoneResponse = " + response);
            bindResult = api.parseCheckPhone(response);
        } catch (JSONException e) {
            DebugLog.logError("CheckPhoneApi", "checkBindPhone Exception: " + e.toString());
            e.printStackTrace();
        }
        DebugLog.logIfEnabled("CheckPhoneApi", "bindResultBean === " + bindResult);
        // Null here covers both a request that failed to build and a null parse result.
        if (bindResult == null) {
            AuthCallback<BindResult> callback = this.api.callback;
            // Each branch checks the callback for null, so a parser with no callback lets the task
            // finish without reporting anything.
            if (callback != null) {
                ErrorCode2 errorCode = ErrorCode2.NET_ERROR;
                callback.onError(errorCode.code, errorCode.message);
            }
        } else if ("SUCCESS".equalsIgnoreCase(bindResult.getStatus())) {
            AuthCallback callback = this.api.callback;
            if (callback != null) {
                callback.onSuccess(bindResult);
            }
        } else {
            AuthCallback<BindResult> callback = this.api.callback;
            if (callback != null) {
                ErrorCode2 errorCode = ErrorCode2.UNBIND_MOBILE;
                callback.onError(errorCode.code, errorCode.message);
            }
        }
    }
}
