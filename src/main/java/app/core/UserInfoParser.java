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

    /**
     * Returns null for empty input, the text "null" in any letter case, or malformed JSON.
     * Top-level keys that are absent leave their fields unset.
     */
    public final UserInfoResponse parseUserInfo(String json) {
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
                // getString also accepts a nested object and yields its JSON text, so both nested
                // and string-encoded data parse here.
                String string = jSONObject.getString("data");
                UserInfoResponse.Data userData = new UserInfoResponse.Data();
                // A data value that is empty or "null" still yields a non-null, empty UserData.
                if (!TextUtils.isEmpty(string) && !"null".equalsIgnoreCase(string)) {
                    JSONObject jSONObject2 = new JSONObject(string);
                    if (jSONObject2.has("openid")) {
                        userData.openId = jSONObject2.getString("openid");
                    }
                    if (jSONObject2.has("avatar")) {
                        userData.avatar = jSONObject2.getString("avatar");
                    }
                    if (jSONObject2.has("nickname")) {
                        userData.nickname = jSONObject2.getString("nickname");
                    }
                    if (jSONObject2.has("phone")) {
                        userData.phone = jSONObject2.getString("phone");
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
