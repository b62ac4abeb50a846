/*
 * Exchanges a refresh token for a new access token as a Runnable. run builds a JSON request from
 * the client credentials and posts it with AuthUtils.httpsPost. It then parses the reply with the
 * parser and reports one outcome to the parser's callback. A null result gives NET_ERROR and a
 * SUCCESS status gives onSuccess. One specific response code gives AUTH_EXPIRED, and anything else
 * gives AUTH_FAIL with the reply's fail cause.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokenTask implements Runnable {
    /**
     * Parses the response and also carries the AuthCallback for the outcome; when that callback is
     * null, every outcome is dropped.
     */
    public final RefreshTokenParser callback;
    public final String clientId;
    public final String clientSecret;
    public final String refreshToken;

    @Override
    public void run() {
        BaseResult tokenBean = null;
        RefreshTokenParser refreshTokenParser = this.callback;
        String clientId = this.clientId;
        String clientSecret = this.clientSecret;
        String refreshToken = this.refreshToken;
        try {
            JSONObject request = new JSONObject();
            request.put("clientId", clientId);
            request.put("clientSecret", clientSecret);
            request.put("requestId", "SDKAuthRequest");
            request.put("refreshToken", refreshToken);
            request.put("grantType", "refresh_token");
            String requestBody = request.toString();
            // Logs only that the request was sent, not its body.
            DebugLog.logIfEnabled("RefreshTokenApi", "refreshAccessTokenRequest sent");
            String response = AuthUtils.httpsPost("https://account.vendor.example/auth/oauth2/tv/token", requestBody, "getToken");
            DebugLog.logIfEnabled("RefreshTokenApi", "refreshAccessTokenResponse received");
            tokenBean = refreshTokenParser.parseAccessToken(response);
        } catch (JSONException e) {
            // A JSONException leaves tokenBean null, so it is reported below as NET_ERROR, the
            // same as a null parse result.
            DebugLog.logError("RefreshTokenApi", "refreshAccessToken Exception: " + e.toString());
            e.printStackTrace();
        }
        DebugLog.logIfEnabled("RefreshTokenApi", "refreshAccessToken === " + tokenBean);
        if (tokenBean == null) {
            AuthCallback<AuthResponse> authCallback = this.callback.callback;
            if (authCallback != null) {
                int code = ErrorCode2.NET_ERROR.code;
                String message = ErrorCode2.NET_ERROR.message;
                authCallback.onError(code, message);
            }
        } else if ("SUCCESS".equalsIgnoreCase(tokenBean.getStatus())) {
            // Status is compared case-insensitively and checked before the response code, so a
            // SUCCESS reply wins whatever its code.
            AuthCallback authCallback = this.callback.callback;
            if (authCallback != null) {
                authCallback.onSuccess(tokenBean);
            }
        } else if ("EC102412005".equalsIgnoreCase(tokenBean.getRespCode())) {
            // This one response code maps to AUTH_EXPIRED rather than the generic failure.
            AuthCallback<AuthResponse> authCallback = this.callback.callback;
            if (authCallback != null) {
                int code = ErrorCode2.AUTH_EXPIRED.code;
                String message = ErrorCode2.AUTH_EXPIRED.message;
                authCallback.onError(code, message);
            }
        } else {
            AuthCallback<AuthResponse> authCallback = this.callback.callback;
            if (authCallback != null) {
                // Every other reply uses AUTH_FAIL, with the bean's fail cause as the message
                // rather than a fixed text.
                authCallback.onError(ErrorCode2.AUTH_FAIL.code, tokenBean.getFailCause());
            }
        }
    }

    public RefreshTokenTask(RefreshTokenParser refreshTokenParser, String clientId, String clientSecret, String refreshToken) {
        this.callback = refreshTokenParser;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
    }
}
