/*
 * Requests an authorization code on the calling thread: it builds a JSON request from the app id,
 * the user id and authType, encrypts it with AuthUtils, posts it, and lets authApi parse the
 * reply. The outcome goes to authApi.callback, which is read once after the request and skipped if
 * null.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCodeTask implements Runnable {
  public final AuthCodeParser authApi;
  public final String authType;

  public AuthCodeTask(final AuthCodeParser authApi, final String authType) {
    this.authApi = authApi;
    this.authType = authType;
  }

  @Override
  public void run() {
    String clientId = AuthUtils.appId;
    String userName = AuthUtils.getHuanId();
    String responseStr = null;
    AuthResponse2 response = null;

    try {
      JSONObject request = new JSONObject();
      request.put("responseType", "code");
      // authType selects the scope: authPhone maps to get_phone, authInfoAndPhone to
      // get_user_info, and anything else, null included, to get_base_info.
      if ("authPhone".equals(this.authType)) {
        request.put("scope", "get_phone");
      } else if ("authInfoAndPhone".equals(this.authType)) {
        request.put("scope", "get_user_info");
      } else {
        request.put("scope", "get_base_info");
      }
      request.put("username", userName);
      request.put("clientId", clientId);
      request.put("verifyType", "huanId");
      request.put("requestId", "SDKAuthRequest");
      String requestStr = request.toString();
      String encodedRequestStr = AuthUtils.encryptWithPublicKey(requestStr);
      DebugLog.logIfEnabled("AuthCodeApi", "getAuthCodeRequest = " + requestStr);
      DebugLog.logIfEnabled("AuthCodeApi", "getAuthCodeRequestEncode = " + encodedRequestStr);
      // An empty encryption result skips the POST and leaves response null, so the callback gets
      // NET_ERROR.
      if (!TextUtils.isEmpty(encodedRequestStr)) {
        responseStr = AuthUtils.httpsPost("https://account.example/auth/oauth2/tv/authCode", encodedRequestStr, "getCode");
        // The response carries the auth code, so only its presence is logged.
        DebugLog.logIfEnabled("AuthCodeApi", "getAuthCodeResponse empty = " + TextUtils.isEmpty(responseStr));
        response = this.authApi.parseAuthCode(responseStr);
      }
    } catch (JSONException err) {
      // A JSON failure also leaves response null and ends in NET_ERROR instead of propagating.
      DebugLog.logError("AuthCodeApi", "getAuthCode Exception: " + err.toString());
      err.printStackTrace();
    }

    DebugLog.logIfEnabled("AuthCodeApi", "getAuthCodeResult === " + response);
    AuthCallback<AuthResponse2> callback = this.authApi.callback;
    if (response == null) {
      if (callback != null) {
        callback.onError(ErrorCode2.NET_ERROR.code, ErrorCode2.NET_ERROR.message);
      }
    } else {
      // Success needs all three: status SUCCESS in any case, a present authCodeInfo and a
      // non-empty code; a parsed reply missing any of them is AUTH_FAIL.
      if ("SUCCESS".equalsIgnoreCase(response.getStatus()) && response.authCodeInfo != null &&
              !TextUtils.isEmpty(response.authCodeInfo.code)) {
        if (callback != null) {
          callback.onSuccess(response);
        }
      } else if (callback != null) {
        callback.onError(ErrorCode2.AUTH_FAIL.code, ErrorCode2.AUTH_FAIL.message);
      }
    }
  }
}
