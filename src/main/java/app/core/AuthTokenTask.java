/*
 * Exchanges an authorization code for an access token when run as a Runnable. run builds a JSON
 * request from the app credentials in AuthUtils and the stored code, posts it over HTTPS, and
 * hands the response text to the AuthTokenParser. The parsed result is then reported through the
 * parser's callback field. When that field is null, the outcome is dropped without notice.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthTokenTask implements Runnable {
    public final AuthTokenParser api;
    public final String authCode;

    public AuthTokenTask(AuthTokenParser authTokenParser, String authCode) {
        this.api = authTokenParser;
        this.authCode = authCode;
    }

    @Override
    public void run() {
        AuthResponse accessToken;
        AuthTokenParser authTokenParser = this.api;
        String appId = AuthUtils.appId;
        String appSecret = AuthUtils.appSecret;
        String code = this.authCode;
        try {
            // A JSONException while building the body skips the request and leaves a null result,
            // which is reported as NET_ERROR rather than AUTH_FAIL.
            JSONObject request = new JSONObject();
            request.put("clientId", appId);
            request.put("clientSecret", appSecret);
            request.put("requestId", "SDKAuthRequest");
            request.put("grantType", "authorization_code");
            request.put("code", code);
            request.put("agentClientId", "YOUR_AGENT_CLIENT_ID");
            String requestBody = request.toString();
            DebugLog.logIfEnabled("AuthTokenApi", "getAccessTokenRequest sent");
            String response = AuthUtils.httpsPost("https://account.example/auth/oauth2/tv/token", requestBody, "getToken");
            DebugLog.logIfEnabled("AuthTokenApi", "getAccessTokenResponse received");
            accessToken = authTokenParser.parseAccessToken(response);
        } catch (JSONException e) {
            DebugLog.logError("AuthTokenApi", "getAccessToken Exception: " + e.toString());
            e.printStackTrace();
            accessToken = null;
        }
        DebugLog.logIfEnabled("AuthTokenApi", "getAccessTokenResult === " + accessToken);
        // There are three outcomes. A null parse result maps to NET_ERROR. A result whose status
        // equals SUCCESS, ignoring case, with non-empty access and refresh tokens goes to
        // onSuccess. Anything else maps to AUTH_FAIL, for example SUCCESS with an empty refresh
        // token.
        if (accessToken == null) {
            AuthCallback<AuthResponse> authCallback = this.api.callback;
            if (authCallback != null) {
                ErrorCode2 errorCode = ErrorCode2.NET_ERROR;
                authCallback.onError(errorCode.code, errorCode.message);
            }
        } else if ("SUCCESS".equalsIgnoreCase(accessToken.getStatus()) && accessToken.getData() != null
                && !TextUtils.isEmpty(accessToken.getData().accessToken) && !TextUtils.isEmpty(accessToken.getData().refreshToken)) {
            AuthCallback<AuthResponse> authCallback = this.api.callback;
            if (authCallback != null) {
                authCallback.onSuccess(accessToken);
            }
        } else {
            AuthCallback<AuthResponse> authCallback = this.api.callback;
            if (authCallback != null) {
                ErrorCode2 errorCode = ErrorCode2.AUTH_FAIL;
                authCallback.onError(errorCode.code, errorCode.message);
            }
        }
    }
}
