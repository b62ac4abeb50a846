/*
 * Turns a user-info result into a JSON string for an AuthView, or starts a token refresh on one
 * specific auth failure. onSuccess normalises each field, masks a phone-like nickname and reports
 * AUTH_SUCCESS with the JSON; onError forwards most errors and retries only when canRetry is set
 * and a refresh token exists, passing the view and credentials to a TokenRefreshHandler run on
 * QrWorker's handler.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONObject;

public class LoginResultHandler implements AuthCallback {

    public final AuthView view;

    public final boolean canRetry;

    public final String appKey;

    public final String appSecret;

    public final String refreshToken;

    public LoginResultHandler(AuthView authView, boolean canRetry, String appKey, String appSecret, String refreshToken) {
        this.view = authView;
        this.canRetry = canRetry;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.refreshToken = refreshToken;
    }

    @Override
    public void onSuccess(Object o) {
        UserInfoResponse userInfoResponse = (UserInfoResponse) o;
        UserInfoResponse.Data data = userInfoResponse.getData();
        String phone = "";
        // The literal string "null", in any case, becomes empty; the same rule is applied to
        // avatar, tclId and phone below.
        String nickname = "null".equalsIgnoreCase(data.nickname) ? "" : data.nickname;
        // A nickname that looks like a mobile number is masked
        if (!TextUtils.isEmpty(nickname) && nickname.matches("^1[0-9]\\d{9}")) {
            nickname = nickname.replaceAll("(\\d{3})\\d*(\\d{4})", "$1****$2");
        }
        UserInfoResponse.Data avatarData = userInfoResponse.getData();
        String avatar = "null".equalsIgnoreCase(avatarData.avatar) ? "" : avatarData.avatar;
        UserInfoResponse.Data tclIdData = userInfoResponse.getData();
        String tclId = "null".equalsIgnoreCase(tclIdData.tclId) ? "" : tclIdData.tclId;
        UserInfoResponse.Data phoneData = userInfoResponse.getData();
        if (!"null".equalsIgnoreCase(phoneData.phone)) {
            phone = phoneData.phone;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("nickname", nickname);
            jSONObject.put("avatar", avatar);
            jSONObject.put("tclId", tclId);
            jSONObject.put("phone", phone);
            jSONObject.put("huanId", AuthUtils.getHuanId());
        } catch (Exception ex) {
            // A failure while building the JSON is reported as AUTH_ERROR with the exception text,
            // and no success is sent.
            this.view.notifyResult(ErrorCode2.AUTH_ERROR.code, ex.toString());
            return;
        }
        String json = jSONObject.toString();
        if (TextUtils.isEmpty(json)) {
            this.view.notifyResult(ErrorCode2.NET_ERROR.code, ErrorCode2.NET_ERROR.message);
        } else {
            this.view.notifyResult(ErrorCode2.AUTH_SUCCESS.code, json);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Only AUTH_FAIL with message EC102412004, compared case-insensitively, reaches the
        // refresh path; every other code and message is forwarded unchanged.
        if (code != ErrorCode2.AUTH_FAIL.code || !"EC102412004".equalsIgnoreCase(msg)) {
            this.view.notifyResult(code, msg);
        } else if (this.canRetry) {
            String token = this.refreshToken;
            if (TextUtils.isEmpty(token)) {
                this.view.notifyResult(ErrorCode2.EMPTY_MSG.code, ErrorCode2.EMPTY_MSG.message);
                DebugLog.logIfEnabled("SdkMangerImpl", "refreshToken is empty...");
            } else {
                RefreshTokenParser callback = new RefreshTokenParser(new TokenRefreshHandler(this.view, token, this.appKey, this.appSecret));
                QrWorker executor = QrWorker.getInstance();
                RefreshTokenTask task = new RefreshTokenTask(callback, this.appKey, this.appSecret, token);
                // The refresh runs on QrWorker's handler thread and this method returns without
                // notifying the view; the view is reached through the TokenRefreshHandler.
                executor.handler.post(task);
            }
        } else {
            DebugLog.logIfEnabled("SdkMangerImpl", "info retry failed...");
            this.view.notifyResult(code, ErrorCode2.AUTH_FAIL.message);
        }
    }
}
