/*
 * Turns JSON text into a UserInfoResponse, copying status, respCode and failCause at the top level
 * and openid, avatar, nickname and phone from the data value. Each key is optional, and a missing
 * one leaves its field unset. The result is either a fully parsed response or null, never a
 * partial one.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser {
    public final ResultCallback<UserInfoResponse> callback;

    public UserInfoParser(ResultCallback<UserInfoResponse> resultCallback) {
        this.callback = resultCallback;
    }

    public final UserInfoResponse parseUserInfo(String json) {
        // Empty input or the text "null" in any letter case returns null without parsing.
        if (TextUtils.isEmpty(json) || "null".equalsIgnoreCase(json)) {
            return null;
        }
        UserInfoResponse userInfoResponse = new UserInfoResponse();
        try {
            JSONObject jSONObject = new JSONObject(json);
            if (jSONObject.has("status")) {
                userInfoResponse.setStatus(jSONObject.getString("status"));
            }
            if (jSONObject.has("respCode")) {
                userInfoResponse.setRespCode(jSONObject.getString("respCode"));
            }
            if (jSONObject.has("failCause")) {
                userInfoResponse.setFailCause(jSONObject.getString("failCause"));
            }
            if (jSONObject.has("data")) {
                // data is read as text and parsed again as its own object, so an empty value or
                // the text "null" still sets an empty Data rather than leaving data unset.
                String string = jSONObject.getString("data");
                UserInfoResponse.Data userData = new UserInfoResponse.Data();
                if (!TextUtils.isEmpty(string) && !"null".equalsIgnoreCase(string)) {
                    JSONObject dataJson = new JSONObject(string);
                    if (dataJson.has("openid")) {
                        userData.openId = dataJson.getString("openid");
                    }
                    if (dataJson.has("avatar")) {
                        userData.avatar = dataJson.getString("avatar");
                    }
                    if (dataJson.has("nickname")) {
                        userData.nickname = dataJson.getString("nickname");
                    }
                    if (dataJson.has("phone")) {
                        userData.phone = dataJson.getString("phone");
                    }
                }
                userInfoResponse.setData(userData);
            }
            return userInfoResponse;
        } catch (JSONException e) {
            Log.e("UserInfoApi", "getUserInfoResult JSONException: " + e.toString());
            e.printStackTrace();
            return null;
        }
    }
}
